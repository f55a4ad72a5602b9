/*
 * Binds the views of WifiConfigNextActivity's layout to its fields and wires up click handling.
 * inject looks up six views by id and casts each one to its field's widget type. For four of those
 * views it also installs a listener that forwards the click to the activity's onViewClicked. reset
 * clears the same six fields so the activity no longer holds its views.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class WifiConfigNextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.wifi.activity.WifiConfigNextActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the quoted text
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Every forwarded click passes the clicked view, so onViewClicked tells the four views
          // apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_config_help, "field 'llConfigHelp' and method 'onViewClicked'");
    target.llConfigHelp = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_config_video, "field 'llConfigVideo' and method 'onViewClicked'");
    target.llConfigVideo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The dialog box and the title are only bound as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.rl_dialogbox, "field 'rlDialogbox'");
    target.rlDialogbox = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.selsalio.wifi.activity.WifiConfigNextActivity target) {
    // Called from the activity's onDestroy, once the views are no longer needed.
    target.btnNext = null;
    target.ivHelp = null;
    target.llConfigHelp = null;
    target.llConfigVideo = null;
    target.rlDialogbox = null;
    target.tvTitle = null;
  }
}
