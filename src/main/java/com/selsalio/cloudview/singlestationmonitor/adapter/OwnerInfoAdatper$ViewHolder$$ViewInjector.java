/*
 * Fills and clears the name, phone and delete views of OwnerInfoAdatper.ViewHolder.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class OwnerInfoAdatper$ViewHolder$$ViewInjector {
    /**
     * Each required view is found by id under source and cast; the quoted string names the field
     * when one is absent.
     */
    public static void inject(ButterKnife.Finder finder, final OwnerInfoAdatper.ViewHolder target, Object source) {
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.llDel = (LinearLayout) finder.findRequiredView(source, R.id.ll_del, "field 'llDel'");
    }

    /**
     * Nulls all three fields.
     */
    public static void reset(OwnerInfoAdatper.ViewHolder target) {
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.llDel = null;
    }
}
