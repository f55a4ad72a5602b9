/*
 * Copies views from the fragment's layout into its package-visible fields. Clicks on the today
 * button, both arrow icons and the date row go to the fragment's onViewClicked. ButterKnife.inject
 * on the fragment leads to inject here, and ButterKnife.reset leads to reset, which drops the view
 * references so the fragment holds none after its view is gone.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_cure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class PowerCureFragment$$ViewInjector {
	/**
	 * Each lookup uses findRequiredView, so a layout missing one of these ids fails here; the
	 * quoted text names the field and method in that failure message.
	 */
	public static void inject(ButterKnife.Finder finder, final PowerCureFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_leftLabels, "field 'llLeftLabels'");
		target.llLeftLabels = (LinearLayout) view;
		
		view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
		target.btnToday = (Button) view;
		// The listener captures the final target, so every bound click reaches the same fragment
		// instance, which tells the views apart by id.
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View clicked
				) {
					target.onViewClicked(clicked);
				}
			});
		
		view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onViewClicked'");
		target.ivBefore = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View clicked
				) {
					target.onViewClicked(clicked);
				}
			});
		
		view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onViewClicked'");
		target.ivAfter = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View clicked
				) {
					target.onViewClicked(clicked);
				}
			});
		
		view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
		target.llChooseDate = (LinearLayout) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View clicked
				) {
					target.onViewClicked(clicked);
				}
			});
		
		view = finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
		target.tvChooseDate = (TextView) view;
		
		view = finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
		target.tvPowerHint = (TextView) view;
		
		view = finder.findRequiredView(source, R.id.tv_soc_hint, "field 'tvSocHint'");
		target.tvSocHint = (TextView) view;
		
		view = finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
		target.gesturelayout = (GestureLayout) view;
	}
	
	/**
	 * Only the fields are cleared; the listeners set in inject stay attached to the views
	 * themselves.
	 */
	public static void reset(PowerCureFragment target) {
		target.llLeftLabels = null;
		target.btnToday = null;
		target.ivBefore = null;
		target.ivAfter = null;
		target.llChooseDate = null;
		target.tvChooseDate = null;
		target.tvPowerHint = null;
		target.tvSocHint = null;
		target.gesturelayout = null;
	}
}
