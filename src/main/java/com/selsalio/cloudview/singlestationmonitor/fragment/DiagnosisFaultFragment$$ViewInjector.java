/*
 * Binds the fault-list fragment's view fields and click handlers to views in an inflated layout,
 * and clears those fields again later. inject looks up each id in source through the finder, casts
 * the view and stores it on the target, then wires three clickable views to one shared handler.
 * reset nulls the same seven fields. inject must run after the layout is inflated, and reset when
 * the views are no longer wanted.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiagnosisFaultFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id makes binding fail; the quoted text
   * names the field or method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.DiagnosisFaultFragment target, Object source) {
    target.ivOccurrenceTime = (ImageView) finder.findRequiredView(source, R.id.iv_occurrence_time, "field 'ivOccurrenceTime'");
    target.ivContinued = (ImageView) finder.findRequiredView(source, R.id.iv_continued, "field 'ivContinued'");
    target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.tvFaultNotRecovered = (TextView) finder.findRequiredView(source, R.id.tv_fault_not_recovered, "field 'tvFaultNotRecovered'");
    target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
    // All three listeners call the same target.onViewClicked, which tells the taps apart by view
    // id.
    finder.findRequiredView(source, R.id.rl_occurrence_time, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.rl_continued, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.tv_fault_recovered, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the seven fields are nulled; the click listeners stay on the views, and the fragment's
   * callbacks use a null srlList to tell that its views are gone.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.DiagnosisFaultFragment target) {
    target.ivOccurrenceTime = null;
    target.ivContinued = null;
    target.rvFullList = null;
    target.tvNoData = null;
    target.srlList = null;
    target.tvFaultNotRecovered = null;
    target.rlListNoData = null;
  }
}
