/*
 * Binds the views of the IVScanActivity layout to that activity's fields through ButterKnife's
 * Finder, and clears them again. inject looks up each view by resource ID in the given source,
 * casts it to the field's declared type and stores it. The start-test view also gets a click
 * listener that calls the activity's onViewClicked. reset sets every field that inject assigned
 * back to null, so it belongs after the views are no longer needed.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class IVScanActivity$$ViewInjector {

  /**
   * findRequiredView throws when an ID is missing from source, and the quoted text names the field
   * in that error. Each cast must match the view class the layout actually declares, or a
   * ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.IVScanActivity target, Object source) {
    View view;
    target.lvIntDetail = (com.selsalio.view.MyListView) finder.findRequiredView(source, R.id.lv_int_detail, "field 'lvIntDetail'");
    view = finder.findRequiredView(source, R.id.tv_start_test, "field 'tvStartTest' and method 'onViewClicked'");
    target.tvStartTest = (android.widget.TextView) view;
    // target is final so the anonymous listener can capture it. The clicked view is passed on, and
    // onViewClicked checks its ID.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayoutScanList = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout_scan_list, "field 'refreshLayoutScanList'");
    target.rlSeekBar = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_seek_bar, "field 'rlSeekBar'");
    target.sbTestPro = (com.selsalio.view.MSeekBar) finder.findRequiredView(source, R.id.sb_test_pro, "field 'sbTestPro'");
    target.sgSerial = (info.hoang8f.android.segmented.SegmentedGroup) finder.findRequiredView(source, R.id.sg_serial, "field 'sgSerial'");
    target.llRoadNum = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_road_num, "field 'llRoadNum'");
    target.tvLeftTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle'");
    target.tvRightTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvLastSacnTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_last_sacn_time, "field 'tvLastSacnTime'");
    target.tvTestProNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_test_pro_num, "field 'tvTestProNum'");
  }

  /**
   * Clears the same eleven fields inject set, so the activity stops holding the view tree; any
   * later use of these fields sees null.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.IVScanActivity target) {
    target.lvIntDetail = null;
    target.tvStartTest = null;
    target.refreshLayoutScanList = null;
    target.rlSeekBar = null;
    target.sbTestPro = null;
    target.sgSerial = null;
    target.llRoadNum = null;
    target.tvLeftTitle = null;
    target.tvRightTitle = null;
    target.tvLastSacnTime = null;
    target.tvTestProNum = null;
  }

}
