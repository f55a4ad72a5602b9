/*
 * Fetches the metrics the station list can be sorted by and marks the one saved earlier in
 * SharedPreferences. The adapter shows the list and stores a new choice itself; this activity only
 * loads and marks.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.SortingRulesAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.SortingRulesBean;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 排序规则：选择电站列表按哪个指标、升序或降序排列。选择由SortingRulesAdapter存入SP（CacheMetrics/CacheSort），
 * 返回后电站列表读取并重新请求
 */
public class SortingRulesActivity extends BaseActivity {

    private ListView lvSortingRules;
    private SortingRulesAdapter sortingRulesAdapter;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorting_rules);
        initToolbar();
        lvSortingRules = (ListView) findViewById(R.id.lv_sorting_rules);
        sortingRulesAdapter = new SortingRulesAdapter(this);
        lvSortingRules.setAdapter(sortingRulesAdapter);
        // Read before the request below, which sends it.
        token = String.valueOf(SPUtils.get(this, "token", ""));
        getOrderTargetFromServer();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        setTitle(R.string.Sorting_Rules);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getOrderTargetFromServer() {
        SelsalioAPIs.getPowerStationOrderTarget(UiUtils.progressDialogManger(this), token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parse failure or a stored value that is not a String lands in the catch
                    // below, and the list stays empty.
                    SortingRulesBean sortingRulesBean = JSON.parseObject(result, SortingRulesBean.class);
                    if (sortingRulesBean == null || sortingRulesBean.getData() == null) {
                        return;
                    }
                    // 标出上次保存的排序（asc=1，desc=2）
                    List<SortingRulesBean.DataBean> data = sortingRulesBean.getData();
                    // Both are cast to String with "" as default, so with nothing saved no key
                    // matches and every rule gets 0.
                    String cacheMetrics = (String) SPUtils.get(SortingRulesActivity.this, "CacheMetrics", "");
                    String cacheSort = (String) SPUtils.get(SortingRulesActivity.this, "CacheSort", "");
                    for (SortingRulesBean.DataBean bean : data) {
                        // With CacheMetrics "A" and CacheSort "desc", the rule whose target_key is
                        // "A" gets 2 and all others 0; a saved sort that is neither "asc" nor
                        // "desc" gives 0 even for the matching key.
                        if (cacheMetrics.equals(bean.getTarget_key())) {
                            bean.setSortOrder("asc".equals(cacheSort) ? 1 : "desc".equals(cacheSort) ? 2 : 0);
                        } else {
                            bean.setSortOrder(0);
                        }
                    }
                    // The adapter is given the list and then told to redraw; setData alone does
                    // not refresh it.
                    sortingRulesAdapter.setData(data);
                    sortingRulesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure only a toast is shown and the list keeps whatever it held.
                Toast.makeText(SortingRulesActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
