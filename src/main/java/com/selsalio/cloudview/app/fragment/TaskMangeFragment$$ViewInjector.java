/*
 * Binds the task fragment's views from its inflated layout into its fields and sends clicks on the
 * three tab labels to the fragment's onClick. reset clears those fields again. The fragment calls
 * inject after inflating its layout and reset when its view is destroyed.
 */
package com.selsalio.cloudview.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskMangeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TaskMangeFragment target, Object source) {
        View view;
        // Each lookup fails with the given description when the id is missing from the layout, so
        // every listed view must exist there.
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.unaccepted, "field 'unaccepted' and method 'onClick'");
        target.unaccepted = (TextView) view;
        // All three listeners capture the fragment and pass on the clicked view, so onClick has to
        // tell the tabs apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.unfinish, "field 'unfinish' and method 'onClick'");
        target.unfinish = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.finished, "field 'finished' and method 'onClick'");
        target.finished = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        target.bottom_line = (ImageView) finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.image_no_sheet = (ImageView) finder.findRequiredView(source, R.id.image_no_sheet, "field 'image_no_sheet'");
        target.refreshLayout_task = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout_task, "field 'refreshLayout_task'");
        target.refresh_task = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_task, "field 'refresh_task'");
    }

    /**
     * Nulls all eight bound fields but leaves the click listeners on the views, so any callback
     * that arrives later has to check these fields for null.
     */
    public static void reset(TaskMangeFragment target) {
        target.recyclerView = null;
        target.unaccepted = null;
        target.unfinish = null;
        target.finished = null;
        target.bottom_line = null;
        target.image_no_sheet = null;
        target.refreshLayout_task = null;
        target.refresh_task = null;
    }
}
