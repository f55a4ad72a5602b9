/*
 * Binds the add-station screen's views to AddPowerStationActivity and routes its clicks. inject
 * looks up each id in source through ButterKnife's Finder, casts the view and stores it in a
 * package-private field of the activity, then attaches listeners that all forward to the single
 * target.onViewClicked. reset sets the same 41 fields back to null. The activity reaches these
 * through ButterKnife.inject(this) in onCreate, right after setContentView, and through
 * ButterKnife.reset(this) in onDestroy, so every id used here must exist in the layout inflated
 * there.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class AddPowerStationActivity$$ViewInjector {
    /**
     * target is the activity whose fields are filled and whose onViewClicked receives every click;
     * source is what the Finder searches for the ids, which for ButterKnife.inject(this) is the
     * activity itself. An id absent from the layout makes findRequiredView fail with an error
     * quoting the description string, so the screen cannot open with one of these fields left
     * null.
     */
    public static void inject(ButterKnife.Finder finder, final AddPowerStationActivity target, Object source) {
        // Used only for iv_owner_area_code, the one view that is both stored in a field and given
        // a listener.
        View view;
        // The third argument is only the description used in the lookup's error message; it does
        // not pick the field, so the assignment on the left decides where each view goes.
        target.edtStationName = (EditText) finder.findRequiredView(source, R.id.edt_station_name, "field 'edtStationName'");
        target.tvStationAddress = (TextView) finder.findRequiredView(source, R.id.tv_station_address, "field 'tvStationAddress'");
        target.tvStationTypeValue = (TextView) finder.findRequiredView(source, R.id.tv_station_type_value, "field 'tvStationTypeValue'");
        target.edtComponentsNum = (EditText) finder.findRequiredView(source, R.id.edt_components_num, "field 'edtComponentsNum'");
        target.edtTotalComponents = (EditText) finder.findRequiredView(source, R.id.edt_total_components, "field 'edtTotalComponents'");
        target.edtBatteryCapacity = (EditText) finder.findRequiredView(source, R.id.edt_battery_capacity, "field 'edtBatteryCapacity'");
        target.tvBatteryCapacityCompany = (TextView) finder.findRequiredView(source, R.id.tv_battery_capacity_company, "field 'tvBatteryCapacityCompany'");
        target.edtInvestmentAmount = (EditText) finder.findRequiredView(source, R.id.edt_investment_amount, "field 'edtInvestmentAmount'");
        target.edtYieldBeforeSet = (EditText) finder.findRequiredView(source, R.id.edt_yield_before_set, "field 'edtYieldBeforeSet'");
        target.rlYieldBeforeSet = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yield_before_set, "field 'rlYieldBeforeSet'");
        target.lvYieldAfterSet = (MyListView) finder.findRequiredView(source, R.id.lv_yield_after_set, "field 'lvYieldAfterSet'");
        target.edtOwnerName = (EditText) finder.findRequiredView(source, R.id.edt_owner_name, "field 'edtOwnerName'");
        target.tvOwnerAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_owner_area_code, "field 'tvOwnerAreaCode'");
        target.edtOwnerPhone = (EditText) finder.findRequiredView(source, R.id.edt_owner_phone, "field 'edtOwnerPhone'");
        target.lvVisitorList = (MyListView) finder.findRequiredView(source, R.id.lv_visitor_list, "field 'lvVisitorList'");
        target.edtStationContact = (EditText) finder.findRequiredView(source, R.id.edt_station_contact, "field 'edtStationContact'");
        target.edtInstallerPhone = (EditText) finder.findRequiredView(source, R.id.edt_installer_phone, "field 'edtInstallerPhone'");
        target.rlOwnerShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_owner_show, "field 'rlOwnerShow'");
        // viewOwnerShow, like viewYieldAfter, viewBatteryCapacity and viewTaiwan, is kept as a
        // plain View with no cast, since the activity only changes its visibility.
        target.viewOwnerShow = finder.findRequiredView(source, R.id.view_owner_show, "field 'viewOwnerShow'");
        target.edtInstallerPhoneInfo = (EditText) finder.findRequiredView(source, R.id.edt_installer_phone_info, "field 'edtInstallerPhoneInfo'");
        target.rlOwnerPhoneShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_owner_phone_show, "field 'rlOwnerPhoneShow'");
        target.tvContributionValue = (TextView) finder.findRequiredView(source, R.id.tv_contribution_value, "field 'tvContributionValue'");
        target.tvInstallerInfoAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_installer_info_area_code, "field 'tvInstallerInfoAreaCode'");
        target.tvInstallerAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_installer_area_code, "field 'tvInstallerAreaCode'");
        target.tvContactAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_contact_area_code, "field 'tvContactAreaCode'");
        target.edtInstallerCode = (EditText) finder.findRequiredView(source, R.id.edt_installer_code, "field 'edtInstallerCode'");
        target.tvYieldAfterSetValue = (TextView) finder.findRequiredView(source, R.id.tv_yield_after_set_value, "field 'tvYieldAfterSetValue'");
        target.rlInstallerShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_installer_show, "field 'rlInstallerShow'");
        target.rlYieldAfterSet = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yield_after_set, "field 'rlYieldAfterSet'");
        target.viewYieldAfter = finder.findRequiredView(source, R.id.view_yield_after, "field 'viewYieldAfter'");
        target.tvYieldHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_hk_company, "field 'tvYieldHkCompany'");
        target.tvYieldAfterHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_after_hk_company, "field 'tvYieldAfterHkCompany'");
        // One lookup feeds both the ivOwnerAreaCode field and its listener. For a station owner,
        // initData later calls ivOwnerAreaCode.setOnClickListener(null), which works only because
        // inject has already run; running the two in the other order would leave the owner's area
        // code changeable.
        view = finder.findRequiredView(source, R.id.iv_owner_area_code, "field 'ivOwnerAreaCode' and method 'onViewClicked'");
        target.ivOwnerAreaCode = (ImageView) view;
        // Each anonymous listener captures the final target, so a click reaches onViewClicked with
        // the clicked view, whose id the activity switches on.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlBatteryCapacity = (RelativeLayout) finder.findRequiredView(source, R.id.rl_battery_capacity, "field 'rlBatteryCapacity'");
        target.viewBatteryCapacity = finder.findRequiredView(source, R.id.view_battery_capacity, "field 'viewBatteryCapacity'");
        target.tvInvestmentAmount = (TextView) finder.findRequiredView(source, R.id.tv_investment_amount, "field 'tvInvestmentAmount'");
        target.viewTaiwan = finder.findRequiredView(source, R.id.view_taiwan, "field 'viewTaiwan'");
        target.tvAddressByHf = (TextView) finder.findRequiredView(source, R.id.tv_address_by_hf, "field 'tvAddressByHf'");
        target.edtInputDetailAddress = (EditText) finder.findRequiredView(source, R.id.edt_input_detail_address, "field 'edtInputDetailAddress'");
        target.llTaiwanDetailAddress = (LinearLayout) finder.findRequiredView(source, R.id.ll_taiwan_detail_address, "field 'llTaiwanDetailAddress'");
        target.etRemarks = (EditText) finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
        // Views from here on are never stored, only given a listener; the chained call works
        // because findRequiredView either returns the view or fails. tv_save leads to addStation
        // in the activity's switch.
        finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // rl_choose_address opens the map picker once the activity's GPS check passes.
        finder.findRequiredView(source, R.id.rl_choose_address, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // rl_choose_station_type shows the type popup whose choice toggles the battery-capacity
        // rows.
        finder.findRequiredView(source, R.id.rl_choose_station_type, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_choose_contribution, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This icon and the next two each open their own popup in onViewClicked and write the
        // chosen code into a different TextView.
        finder.findRequiredView(source, R.id.iv_contact_area_code, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.iv_installer_area_code, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.iv_installer_info_area_code, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // iv_add_visitor appends an empty visitor row together with its own popup data.
        finder.findRequiredView(source, R.id.iv_add_visitor, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tv_more_settings starts YieldSettingActivity for a result.
        finder.findRequiredView(source, R.id.tv_more_settings, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // iv_scan_installer_info goes through the camera and storage permission check before the
        // scanner opens.
        finder.findRequiredView(source, R.id.iv_scan_installer_info, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Sets each of the 41 fields assigned in inject back to null; the click listeners set in
     * inject stay on their views. Reached from the activity's onDestroy through ButterKnife.reset,
     * after which the fields must not be read.
     */
    public static void reset(AddPowerStationActivity target) {
        target.edtStationName = null;
        target.tvStationAddress = null;
        target.tvStationTypeValue = null;
        target.edtComponentsNum = null;
        target.edtTotalComponents = null;
        target.edtBatteryCapacity = null;
        target.tvBatteryCapacityCompany = null;
        target.edtInvestmentAmount = null;
        target.edtYieldBeforeSet = null;
        target.rlYieldBeforeSet = null;
        target.lvYieldAfterSet = null;
        target.edtOwnerName = null;
        target.tvOwnerAreaCode = null;
        target.edtOwnerPhone = null;
        target.lvVisitorList = null;
        target.edtStationContact = null;
        target.edtInstallerPhone = null;
        target.rlOwnerShow = null;
        target.viewOwnerShow = null;
        target.edtInstallerPhoneInfo = null;
        target.rlOwnerPhoneShow = null;
        target.tvContributionValue = null;
        target.tvInstallerInfoAreaCode = null;
        target.tvInstallerAreaCode = null;
        target.tvContactAreaCode = null;
        target.edtInstallerCode = null;
        target.tvYieldAfterSetValue = null;
        target.rlInstallerShow = null;
        target.rlYieldAfterSet = null;
        target.viewYieldAfter = null;
        target.tvYieldHkCompany = null;
        target.tvYieldAfterHkCompany = null;
        target.ivOwnerAreaCode = null;
        target.rlBatteryCapacity = null;
        target.viewBatteryCapacity = null;
        target.tvInvestmentAmount = null;
        target.viewTaiwan = null;
        target.tvAddressByHf = null;
        target.edtInputDetailAddress = null;
        target.llTaiwanDetailAddress = null;
        target.etRemarks = null;
    }
}
