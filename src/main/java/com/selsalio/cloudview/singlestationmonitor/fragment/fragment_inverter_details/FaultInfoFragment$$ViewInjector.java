/*
 * Binds FaultInfoFragment's widget fields to views looked up by id in the given source, and sends
 * clicks on the three sort headers (rl_fault, rl_happen_time, rl_duration) to the fragment's
 * onViewClicked. inject must run before any of these fields is used. reset clears the seven widget
 * fields but leaves the click listeners on the views.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FaultInfoFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field or method it serves, so a failed required
   * lookup can say which binding lacks its view. Each cast assumes the layout uses that widget
   * class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final FaultInfoFragment target, Object source) {
    target.ivFaultSort = (ImageView) finder.findRequiredView(source, R.id.iv_fault_sort, "field 'ivFaultSort'");
    target.ivHappenTimeSort = (ImageView) finder.findRequiredView(source, R.id.iv_happen_time_sort, "field 'ivHappenTimeSort'");
    target.ivDurationSort = (ImageView) finder.findRequiredView(source, R.id.iv_duration_sort, "field 'ivDurationSort'");
    target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    target.tvNoFault = (TextView) finder.findRequiredView(source, R.id.tv_no_fault, "field 'tvNoFault'");
    target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
    // One local view variable is reused for the three headers. All three listeners call the same
    // method, which tells them apart by the clicked view's id.
    View view = finder.findRequiredView(source, R.id.rl_fault, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_happen_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_duration, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the seven field references are set to null; the views themselves and the listeners set in
   * inject are left as they are.
   */
  public static void reset(FaultInfoFragment target) {
    target.ivFaultSort = null;
    target.ivHappenTimeSort = null;
    target.ivDurationSort = null;
    target.rvFullList = null;
    target.tvNoFault = null;
    target.srlList = null;
    target.rlListNoData = null;
  }
}
