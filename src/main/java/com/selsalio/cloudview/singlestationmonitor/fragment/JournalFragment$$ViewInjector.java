/*
 * Binds JournalFragment's view fields to views found by ID in a source and sends clicks from four
 * views (the just-mine icon and text, the add-log icon and text) to the fragment's one
 * onViewClicked handler. reset clears the seven bound fields and nothing else.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JournalFragment$$ViewInjector {
  /**
   * Must run before the fragment touches any bound field; JournalFragment calls it through
   * ButterKnife.inject with its freshly inflated root view as source. Each description string
   * names the field or method the binding serves, for the error the finder reports when an ID is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final JournalFragment target, Object source) {
    View view;
    target.lvLogList = (ListView) finder.findRequiredView(source, R.id.lv_log_list, "field 'lvLogList'");
    // This one view is both stored in a field and given a click listener, so its cast and its
    // listener refer to the same object.
    view = finder.findRequiredView(source, R.id.iv_just_mine, "field 'ivJustMine' and method 'onViewClicked'");
    target.ivJustMine = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_just_mine, "field 'tvJustMine' and method 'onViewClicked'");
    target.tvJustMine = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvHintNoLog = (TextView) finder.findRequiredView(source, R.id.tv_hint_no_log, "field 'tvHintNoLog'");
    target.rlNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlEditLog = (RelativeLayout) finder.findRequiredView(source, R.id.rl_edit_log, "field 'rlEditLog'");
    target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    // The add-log icon and text are looked up only to attach the listener; no field keeps them.
    view = finder.findRequiredView(source, R.id.iv_add_log, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_log, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views and still hold
   * target.
   */
  public static void reset(JournalFragment target) {
    target.lvLogList = null;
    target.ivJustMine = null;
    target.tvJustMine = null;
    target.tvHintNoLog = null;
    target.rlNoData = null;
    target.rlEditLog = null;
    target.srlList = null;
  }
}
