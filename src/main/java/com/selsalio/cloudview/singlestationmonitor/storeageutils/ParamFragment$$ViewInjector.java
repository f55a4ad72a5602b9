/*
 * Binds each view of the parameter screen layout to its matching field on a ParamFragment, and
 * later clears those fields. inject looks up every id inside the inflated source view through
 * ButterKnife's Finder, casts the result to the field's widget type and assigns it. For the back
 * arrow it also attaches a click listener that calls the fragment's onViewClicked. reset sets the
 * same fields back to null. ParamFragment calls inject from onCreateView right after inflating its
 * layout and reset from onDestroyView, so the fields are non-null only between those two calls.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

/**
 * Holds only static methods; the fragment reaches it through ButterKnife.inject and
 * ButterKnife.reset and never creates an instance.
 */
public class ParamFragment$$ViewInjector {
    /**
     * source is the root view the fragment inflated. Each findRequiredView call looks its id up
     * inside source and fails, quoting the given description, when the id is absent. A layout
     * missing any of these ids therefore stops injection at that lookup. A view of a different
     * widget type fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.storeageutils.ParamFragment target, Object source) {
        // Used only for the back arrow, where both the field assignment and the click listener
        // need the same found view.
        View view;
        target.tvPvinput = (TextView) finder.findRequiredView(source, R.id.tv_pvinput, "field 'tvPvinput'");
        target.tvGridoutput = (TextView) finder.findRequiredView(source, R.id.tv_gridoutput, "field 'tvGridoutput'");
        target.tvBackupoutput = (TextView) finder.findRequiredView(source, R.id.tv_backupoutput, "field 'tvBackupoutput'");
        target.tvBuySellPower = (TextView) finder.findRequiredView(source, R.id.tv_buy_sell_power, "field 'tvBuySellPower'");
        target.tvBatteryName = (TextView) finder.findRequiredView(source, R.id.tv_battery_name, "field 'tvBatteryName'");
        target.tvBattery1Mode = (TextView) finder.findRequiredView(source, R.id.tv_battery1_mode, "field 'tvBattery1Mode'");
        target.tvVoltageCurrentPower = (TextView) finder.findRequiredView(source, R.id.tv_voltage_current_power, "field 'tvVoltageCurrentPower'");
        target.tvBmsInfo = (TextView) finder.findRequiredView(source, R.id.tv_bms_info, "field 'tvBmsInfo'");
        target.tvHealthCondition = (TextView) finder.findRequiredView(source, R.id.tv_health_condition, "field 'tvHealthCondition'");
        target.tvCurrentLimitIn = (TextView) finder.findRequiredView(source, R.id.tv_current_limit_in, "field 'tvCurrentLimitIn'");
        target.tvCurrentLimitOut = (TextView) finder.findRequiredView(source, R.id.tv_current_limit_out, "field 'tvCurrentLimitOut'");
        target.tvBatteyWarn = (TextView) finder.findRequiredView(source, R.id.tv_battey_warn, "field 'tvBatteyWarn'");
        target.tvBatteyTemperature = (TextView) finder.findRequiredView(source, R.id.tv_battey_temperature, "field 'tvBatteyTemperature'");
        target.tvSerialNumber = (TextView) finder.findRequiredView(source, R.id.tv_serial_number, "field 'tvSerialNumber'");
        target.tvFirmwareVersion = (TextView) finder.findRequiredView(source, R.id.tv_firmware_version, "field 'tvFirmwareVersion'");
        target.tvSafetyCountry = (TextView) finder.findRequiredView(source, R.id.tv_safety_country, "field 'tvSafetyCountry'");
        target.tvWorkMode = (TextView) finder.findRequiredView(source, R.id.tv_work_mode, "field 'tvWorkMode'");
        // The switch is bound here only as a field; ParamFragment attaches its checked-change
        // listener later, in onViewCreated.
        target.errorMessageSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.error_message_switch, "field 'errorMessageSwitch'");
        target.llSwitch = (LinearLayout) finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch'");
        target.inverterInverterErrorData = (ListView) finder.findRequiredView(source, R.id.inverter_Inverter_error_data, "field 'inverterInverterErrorData'");
        target.errorDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.error_data_layout, "field 'errorDataLayout'");
        target.llSystemData = (LinearLayout) finder.findRequiredView(source, R.id.ll_system_data, "field 'llSystemData'");
        target.tvBuySellPowerName = (TextView) finder.findRequiredView(source, R.id.tv_buy_sell_power_name, "field 'tvBuySellPowerName'");
        target.llPvinput = (LinearLayout) finder.findRequiredView(source, R.id.ll_pvinput, "field 'llPvinput'");
        target.llGridoutput = (LinearLayout) finder.findRequiredView(source, R.id.ll_gridoutput, "field 'llGridoutput'");
        target.llBackupoutput = (LinearLayout) finder.findRequiredView(source, R.id.ll_backupoutput, "field 'llBackupoutput'");
        // The description names both the field and the click method because this one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        // The listener is set on the view itself, so it stays attached even after reset clears
        // ivBack.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // target is final so the anonymous listener can capture it. A tap calls
                        // onViewClicked, which finishes the hosting activity.
                        target.onViewClicked();
                    }
                });

        target.tvSystemOutPut = (TextView) finder.findRequiredView(source, R.id.tv_system_out_put, "field 'tvSystemOutPut'");
        target.llSystemOutput = (LinearLayout) finder.findRequiredView(source, R.id.ll_system_output, "field 'llSystemOutput'");
        target.tvInverterLabel = (TextView) finder.findRequiredView(source, R.id.tv_inverter_label, "field 'tvInverterLabel'");
        target.tvGridConnection = (TextView) finder.findRequiredView(source, R.id.tv_grid_connection, "field 'tvGridConnection'");
        target.llGridConnection = (LinearLayout) finder.findRequiredView(source, R.id.ll_grid_connection, "field 'llGridConnection'");
        // ivShowSnList is bound only as a field; no listener is attached to it here.
        target.ivShowSnList = (ImageView) finder.findRequiredView(source, R.id.iv_show_sn_list, "field 'ivShowSnList'");
        // The numbered grid and backup rows are the per-line views. initView shows them only for
        // serial numbers containing ETU and hides the single tvGridoutput and tvBackupoutput texts
        // in that case.
        target.tvGridoutput1 = (TextView) finder.findRequiredView(source, R.id.tv_gridoutput1, "field 'tvGridoutput1'");
        target.llGridoutput1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_gridoutput1, "field 'llGridoutput1'");
        target.tvGridoutput2 = (TextView) finder.findRequiredView(source, R.id.tv_gridoutput2, "field 'tvGridoutput2'");
        target.llGridoutput2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_gridoutput2, "field 'llGridoutput2'");
        target.tvGridoutput3 = (TextView) finder.findRequiredView(source, R.id.tv_gridoutput3, "field 'tvGridoutput3'");
        target.llGridoutput3 = (LinearLayout) finder.findRequiredView(source, R.id.ll_gridoutput3, "field 'llGridoutput3'");
        target.tvBackupoutput1 = (TextView) finder.findRequiredView(source, R.id.tv_backupoutput1, "field 'tvBackupoutput1'");
        target.llBackupoutput1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_backupoutput1, "field 'llBackupoutput1'");
        target.tvBackupoutput2 = (TextView) finder.findRequiredView(source, R.id.tv_backupoutput2, "field 'tvBackupoutput2'");
        target.llBackupoutput2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_backupoutput2, "field 'llBackupoutput2'");
        target.tvBackupoutput3 = (TextView) finder.findRequiredView(source, R.id.tv_backupoutput3, "field 'tvBackupoutput3'");
        target.llBackupoutput3 = (LinearLayout) finder.findRequiredView(source, R.id.ll_backupoutput3, "field 'llBackupoutput3'");
        target.tvGridConnectionLabel = (TextView) finder.findRequiredView(source, R.id.tv_grid_connection_label, "field 'tvGridConnectionLabel'");
        // svRoot is the outer scroll view. The error list's touch listener in ParamFragment tells
        // it when to stop and when to resume intercepting touches.
        target.svRoot = (ScrollView) finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'");
    }

    /**
     * Nulls exactly the fields that inject assigns, in the same order. A field added to inject
     * must also be added here, or it keeps the destroyed view reachable. ParamFragment's EventBus
     * subscriber checks llGridoutput for null and relies on this method to mark the views as gone.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.storeageutils.ParamFragment target) {
        target.tvPvinput = null;
        target.tvGridoutput = null;
        target.tvBackupoutput = null;
        target.tvBuySellPower = null;
        target.tvBatteryName = null;
        target.tvBattery1Mode = null;
        target.tvVoltageCurrentPower = null;
        target.tvBmsInfo = null;
        target.tvHealthCondition = null;
        target.tvCurrentLimitIn = null;
        target.tvCurrentLimitOut = null;
        target.tvBatteyWarn = null;
        target.tvBatteyTemperature = null;
        target.tvSerialNumber = null;
        target.tvFirmwareVersion = null;
        target.tvSafetyCountry = null;
        target.tvWorkMode = null;
        target.errorMessageSwitch = null;
        target.llSwitch = null;
        target.inverterInverterErrorData = null;
        target.errorDataLayout = null;
        target.llSystemData = null;
        target.tvBuySellPowerName = null;
        target.llPvinput = null;
        target.llGridoutput = null;
        target.llBackupoutput = null;
        // Only the field is cleared; the click listener set during inject remains on the detached
        // view.
        target.ivBack = null;
        target.tvSystemOutPut = null;
        target.llSystemOutput = null;
        target.tvInverterLabel = null;
        target.tvGridConnection = null;
        target.llGridConnection = null;
        target.ivShowSnList = null;
        target.tvGridoutput1 = null;
        target.llGridoutput1 = null;
        target.tvGridoutput2 = null;
        target.llGridoutput2 = null;
        target.tvGridoutput3 = null;
        target.llGridoutput3 = null;
        target.tvBackupoutput1 = null;
        target.llBackupoutput1 = null;
        target.tvBackupoutput2 = null;
        target.llBackupoutput2 = null;
        target.tvBackupoutput3 = null;
        target.llBackupoutput3 = null;
        target.tvGridConnectionLabel = null;
        target.svRoot = null;
    }
}
