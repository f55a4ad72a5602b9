/*
 * Binds FaultRecoveredActivity's view fields and click handlers through a ButterKnife Finder, and
 * clears those fields again. inject looks up six views by resource id and stores them in the
 * target's package-visible fields. It then gives three more views a click listener each, and all
 * three forward to the same onViewClicked, which tells them apart by id. The activity calls inject
 * after setContentView and reset in onDestroy.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FaultRecoveredActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.FaultRecoveredActivity target, Object source) {
    // The third argument of findRequiredView names the binding in the error ButterKnife raises
    // when the layout lacks that id, so every view here must exist in the inflated layout.
    target.ivOccurrenceTime = (ImageView) finder.findRequiredView(source, R.id.iv_occurrence_time, "field 'ivOccurrenceTime'");
    target.ivContinued = (ImageView) finder.findRequiredView(source, R.id.iv_continued, "field 'ivContinued'");
    target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
    // One local is reused for the three click targets because only the listener is attached to
    // each and no field keeps them.
    View view;
    view = finder.findRequiredView(source, R.id.rl_occurrence_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_continued, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fault_statistics, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the six field bindings are nulled; the click listeners set in inject stay on their views.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.FaultRecoveredActivity target) {
    target.ivOccurrenceTime = null;
    target.ivContinued = null;
    target.rvFullList = null;
    target.tvNoData = null;
    target.srlList = null;
    target.rlListNoData = null;
  }
}
