/*
 * Looks up a contribution mode row's label and check box by layout id and stores them in the
 * holder in inject, and sets both fields back to null in reset.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ContributionsModeAdapter$ViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ContributionsModeAdapter.ViewHolder target, Object source) {
		target.tvContributionMode = (TextView) finder.findRequiredView(source, R.id.tv_contribution_mode, "field 'tvContributionMode'");
		target.cbChooseContributionMode = (CheckBox) finder.findRequiredView(source, R.id.cb_choose_contribution_mode, "field 'cbChooseContributionMode'");
	}

	public static void reset(ContributionsModeAdapter.ViewHolder target) {
		target.tvContributionMode = null;
		target.cbChooseContributionMode = null;
	}
}
