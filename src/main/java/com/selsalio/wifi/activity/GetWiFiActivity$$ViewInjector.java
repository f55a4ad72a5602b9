/*
 * Attaches views from a GetWiFiActivity layout to that activity's twelve view fields, and sends
 * clicks from seven of them back to the activity. inject looks up each id with the ButterKnife
 * finder in source, casts the view to the field's type, and stores it on target. Six clickable
 * views forward to onViewClicked(View), and the back icon calls the no-argument onViewClicked().
 * reset sets every field to null again, so it must only be called after the activity no longer
 * needs those views.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class GetWiFiActivity$$ViewInjector {
  /**
   * Views are found inside source, which may be the activity itself or another view holding the
   * layout. The activity is only the place where the results are stored. target is final because
   * the anonymous click listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.wifi.activity.GetWiFiActivity target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from source. The description string
    // names the field and method that needed the view, so the error points to the right member.
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.imageView12 = (ImageView) finder.findRequiredView(source, R.id.imageView12, "field 'imageView12'");
    target.editTextPassword = (EditText) finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_showpassword, "field 'ivShowpassword' and method 'onViewClicked'");
    target.ivShowpassword = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.activityMain = (LinearLayout) finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.etWifiName = (EditText) finder.findRequiredView(source, R.id.et_wifi_name, "field 'etWifiName'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_config_help, "field 'llConfigHelp' and method 'onViewClicked'");
    target.llConfigHelp = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_config_video, "field 'llConfigVideo' and method 'onViewClicked'");
    target.llConfigVideo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.rlDialogbox = (RelativeLayout) finder.findRequiredView(source, R.id.rl_dialogbox, "field 'rlDialogbox'");
    // The back icon's listener passes no view, so it calls the no-argument overload, which only
    // finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears the same twelve fields that inject fills. It does not remove the click listeners
   * attached to the views.
   */
  public static void reset(com.selsalio.wifi.activity.GetWiFiActivity target) {
    target.ivHelp = null;
    target.imageView12 = null;
    target.editTextPassword = null;
    target.llRefresh = null;
    target.ivShowpassword = null;
    target.activityMain = null;
    target.etWifiName = null;
    target.btnSend = null;
    target.llConfigHelp = null;
    target.llConfigVideo = null;
    target.rlDialogbox = null;
    target.ivBack = null;
  }
}
