/*
 * Assigns six views of ModifySafetyActivity by resource id through ButterKnife's Finder, and sets
 * them back to null in reset.
 */
package com.selsalio.cloudview.app.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ModifySafetyActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the source makes injection fail, and the quoted
   * text names the field in that error; it runs when the activity calls ButterKnife.inject after
   * setting its layout.
   */
  public static void inject(ButterKnife.Finder finder, final ModifySafetyActivity target, Object source) {
    target.ivPlay = (ImageView) finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPreview = (ImageView) finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
    target.llRegisterResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_register_result, "field 'llRegisterResult'");
    target.llQrcodeResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_qrcode_result, "field 'llQrcodeResult'");
    target.ivQrcodeRegister = (ImageView) finder.findRequiredView(source, R.id.iv_qrcode_register, "field 'ivQrcodeRegister'");
    target.ivResultQuery = (ImageView) finder.findRequiredView(source, R.id.iv_result_query, "field 'ivResultQuery'");
  }

  /**
   * Drops every bound view reference so the activity no longer holds onto those views.
   */
  public static void reset(ModifySafetyActivity target) {
    target.ivPlay = null;
    target.ivPreview = null;
    target.llRegisterResult = null;
    target.llQrcodeResult = null;
    target.ivQrcodeRegister = null;
    target.ivResultQuery = null;
  }
}
