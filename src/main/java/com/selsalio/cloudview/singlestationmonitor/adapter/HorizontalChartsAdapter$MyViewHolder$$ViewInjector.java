/*
 * Binds the date view, the four value columns and the row container of a chart-table row to
 * HorizontalChartsAdapter.MyViewHolder by resource id. reset sets those six fields back to null.
 * Each lookup uses ButterKnife's required-view finder, so a layout lacking an id stops injection
 * at that field.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class HorizontalChartsAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HorizontalChartsAdapter.MyViewHolder target, Object source) {
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
    // llContent carries the alternating row background set by the adapter.
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  public static void reset(HorizontalChartsAdapter.MyViewHolder target) {
    target.tvDate = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.llContent = null;
  }
}
