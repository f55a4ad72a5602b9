/*
 * Connects a StringListAdapter.ViewHolder to its row views. inject looks up each required view by
 * id and casts it into the matching field, and reset clears all three fields.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StringListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StringListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_string_name, "field 'tvStringName'");
    target.tvStringName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_string_spec, "field 'tvStringSpec'");
    target.tvStringSpec = (TextView) view;
    // The row container that the adapter makes clickable for choosing a string spec.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  public static void reset(StringListAdapter.ViewHolder target) {
    target.tvStringName = null;
    target.tvStringSpec = null;
    target.llContent = null;
  }
}
