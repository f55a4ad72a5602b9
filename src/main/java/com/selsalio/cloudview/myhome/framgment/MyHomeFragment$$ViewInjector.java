/*
 * Binds MyHomeFragment's views from a layout source through ButterKnife's Finder. inject looks up
 * each required view by resource id and stores it in the matching package-visible field of the
 * fragment. For clickable rows it also attaches a listener that forwards the click to the
 * fragment's single onClick(View), which dispatches on the view id. reset sets those same fields
 * back to null so the fragment keeps no view references after its view is torn down. inject must
 * run before the fragment reads any field, and reset runs after the view goes away; MyHomeFragment
 * calls them from initView and onDestroyView.
 */
package com.selsalio.cloudview.myhome.framgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MyHomeFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, and its description string
   * names the field or method being bound, so the failure says which binding was missing. The
   * single local view is reused for every id that needs both a field and a listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.myhome.framgment.MyHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.up_location, "field 'up_location' and method 'onClick'");
    target.up_location = (LinearLayout) view;
    // Every listener in this method forwards to the same target.onClick, and the fragment tells
    // sources apart by view.getId(). A new clickable id added here therefore also needs a matching
    // case in that switch, or its clicks do nothing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The listener reaches the fragment through the captured final target parameter rather
          // than a field, so clicks still arrive after reset has nulled the fields.
          target.onClick(p0);
        }
      });
    // Fields without a listener are only looked up and cast; the cast throws ClassCastException if
    // the layout declares a different widget type for the id.
    target.up_location_isopen = (TextView) finder.findRequiredView(source, R.id.up_location_isopen, "field 'up_location_isopen'");
    target.ivLogo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.ivEdit = (ImageView) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.rl_edit_account, "field 'rlEditAccount' and method 'onClick'");
    target.rlEditAccount = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ivQrcode = (ImageView) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.tvQrcode = (TextView) finder.findRequiredView(source, R.id.tv_qrcode, "field 'tvQrcode'");
    view = finder.findRequiredView(source, R.id.rl_my_qrcode, "field 'rlMyQrcode' and method 'onClick'");
    target.rlMyQrcode = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ivVersion = (ImageView) finder.findRequiredView(source, R.id.iv_version, "field 'ivVersion'");
    target.tvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.exitLogin = (TextView) finder.findRequiredView(source, R.id.exit_login, "field 'exitLogin'");
    view = finder.findRequiredView(source, R.id.rl_exit_login, "field 'rlExitLogin' and method 'onClick'");
    target.rlExitLogin = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.set_shouyi, "field 'set_shouyi' and method 'onClick'");
    target.set_shouyi = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_set_weather_info, "field 'llSetWeatherInfo' and method 'onClick'");
    target.llSetWeatherInfo = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvSetWeather = (TextView) finder.findRequiredView(source, R.id.tv_set_weather, "field 'tvSetWeather'");
    target.tvNowVersion = (TextView) finder.findRequiredView(source, R.id.tv_now_version, "field 'tvNowVersion'");
    target.tvNoRead = (TextView) finder.findRequiredView(source, R.id.tv_no_read, "field 'tvNoRead'");
    // The last five ids bind only a click listener and store no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_feedback, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pri_statement, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_service_statement, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sdk_share_list, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_personal_info_list, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the twenty fields that inject assigns. Listeners set on the views are not
   * removed here; they stay attached to the view objects themselves.
   */
  public static void reset(com.selsalio.cloudview.myhome.framgment.MyHomeFragment target) {
    target.up_location = null;
    target.up_location_isopen = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.ivEdit = null;
    target.rlEditAccount = null;
    target.ivQrcode = null;
    target.tvQrcode = null;
    target.rlMyQrcode = null;
    target.ivVersion = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.exitLogin = null;
    target.rlExitLogin = null;
    target.set_shouyi = null;
    target.llSetWeatherInfo = null;
    target.tvSetWeather = null;
    target.tvNowVersion = null;
    target.tvNoRead = null;
  }
}
