/*
 * Binds the title, list and edit views of a PvAccessActivity through ButterKnife's finder and
 * sends clicks on the edit view to the activity's onViewClicked. reset nulls the three fields but
 * leaves the click listener attached to the view.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class PvAccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PvAccessActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.lvStringInfo = (ListView) finder.findRequiredView(source, R.id.lv_string_info, "field 'lvStringInfo'");
    // The message names both the field and the method, so a missing tv_edit reports both bindings
    // together.
    View view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(PvAccessActivity target) {
    target.tvTitle = null;
    target.lvStringInfo = null;
    target.tvEdit = null;
  }
}
