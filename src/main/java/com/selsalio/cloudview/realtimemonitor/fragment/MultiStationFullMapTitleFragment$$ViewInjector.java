/*
 * Binds the title fragment's status views by id and sends clicks on the four status tiles and the
 * expand icon to the fragment's single onClick(View). inject assigns all of its fields in one pass
 * over an existing root view. reset nulls the same seventeen fields, so a later inject on a reused
 * view can bind them again.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MultiStationFullMapTitleFragment$$ViewInjector {
  /**
   * source is what the Finder searches for ids. target is the fragment whose non-private fields
   * are written, which is why this class sits in the fragment's package.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.fragment.MultiStationFullMapTitleFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source. The quoted text only names the
    // field or method for that error message.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onClick'");
    target.rlPower = (RelativeLayout) view;
    // Each tile listener passes the clicked view on, so the fragment's onClick can tell the tiles
    // apart by getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPower = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_await, "field 'tvAwait'");
    target.tvAwait = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop'");
    target.tvStop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_off_line, "field 'tvOffLine'");
    target.tvOffLine = (TextView) view;
    // The four lowercase-named fields are bound to the ids hint, tvnormal, tvserious and tvtotal,
    // not to ids that match their names. The fragment recolors them together with the number views
    // when a tile is selected.
    view = finder.findRequiredView(source, R.id.hint, "field 'tvpower'");
    target.tvpower = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvnormal, "field 'tvawait'");
    target.tvawait = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvserious, "field 'tvstop'");
    target.tvstop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvtotal, "field 'tvoffline'");
    target.tvoffline = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_power_company, "field 'tvPowerCompany'");
    target.tvPowerCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_await_company, "field 'tvAwaitCompany'");
    target.tvAwaitCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stop_company, "field 'tvStopCompany'");
    target.tvStopCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_off_line_company, "field 'tvOffLineCompany'");
    target.tvOffLineCompany = (TextView) view;
    // iv_expand gets a click listener but no field. The fragment looks up ivExpand itself, and
    // reset leaves it untouched.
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
   * Nulls exactly the fields inject assigned. The click listeners stay on the views, and a later
   * inject on the same view tree replaces them.
   */
  public static void reset(com.selsalio.cloudview.realtimemonitor.fragment.MultiStationFullMapTitleFragment target) {
    target.scrollview = null;
    target.rlPower = null;
    target.rlAwait = null;
    target.rlStop = null;
    target.rlOffLine = null;
    target.tvPower = null;
    target.tvAwait = null;
    target.tvStop = null;
    target.tvOffLine = null;
    target.tvpower = null;
    target.tvawait = null;
    target.tvstop = null;
    target.tvoffline = null;
    target.tvPowerCompany = null;
    target.tvAwaitCompany = null;
    target.tvStopCompany = null;
    target.tvOffLineCompany = null;
  }
}
