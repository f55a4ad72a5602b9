/*
 * Binds the seven view fields of a SetYieldAdapter row holder to views in its layout and clears
 * them again; inject runs when the holder constructor calls ButterKnife.inject, and reset sets
 * every field back to null.
 */
package com.selsalio.cloudview.app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SetYieldAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a view id missing from the row layout throws,
     * with the quoted field name in the error message.
     */
    public static void inject(ButterKnife.Finder finder, SetYieldAdapter.ViewHolder target, Object source) {
        target.ivDeleteYield = (ImageView) finder.findRequiredView(source, R.id.iv_delete_yield, "field 'ivDeleteYield'");
        target.tvSetYieldDate = (TextView) finder.findRequiredView(source, R.id.tv_set_yield_date, "field 'tvSetYieldDate'");
        target.tvYieldHkCompany = (TextView) finder.findRequiredView(source, R.id.tv_yield_hk_company, "field 'tvYieldHkCompany'");
        target.tvInterval = (TextView) finder.findRequiredView(source, R.id.tv_interval, "field 'tvInterval'");
        target.edtYield = (EditText) finder.findRequiredView(source, R.id.edt_yield, "field 'edtYield'");
        target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.rlSetYieldDate = (RelativeLayout) finder.findRequiredView(source, R.id.rl_set_yield_date, "field 'rlSetYieldDate'");
    }

    /**
     * Drops the view references so the holder no longer keeps the row's views reachable.
     */
    public static void reset(SetYieldAdapter.ViewHolder target) {
        target.ivDeleteYield = null;
        target.tvSetYieldDate = null;
        target.tvYieldHkCompany = null;
        target.tvInterval = null;
        target.edtYield = null;
        target.llContent = null;
        target.rlSetYieldDate = null;
    }
}
