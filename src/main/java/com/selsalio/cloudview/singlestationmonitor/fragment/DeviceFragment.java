/*
 * Switches between four child fragments (inverter, data collector, environment monitor and other)
 * inside the rl_device_type container, driven by four tab labels. onCreate inflates and injects
 * the layout, builds the fragment list and shows entry 0, then registers two broadcast receivers.
 * A tab click or a received broadcast greys all labels, highlights one, sets position and calls
 * switchFragment. switchFragment adds or shows the chosen fragment, hides the previous one and
 * records it in tempFragment.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.DataCollectorFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.EnvMonitorFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.InverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device.OtherFragment;
import com.selsalio.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备Fragment
 */
public class DeviceFragment extends MBaseFragment {
    TextView tvInverter;
    TextView tvDataCollector;
    TextView tvEnvMonitor;
    TextView tvOther;

    private InverterFragment inverterFragment;
    List<BaseFragment> fragments;
    /**
     * Child fragment currently shown. It stays null until the first switchFragment call, which
     * then has nothing to hide.
     */
    private BaseFragment tempFragment;

    /**
     * Index into fragments, in the order built by initFragment: 0 inverter, 1 data collector, 2
     * environment monitor, 3 other.
     */
    private int position = 0;//标记是哪个fragment
    private RefreshAddInverterPageReceiver refreshAddInverterPageReciver;
    private RefreshAddDataCollectorPageReceiver refreshAddDataCollectorPageReciver;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than in initView, which only returns this view.
        // onCreate therefore has to run before initView.
        view = View.inflate(mContext, R.layout.fragment_device, null);
        ButterKnife.inject(this, view);

        initFragment();

        //添加逆变器后刷新数据
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.refresh.add.inverter.page");
        refreshAddInverterPageReciver = new RefreshAddInverterPageReceiver();
        // Both receivers are registered on mContext here and unregistered in onDestroy, so the two
        // calls stay paired over the fragment's life.
        mContext.registerReceiver(refreshAddInverterPageReciver, intentFilter);
        //添加数据采集器后刷新数据
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.refresh.add.dataCollector.page");
        refreshAddDataCollectorPageReciver = new RefreshAddDataCollectorPageReceiver();
        mContext.registerReceiver(refreshAddDataCollectorPageReciver, intentFilter2);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        inverterFragment = new InverterFragment();
        fragments.add(inverterFragment);
        fragments.add(new DataCollectorFragment());
        fragments.add(new EnvMonitorFragment());
        fragments.add(new OtherFragment());
        // Shows the inverter fragment first, since position starts at 0.
        switchFragment(fragments.get(position));
    }

    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        // Greys all four labels before the matching case highlights one. An id that matches no
        // case leaves every label grey and the shown fragment unchanged.
        initOthers();
        switch (view.getId()) {
            case R.id.tv_inverter://逆变器
                position = 0;
                switchFragment(fragments.get(position));
                tvInverter.setBackgroundResource(R.drawable.shape_tv_blue);
                tvInverter.setTextColor(Color.WHITE);
                break;
            case R.id.tv_data_collector://数据采集器
                position = 1;
                switchFragment(fragments.get(position));
                tvDataCollector.setBackgroundResource(R.drawable.shape_tv_blue);
                tvDataCollector.setTextColor(Color.WHITE);
                break;
            case R.id.tv_env_monitor://环境监测仪
                position = 2;
                switchFragment(fragments.get(position));
                tvEnvMonitor.setBackgroundResource(R.drawable.shape_tv_blue);
                tvEnvMonitor.setTextColor(Color.WHITE);
                break;
            case R.id.tv_other://其他
                position = 3;
                switchFragment(fragments.get(position));
                tvOther.setBackgroundResource(R.drawable.shape_tv_blue);
                tvOther.setTextColor(Color.WHITE);
                break;
        }
    }

    private void initOthers() {
        tvInverter.setBackgroundResource(R.drawable.shape_tv_grey);
        tvInverter.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));

        tvDataCollector.setBackgroundResource(R.drawable.shape_tv_grey);
        tvDataCollector.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));

        tvEnvMonitor.setBackgroundResource(R.drawable.shape_tv_grey);
        tvEnvMonitor.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));

        tvOther.setBackgroundResource(R.drawable.shape_tv_grey);
        tvOther.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));

    }

    private void switchFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Selecting the fragment already shown does nothing. Otherwise the first selection adds
        // the fragment to the container and later ones show it again. The previous fragment is
        // hidden rather than removed, so each child keeps its state.
        if (fragment != tempFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (tempFragment != null) {
                    transaction.hide(tempFragment);
                }
                transaction.add(R.id.rl_device_type, fragment);
            } else {
                if (tempFragment != null) {
                    transaction.hide(tempFragment);
                }
                transaction.show(fragment);
            }
            transaction.commit();
            // Recorded only when a transaction was committed, so tempFragment always names the
            // fragment last made visible.
            tempFragment = fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are created in onCreate, so the null checks only matter if onCreate did
        // not finish.
        ButterKnife.reset(this);
        if (refreshAddInverterPageReciver != null) {
            mContext.unregisterReceiver(refreshAddInverterPageReciver);
        }
        if (refreshAddDataCollectorPageReciver != null) {
            mContext.unregisterReceiver(refreshAddDataCollectorPageReciver);
        }
    }

    /**
     * Handles the inverter-added broadcast by switching to the data collector tab (position 1),
     * highlighting that label.
     */
    public class RefreshAddInverterPageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.refresh.add.inverter.page".equals(action)) {
                initOthers();
                tvDataCollector.setBackgroundResource(R.drawable.shape_tv_blue);
                tvDataCollector.setTextColor(Color.WHITE);
                position = 1;
                switchFragment(fragments.get(position));
            }
        }
    }

    /**
     * Handles the data-collector-added broadcast by switching to the inverter tab (position 0),
     * highlighting that label.
     */
    public class RefreshAddDataCollectorPageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.refresh.add.dataCollector.page".equals(action)) {
                initOthers();
                tvInverter.setBackgroundResource(R.drawable.shape_tv_blue);
                tvInverter.setTextColor(Color.WHITE);
                position = 0;
                switchFragment(fragments.get(position));
            }
        }

    }
}
