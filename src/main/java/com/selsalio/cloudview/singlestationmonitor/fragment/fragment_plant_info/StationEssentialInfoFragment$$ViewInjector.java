/*
 * Binds the fields of a StationEssentialInfoFragment to views in an inflated layout by resource
 * id, and unbinds them again. inject looks up each view as required, casts it to the field's
 * declared type, and for eight clickable views installs a listener that forwards the click to
 * target.onViewClicked. reset nulls the same forty fields that inject assigns, so the fragment
 * keeps no view references once it is torn down. The fragment calls inject once its layout exists
 * and calls reset when it is destroyed.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

/**
 * View binder for StationEssentialInfoFragment; it writes the fragment's package-private view
 * fields directly, so it must stay in the same package as the fragment.
 */
public class StationEssentialInfoFragment$$ViewInjector {
  /**
   * Fills every view field of target from source, which is the inflated root view the fragment
   * passes in; finder decides how ids are looked up inside source. A missing id stops injection at
   * that lookup, with the quoted description naming the field and method that needed it.
   */
  public static void inject(ButterKnife.Finder finder, final StationEssentialInfoFragment target, Object source) {
    View view;
    // findRequiredView is used for every id here, so the layout has to contain each one; the
    // description text is only used to explain a failed lookup.
    view = finder.findRequiredView(source, R.id.tv_modify_station, "field 'tvModifyStation' and method 'onViewClicked'");
    target.tvModifyStation = (TextView) view;
    // Each clickable view gets its own anonymous listener, and all of them call the same
    // onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // p0 is the clicked view itself, so getId() in onViewClicked returns
          // R.id.tv_modify_station for this listener.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address_go, "field 'llAddressGo' and method 'onViewClicked'");
    target.llAddressGo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cast to MyListView means the layout must declare lv_yield as that class; any other
    // widget type causes a ClassCastException here.
    target.lvYield = (MyListView) finder.findRequiredView(source, R.id.lv_yield, "field 'lvYield'");
    target.tvOwnerPhone = (TextView) finder.findRequiredView(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'");
    view = finder.findRequiredView(source, R.id.rl_owner_phone, "field 'rlOwnerPhone' and method 'onViewClicked'");
    // Despite the rl prefix, the field is a LinearLayout, so the layout element with id
    // rl_owner_phone must be a LinearLayout or this cast fails.
    target.rlOwnerPhone = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lvVisitor = (MyListView) finder.findRequiredView(source, R.id.lv_visitor, "field 'lvVisitor'");
    target.tvStationContactPhone = (TextView) finder.findRequiredView(source, R.id.tv_station_contact_phone, "field 'tvStationContactPhone'");
    view = finder.findRequiredView(source, R.id.rl_station_contact_phone, "field 'rlStationContactPhone' and method 'onViewClicked'");
    // Same as the owner phone row: the id has an rl prefix but the view is cast to LinearLayout.
    target.rlStationContactPhone = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvInstallerPhone = (TextView) finder.findRequiredView(source, R.id.tv_installer_phone, "field 'tvInstallerPhone'");
    target.tvRemarkInfo = (TextView) finder.findRequiredView(source, R.id.tv_staion_remark_info, "field 'tvRemarkInfo'");
    view = finder.findRequiredView(source, R.id.rl_installer_phone, "field 'rlInstallerPhone' and method 'onViewClicked'");
    // The installer phone row is also cast to LinearLayout, so the layout type has to match.
    target.rlInstallerPhone = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvCreateTime = (TextView) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvStationType = (TextView) finder.findRequiredView(source, R.id.tv_station_type, "field 'tvStationType'");
    target.tvTotalCapacity = (TextView) finder.findRequiredView(source, R.id.tv_total_capacity, "field 'tvTotalCapacity'");
    target.tvComponentsNumber = (TextView) finder.findRequiredView(source, R.id.tv_components_number, "field 'tvComponentsNumber'");
    target.tvWayContribution = (TextView) finder.findRequiredView(source, R.id.tv_way_contribution, "field 'tvWayContribution'");
    target.tvInvestmentAmount = (TextView) finder.findRequiredView(source, R.id.tv_investment_amount, "field 'tvInvestmentAmount'");
    target.tvYieldsAfter = (TextView) finder.findRequiredView(source, R.id.tv_yields_after, "field 'tvYieldsAfter'");
    target.tvOwnerName = (TextView) finder.findRequiredView(source, R.id.tv_owner_name, "field 'tvOwnerName'");
    target.tvStationContact = (TextView) finder.findRequiredView(source, R.id.tv_station_contact, "field 'tvStationContact'");
    target.tvInstaller = (TextView) finder.findRequiredView(source, R.id.tv_installer, "field 'tvInstaller'");
    target.tvYieldHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_hk_company, "field 'tvYieldHkCompany'");
    target.tvYieldAfterHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_after_hk_company, "field 'tvYieldAfterHkCompany'");
    target.tvBatteryCapacity = (TextView) finder.findRequiredView(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'");
    target.llBatteryCapacity = (LinearLayout) finder.findRequiredView(source, R.id.ll_battery_capacity, "field 'llBatteryCapacity'");
    view = finder.findRequiredView(source, R.id.tv_modify_coatact, "field 'tvModifyCoatact' and method 'onViewClicked'");
    target.tvModifyCoatact = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivPlantIcDetail is both bound and made clickable; the fragment hides it for some permission
    // sets, and a hidden view receives no clicks.
    view = finder.findRequiredView(source, R.id.iv_plant_ic_detail, "field 'ivPlantIcDetail' and method 'onViewClicked'");
    target.ivPlantIcDetail = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llContactInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_contact_info, "field 'llContactInfo'");
    target.llYield = (LinearLayout) finder.findRequiredView(source, R.id.ll_yield, "field 'llYield'");
    target.llYieldTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_yield_title, "field 'llYieldTitle'");
    // rlYieldAfter is the only field cast to RelativeLayout; its layout element has to have that
    // type.
    target.rlYieldAfter = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yield_after, "field 'rlYieldAfter'");
    target.tvYield = (TextView) finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
    target.tvYieldsHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yields_hk_company, "field 'tvYieldsHkCompany'");
    target.tvInvestmentAmountTitle = (TextView) finder.findRequiredView(source, R.id.tv_investment_amount_title, "field 'tvInvestmentAmountTitle'");
    target.tvVisitorNameNo = (TextView) finder.findRequiredView(source, R.id.tv_visitor_name_no, "field 'tvVisitorNameNo'");
    target.tvVisitorPhoneNo = (TextView) finder.findRequiredView(source, R.id.tv_visitor_phone_no, "field 'tvVisitorPhoneNo'");
    // ivShowAddress opens the address tooltip; the tooltip is anchored to llHint, which is bound
    // last on the next statement.
    view = finder.findRequiredView(source, R.id.iv_show_address, "field 'ivShowAddress' and method 'onViewClicked'");
    target.ivShowAddress = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llHint = (LinearLayout) finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
  }

  /**
   * Clears every reference that inject set, so the detached view tree is not kept alive through
   * the fragment. The fragment calls this from onDestroy, and any view access after that point
   * hits a null field.
   */
  public static void reset(StationEssentialInfoFragment target) {
    target.tvModifyStation = null;
    target.llAddressGo = null;
    target.lvYield = null;
    target.tvOwnerPhone = null;
    target.rlOwnerPhone = null;
    target.lvVisitor = null;
    target.tvStationContactPhone = null;
    target.rlStationContactPhone = null;
    target.tvInstallerPhone = null;
    target.tvRemarkInfo = null;
    target.rlInstallerPhone = null;
    target.tvStationName = null;
    target.tvAddress = null;
    target.tvCreateTime = null;
    target.tvStationType = null;
    target.tvTotalCapacity = null;
    target.tvComponentsNumber = null;
    target.tvWayContribution = null;
    target.tvInvestmentAmount = null;
    target.tvYieldsAfter = null;
    target.tvOwnerName = null;
    target.tvStationContact = null;
    target.tvInstaller = null;
    target.tvYieldHkCompany = null;
    target.tvYieldAfterHkCompany = null;
    target.tvBatteryCapacity = null;
    target.llBatteryCapacity = null;
    target.tvModifyCoatact = null;
    target.ivPlantIcDetail = null;
    target.llContactInfo = null;
    target.llYield = null;
    target.llYieldTitle = null;
    target.rlYieldAfter = null;
    target.tvYield = null;
    target.tvYieldsHkCompany = null;
    target.tvInvestmentAmountTitle = null;
    target.tvVisitorNameNo = null;
    target.tvVisitorPhoneNo = null;
    target.ivShowAddress = null;
    target.llHint = null;
  }
}
