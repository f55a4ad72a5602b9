/*
 * Wires a StationKpiAdapter.ViewHolder to its row views. inject looks up each required view by id
 * and casts it into the matching field, and reset clears those fields.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StationKpiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StationKpiAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tilte, "field 'tvTilte'");
    target.tvTilte = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_item, "field 'tvNum'");
    target.tvNum = (TextView) view;
  }

  /**
   * Drops the view references held by the holder.
   */
  public static void reset(StationKpiAdapter.ViewHolder target) {
    target.ivImg = null;
    target.tvTilte = null;
    target.tvCompany = null;
    target.tvNum = null;
  }
}
