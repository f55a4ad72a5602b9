/*
 * Shows a finished task as two tabs, task information and completion feedback, in a view pager
 * under a toolbar titled with the task number. onCreate binds the views, sets up the toolbar and
 * then calls initview. initview copies intent extras into one argument bundle shared by both
 * fragments and wires the pager to the tab layout. A click on the chulijil view opens
 * HandleResultActivity with the same id and type, and onDestroy releases the bound views.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.taskmanage.adapter.TaskManageAdapter;
import com.selsalio.cloudview.taskmanage.fragment.FeedbackFragment;
import com.selsalio.cloudview.taskmanage.fragment.TaskInformationFragment;
import com.selsalio.utils.MyApplication;
import com.selsalio.view.MyViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskFinishedActivity  extends BaseActivity {
    TabLayout tablayout;
    public LinearLayout bj_popur;
    MyViewPager viewPager;

    private Toolbar toolbar;
    private TextView alarm_title;
    private List<BaseFragment> fragments;
    private String id;

    private int sheettype;//状态

    private int type;//类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_finished);
        /*添加注解*/
        ButterKnife.inject(this);
        setTitle("");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        alarm_title = (TextView) findViewById(R.id.task_finish_title);
        // The taskNo extra becomes the title text; if the extra is absent, getStringExtra returns
        // null.
        alarm_title.setText(getIntent().getStringExtra("taskNo"));
        initview();
    }



    private void initview() {
        fragments = new ArrayList<>();
        // Missing int extras make both sheettype and type default to 0.
        sheettype = getIntent().getIntExtra("sheettype",0);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type",0);
        TaskInformationFragment taskInformationFragment = new TaskInformationFragment();
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        // One bundle serves both fragments, so both get the same sheettype, pw_id, type and id.
        Bundle bundle = new Bundle();
        bundle.putInt("sheettype",sheettype);
        bundle.putString("pw_id",getIntent().getStringExtra("pw_id"));
        bundle.putInt("type",type);
        bundle.putString("id",id);
        taskInformationFragment.setArguments(bundle);
        feedbackFragment.setArguments(bundle);
        fragments.add(taskInformationFragment);
        fragments.add(feedbackFragment);
        TaskManageAdapter adapter = new TaskManageAdapter(getSupportFragmentManager(), fragments, MyApplication.getContext().getString(R.string.Task_info), MyApplication.getContext().getString(R.string.Completing_feedback));
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's pages; fixed mode shows
        // both tabs at once without scrolling.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chulijil:
                Intent in = new Intent(TaskFinishedActivity.this, HandleResultActivity.class);
                in.putExtra("id",id);
                in.putExtra("type",type);
                startActivity(in);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the injector's reset.
        ButterKnife.reset(this);
    }
}
