/*
 * Binds the six TextViews of a transformer row to TransformerInformationAdapter.ViewHolder, and
 * reset clears them. ButterKnife.inject in the holder's constructor leads here with the inflated
 * row as the source.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class TransformerInformationAdapter$ViewHolder$$ViewInjector {
  /**
   * tv_title and tv_modify are the same IDs the other station rows use, while the four value IDs
   * are specific to transformer rows. findRequiredView fails with the field description if any of
   * them is absent.
   */
  public static void inject(ButterKnife.Finder finder, final TransformerInformationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_transformer_brand_value, "field 'tvTransformerBrandValue'");
    target.tvTransformerBrandValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_transformer_model_value, "field 'tvTransformerModelValue'");
    target.tvTransformerModelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_transformer_specification_value, "field 'tvTransformerSpecificationValue'");
    target.tvTransformerSpecificationValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_transformer_number_value, "field 'tvTransformerNumberValue'");
    target.tvTransformerNumberValue = (TextView) view;
  }

  /**
   * Sets all six bound fields to null.
   */
  public static void reset(TransformerInformationAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvModify = null;
    target.tvTransformerBrandValue = null;
    target.tvTransformerModelValue = null;
    target.tvTransformerSpecificationValue = null;
    target.tvTransformerNumberValue = null;
  }
}
