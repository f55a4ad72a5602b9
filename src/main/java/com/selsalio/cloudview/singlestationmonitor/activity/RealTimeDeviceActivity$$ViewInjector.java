/*
 * Binds the views of the real-time device screen to the matching fields of RealTimeDeviceActivity
 * and clears them again. inject looks up each view by its layout id in the given source through
 * the Finder, casts it to the field's declared type and stores it. It then attaches click
 * listeners to the previous and next station rows, and both forward to target.onViewClicked. reset
 * sets the same fields back to null. The activity calls inject through ButterKnife.inject right
 * after setContentView, so every id must exist in that layout, and it calls reset through
 * ButterKnife.reset in onDestroy.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;
import com.selsalio.view.MyListView;

/**
 * Holds only static methods and no state. The field list in inject and reset must stay in step
 * with the view fields declared in RealTimeDeviceActivity. Those fields are package-private and
 * this class sits in the same package, which is what lets these methods assign them directly.
 */
public class RealTimeDeviceActivity$$ViewInjector {
    /**
     * Runs the lookups in order and fails on the first missing view, because findRequiredView
     * throws when an id is absent from source; the quoted string is only the description used in
     * that error. Here source is the activity itself. A cast to the wrong widget class throws
     * ClassCastException at this point rather than later, when the field is first used.
     */
    public static void inject(ButterKnife.Finder finder, final RealTimeDeviceActivity target, Object source) {
        // Each assignment pairs one layout id with one field. An id whose view exists but has a
        // different type fails the cast, so renaming or retyping a widget in the layout needs the
        // matching change here and in the activity's field.
        target.inverterTitle = (TextView) finder.findRequiredView(source, R.id.inverter_title, "field 'inverterTitle'");
        target.tvModel = (TextView) finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
        target.tvSnNumber = (TextView) finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
        target.tvCapacity = (TextView) finder.findRequiredView(source, R.id.tv_capacity, "field 'tvCapacity'");
        target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        // The ids tv_Pac, tv_eDay, tv_ETotal and tv_HTotal mix letter case, so these R.id names
        // must match the layout exactly, case included.
        target.tvPac = (TextView) finder.findRequiredView(source, R.id.tv_Pac, "field 'tvPac'");
        target.tvEDay = (TextView) finder.findRequiredView(source, R.id.tv_eDay, "field 'tvEDay'");
        target.tvETotal = (TextView) finder.findRequiredView(source, R.id.tv_ETotal, "field 'tvETotal'");
        target.tvHTotal = (TextView) finder.findRequiredView(source, R.id.tv_HTotal, "field 'tvHTotal'");
        // The Vac, Iac and Fac groups run from 3 down to 1 with division views between them.
        // Lookup order does not change the result; only the presence of each id matters.
        target.tvVac3 = (TextView) finder.findRequiredView(source, R.id.tv_Vac3, "field 'tvVac3'");
        target.tvDivision2 = (TextView) finder.findRequiredView(source, R.id.tv_division2, "field 'tvDivision2'");
        target.tvVac2 = (TextView) finder.findRequiredView(source, R.id.tv_Vac2, "field 'tvVac2'");
        target.tvDivision1 = (TextView) finder.findRequiredView(source, R.id.tv_division1, "field 'tvDivision1'");
        target.tvVac1 = (TextView) finder.findRequiredView(source, R.id.tv_Vac1, "field 'tvVac1'");
        target.tvIac3 = (TextView) finder.findRequiredView(source, R.id.tv_Iac3, "field 'tvIac3'");
        target.tvDivision4 = (TextView) finder.findRequiredView(source, R.id.tv_division4, "field 'tvDivision4'");
        target.tvIac2 = (TextView) finder.findRequiredView(source, R.id.tv_Iac2, "field 'tvIac2'");
        target.tvDivision3 = (TextView) finder.findRequiredView(source, R.id.tv_division3, "field 'tvDivision3'");
        target.tvIac1 = (TextView) finder.findRequiredView(source, R.id.tv_Iac1, "field 'tvIac1'");
        target.tvFac3 = (TextView) finder.findRequiredView(source, R.id.tv_Fac3, "field 'tvFac3'");
        target.tvDivision6 = (TextView) finder.findRequiredView(source, R.id.tv_division6, "field 'tvDivision6'");
        target.tvFac2 = (TextView) finder.findRequiredView(source, R.id.tv_Fac2, "field 'tvFac2'");
        target.tvDivision5 = (TextView) finder.findRequiredView(source, R.id.tv_division5, "field 'tvDivision5'");
        target.tvFac1 = (TextView) finder.findRequiredView(source, R.id.tv_Fac1, "field 'tvFac1'");
        // The ids here use both the tv_electric_current_4 and the tv_electric_current_12_4 style,
        // while the field names drop the underscores, so for example tv_electric_current_12_4
        // lands in tvElectricCurrent124.
        target.tvElectricCurrent9 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current9, "field 'tvElectricCurrent9'");
        target.tvVoltage9 = (TextView) finder.findRequiredView(source, R.id.tv_voltage9, "field 'tvVoltage9'");
        target.tvElectricCurrent4 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_4, "field 'tvElectricCurrent4'");
        target.tvElectricCurrent3 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_3, "field 'tvElectricCurrent3'");
        target.tvElectricCurrent2 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_2, "field 'tvElectricCurrent2'");
        target.tvElectricCurrent1 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_1, "field 'tvElectricCurrent1'");
        target.tvVoltage11 = (TextView) finder.findRequiredView(source, R.id.tv_voltage11, "field 'tvVoltage11'");
        target.tvElectricCurrent11 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current11, "field 'tvElectricCurrent11'");
        target.tvElectricCurrent124 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_12_4, "field 'tvElectricCurrent124'");
        target.tvElectricCurrent123 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_12_3, "field 'tvElectricCurrent123'");
        target.tvElectricCurrent122 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_12_2, "field 'tvElectricCurrent122'");
        target.tvElectricCurrent121 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_12_1, "field 'tvElectricCurrent121'");
        target.tvVoltage13 = (TextView) finder.findRequiredView(source, R.id.tv_voltage13, "field 'tvVoltage13'");
        target.tvElectricCurrent13 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current13, "field 'tvElectricCurrent13'");
        target.tvElectricCurrent144 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_14_4, "field 'tvElectricCurrent144'");
        target.tvElectricCurrent143 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_14_3, "field 'tvElectricCurrent143'");
        target.tvElectricCurrent142 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_14_2, "field 'tvElectricCurrent142'");
        target.tvElectricCurrent141 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_14_1, "field 'tvElectricCurrent141'");
        target.tvVoltage15 = (TextView) finder.findRequiredView(source, R.id.tv_voltage15, "field 'tvVoltage15'");
        target.tvElectricCurrent15 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current15, "field 'tvElectricCurrent15'");
        target.tvElectricCurrent164 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_16_4, "field 'tvElectricCurrent164'");
        target.tvElectricCurrent163 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_16_3, "field 'tvElectricCurrent163'");
        target.tvElectricCurrent162 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_16_2, "field 'tvElectricCurrent162'");
        target.tvElectricCurrent161 = (TextView) finder.findRequiredView(source, R.id.tv_electric_current_16_1, "field 'tvElectricCurrent161'");
        // These eight rows are cast to RelativeLayout, so the layout must declare each of them as
        // that class or a subclass of it.
        target.rlVoltage = (RelativeLayout) finder.findRequiredView(source, R.id.rl_voltage, "field 'rlVoltage'");
        target.rlCurrent1 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_current1, "field 'rlCurrent1'");
        target.rlVoltage1 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_voltage1, "field 'rlVoltage1'");
        target.rlCurrent2 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_current2, "field 'rlCurrent2'");
        target.rlVoltage2 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_voltage2, "field 'rlVoltage2'");
        target.rlCurrent3 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_current3, "field 'rlCurrent3'");
        target.rlVoltage3 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_voltage3, "field 'rlVoltage3'");
        target.rlCurrent4 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_current4, "field 'rlCurrent4'");
        target.tvUpdateDate = (TextView) finder.findRequiredView(source, R.id.tv_update_date, "field 'tvUpdateDate'");
        target.tvCompany104 = (TextView) finder.findRequiredView(source, R.id.tv_company10_4, "field 'tvCompany104'");
        target.tvCompany103 = (TextView) finder.findRequiredView(source, R.id.tv_company10_3, "field 'tvCompany103'");
        target.tvCompany124 = (TextView) finder.findRequiredView(source, R.id.tv_company12_4, "field 'tvCompany124'");
        target.tvCompany123 = (TextView) finder.findRequiredView(source, R.id.tv_company12_3, "field 'tvCompany123'");
        target.tvCompany144 = (TextView) finder.findRequiredView(source, R.id.tv_company14_4, "field 'tvCompany144'");
        target.tvCompany143 = (TextView) finder.findRequiredView(source, R.id.tv_company14_3, "field 'tvCompany143'");
        target.tvCompany164 = (TextView) finder.findRequiredView(source, R.id.tv_company16_4, "field 'tvCompany164'");
        target.tvCompany163 = (TextView) finder.findRequiredView(source, R.id.tv_company16_3, "field 'tvCompany163'");
        target.icon_set = (ImageView) finder.findRequiredView(source, R.id.icon_set, "field 'icon_set'");
        target.tvCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode'");
        target.tvInsideTemperature = (TextView) finder.findRequiredView(source, R.id.tv_inside_temperature, "field 'tvInsideTemperature'");
        target.tvTitleMyaccount = (TextView) finder.findRequiredView(source, R.id.tv_title_myaccount, "field 'tvTitleMyaccount'");
        target.ivWrench = (ImageView) finder.findRequiredView(source, R.id.iv_wrench, "field 'ivWrench'");
        // Cast to the app's own GestureLayout; the activity attaches its swipe listener to this
        // same instance in initListeners.
        target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
        target.tvFaultHint = (TextView) finder.findRequiredView(source, R.id.tv_fault_hint, "field 'tvFaultHint'");
        target.tvFaultMsg = (TextView) finder.findRequiredView(source, R.id.tv_fault_msg, "field 'tvFaultMsg'");
        target.tvFaultMsgLeft = (TextView) finder.findRequiredView(source, R.id.tv_fault_msg_left, "field 'tvFaultMsgLeft'");
        target.tvCompanyFaultMsg = (TextView) finder.findRequiredView(source, R.id.tv_company_fault_msg, "field 'tvCompanyFaultMsg'");
        target.ivInverter = (ImageView) finder.findRequiredView(source, R.id.iv_inverter, "field 'ivInverter'");
        target.btnManufacturer = (Button) finder.findRequiredView(source, R.id.btn_manufacturer, "field 'btnManufacturer'");
        // Field name and id differ here: R.id.real_text_list is stored in lvLightStorageParam, the
        // list the activity fills with the device's parameter rows.
        target.lvLightStorageParam = (MyListView) finder.findRequiredView(source, R.id.real_text_list, "field 'lvLightStorageParam'");
        target.ll_realtimedevice = (LinearLayout) finder.findRequiredView(source, R.id.ll_realtimedevice, "field 'll_realtimedevice'");
        // No field keeps this row. The view is looked up only to attach a listener, and that
        // anonymous listener captures target, which is why target is declared final.
        finder.findRequiredView(source, R.id.rl_prev_station, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        // Forwards the clicked view itself, so onViewClicked can tell the previous
                        // row from the next one by v.getId().
                        target.onViewClicked(p0);
                    }
                });
        // A separate listener object for the next station row that calls the same onViewClicked as
        // the previous row.
        finder.findRequiredView(source, R.id.rl_next_station, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls every field that inject set, in the same order, so the views of a destroyed screen are
     * no longer reachable through the activity. The listeners on the two station rows are not
     * touched here and stay on those views. Any later use of these fields in the activity sees
     * null.
     */
    public static void reset(RealTimeDeviceActivity target) {
        target.inverterTitle = null;
        target.tvModel = null;
        target.tvSnNumber = null;
        target.tvCapacity = null;
        target.tvDate = null;
        target.tvStatus = null;
        target.tvPac = null;
        target.tvEDay = null;
        target.tvETotal = null;
        target.tvHTotal = null;
        target.tvVac3 = null;
        target.tvDivision2 = null;
        target.tvVac2 = null;
        target.tvDivision1 = null;
        target.tvVac1 = null;
        target.tvIac3 = null;
        target.tvDivision4 = null;
        target.tvIac2 = null;
        target.tvDivision3 = null;
        target.tvIac1 = null;
        target.tvFac3 = null;
        target.tvDivision6 = null;
        target.tvFac2 = null;
        target.tvDivision5 = null;
        target.tvFac1 = null;
        target.tvElectricCurrent9 = null;
        target.tvVoltage9 = null;
        target.tvElectricCurrent4 = null;
        target.tvElectricCurrent3 = null;
        target.tvElectricCurrent2 = null;
        target.tvElectricCurrent1 = null;
        target.tvVoltage11 = null;
        target.tvElectricCurrent11 = null;
        target.tvElectricCurrent124 = null;
        target.tvElectricCurrent123 = null;
        target.tvElectricCurrent122 = null;
        target.tvElectricCurrent121 = null;
        target.tvVoltage13 = null;
        target.tvElectricCurrent13 = null;
        target.tvElectricCurrent144 = null;
        target.tvElectricCurrent143 = null;
        target.tvElectricCurrent142 = null;
        target.tvElectricCurrent141 = null;
        target.tvVoltage15 = null;
        target.tvElectricCurrent15 = null;
        target.tvElectricCurrent164 = null;
        target.tvElectricCurrent163 = null;
        target.tvElectricCurrent162 = null;
        target.tvElectricCurrent161 = null;
        target.rlVoltage = null;
        target.rlCurrent1 = null;
        target.rlVoltage1 = null;
        target.rlCurrent2 = null;
        target.rlVoltage2 = null;
        target.rlCurrent3 = null;
        target.rlVoltage3 = null;
        target.rlCurrent4 = null;
        target.tvUpdateDate = null;
        target.tvCompany104 = null;
        target.tvCompany103 = null;
        target.tvCompany124 = null;
        target.tvCompany123 = null;
        target.tvCompany144 = null;
        target.tvCompany143 = null;
        target.tvCompany164 = null;
        target.tvCompany163 = null;
        target.icon_set = null;
        target.tvCheckCode = null;
        target.tvInsideTemperature = null;
        target.tvTitleMyaccount = null;
        target.ivWrench = null;
        target.gesturelayout = null;
        target.tvFaultHint = null;
        target.tvFaultMsg = null;
        target.tvFaultMsgLeft = null;
        target.tvCompanyFaultMsg = null;
        target.ivInverter = null;
        target.btnManufacturer = null;
        target.lvLightStorageParam = null;
        target.ll_realtimedevice = null;
    }
}
