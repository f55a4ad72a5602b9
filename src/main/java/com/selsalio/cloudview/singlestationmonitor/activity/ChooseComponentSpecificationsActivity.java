/*
 * Lists the module sizes passed in by the caller and lets the user pick one. The list arrives as
 * the serializable extra module_data and backs the adapter; a tap records its index in
 * positionChoose and marks only that entry checked. Leaving by the toolbar arrow or the back key
 * returns CHOOSE_COMPONENT_RESULT_CODE with the chosen entry's id as moduleId, or sets no result
 * if nothing was picked.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.ChooseComponentSpecificationsAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;

import java.util.List;

/**
 * 选择当前组件尺寸界面
 */
public class ChooseComponentSpecificationsActivity extends BaseActivity {
    public static final int CHOOSE_COMPONENT_RESULT_CODE = 200;

    ListView lvChooseComponent;
    private List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> module_data;
    private ChooseComponentSpecificationsAdapter chooseComponentSpecificationsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_component_specifications);
        ButterKnife.inject(this);
        initToolbar();
        // initData must run before the adapter is built, because the adapter is given module_data.
        initData();
        chooseComponentSpecificationsAdapter = new ChooseComponentSpecificationsAdapter(ChooseComponentSpecificationsActivity.this, module_data);
        lvChooseComponent.setAdapter(chooseComponentSpecificationsAdapter);
        // 列表项点击事件
        initListener();
    }

    /**
     * 列表项点击事件
     */
    private void initListener() {
        chooseComponentSpecificationsAdapter.setOnItemClickListener(new ChooseComponentSpecificationsAdapter.ItemClick() {
            @Override
            public void onItemClick(View v, int choosePisiton) {
                positionChoose = choosePisiton;
                // Every entry is visited, so any earlier choice is unchecked and exactly the
                // tapped one stays checked.
                for(int i=0;i<module_data.size();i++) {
                    if (i ==choosePisiton) {
                        module_data.get(i).setChecked(true);
                    } else {
                        module_data.get(i).setChecked(false);
                    }
                }
                chooseComponentSpecificationsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * -1 means no entry has been chosen yet; any other value is an index into module_data.
     */
    int positionChoose = -1;

    /**
     * 初始化传递过来的数据
     */
    private void initData() {
        module_data =(List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean>) getIntent().getSerializableExtra("module_data");
    }

    /**
     * 顶部tollbar初始化
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(positionChoose != -1){
                    // The launching intent is reused as the result, so it carries its original
                    // extras plus moduleId.
                    Intent intent = getIntent();
                    intent.putExtra("moduleId",module_data.get(positionChoose).getId());
                    setResult(CHOOSE_COMPONENT_RESULT_CODE, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, matching the toolbar
        // arrow's behaviour.
        if(positionChoose != -1){
            Intent intent = getIntent();
            intent.putExtra("moduleId", module_data.get(positionChoose).getId());
            setResult(CHOOSE_COMPONENT_RESULT_CODE, intent);
        }
        super.onBackPressed();
    }
}
