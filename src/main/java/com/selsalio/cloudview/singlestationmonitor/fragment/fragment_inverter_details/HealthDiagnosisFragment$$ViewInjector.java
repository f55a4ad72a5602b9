/*
 * Binds seven view fields of a HealthDiagnosisFragment to views found in a source view, and routes
 * clicks on three header rows to the fragment's onViewClicked method. inject must run before the
 * fragment uses any of those fields. reset sets the seven fields back to null but leaves the click
 * listeners attached to their views.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthDiagnosisFragment$$ViewInjector {
    /**
     * Each findRequiredView call takes a description string that names the field or method in the
     * error raised when the id is missing from source. If a lookup fails, injection stops there
     * and only the fields before it are set.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.HealthDiagnosisFragment target, Object source) {
        target.ivDateSort = (ImageView) finder.findRequiredView(source, R.id.iv_date_sort, "field 'ivDateSort'");
        target.ivObjectSort = (ImageView) finder.findRequiredView(source, R.id.iv_object_sort, "field 'ivObjectSort'");
        target.ivSubHealthSort = (ImageView) finder.findRequiredView(source, R.id.iv_sub_health_sort, "field 'ivSubHealthSort'");
        target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
        target.tvNoFault = (TextView) finder.findRequiredView(source, R.id.tv_no_fault, "field 'tvNoFault'");
        target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.rlListNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
        // All three header rows share one handler, and onViewClicked tells them apart by view id.
        finder.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_object, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_sub_health, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Only the seven view fields are cleared. The three anonymous listeners still hold a reference
     * to target through their views.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.HealthDiagnosisFragment target) {
        target.ivDateSort = null;
        target.ivObjectSort = null;
        target.ivSubHealthSort = null;
        target.rvFullList = null;
        target.tvNoFault = null;
        target.srlList = null;
        target.rlListNoData = null;
    }
}
