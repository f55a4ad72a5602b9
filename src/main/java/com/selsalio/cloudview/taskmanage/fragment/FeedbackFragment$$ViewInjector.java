/*
 * Binds FeedbackFragment's seven view fields to the views with matching IDs in a given source, and
 * clears them again. inject looks up each ID through the ButterKnife Finder's findRequiredView,
 * passing a description of the field, then casts the view to the field's type. reset sets the same
 * seven fields back to null.
 */
package com.selsalio.cloudview.taskmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyGridView;
import com.selsalio.view.MyListView;

public class FeedbackFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.taskmanage.fragment.FeedbackFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.other_reason, "field 'other_reason'");
        target.other_reason = (TextView) view;
        view = finder.findRequiredView(source, R.id.reason_analysis, "field 'reason_analysis'");
        target.reason_analysis = (TextView) view;
        view = finder.findRequiredView(source, R.id.solution, "field 'solution'");
        target.solution = (TextView) view;
        // The layout ID photo_tash_finished fills the field photo_tash; because the two names
        // differ, renaming either side means editing this line.
        view = finder.findRequiredView(source, R.id.photo_tash_finished, "field 'photo_tash'");
        target.photo_tash = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
        target.mylist = (MyListView) view;
        view = finder.findRequiredView(source, R.id.ll_other_reason, "field 'll_other_reason'");
        target.ll_other_reason = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.photo_tex, "field 'photo_tex'");
        target.photo_tex = (TextView) view;
    }

    /**
     * After this runs, ll_other_reason is null, and FeedbackFragment's onSuccess checks exactly
     * that to skip updating views that are gone.
     */
    public static void reset(com.selsalio.cloudview.taskmanage.fragment.FeedbackFragment target) {
        target.other_reason = null;
        target.reason_analysis = null;
        target.solution = null;
        target.photo_tash = null;
        target.mylist = null;
        target.ll_other_reason = null;
        target.photo_tex = null;
    }
}
