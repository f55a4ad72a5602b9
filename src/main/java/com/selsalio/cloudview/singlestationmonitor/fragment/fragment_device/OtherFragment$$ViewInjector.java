/*
 * Looks up four views by id in the source and stores them in OtherFragment's list, no-data,
 * refresh-layout and no-device-text fields; reset clears the same four fields.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherFragment$$ViewInjector {
  /**
   * Each findRequiredView call is given a description string naming the target field, which
   * ButterKnife uses in the error it raises when that id cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, final OtherFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    target.rvFullList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
    target.rlListNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no_device, "field 'tvNoDevice'");
    target.tvNoDevice = (TextView) view;
  }

  /**
   * Nulls every field that inject filled, so the fragment no longer holds its views.
   */
  public static void reset(OtherFragment target) {
    target.rvFullList = null;
    target.rlListNoData = null;
    target.srlList = null;
    target.tvNoDevice = null;
  }
}
