/*
 * Binds NoInverterActivity's layout views into its fields and sends clicks on the search text and
 * the capacity sort control to target.onClick. inject looks each view up in source, so it must run
 * after the content view is set. reset clears the fields afterwards.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoInverterActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a description string that names the field or method the view
   * is for. The two click listeners forward the clicked view, so target.onClick tells them apart
   * by id.
   */
  public static void inject(ButterKnife.Finder finder, final NoInverterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.no_inverter_list = (MyListView) finder.findRequiredView(source, R.id.no_inverter_list, "field 'no_inverter_list'");
    target.capacity_iv = (ImageView) finder.findRequiredView(source, R.id.capacity_iv, "field 'capacity_iv'");
    target.refreshLayout_task = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout_task, "field 'refreshLayout_task'");
    target.refreshLayout_nodata = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout_nodata, "field 'refreshLayout_nodata'");
    // order_capacity is bound only for its click, so no field is set for it.
    view = finder.findRequiredView(source, R.id.order_capacity, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field but leaves the click listeners on the views. Code that runs later must
   * check the fields for null.
   */
  public static void reset(NoInverterActivity target) {
    target.tvSearch = null;
    target.no_inverter_list = null;
    target.capacity_iv = null;
    target.refreshLayout_task = null;
    target.refreshLayout_nodata = null;
  }
}
