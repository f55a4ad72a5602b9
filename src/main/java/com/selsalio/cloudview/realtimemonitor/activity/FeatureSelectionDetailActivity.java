/*
 * Lets the user pick exactly six station indicators from a list fetched from the server, and
 * stores the choice in shared preferences. The current choice lives in target_keys, a string in
 * which each key is followed by a comma, so its comma count equals the number of selected items.
 * setDefaultData marks the rows whose key appears in that string, each row tap adds or removes one
 * key, and save checks the count before writing. Owner accounts and organisation or demo accounts
 * keep separate preference entries, each with its own six-key default.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.StationFeatureSelectionAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.StationTargetResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeatureSelectionDetailActivity extends BaseActivity {

    /**
     * 电站特色选择详情
     */
    ListView lvFeatureSelection;
    TextView tvSave;
    private String token;
    private StationFeatureSelectionAdapter stationFeatureSelectionAdapter;
    private List<StationTargetResultBean.DataBean> featureSelectionData;
    /**
     * Result code passed to setResult once a six-item choice has been saved, so the calling screen
     * can tell that a choice was stored.
     */
    public static final int FEATURE_SELECTION_RESULT = 10102;
    private Toolbar toolbar;
    /**
     * Comma-terminated list of selected keys; it is null until the server list arrives, and the
     * save handler checks for that.
     */
    private String target_keys;
    /**
     * Default for organisation or demo accounts; it ends with six commas, so getNumOfStr returns 6
     * for it.
     */
    private String target_keys_default = "pac,generation_rate,eday,hour_day,equ_hl_num,inverter_status,";
    /**
     * Owner default; it differs from the other default only in having month_total where that one
     * has equ_hl_num.
     */
    private String owner_target_keys_default = "pac,generation_rate,eday,hour_day,month_total,inverter_status,";
    private String orgCode;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_selection_detail);
        ButterKnife.inject(this);
        initToobar();
        token = (String) SPUtils.get(this, "token", "");
        stationFeatureSelectionAdapter = new StationFeatureSelectionAdapter(this);
        lvFeatureSelection.setAdapter(stationFeatureSelectionAdapter);
        getFeatureSelectionFromNet();
        initListener();

        // orgCode and username decide which preference entry setDefaultData and save use: an empty
        // orgCode together with a name other than the demo account selects the owner entry.
        String userInfo = (String) SPUtils.get(this, "userInfo", "");
        if (!StringUtils.isEmpty(userInfo)) {
            UserInfo userInfoBean = JSON.parseObject(userInfo, UserInfo.class);
            orgCode = userInfoBean.getOrg_code();
            username = userInfoBean.getDisplay_name();
        }
    }

    private void initListener() {
        lvFeatureSelection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At the limit of six, only taps on rows that are already checked go through, so a
                // row can still be unchecked but no seventh can be added.
                if (getNumOfStr(target_keys) == 6) {
                    if (!featureSelectionData.get(position).isCheck()) {
                        new DialogUtils();
                        DialogUtils.getDailog(FeatureSelectionDetailActivity.this, getString(R.string.only_six_selected));
                        return;
                    }
                }
                // The key and its comma are removed or appended together so the comma count keeps
                // matching the number of checked rows; for example, removing "eday," from the
                // default leaves five commas.
                if (featureSelectionData.get(position).isCheck()) {
                    target_keys = target_keys.replace(featureSelectionData.get(position).getTarget_key() + ",", "");
                } else {
                    target_keys = target_keys + featureSelectionData.get(position).getTarget_key() + ",";
                }
                // The flag is flipped only after the string edit, because both branches above read
                // the old state.
                featureSelectionData.get(position).setCheck(!featureSelectionData.get(position).isCheck());
                stationFeatureSelectionAdapter.setData(featureSelectionData);
                stationFeatureSelectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Counts the commas in keys, which equals the number of selected keys since each key is
     * written with a trailing comma; for "pac,eday," it returns 2.
     */
    private int getNumOfStr(String keys) {
        Pattern pattern = Pattern.compile(",", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(keys);
        int i = 0;
        while (matcher.find()) {
            i++;
        }
        return i;
    }

    private void getFeatureSelectionFromNet() {
        // Requests the indicator list with type "2". A failure or a parse exception leaves
        // featureSelectionData and target_keys null, so the save handler does nothing.
        SelsalioAPIs.getPowerStationTarget(null, token, "2", new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    StationTargetResultBean resultBean = JSON.parseObject(result, StationTargetResultBean.class);
                    setDefaultData(resultBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    private void setDefaultData(StationTargetResultBean resultBean) {
        // The stored choice is read here, when the list arrives, and falls back to the role's
        // default when nothing has been saved yet.
        if (TextUtils.isEmpty(orgCode) && !getString(R.string.Demo_account).equals(username)) {
            target_keys = (String) SPUtils.get(this, "target_keys_owner", owner_target_keys_default);
        } else {
            target_keys = (String) SPUtils.get(this, "target_keys", target_keys_default);
        }
        featureSelectionData = resultBean.getData();
        // All flags are cleared first so that only keys found in target_keys end up checked,
        // whatever state the server sent.
        for (int j = 0; j < featureSelectionData.size(); j++) {
            featureSelectionData.get(j).setCheck(false);
        }
        for (int i = 0; i < featureSelectionData.size(); i++) {
            // Matching on the key plus its comma keeps a key from matching just the start of a
            // longer key.
            if (target_keys.contains(featureSelectionData.get(i).getTarget_key() + ",")) {
                featureSelectionData.get(i).setCheck(true);
            }
        }
        stationFeatureSelectionAdapter.setData(featureSelectionData);
        stationFeatureSelectionAdapter.notifyDataSetChanged();
    }

    private void initToobar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // 使左上角图标是否显示，如果设成false，则没有程序图标，仅仅就个标题，否则，显示应用程序图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Before the server list has loaded there is nothing to validate or save, so the
                // tap is ignored.
                if (target_keys == null || featureSelectionData == null) {
                    break;
                }
                int numOfStr = getNumOfStr(target_keys);
                // Fewer than six keys prompts for exactly six, more than six shows the six-item
                // limit, and only exactly six is saved.
                if (numOfStr < 6) {
                    new DialogUtils();
                    DialogUtils.getDailog(this, getString(R.string.must_six_selected));
                } else if (numOfStr == 6) {
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb1 = new StringBuffer();
                    // The saved string is rebuilt in the order of the server list and keeps only
                    // keys the server still offers, so a stored key the server no longer lists is
                    // dropped.
                    for (int i = 0; i < featureSelectionData.size(); i++) {
                        if (target_keys.contains(featureSelectionData.get(i).getTarget_key() + ",")) {
                            sb.append(featureSelectionData.get(i).getTarget_key() + ",");
                            sb1.append(featureSelectionData.get(i).getTarget_name() + ",");
                        }
                    }
                    // Uses the same role test as setDefaultData, so the choice is written to the
                    // entry it was read from.
                    if (TextUtils.isEmpty(orgCode) && !getString(R.string.Demo_account).equals(username)) {
                        SPUtils.put(this, "target_keys_owner", sb.toString());
                    } else {
                        SPUtils.put(this, "target_keys", sb.toString());
                    }
                    setResult(FEATURE_SELECTION_RESULT);
                    finish();
                } else {
                    new DialogUtils();
                    DialogUtils.getDailog(this, getString(R.string.only_six_selected));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
