/*
 * Binds AddUserLogActivity's log text field, its job type and job time labels, and its text-area
 * row. It routes clicks from the text-area row, the job type row, the job time row and the confirm
 * button to onViewClicked. Of the click targets, only rlEdt is also kept as a field; the other
 * three are looked up just to attach a listener. reset clears the four stored fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddUserLogActivity$$ViewInjector {
    /**
     * Each lookup is required, so all seven ids must be present in the layout. Every listener
     * passes on the clicked view, so onViewClicked can branch on its id.
     */
    public static void inject(ButterKnife.Finder finder, final AddUserLogActivity target, Object source) {
        View view;
        target.edtInputUserLog = (EditText) finder.findRequiredView(source, R.id.edt_input_user_log, "field 'edtInputUserLog'");
        target.tvChooseJobType = (TextView) finder.findRequiredView(source, R.id.tv_choose_job_type, "field 'tvChooseJobType'");
        target.tvChooseJobTime = (TextView) finder.findRequiredView(source, R.id.tv_choose_job_time, "field 'tvChooseJobTime'");
        view = finder.findRequiredView(source, R.id.rl_edt, "field 'rlEdt' and method 'onViewClicked'");
        target.rlEdt = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Listener only, with no field: the activity never holds this row, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_choose_job_type, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_choose_job_time, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls only the four fields that inject assigned; the views bound only to listeners were
     * never stored.
     */
    public static void reset(AddUserLogActivity target) {
        target.edtInputUserLog = null;
        target.tvChooseJobType = null;
        target.tvChooseJobTime = null;
        target.rlEdt = null;
    }
}
