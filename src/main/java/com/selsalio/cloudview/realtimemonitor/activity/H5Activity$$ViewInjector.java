/*
 * Binds the web page screen: inject stores the WebView found by id in the activity's webview
 * field, and reset clears that field.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class H5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final H5Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  public static void reset(H5Activity target) {
    target.webview = null;
  }
}
