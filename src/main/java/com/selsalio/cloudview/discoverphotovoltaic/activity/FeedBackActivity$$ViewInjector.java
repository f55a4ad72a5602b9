/*
 * Binds the feedback screen's views into the target activity's fields. For each view id it asks
 * the finder for a required view inside source, casts it and stores it on the target. The
 * question-type row, the confirm button and the phone text also get a listener that passes every
 * click to the target's single onClick. inject must run before any code reads these fields, and
 * reset clears the same nine fields.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedBackActivity target, Object source) {
    View view;
    // The text passed with the id only describes the binding, so a failed lookup can name the
    // field and method involved.
    view = finder.findRequiredView(source, R.id.rl_qus_type, "field 'rlQusType' and method 'onClick'");
    target.rlQusType = (RelativeLayout) view;
    // All three click listeners call one method, which then chooses its action by the clicked
    // view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.edtInputFeedBack = (EditText) finder.findRequiredView(source, R.id.edt_input_feed_back, "field 'edtInputFeedBack'");
    target.tvShowErrorContent = (TextView) finder.findRequiredView(source, R.id.tv_show_error_content, "field 'tvShowErrorContent'");
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumberImg = (TextView) finder.findRequiredView(source, R.id.tv_number_img, "field 'tvNumberImg'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.gvUploadPhoto = (GridView) finder.findRequiredView(source, R.id.gv_upload, "field 'gvUploadPhoto'");
    target.tvChooseQuestion = (TextView) finder.findRequiredView(source, R.id.tv_choose_question, "field 'tvChooseQuestion'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after reset.
   */
  public static void reset(FeedBackActivity target) {
    target.rlQusType = null;
    target.edtInputFeedBack = null;
    target.tvShowErrorContent = null;
    target.tvNumber = null;
    target.tvNumberImg = null;
    target.btnConfirm = null;
    target.gvUploadPhoto = null;
    target.tvChooseQuestion = null;
    target.tvPhone = null;
  }
}
