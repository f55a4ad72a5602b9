/*
 * Binds and clears the two view fields of AlarmTimeSelectionTypeAdapter.MyViewHolder. inject looks
 * up the title text and the divider by resource id in source and fails if either is absent. reset
 * sets both to null.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AlarmTimeSelectionTypeAdapter$MyViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AlarmTimeSelectionTypeAdapter.MyViewHolder target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    }

    public static void reset(AlarmTimeSelectionTypeAdapter.MyViewHolder target) {
        target.tvTitle = null;
        target.view = null;
    }
}
