/*
 * Binds and clears the four view fields of EnvMonitorFragment. inject looks up the list, the
 * empty-state container, the refresh layout and the no-device label by resource ID, and fails on a
 * missing view. reset sets all four back to null, and the fragment's server callbacks test srlList
 * for null to ignore replies that arrive afterwards.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnvMonitorFragment$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final EnvMonitorFragment target, Object source) {
		target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");

		target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");

		target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");

		target.tvNoDevice = (TextView) finder.findRequiredView(source, R.id.tv_no_device, "field 'tvNoDevice'");
	}

	public static void reset(EnvMonitorFragment target) {
		target.rvFullList = null;

		target.rlListNoData = null;

		target.srlList = null;

		target.tvNoDevice = null;
	}
}
