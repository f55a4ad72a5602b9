/*
 * Binds the service agreement screen: inject looks up the web view and the history text by id
 * through the finder into the activity's fields, and reset nulls both again.
 */
package com.selsalio.cloudview.app.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ServiceAgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceAgreementActivity target, Object source) {
    target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.tvHistory = (TextView) finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
  }

  public static void reset(ServiceAgreementActivity target) {
    target.webview = null;
    target.tvHistory = null;
  }
}
