/*
 * Lets the user pick one or two features of an inverter and returns their names to the caller.
 * onCreate takes the serial and the earlier selection from the intent, then fetches the features
 * available for that serial. initFeatureSelection checks the matching items and rebuilds
 * targetNames from the checks. Item clicks toggle a feature and keep targetNames in step with the
 * checked flags, refusing a third pick. Confirm returns the names with
 * INVERTER_FEATURE_RESULT_CODE only when at least one is chosen.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.InverterFeatureListAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.InverterFeatureRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.InverterFeatureResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InverterFeatureSelectionActivity extends BaseActivity {

    /**
     * Result code sent with the chosen names when the user confirms.
     */
    public static final int INVERTER_FEATURE_RESULT_CODE = 10003;
    TextView tvConfirm;
    ListView lvInverterFeatureList;
    private String inverterSN;
    private InverterFeatureListAdapter inverterFeatureListAdapter;
    /**
     * Feature groups from the server; each has a type_detail list of items with a name and a
     * checked flag. Null until the request succeeds.
     */
    private List<InverterFeatureResultBean.DataBean> dataBean;
    /**
     * Selected names. Once loaded, this list mirrors the checked items, and clicks keep it that
     * way.
     */
    List<String> targetNames;
    private ProgressDialog progressDialog;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_feature_selection);
        ButterKnife.inject(this);
        initToobar();
        Intent intent = getIntent();
        inverterSN = intent.getStringExtra("inverterSN");
        inverterFeatureListAdapter = new InverterFeatureListAdapter(this);
        lvInverterFeatureList.setAdapter(inverterFeatureListAdapter);
        targetNames = new ArrayList<>();
        // The intent's list replaces the empty one, so the caller's earlier selection is the
        // starting point.
        targetNames = (List<String>) getIntent().getSerializableExtra("targetNames");
        // Token from shared preferences, used to authorise the feature query.
        token = (String) SPUtils.get(InverterFeatureSelectionActivity.this, "token", "");
        getInverterFeatureFromServer();
        initListener();
    }

    private void initListener() {
        inverterFeatureListAdapter.setOnItemClickListener(new InverterFeatureListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int groupPosition, int postion) {
                boolean checked = dataBean.get(groupPosition).getType_detail().get(postion).isChecked();
                String target_name = dataBean.get(groupPosition).getType_detail().get(postion).getTarget_name();
                if (!checked) {
                    targetNames.add(target_name);
                } else {
                    // remove(Object) drops the first string equal to this name.
                    targetNames.remove(target_name);
                }
                if (targetNames.size() > 2) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(InverterFeatureSelectionActivity.this,getString(R.string.hint),getString(R.string.most_two),getString(R.string.i_know));
                    targetNames.remove(target_name);
                } else {
                    dataBean.get(groupPosition).getType_detail().get(postion).setChecked(!checked);
                    inverterFeatureListAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void getInverterFeatureFromServer() {
        InverterFeatureRequestBean inverterFeatureRequestBean = new InverterFeatureRequestBean();
        // The request body holds a one-element serial array containing this inverter.
        List<String> strings = new ArrayList<>();
        strings.add(inverterSN);
        inverterFeatureRequestBean.setSn_arry(strings);
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.queryTargetByEquipmentType(progressDialog, token, inverterFeatureRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Only code 0 loads the data. Any other code, or an exception while parsing,
                    // leaves the list as it was.
                    InverterFeatureResultBean inverterFeatureResultBean = JSON.parseObject(s, InverterFeatureResultBean.class);
                    int code = inverterFeatureResultBean.getCode();
                    //详情获取成功
                    if (code == 0) {
                        dataBean = inverterFeatureResultBean.getData();
                        initFeatureSelection();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    //展示初始的选中项
    private void initFeatureSelection() {
        // The first pass checks every item whose name is among the names passed in. The second
        // pass rebuilds targetNames from the checks, so passed names with no matching item drop
        // out. Example: passed [A, X] with server items A and B gives A checked and targetNames
        // [A].
        for (int m = 0; m < dataBean.size(); m++) {
            for (int k = 0; k < dataBean.get(m).getType_detail().size(); k++) {
                String target_name = dataBean.get(m).getType_detail().get(k).getTarget_name();
                for (int n = 0; n < targetNames.size(); n++) {
                    if (targetNames.get(n).equals(target_name)) {
                        dataBean.get(m).getType_detail().get(k).setChecked(true);
                    }
                }
            }
        }
        // Cleared and rebuilt so that the list holds the checked names in server order.
        targetNames.clear();
        //获取当前选择信息
        for (int m = 0; m < dataBean.size(); m++) {
            for (int k = 0; k < dataBean.get(m).getType_detail().size(); k++) {
                boolean checked = dataBean.get(m).getType_detail().get(k).isChecked();
                String target_name = dataBean.get(m).getType_detail().get(k).getTarget_name();
                if (checked) {
                    targetNames.add(target_name);
                }
            }
        }
        // Handing the data over after the checks are set makes the initial selection visible.
        inverterFeatureListAdapter.setData(dataBean);
        inverterFeatureListAdapter.notifyDataSetChanged();
    }


    private void initToobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //导航栏图标的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Confirming with no names shows an at-least-one hint and keeps the screen open. Otherwise the
     * list goes back as a Serializable extra and the activity finishes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (targetNames.size() == 0) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(InverterFeatureSelectionActivity.this,getString(R.string.hint),getString(R.string.at_least_one),getString(R.string.i_know));
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("targetNames", (Serializable) targetNames);
                    setResult(INVERTER_FEATURE_RESULT_CODE, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields.
        ButterKnife.reset(this);
    }
}
