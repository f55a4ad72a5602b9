/*
 * Binds DeviceFragment's four tab labels and routes their clicks. For each resource id, inject
 * finds the required view, stores it in the matching field and attaches a click listener that
 * calls target.onViewClicked with the clicked view. Because all four share that one handler,
 * onViewClicked tells them apart by view id.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class DeviceFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment target, Object source) {
        View view;
        // The local view is reused for each lookup. Each listener captures target, not view, so
        // reassigning view does not affect earlier listeners.
        view = finder.findRequiredView(source, R.id.tv_inverter, "field 'tvInverter' and method 'onViewClicked'");
        target.tvInverter = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_data_collector, "field 'tvDataCollector' and method 'onViewClicked'");
        target.tvDataCollector = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_env_monitor, "field 'tvEnvMonitor' and method 'onViewClicked'");
        target.tvEnvMonitor = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
        target.tvOther = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the fields are nulled. The click listeners set in inject stay on the views and keep a
     * reference to the target.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment target) {
        target.tvInverter = null;
        target.tvDataCollector = null;
        target.tvEnvMonitor = null;
        target.tvOther = null;
    }
}
