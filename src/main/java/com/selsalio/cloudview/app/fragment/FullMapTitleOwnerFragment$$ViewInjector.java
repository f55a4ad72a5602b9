/*
 * Binds views from FullMapTitleOwnerFragment's layout to its fields and routes clicks to its
 * onClick. inject looks up each id in source through the ButterKnife finder, casts the view to the
 * field's type and stores it on target. The four status rows and the expand icon also get a
 * listener that forwards the clicked view to target.onClick, which tells them apart by view id.
 * reset nulls the same fields so the fragment drops these view references when its view is
 * destroyed; it does not remove the listeners.
 */
package com.selsalio.cloudview.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FullMapTitleOwnerFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description rather than returning null when an id is
   * absent from source, so every field set here is non-null once inject returns. Each cast assumes
   * the layout declares that id with the matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.app.fragment.FullMapTitleOwnerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvpower'");
    target.tvpower = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onClick'");
    target.rlPower = (RelativeLayout) view;
    // Each row gets its own anonymous listener, but all of them call the same target.onClick,
    // which switches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_await, "field 'tvawait'");
    target.tvawait = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_await, "field 'rlAwait' and method 'onClick'");
    target.rlAwait = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvstop'");
    target.tvstop = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_stop, "field 'rlStop' and method 'onClick'");
    target.rlStop = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_off_line, "field 'tvoffline'");
    target.tvoffline = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_off_line, "field 'rlOffLine' and method 'onClick'");
    target.rlOffLine = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These four fields bind to the hint, tvnormal, tvserious and tvtotal ids, not to the tv_* ids
    // above. The lowercase fields tvpower, tvawait, tvstop and tvoffline hold the status counts
    // that the fragment's handler writes.
    view = finder.findRequiredView(source, R.id.hint, "field 'tvPower'");
    target.tvPower = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvnormal, "field 'tvAwait'");
    target.tvAwait = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvserious, "field 'tvStop'");
    target.tvStop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvtotal, "field 'tvOffLine'");
    target.tvOffLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_power_company, "field 'tvPowerCompany'");
    target.tvPowerCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_await_company, "field 'tvAwaitCompany'");
    target.tvAwaitCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stop_company, "field 'tvStopCompany'");
    target.tvStopCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_off_line_company, "field 'tvOffLineCompany'");
    target.tvOffLineCompany = (TextView) view;
    // The expand icon is looked up only to attach the click listener; no field is assigned here,
    // and the fragment fills its own ivExpand with findViewById.
    view = finder.findRequiredView(source, R.id.iv_expand, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called from the fragment's onDestroyView. Once these fields are null, the fragment's null
   * checks make status updates and row highlighting return early.
   */
  public static void reset(com.selsalio.cloudview.app.fragment.FullMapTitleOwnerFragment target) {
    target.scrollview = null;
    target.tvpower = null;
    target.rlPower = null;
    target.tvawait = null;
    target.rlAwait = null;
    target.tvstop = null;
    target.rlStop = null;
    target.tvoffline = null;
    target.rlOffLine = null;
    target.tvPower = null;
    target.tvAwait = null;
    target.tvStop = null;
    target.tvOffLine = null;
    target.tvPowerCompany = null;
    target.tvAwaitCompany = null;
    target.tvStopCompany = null;
    target.tvOffLineCompany = null;
  }
}
