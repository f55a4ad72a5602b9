/*
 * Fills the fifteen view fields of a StationCardAdapter card holder from the card layout and nulls
 * them again in reset. Each field is found by its own id and cast to that field's widget type, so
 * the layout must supply a view of that type for every id.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StationCardAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is absent from the card's
   * view.
   */
  public static void inject(ButterKnife.Finder finder, final StationCardAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = (TextView) view;
    // Titles and values are bound in layout order, not by number: title1, title2, value1, value2,
    // then title3, title4, value3, value4, and the same pattern for slots 5 and 6.
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value1, "field 'tvValue1'");
    target.tvValue1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value2, "field 'tvValue2'");
    target.tvValue2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
    target.tvTitle4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value3, "field 'tvValue3'");
    target.tvValue3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value4, "field 'tvValue4'");
    target.tvValue4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title5, "field 'tvTitle5'");
    target.tvTitle5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title6, "field 'tvTitle6'");
    target.tvTitle6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value5, "field 'tvValue5'");
    target.tvValue5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value6, "field 'tvValue6'");
    target.tvValue6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  /**
   * Nulls the same fifteen fields that inject filled, so the holder no longer references the
   * card's views.
   */
  public static void reset(StationCardAdapter.ViewHolder target) {
    target.ivStatus = null;
    target.tvStationName = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.tvValue3 = null;
    target.tvValue4 = null;
    target.tvTitle5 = null;
    target.tvTitle6 = null;
    target.tvValue5 = null;
    target.tvValue6 = null;
    target.llContent = null;
  }
}
