/*
 * Binds the four toolbar views of a BaseToolbarActivity into its fields and clears them again;
 * ButterKnife reaches these static methods through inject and reset.
 */
package com.selsalio.wifi.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

/**
 * Use {@link ButterKnife#inject(Activity)} on {@code com.selsalio.wifi.activity.BaseToolbarActivity}
 */
public class BaseToolbarActivity$$ViewInjector {
  /**
   * findRequiredView makes all four ids mandatory under source; the string names the field in its
   * error.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, BaseToolbarActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mIvRight = (ImageView) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  public static void reset(BaseToolbarActivity target) {
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mToolbar = null;
  }
}
