/*
 * Binds the two views of the top-up screen. inject looks up each required id in the source and
 * stores it in the activity's package-visible fields, casting the web view. reset nulls both
 * fields so the activity releases them after teardown.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FlowRechargeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.flow_webview, "field 'flow_webview'");
    target.flow_webview = (WebView) view;
  }

  public static void reset(com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity target) {
    target.view = null;
    target.flow_webview = null;
  }
}
