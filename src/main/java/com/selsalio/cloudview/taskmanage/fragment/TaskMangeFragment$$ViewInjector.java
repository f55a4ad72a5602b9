/*
 * Binds the fragment's layout views to its fields by id and casts each one to its field type. It
 * also routes clicks on the three tab labels to the fragment's single onClick handler. inject must
 * run on an inflated layout, and reset clears the same eight fields when the views are torn down.
 * The fragment relies on reset leaving refreshLayout_task null to detect that its views are gone.
 */
package com.selsalio.cloudview.taskmanage.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskMangeFragment$$ViewInjector {
    /**
     * Each lookup is a required one, so a missing id stops binding. The quoted description names
     * the field and, where one exists, the handler, so the failure points at the right binding.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.taskmanage.fragment.TaskMangeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.unaccepted, "field 'unaccepted' and method 'onClick'");
        target.unaccepted = (TextView) view;
        // All three tab listeners pass the clicked view through unchanged, because onClick tells
        // the tabs apart by switching on the view's id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.unfinish, "field 'unfinish' and method 'onClick'");
        target.unfinish = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.finished, "field 'finished' and method 'onClick'");
        target.finished = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.bottom_line = (ImageView) view;
        view = finder.findRequiredView(source, R.id.image_no_sheet, "field 'image_no_sheet'");
        target.image_no_sheet = (ImageView) view;
        view = finder.findRequiredView(source, R.id.refreshLayout_task, "field 'refreshLayout_task'");
        target.refreshLayout_task = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.refresh_task, "field 'refresh_task'");
        target.refresh_task = (SmartRefreshLayout) view;
    }

    /**
     * Nulls exactly the fields inject set. The click listeners stay attached to the views
     * themselves.
     */
    public static void reset(com.selsalio.cloudview.taskmanage.fragment.TaskMangeFragment target) {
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
