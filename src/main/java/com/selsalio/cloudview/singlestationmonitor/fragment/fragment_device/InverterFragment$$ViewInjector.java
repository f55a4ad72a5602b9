/*
 * Connects the fragment's layout to its view fields and its click handling. inject looks up each
 * required view by id in source, stores most of them in fields of target, and gives six clickable
 * views a listener that passes the clicked view to target.onViewClicked, which tells them apart by
 * id. reset sets the twenty stored fields back to null. inject has to run before the fragment
 * touches any of these fields. After reset, the fragment's async callbacks find srlList null and
 * return early.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class InverterFragment$$ViewInjector {
    /**
     * finder.findRequiredView throws when an id is missing from source, so a layout that lacks one
     * of these ids fails here instead of leaving a field null. The string argument only names the
     * field or method in that error message.
     */
    public static void inject(ButterKnife.Finder finder, final InverterFragment target, Object source) {
        View view;
        target.ivFirstSort = (ImageView) finder.findRequiredView(source, R.id.iv_first_sort, "field 'ivFirstSort'");
        target.tvSecondFeature = (TextView) finder.findRequiredView(source, R.id.tv_second_feature, "field 'tvSecondFeature'");
        target.tvSecondFeatureCompany = (TextView) finder.findRequiredView(source, R.id.tv_second_feature_company, "field 'tvSecondFeatureCompany'");
        target.ivSecondSort = (ImageView) finder.findRequiredView(source, R.id.iv_second_sort, "field 'ivSecondSort'");
        // One lookup serves both the field and the listener, so the stored field and the click
        // source are the same view object.
        view = finder.findRequiredView(source, R.id.rl_second_feature, "field 'rlSecondFeature' and method 'onViewClicked'");
        target.rlSecondFeature = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // Every listener in this method forwards to the same onViewClicked, so a new
                // clickable view also needs a case for its id there.
                target.onViewClicked(p0);
            }
        });
        // rvFullList, rlListNoData and srlList are the list, its empty-state overlay and the
        // refresh container that the fragment drives while paging.
        target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
        target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
        target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        view = finder.findRequiredView(source, R.id.tv_feature_selection, "field 'tvFeatureSelection' and method 'onViewClicked'");
        target.tvFeatureSelection = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivInverterSort = (ImageView) finder.findRequiredView(source, R.id.iv_inverter_sort, "field 'ivInverterSort'");
        target.tvShutDown = (TextView) finder.findRequiredView(source, R.id.tv_shut_down, "field 'tvShutDown'");
        target.tvOffLine = (TextView) finder.findRequiredView(source, R.id.tv_off_line, "field 'tvOffLine'");
        target.tvStandby = (TextView) finder.findRequiredView(source, R.id.tv_standby, "field 'tvStandby'");
        target.tvGenerate = (TextView) finder.findRequiredView(source, R.id.tv_generate, "field 'tvGenerate'");
        view = finder.findRequiredView(source, R.id.rl_add_inverter, "field 'rlAddInverter' and method 'onViewClicked'");
        target.rlAddInverter = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTop = (RelativeLayout) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.ivNoInverter = (ImageView) finder.findRequiredView(source, R.id.iv_no_inverter, "field 'ivNoInverter'");
        target.tvNoInverter = (TextView) finder.findRequiredView(source, R.id.tv_no_inverter, "field 'tvNoInverter'");
        target.tvInverterNum = (TextView) finder.findRequiredView(source, R.id.tv_inverter_num, "field 'tvInverterNum'");
        view = finder.findRequiredView(source, R.id.tv_add_inverter, "field 'tvAddInverter' and method 'onViewClicked'");
        target.tvAddInverter = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_inverter and rl_first_feature get a listener but no field, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.rl_inverter, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_first_feature, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in inject stay on the views and
     * still point to target.
     */
    public static void reset(InverterFragment target) {
        target.ivFirstSort = null;
        target.tvSecondFeature = null;
        target.tvSecondFeatureCompany = null;
        target.ivSecondSort = null;
        target.rlSecondFeature = null;
        target.rvFullList = null;
        target.rlListNoData = null;
        target.srlList = null;
        target.tvFeatureSelection = null;
        target.ivInverterSort = null;
        target.tvShutDown = null;
        target.tvOffLine = null;
        target.tvStandby = null;
        target.tvGenerate = null;
        target.rlAddInverter = null;
        target.rlTop = null;
        target.ivNoInverter = null;
        target.tvNoInverter = null;
        target.tvInverterNum = null;
        target.tvAddInverter = null;
    }
}
