/*
 * Connects the six TextViews of a bracket information row holder to the views found by id in a
 * source, and nulls them all on reset. Every lookup is required. A source missing any of these ids
 * therefore stops injection at that lookup instead of leaving the field null, and any fields after
 * it are not assigned.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class BracketInformationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BracketInformationAdapter.ViewHolder target, Object source) {
    View view;
    // The last argument only labels the field in the failure message for a view that is not found.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bracket_brand_value, "field 'tvBracketBrandValue'");
    target.tvBracketBrandValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bracket_model_value, "field 'tvBracketModelValue'");
    target.tvBracketModelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bracket_specification_value, "field 'tvBracketSpecificationValue'");
    target.tvBracketSpecificationValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bracket_number_value, "field 'tvBracketNumberValue'");
    target.tvBracketNumberValue = (TextView) view;
  }

  /**
   * After this the holder holds no view references, so inject must run again before the holder is
   * bound.
   */
  public static void reset(BracketInformationAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvModify = null;
    target.tvBracketBrandValue = null;
    target.tvBracketModelValue = null;
    target.tvBracketSpecificationValue = null;
    target.tvBracketNumberValue = null;
  }
}
