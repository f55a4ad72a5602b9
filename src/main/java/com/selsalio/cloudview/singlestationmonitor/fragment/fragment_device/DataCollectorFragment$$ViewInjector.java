/*
 * Binds the five view fields of a DataCollectorFragment to views looked up by id in a source, and
 * clears them again. inject must run before the fragment touches those fields; reset nulls them so
 * the fragment stops holding the views after teardown.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataCollectorFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataCollectorFragment target, Object source) {
    View view;
    // findRequiredView gets a description of the field so a missing id can be reported by name
    // instead of failing later with a null field.
    view = finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    target.rvFullList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
    target.rlListNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SmartRefreshLayout) view;
    // rl_add_device is both bound and wired: each tap is forwarded to target.onViewClicked, which
    // checks permissions before opening the add-device menu.
    view = finder.findRequiredView(source, R.id.rl_add_device, "field 'rlAddDevice' and method 'onViewClicked'");
    target.rlAddDevice = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_no_device, "field 'tvNoDevice'");
    target.tvNoDevice = (TextView) view;
  }

  public static void reset(DataCollectorFragment target) {
    target.rvFullList = null;
    target.rlListNoData = null;
    target.srlList = null;
    target.rlAddDevice = null;
    target.tvNoDevice = null;
  }
}
