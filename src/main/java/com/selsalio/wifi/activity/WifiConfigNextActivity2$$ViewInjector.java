/*
 * Binds the views of WifiConfigNextActivity2 by id into its fields and sends clicks on seven of
 * them to its single onViewClicked(View) handler, which tells them apart by view id; reset clears
 * the same eight fields. inject must run before the activity touches any of these fields. Each
 * lookup is required, so a layout missing one of these ids makes inject fail rather than leave a
 * field null.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class WifiConfigNextActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WifiConfigNextActivity2 target, Object source) {
    View view;
    // The description string is the text ButterKnife puts in its error when the view is missing.
    // The same View is then cast and given a listener, so the cast type must match the layout's
    // widget.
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
    view = finder.findRequiredView(source, R.id.rl_dialogbox, "field 'rlDialogbox' and method 'onViewClicked'");
    target.rlDialogbox = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gotoset, "field 'tvGotoset' and method 'onViewClicked'");
    target.tvGotoset = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // btnNext is cast to TextView, not Button, so the widget with id btn_next in the layout must
    // be a TextView or a subclass of it.
    target.btnNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The toolbar is bound without a click listener, so it is the one field here with no path into
    // onViewClicked.
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'") ;
    view = finder.findRequiredView(source, R.id.ll_clickme, "field 'llClickme' and method 'onViewClicked'");
    target.llClickme = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each of the eight fields that inject assigned.
   */
  public static void reset(WifiConfigNextActivity2 target) {
    target.ivHelp = null;
    target.llConfigHelp = null;
    target.llConfigVideo = null;
    target.rlDialogbox = null;
    target.tvGotoset = null;
    target.btnNext = null;
    target.toolbar = null;
    target.llClickme = null;
  }
}
