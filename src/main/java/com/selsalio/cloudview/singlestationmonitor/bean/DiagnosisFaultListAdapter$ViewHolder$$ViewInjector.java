/*
 * Binds and unbinds the views of a fault-list row holder. inject looks up six views by layout id
 * in the given source through the ButterKnife finder and casts each into the matching holder
 * field, and reset sets the same fields back to null. The last argument of each lookup names the
 * field so the library's error message can say which required view was missing.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class DiagnosisFaultListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DiagnosisFaultListAdapter.ViewHolder target, Object source) {
        target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.tvSn = (TextView) finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
        target.tvSnName = (TextView) finder.findRequiredView(source, R.id.tv_sn_name, "field 'tvSnName'");
        target.tvFault = (TextView) finder.findRequiredView(source, R.id.tv_fault, "field 'tvFault'");
        target.tvOccurrenceTime = (TextView) finder.findRequiredView(source, R.id.tv_occurrence_time, "field 'tvOccurrenceTime'");
        target.tvContinued = (TextView) finder.findRequiredView(source, R.id.tv_continued, "field 'tvContinued'");
    }

    /**
     * Clears every field that inject filled, so the holder holds no references to row views after
     * reset runs.
     */
    public static void reset(DiagnosisFaultListAdapter.ViewHolder target) {
        target.llContent = null;
        target.tvSn = null;
        target.tvSnName = null;
        target.tvFault = null;
        target.tvOccurrenceTime = null;
        target.tvContinued = null;
    }
}
