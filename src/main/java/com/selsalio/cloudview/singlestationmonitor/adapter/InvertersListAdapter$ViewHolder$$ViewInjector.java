/*
 * Connects each view field of InvertersListAdapter.ViewHolder to the matching view inside an
 * inflated inverter row, and can clear those fields again.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InvertersListAdapter$ViewHolder$$ViewInjector {
    /**
     * Looks up every id under source through finder, casts the view to the field's widget type and
     * stores it in the holder; the quoted text names the field in the error raised when a required
     * view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final InvertersListAdapter.ViewHolder target, Object source) {
        target.ivMaster = (ImageView) finder.findRequiredView(source, R.id.iv_master, "field 'ivMaster'");
        target.ivStatus = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.tvInverterSn = (TextView) finder.findRequiredView(source, R.id.tv_inverter_sn, "field 'tvInverterSn'");
        target.tvInverterName = (TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
        target.tvFirstFeature = (TextView) finder.findRequiredView(source, R.id.tv_first_feature, "field 'tvFirstFeature'");
        target.tvSecondFeature = (TextView) finder.findRequiredView(source, R.id.tv_second_feature, "field 'tvSecondFeature'");
        target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    }

    /**
     * Sets all seven view fields back to null, undoing what inject assigned.
     */
    public static void reset(InvertersListAdapter.ViewHolder target) {
        target.ivMaster = null;
        target.ivStatus = null;
        target.tvInverterSn = null;
        target.tvInverterName = null;
        target.tvFirstFeature = null;
        target.tvSecondFeature = null;
        target.llContent = null;
    }
}
