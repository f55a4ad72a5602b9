/*
 * Binds the eight view fields of SortingRulesAdapter.ViewHolder to views found by id in an
 * inflated row, and reset sets all eight back to null. inject calls findRequiredView for each id
 * in turn and casts the result to the field's declared type, so the row layout must contain every
 * id with a matching TextView, ImageView or LinearLayout. The description string names the field
 * in ButterKnife's error when an id is absent. The ViewHolder constructor reaches this class
 * through ButterKnife.inject.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SortingRulesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SortingRulesAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_asc, "field 'ivAsc'");
    target.ivAsc = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_asc, "field 'tvTitleAsc'");
    target.tvTitleAsc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_asc, "field 'llAsc'");
    target.llAsc = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_desc, "field 'ivDesc'");
    target.ivDesc = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc'");
    target.tvTitleDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = (LinearLayout) view;
  }

  public static void reset(SortingRulesAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvHint = null;
    target.ivAsc = null;
    target.tvTitleAsc = null;
    target.llAsc = null;
    target.ivDesc = null;
    target.tvTitleDesc = null;
    target.llDesc = null;
  }
}
