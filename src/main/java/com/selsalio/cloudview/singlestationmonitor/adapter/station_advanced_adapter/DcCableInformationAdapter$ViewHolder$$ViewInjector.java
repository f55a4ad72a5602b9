/*
 * Binds the six text fields of DcCableInformationAdapter.ViewHolder to views in a row by resource
 * id, and clears them again in reset. findRequiredView throws an exception naming the field when
 * an id is missing, so the layout must contain all six ids before the holder can be built. A view
 * of another type fails at the TextView cast.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class DcCableInformationAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DcCableInformationAdapter.ViewHolder holder, Object source)
  {
    holder.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    holder.tvModify = ((TextView)finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'"));
    holder.tvDcCableBrandValue = ((TextView)finder.findRequiredView(source, R.id.tv_dc_cable_brand_value, "field 'tvDcCableBrandValue'"));
    holder.tvDcCableModelValue = ((TextView)finder.findRequiredView(source, R.id.tv_dc_cable_model_value, "field 'tvDcCableModelValue'"));
    holder.tvDcCableSpecificationValue = ((TextView)finder.findRequiredView(source, R.id.tv_dc_cable_specification_value, "field 'tvDcCableSpecificationValue'"));
    holder.tvDcCableNumberValue = ((TextView)finder.findRequiredView(source, R.id.tv_dc_cable_number_value, "field 'tvDcCableNumberValue'"));
  }
  
  /**
   * Nulls exactly the fields that inject set.
   */
  public static void reset(DcCableInformationAdapter.ViewHolder holder)
  {
    holder.tvTitle = null;
    holder.tvModify = null;
    holder.tvDcCableBrandValue = null;
    holder.tvDcCableModelValue = null;
    holder.tvDcCableSpecificationValue = null;
    holder.tvDcCableNumberValue = null;
  }
}
