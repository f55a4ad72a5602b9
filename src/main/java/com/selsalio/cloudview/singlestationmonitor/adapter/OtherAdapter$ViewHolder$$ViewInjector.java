/*
 * Binds and unbinds the serial, name and container views of OtherAdapter.ViewHolder.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class OtherAdapter$ViewHolder$$ViewInjector {
    /**
     * Finds each id under source through finder, casts it and assigns it; the quoted string names
     * the field if the view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final OtherAdapter.ViewHolder target, Object source) {
        target.tvSn = (TextView) finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.rlContent = (RelativeLayout) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    }

    /**
     * Nulls all three fields.
     */
    public static void reset(OtherAdapter.ViewHolder target) {
        target.tvSn = null;
        target.tvName = null;
        target.rlContent = null;
    }
}
