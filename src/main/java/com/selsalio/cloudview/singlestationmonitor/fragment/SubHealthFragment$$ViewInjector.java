/*
 * Binds the views of a SubHealthFragment's layout to its fields and routes clicks on three header
 * rows to its handler. inject looks up each id in source through the finder and casts it to the
 * field's type. All three row listeners call target.onViewClicked, which tells them apart by the
 * clicked view's id. reset undoes only the field bindings, so it belongs after inject, once the
 * fragment no longer needs its views.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubHealthFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SubHealthFragment target, Object source) {
        // The third argument names the binding in the error ButterKnife raises when the id is
        // absent from source, so a layout missing any of these ids fails here rather than later
        // with a null field.
        target.ivDateSort = (ImageView) finder.findRequiredView(source, R.id.iv_date_sort, "field 'ivDateSort'");
        target.ivTypeSort = (ImageView) finder.findRequiredView(source, R.id.iv_type_sort, "field 'ivTypeSort'");
        target.ivNumSort = (ImageView) finder.findRequiredView(source, R.id.iv_num_sort, "field 'ivNumSort'");
        target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
        target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
        // Each row gets its own listener, but all three share one handler. The row view passed to
        // onClick carries the id that onViewClicked switches on.
        finder.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                }
        );
        finder.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                }
        );
        finder.findRequiredView(source, R.id.rl_num, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                }
        );
    }

    /**
     * Clears only the seven fields set by inject. The click listeners stay attached to the row
     * views, which are not held in any field.
     */
    public static void reset(SubHealthFragment target) {
        target.ivDateSort = null;
        target.ivTypeSort = null;
        target.ivNumSort = null;
        target.rvFullList = null;
        target.tvNoData = null;
        target.srlList = null;
        target.rlListNoData = null;
    }
}
