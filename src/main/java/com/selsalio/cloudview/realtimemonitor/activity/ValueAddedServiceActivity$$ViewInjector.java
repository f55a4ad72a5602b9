/*
 * Binds the activity's web view: inject looks up the required R.id.webview view in source and
 * stores it in target.webview, and reset sets that field back to null.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ValueAddedServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ValueAddedServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  public static void reset(ValueAddedServiceActivity target) {
    target.webview = null;
  }
}
