/*
 * Binds the views of the ModifyBasicInformationActivity layout to the activity's package-private
 * fields, and sends clicks on five views to its one onViewClicked handler. inject runs once the
 * layout is set and looks up each view by resource id through the ButterKnife Finder. reset nulls
 * the same field references when the activity is torn down. The two methods must stay in step, so
 * a field added to inject should also be cleared in reset. The activity has to call inject before
 * it reads any of these fields, because they stay null until then.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class ModifyBasicInformationActivity$$ViewInjector {

    /**
     * Every lookup goes through findRequiredView, so if the layout lacks one of these ids the
     * whole call throws. The quoted text names the field or method that could not be bound. Each
     * cast assumes the layout uses the matching widget type, and a mismatch raises a
     * ClassCastException here.
     */
    public static void inject(ButterKnife.Finder finder, final ModifyBasicInformationActivity target, Object source) {
        target.edtStationName = (EditText) finder.findRequiredView(source, R.id.edt_station_name, "field \'edtStationName\'");
        target.tvStationTypeValue = (TextView) finder.findRequiredView(source, R.id.tv_station_type_value, "field \'tvStationTypeValue\'");
        target.edtComponentsNum = (EditText) finder.findRequiredView(source, R.id.edt_components_num, "field \'edtComponentsNum\'");
        target.edtTotalComponents = (EditText) finder.findRequiredView(source, R.id.edt_total_components, "field \'edtTotalComponents\'");
        target.edtBatteryCapacity = (EditText) finder.findRequiredView(source, R.id.edt_battery_capacity, "field \'edtBatteryCapacity\'");
        target.edtInvestmentAmount = (EditText) finder.findRequiredView(source, R.id.edt_investment_amount, "field \'edtInvestmentAmount\'");
        target.edtYieldBeforeSet = (EditText) finder.findRequiredView(source, R.id.edt_yield_before_set, "field \'edtYieldBeforeSet\'");
        target.etRemarks = (EditText) finder.findRequiredView(source, R.id.et_remarks, "field \'etRemarks\'");
        target.lvYieldAfterSet = (MyListView) finder.findRequiredView(source, R.id.lv_yield_after_set, "field \'lvYieldAfterSet\'");
        target.tvYieldAfterSetValue = (TextView) finder.findRequiredView(source, R.id.tv_yield_after_set_value, "field \'tvYieldAfterSetValue\'");
        target.tvContributionValue = (TextView) finder.findRequiredView(source, R.id.tv_contribution_value, "field \'tvContributionValue\'");
        target.rlYieldBeforeSet = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yield_before_set, "field \'rlYieldBeforeSet\'");
        // viewYieldAfter, viewBatteryCapacity and viewTaiwan are kept as plain View with no cast,
        // because the activity only changes their visibility.
        target.viewYieldAfter = finder.findRequiredView(source, R.id.view_yield_after, "field \'viewYieldAfter\'");
        target.rlYieldAfterSet = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yield_after_set, "field \'rlYieldAfterSet\'");
        target.tvStationAddress = (TextView) finder.findRequiredView(source, R.id.tv_station_address, "field \'tvStationAddress\'");
        target.tvYieldHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_hk_company, "field \'tvYieldHkCompany\'");
        target.tvYieldAfterHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_after_hk_company, "field \'tvYieldAfterHkCompany\'");
        target.rlBatteryCapacity = (RelativeLayout) finder.findRequiredView(source, R.id.rl_battery_capacity, "field \'rlBatteryCapacity\'");
        target.viewBatteryCapacity = finder.findRequiredView(source, R.id.view_battery_capacity, "field \'viewBatteryCapacity\'");
        target.tvInvestmentAmount = (TextView) finder.findRequiredView(source, R.id.tv_investment_amount, "field \'tvInvestmentAmount\'");
        target.viewTaiwan = finder.findRequiredView(source, R.id.view_taiwan, "field \'viewTaiwan\'");
        target.tvAddressByHf = (TextView) finder.findRequiredView(source, R.id.tv_address_by_hf, "field \'tvAddressByHf\'");
        target.edtInputDetailAddress = (EditText) finder.findRequiredView(source, R.id.edt_input_detail_address, "field \'edtInputDetailAddress\'");
        target.llTaiwanDetailAddress = (LinearLayout) finder.findRequiredView(source, R.id.ll_taiwan_detail_address, "field \'llTaiwanDetailAddress\'");
        // One local is reused for every clickable view. Each view gets its own listener that
        // passes the clicked view on, so onViewClicked has to tell the sources apart by their view
        // id.
        View view;
        // The save button; onViewClicked routes this id to savePowerStationInfo.
        view = finder.findRequiredView(source, R.id.tv_save, "method \'onViewClicked\'");
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The argument is the clicked view itself, so its getId() here is
                        // R.id.tv_save.
                        target.onViewClicked(p0);
                    }
                });
        // The address row; onViewClicked routes this id to the map picker or to the GPS prompt.
        view = finder.findRequiredView(source, R.id.rl_choose_address, "method \'onViewClicked\'");
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The more-settings entry, which opens the yield settings screen with the current yield
        // periods.
        view = finder.findRequiredView(source, R.id.tv_more_settings, "method \'onViewClicked\'");
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });

        // The station type row, which opens the type popup.
        view = finder.findRequiredView(source, R.id.rl_choose_station_type, "method \'onViewClicked\'");
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The contribution row, which opens the popup for the contribution way.
        view = finder.findRequiredView(source, R.id.rl_choose_contribution, "method \'onViewClicked\'");
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Called from the activity's onDestroy after the base teardown. It nulls every field that
     * inject bound. The click listeners set in inject stay attached to their views.
     */
    public static void reset(ModifyBasicInformationActivity target) {
        target.edtStationName = null;
        target.tvStationTypeValue = null;
        target.edtComponentsNum = null;
        target.edtTotalComponents = null;
        target.edtBatteryCapacity = null;
        target.edtInvestmentAmount = null;
        target.edtYieldBeforeSet = null;
        target.etRemarks = null;
        target.lvYieldAfterSet = null;
        target.tvYieldAfterSetValue = null;
        target.tvContributionValue = null;
        target.rlYieldBeforeSet = null;
        target.viewYieldAfter = null;
        target.rlYieldAfterSet = null;
        target.tvStationAddress = null;
        target.tvYieldHkCompany = null;
        target.tvYieldAfterHkCompany = null;
        target.rlBatteryCapacity = null;
        target.viewBatteryCapacity = null;
        target.tvInvestmentAmount = null;
        target.viewTaiwan = null;
        target.tvAddressByHf = null;
        target.edtInputDetailAddress = null;
        target.llTaiwanDetailAddress = null;
    }

}
