/*
 * Fills and clears the five TextView fields of LogListAdapter.ViewHolder from a log row's layout.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class LogListAdapter$ViewHolder$$ViewInjector {
    /**
     * Each field gets the view with its id found under source, cast to TextView; the quoted string
     * identifies the field if that view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final LogListAdapter.ViewHolder target, Object source) {
        target.tvOperationDate = (TextView) finder.findRequiredView(source, R.id.tv_operation_date, "field 'tvOperationDate'");
        target.tvTypeName = (TextView) finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
        target.tvSummary = (TextView) finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
        target.tvCreateTime = (TextView) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    }

    /**
     * Nulls every field that inject set.
     */
    public static void reset(LogListAdapter.ViewHolder target) {
        target.tvOperationDate = null;
        target.tvTypeName = null;
        target.tvSummary = null;
        target.tvCreateTime = null;
        target.tvDelete = null;
    }
}
