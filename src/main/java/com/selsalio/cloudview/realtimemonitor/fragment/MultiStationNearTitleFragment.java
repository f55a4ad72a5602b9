/*
 * Shows a four-tile status summary of nearby stations and lets the user select at most one tile at
 * a time. setData counts stations per status code and writes the four totals into the tiles.
 * onClick maps a tile to position 0–3, and initStatus toggles that entry in statusChecked while
 * clearing the others. It then repaints every tile grey, paints the selected one blue, and reports
 * the position and array to an optional OnStatusChecked listener. Views come from two sources:
 * initview's findViewById fields, and fields that ButterKnife.inject fills after it and
 * onDestroyView resets.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;

import java.util.List;

public class MultiStationNearTitleFragment extends MyBaseFragment implements View.OnClickListener {
	/**
	 * Shared instance created lazily by getInstance; clear drops it, so the next getInstance call
	 * builds a new fragment.
	 */
	private static MultiStationNearTitleFragment instence;
	private LinearLayout llNearTitle;
	/**
	 * One flag per tile in position order (0 power, 1 await, 2 stop, 3 offline). After initStatus
	 * at most one is true, and this same array object is what the listener receives.
	 */
	public boolean[] statusChecked = new boolean[]{false, false, false, false};
	private OnStatusChecked onStatusChecked;

	/**
	 * Null is checked both outside and inside the class lock, so callers arriving together create
	 * only one instance.
	 */
	public static MultiStationNearTitleFragment getInstance() {
		if (instence == null) {
			synchronized (MultiStationNearTitleFragment.class) {
				if (instence == null) {
					instence = new MultiStationNearTitleFragment();
				}
			}
		}
		return instence;
	}

	public static void clear() {
		instence = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_near_title, container, false);
		initview(view);
		// Must run after initview, because it uses the rl* layouts that initview looks up.
		initListener();
		ButterKnife.inject(this, view);
		return view;
	}

	private void initListener() {
		rlPower.setOnClickListener(this);
		rlAwait.setOnClickListener(this);
		rlStop.setOnClickListener(this);
		rlOffline.setOnClickListener(this);
	}

	private TextView tvOpen, tvAwait, tvStop, tvOffline;
	private RelativeLayout rlPower, rlAwait, rlStop, rlOffline;

	private void initview(View view) {
		llNearTitle = (LinearLayout) view.findViewById(R.id.ll_neartitle);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llNearTitle.getLayoutParams();
		tvOpen = (TextView) view.findViewById(R.id.tv_open);
		tvAwait = (TextView) view.findViewById(R.id.tv_await);
		tvStop = (TextView) view.findViewById(R.id.tv_stop);
		// Uses the same id, tv_off_line, that the injector binds to tvOffLine, so tvOffline and
		// tvOffLine refer to one view.
		tvOffline = (TextView) view.findViewById(R.id.tv_off_line);
		rlPower = (RelativeLayout) view.findViewById(R.id.rl_power);
		rlAwait = (RelativeLayout) view.findViewById(R.id.rl_await);
		rlStop = (RelativeLayout) view.findViewById(R.id.rl_stop);
		rlOffline = (RelativeLayout) view.findViewById(R.id.rl_off_line);
		// Integer arithmetic on the inherited titleNearHeight, e.g. 205 gives 205*7/10 = 143, plus
		// 40 = 183 pixels.
		layoutParams.height = titleNearHeight * 7 / 10 + 40;
		llNearTitle.setLayoutParams(layoutParams);
	}

	public void setData(NearStationsBean nearStationsBean) {
		// A null bean or a null list leaves the previous counts on screen.
		if (nearStationsBean == null || nearStationsBean.getData() == null) {
			return;
		}
		List<NearStationsBean.DataBean> data = nearStationsBean.getData();
		int pw_status_on = 0, pw_status_off = 0, pw_status_await = 0, pw_status_on_stop = 0;
		// Status -1 counts as offline, 0 as await, 1 as on and 2 as stop; any other value is
		// ignored. For example, statuses [1, 1, -1, 5] show open 2, offline 1, await 0 and stop 0.
		for (int i = 0; i < data.size(); i++) {
			int status = data.get(i).getStatus();
			switch (status) {
				case -1:
					pw_status_off++;
					break;
				case 0:
					pw_status_await++;
					break;
				case 1:
					pw_status_on++;
					break;
				case 2:
					pw_status_on_stop++;
					break;
				default:
					break;
			}
		}
		tvOpen.setText(String.valueOf(pw_status_on));
		tvAwait.setText(String.valueOf(pw_status_await));
		tvStop.setText(String.valueOf(pw_status_on_stop));
		tvOffline.setText(String.valueOf(pw_status_off));
	}

	/**
	 * These fields and the *Company fields below are set only by ButterKnife.inject, so they are
	 * usable only between onCreateView and onDestroyView.
	 */
	TextView tvpower, tvopen, tvawait, tvoffline, tvstop;
	private int position = -1;
	TextView tvOpenCompany;
	TextView tvAwaitCompany;
	TextView tvStopCompany;

	@Override
	public void onClick(View v) {
		// Each tile sets its position before initStatus runs; clicks on other ids change nothing.
		switch (v.getId()) {
			case R.id.rl_power://开机
				position = 0;
				initStatus();
				break;
			case R.id.rl_await://待机
				position = 1;
				initStatus();
				break;
			case R.id.rl_stop:
				position = 2;
				initStatus();
				break;
			case R.id.rl_off_line:
				position = 3;
				initStatus();
				break;
		}
	}

	TextView tvOffLine;
	TextView tvOffLineCompany;

	/**
	 * Resets every tile to the grey background and grey text on its three labels. It reads
	 * resources, so the fragment must be attached.
	 */
	private void unSelectAll() {
		rlPower.setBackgroundResource(R.drawable.error_bg_grey);
		tvopen.setTextColor(getResources().getColor(R.color.black_666666));
		tvOpen.setTextColor(getResources().getColor(R.color.black_666666));
		tvOpenCompany.setTextColor(getResources().getColor(R.color.black_666666));
		rlAwait.setBackgroundResource(R.drawable.error_bg_grey);
		tvawait.setTextColor(getResources().getColor(R.color.black_666666));
		tvAwait.setTextColor(getResources().getColor(R.color.black_666666));
		tvAwaitCompany.setTextColor(getResources().getColor(R.color.black_666666));
		rlOffline.setBackgroundResource(R.drawable.error_bg_grey);
		tvoffline.setTextColor(getResources().getColor(R.color.black_666666));
		tvOffLine.setTextColor(getResources().getColor(R.color.black_666666));
		tvOffLineCompany.setTextColor(getResources().getColor(R.color.black_666666));
		rlStop.setBackgroundResource(R.drawable.error_bg_grey);
		tvstop.setTextColor(getResources().getColor(R.color.black_666666));
		tvStop.setTextColor(getResources().getColor(R.color.black_666666));
		tvStopCompany.setTextColor(getResources().getColor(R.color.black_666666));
	}

	private void initStatus() {
		// Toggles the clicked entry and clears the rest. From [true,false,false,false], clicking
		// position 0 gives all false, while clicking position 2 gives [false,false,true,false].
		for (int i = 0; i < statusChecked.length; i++) {
			if (i == position) {//只选择一个
				if (statusChecked[position]) {
					statusChecked[position] = false;
				} else {
					statusChecked[position] = true;
				}
			} else {
				statusChecked[i] = false;
			}
		}
		// position is always 0–3 here, because initStatus is only reached from onClick after
		// position is set.
		if (statusChecked[position]) {
			switch (position) {
				case 0:
					unSelectAll();
					rlPower.setBackgroundResource(R.drawable.error_bg_blue);
					// tvpower is the same view that unSelectAll greys through tvopen.
					tvpower.setTextColor(getResources().getColor(R.color.blueUsual));
					tvOpen.setTextColor(getResources().getColor(R.color.blueUsual));
					tvOpenCompany.setTextColor(getResources().getColor(R.color.blueUsual));
					break;
				case 1:
					unSelectAll();
					rlAwait.setBackgroundResource(R.drawable.error_bg_blue);
					tvawait.setTextColor(getResources().getColor(R.color.blueUsual));
					tvAwait.setTextColor(getResources().getColor(R.color.blueUsual));
					tvAwaitCompany.setTextColor(getResources().getColor(R.color.blueUsual));
					break;
				case 2:
					unSelectAll();
					rlStop.setBackgroundResource(R.drawable.error_bg_blue);
					tvstop.setTextColor(getResources().getColor(R.color.blueUsual));
					tvStop.setTextColor(getResources().getColor(R.color.blueUsual));
					tvStopCompany.setTextColor(getResources().getColor(R.color.blueUsual));
					break;
				case 3:
					unSelectAll();
					rlOffline.setBackgroundResource(R.drawable.error_bg_blue);
					tvoffline.setTextColor(getResources().getColor(R.color.blueUsual));
					tvOffLine.setTextColor(getResources().getColor(R.color.blueUsual));
					tvOffLineCompany.setTextColor(getResources().getColor(R.color.blueUsual));
					break;
				default:
					break;
			}
		} else {
			unSelectAll();
		}
		// The listener is optional and is passed the live statusChecked array, not a snapshot.
		if (onStatusChecked != null) {
			onStatusChecked.onStatusChecked(position, statusChecked);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls only the injected fields; the fields from initview keep their references.
		ButterKnife.reset(this);
	}

	public void setOnStatusCheckedListener(OnStatusChecked onStatusChecked) {
		this.onStatusChecked = onStatusChecked;
	}

	public interface OnStatusChecked {
		void onStatusChecked(int position, boolean[] statusChecked);
	}
}
