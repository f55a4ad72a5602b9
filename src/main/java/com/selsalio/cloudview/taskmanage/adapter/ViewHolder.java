/*
 * Holds the text views, layouts and photo grid of one inflated row, each found by id once in the
 * constructor, so later binding code can reach them through the holder's fields.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyGridView;

/**
 * Each field is null if the given view has no child with that id, because findViewById returns
 * null when the lookup fails.
 */
class ViewHolder {
    protected TextView chuli_message, chuli_beizhu, jl_No,remark_title,photo_text,task_text,analysis_text,method_text;
    protected MyGridView handled_photo;
    protected LinearLayout handle_remark,ll_analysis,ll_method,ll_task;

    public ViewHolder(View view) {
        handle_remark = (LinearLayout) view.findViewById(R.id.handle_remark);
        ll_analysis = (LinearLayout) view.findViewById(R.id.ll_analysis);
        ll_method = (LinearLayout) view.findViewById(R.id.ll_method);
        ll_task = (LinearLayout) view.findViewById(R.id.ll_task);
        chuli_message = (TextView) view.findViewById(R.id.chuli_message);
        chuli_beizhu = (TextView) view.findViewById(R.id.chuli_beizhu);
        jl_No = (TextView) view.findViewById(R.id.jl_No);
        remark_title = (TextView) view.findViewById(R.id.remark_title);
        photo_text = (TextView) view.findViewById(R.id.photo_text);
        task_text = (TextView) view.findViewById(R.id.task_text);
        analysis_text = (TextView) view.findViewById(R.id.analysis_text);
        method_text = (TextView) view.findViewById(R.id.method_text);
        handled_photo = (MyGridView) view.findViewById(R.id.handled_photo);
    }
}
