/*
 * Binds the six TextViews of one distribution box row to the fields of
 * DistributionBoxInformationAdapter.ViewHolder, and reset clears them again. ButterKnife.inject,
 * called from the holder's constructor, reaches inject here with the inflated row as the source.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class DistributionBoxInformationAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the ID is absent from the row, so the row layout must contain all six IDs.
   */
  public static void inject(ButterKnife.Finder finder, final DistributionBoxInformationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distribution_box_brand_value, "field 'tvDistributionBoxBrandValue'");
    target.tvDistributionBoxBrandValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distribution_box_model_value, "field 'tvDistributionBoxModelValue'");
    target.tvDistributionBoxModelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distribution_box_specification_value, "field 'tvDistributionBoxSpecificationValue'");
    target.tvDistributionBoxSpecificationValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distribution_box_number_value, "field 'tvDistributionBoxNumberValue'");
    target.tvDistributionBoxNumberValue = (TextView) view;
  }

  /**
   * Sets every bound field back to null and touches nothing else in the row.
   */
  public static void reset(DistributionBoxInformationAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvModify = null;
    target.tvDistributionBoxBrandValue = null;
    target.tvDistributionBoxModelValue = null;
    target.tvDistributionBoxSpecificationValue = null;
    target.tvDistributionBoxNumberValue = null;
  }
}
