/*
 * Binds the near-title fragment's text fields to views in its inflated layout, and clears them
 * again. inject looks up each id as a required view and casts it to TextView; the quoted field
 * names are used in the failure message if the view is missing. reset nulls every field that
 * inject set.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MultiStationNearTitleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.fragment.MultiStationNearTitleFragment target, Object source) {
    View view;
    // The single view with id hint is stored in both tvopen and tvpower, so those two fields
    // always point at the same TextView.
    view = finder.findRequiredView(source, R.id.hint, "field 'tvpower' and field 'tvopen'");
    target.tvopen = target.tvpower = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvnormal, "field 'tvawait'");
    target.tvawait = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvserious, "field 'tvstop'");
    target.tvstop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvtotal, "field 'tvoffline'");
    target.tvoffline = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_open_company, "field 'tvOpenCompany'");
    target.tvOpenCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_await_company, "field 'tvAwaitCompany'");
    target.tvAwaitCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stop_company, "field 'tvStopCompany'");
    target.tvStopCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_off_line_company, "field 'tvOffLineCompany'");
    target.tvOffLineCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_off_line, "field 'tvOffLine'");
    target.tvOffLine = (TextView) view;
  }

  /**
   * Nulls all ten fields, including both names for the shared hint view, so the fragment drops its
   * references once its view is destroyed.
   */
  public static void reset(com.selsalio.cloudview.realtimemonitor.fragment.MultiStationNearTitleFragment target) {
    target.tvpower = null;
    target.tvopen = null;
    target.tvawait = null;
    target.tvstop = null;
    target.tvoffline = null;
    target.tvOpenCompany = null;
    target.tvAwaitCompany = null;
    target.tvStopCompany = null;
    target.tvOffLineCompany = null;
    target.tvOffLine = null;
  }
}
