/*
 * Binds and unbinds the four views of a contributions list row: inject looks each one up by its
 * layout id through the ButterKnife finder and stores it in the holder's fields, and reset sets
 * those fields back to null.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ContributionsListAdapter$MyViewHolder$$ViewInjector {
    /**
     * findRequiredView fails, with the quoted field name in its message, when an id is absent from
     * the source view, so every id here must exist in the row layout.
     */
    public static void inject(ButterKnife.Finder finder, final ContributionsListAdapter.MyViewHolder target, Object source) {
        target.checkBox = (CheckBox) finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvOwnerName = (TextView) finder.findRequiredView(source, R.id.tv_owner_name, "field 'tvOwnerName'");
        target.tvContributionMode = (TextView) finder.findRequiredView(source, R.id.tv_contribution_mode, "field 'tvContributionMode'");
    }

    public static void reset(ContributionsListAdapter.MyViewHolder target) {
        target.checkBox = null;
        target.tvName = null;
        target.tvOwnerName = null;
        target.tvContributionMode = null;
    }
}
