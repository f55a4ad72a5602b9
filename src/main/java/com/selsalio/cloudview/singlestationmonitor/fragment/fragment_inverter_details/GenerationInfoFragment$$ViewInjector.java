/*
 * Binds the views of GenerationInfoFragment's layout to its package-visible fields and wires up
 * click handling. inject looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's type and assigns it. Six clickable views get listeners that all forward to
 * target.onViewClicked, which tells them apart by view id. reset nulls the bound fields. The
 * string passed with each lookup only describes the binding in the error raised when a required id
 * is absent.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GenerationInfoFragment$$ViewInjector {
  /**
   * source is the container holding the views; here it is the inflated layout root passed by the
   * fragment. A missing id makes findRequiredView throw, so injection stops at the first absent
   * view and fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final GenerationInfoFragment target, Object source) {
    target.tvBrand = (TextView) finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvSnNumber = (TextView) finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
    target.tvCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode'");
    target.tvModel = (TextView) finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvCapacity = (TextView) finder.findRequiredView(source, R.id.tv_capacity, "field 'tvCapacity'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.realTextList =
        (MyListView) finder.findRequiredView(source, R.id.real_text_list, "field 'realTextList'");
    target.srlRefresh = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.ivBrand = (ImageView) finder.findRequiredView(source, R.id.iv_brand, "field 'ivBrand'");
    target.tvPhotovoltaicAccessValue =
        (TextView) finder.findRequiredView(source, R.id.tv_photovoltaic_access_value,
            "field 'tvPhotovoltaicAccessValue'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    // view is reused for each view that needs both a field and a listener, so each one is cast and
    // stored before its listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.tv_inverter_details,
        "field 'tvInverterDetails' and method 'onViewClicked'");
    target.tvInverterDetails = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      // The listener keeps target, not the id; onViewClicked switches on clicked.getId() to route
      // the event.
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photovoltaic_access_hint,
        "field 'ivPhotovoltaicAccessHint' and method 'onViewClicked'");
    target.ivPhotovoltaicAccessHint = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhotovoltaicAccess =
        (TextView) finder.findRequiredView(source, R.id.tv_photovoltaic_access, "field 'tvPhotovoltaicAccess'");
    view =
        finder.findRequiredView(source, R.id.tv_slave, "field 'tvSlave' and method 'onViewClicked'");
    target.tvSlave = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSlave = (RelativeLayout) finder.findRequiredView(source, R.id.rl_slave, "field 'rlSlave'");
    view =
        finder.findRequiredView(source, R.id.tv_module, "field 'tvModule' and method 'onViewClicked'");
    target.tvModule = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvModuleAddress =
        (TextView) finder.findRequiredView(source, R.id.tv_module_address, "field 'tvModuleAddress'");
    target.llAddress = (LinearLayout) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.ll_address_go, "field 'llAddressGo' and method 'onViewClicked'");
    target.llAddressGo = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llModelAddress =
        (LinearLayout) finder.findRequiredView(source, R.id.ll_model_address, "field 'llModelAddress'");
    // rl_power_charts is bound only for its click and has no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_power_charts, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field that inject assigned, in the same order; the click listeners set on the
   * views are not removed here.
   */
  public static void reset(GenerationInfoFragment target) {
    target.tvBrand = null;
    target.tvSnNumber = null;
    target.tvCheckCode = null;
    target.tvModel = null;
    target.tvCapacity = null;
    target.tvDate = null;
    target.realTextList = null;
    target.srlRefresh = null;
    target.ivBrand = null;
    target.tvPhotovoltaicAccessValue = null;
    target.tvStatus = null;
    target.tvInverterDetails = null;
    target.ivPhotovoltaicAccessHint = null;
    target.tvPhotovoltaicAccess = null;
    target.tvSlave = null;
    target.rlSlave = null;
    target.tvModule = null;
    target.tvModuleAddress = null;
    target.llAddress = null;
    target.llAddressGo = null;
    target.llModelAddress = null;
  }
}
