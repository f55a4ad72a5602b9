/*
 * Fills every view field of a StationCardsAdapter.ViewHolder from one inflated row, and clears
 * them again. inject looks up each layout id in the given source through the ButterKnife finder
 * and casts the result to the field's widget type. reset nulls the same sixteen fields. The two
 * methods must stay in step with the ViewHolder fields and with the ids in the row layout.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.RoundImageView;

/**
 * ButterKnife finds this class by its name, the holder's class name plus the $$ViewInjector
 * suffix, so renaming either one breaks injection.
 */
@SuppressWarnings("all")
public class StationCardsAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, and a layout widget of another type fails at the cast.
   */
  public static void inject(final ButterKnife.Finder finder, final StationCardsAdapter.ViewHolder target, Object source) {
    target.ivStatus = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvValue1 = (TextView) finder.findRequiredView(source, R.id.tv_value1, "field 'tvValue1'");
    target.tvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvValue2 = (TextView) finder.findRequiredView(source, R.id.tv_value2, "field 'tvValue2'");
    target.tvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvValue3 = (TextView) finder.findRequiredView(source, R.id.tv_value3, "field 'tvValue3'");
    target.tvTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
    target.tvValue4 = (TextView) finder.findRequiredView(source, R.id.tv_value4, "field 'tvValue4'");
    target.tvTitle5 = (TextView) finder.findRequiredView(source, R.id.tv_title5, "field 'tvTitle5'");
    target.tvValue5 = (TextView) finder.findRequiredView(source, R.id.tv_value5, "field 'tvValue5'");
    target.tvTitle6 = (TextView) finder.findRequiredView(source, R.id.tv_title6, "field 'tvTitle6'");
    target.tvValue6 = (TextView) finder.findRequiredView(source, R.id.tv_value6, "field 'tvValue6'");
    target.ivStation = (RoundImageView) finder.findRequiredView(source, R.id.iv_station, "field 'ivStation'");
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  public static void reset(StationCardsAdapter.ViewHolder target) {
    target.ivStatus = null;
    target.tvStationName = null;
    target.tvTitle1 = null;
    target.tvValue1 = null;
    target.tvTitle2 = null;
    target.tvValue2 = null;
    target.tvTitle3 = null;
    target.tvValue3 = null;
    target.tvTitle4 = null;
    target.tvValue4 = null;
    target.tvTitle5 = null;
    target.tvValue5 = null;
    target.tvTitle6 = null;
    target.tvValue6 = null;
    target.ivStation = null;
    target.llContent = null;
  }
}
