/*
 * Binds the location-upload screen's eleven views to fields of UpLocationActivity: an image and a
 * text for each of five options, plus the on_off_info notice. It also points five option
 * containers at the activity's single onClick, which tells them apart by view id. The containers
 * themselves are not stored in fields. reset nulls the eleven fields again.
 */
package com.selsalio.cloudview.myhome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

// Generated code from Butter Knife. Do not modify!
public class UpLocationActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, so every id listed here must exist in the
   * activity's layout. Each cast also requires the view in the layout to have the matching type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.myhome.activity.UpLocationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_image, "field 'close_image'");
    target.close_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.close_text, "field 'close_text'");
    target.close_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.four_image, "field 'four_image'");
    target.four_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.four_text, "field 'four_text'");
    target.four_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.six_image, "field 'six_image'");
    target.six_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.six_text, "field 'six_text'");
    target.six_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.eight_image, "field 'eight_image'");
    target.eight_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.eight_text, "field 'eight_text'");
    target.eight_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ten_image, "field 'ten_image'");
    target.ten_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ten_text, "field 'ten_text'");
    target.ten_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.on_off_info, "field 'on_off_info'");
    target.on_off_info = (TextView) view;
    // From here the reused local holds the clickable containers rather than bound fields. Each
    // listener captures the final target and forwards the clicked view, so the activity's onClick
    // can switch on its id.
    view = finder.findRequiredView(source, R.id.close_loc, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Same forwarding as the close_loc listener. All five options end in the same target.onClick.
    view = finder.findRequiredView(source, R.id.four_loc, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.six_loc, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.eight_loc, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ten_loc, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references. The five click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(com.selsalio.cloudview.myhome.activity.UpLocationActivity target) {
    target.close_image = null;
    target.close_text = null;
    target.four_image = null;
    target.four_text = null;
    target.six_image = null;
    target.six_text = null;
    target.eight_image = null;
    target.eight_text = null;
    target.ten_image = null;
    target.ten_text = null;
    target.on_off_info = null;
  }
}
