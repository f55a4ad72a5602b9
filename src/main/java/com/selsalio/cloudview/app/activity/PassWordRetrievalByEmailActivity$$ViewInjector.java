/*
 * Binds the email password-retrieval activity's view fields and click handling: inject looks up
 * each view by resource id through finder.findRequiredView and stores it in the matching field of
 * target. The code image, the Next button and the phone-retrieval text all get listeners that
 * forward the clicked view to target.onClick, which tells them apart by id. The activity's
 * ButterKnife.inject call in onCreate reaches inject, and ButterKnife.reset in onDestroy reaches
 * reset.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class PassWordRetrievalByEmailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PassWordRetrievalByEmailActivity target, Object source) {
    View view;
    // The description string passed with each id is what findRequiredView uses to name the binding
    // in its error when the view is absent from source.
    target.bj_pop = (LinearLayout) finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
    target.llSelectiveRetrieve = (LinearLayout) finder.findRequiredView(source, R.id.ll_selective_retrieve, "field 'llSelectiveRetrieve'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvRetrieveByEmail = (TextView) finder.findRequiredView(source, R.id.tv_retrieve_by_email, "field 'tvRetrieveByEmail'");
    // The local view is reused for each view that needs a listener, so the cast to the field type
    // and the listener attach happen on the same lookup.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
    target.edtInputEmail = (EditText) finder.findRequiredView(source, R.id.edt_input_email, "field 'edtInputEmail'");
    target.rlInputEmail = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_email, "field 'rlInputEmail'");
    target.edtInputCheckCode = (EditText) finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
    target.rlInputCheckCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_check_code, "field 'rlInputCheckCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
    target.tvShowErrorEmail = (TextView) finder.findRequiredView(source, R.id.tv_show_error_email, "field 'tvShowErrorEmail'");
    target.tvShowErrorCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_check_code, "field 'tvShowErrorCheckCode'");
    // This view gets only a click listener and no field, so later code cannot reach it through
    // target.
    view = finder.findRequiredView(source, R.id.tv_retrieve_by_phone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the twelve view fields are nulled here; the click listeners set in inject stay on the
   * views themselves.
   */
  public static void reset(PassWordRetrievalByEmailActivity target) {
    target.bj_pop = null;
    target.llSelectiveRetrieve = null;
    target.tvTitle = null;
    target.tvRetrieveByEmail = null;
    target.ivCode = null;
    target.edtInputEmail = null;
    target.rlInputEmail = null;
    target.edtInputCheckCode = null;
    target.rlInputCheckCode = null;
    target.btnNext = null;
    target.tvShowErrorEmail = null;
    target.tvShowErrorCheckCode = null;
  }
}
