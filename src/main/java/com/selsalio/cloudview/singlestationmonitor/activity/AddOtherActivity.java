/*
 * Lets the user add, edit or delete one "other" entry of a power station, made of a title and a
 * memo text. onCreate binds the views, sets up the toolbar and reads the intent extras. In edit
 * mode, the entry at index dataSize of the passed dataBean's other list fills the form and
 * supplies its id. Save checks both fields and sends an AddEquipmentRequestBean through
 * savePowerStationOtherEq. Delete asks for confirmation and then calls removePowerStationOtherEq
 * with the same id. On server code 0, either call shows a bubble and closes the screen 2.5 s later
 * through the shared handler.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.AddEquipmentRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

public class AddOtherActivity extends BaseActivity {


    TextView tvSave;
    TextView tvOtherTitleNum;
    ImageView ivDelete;
    TextView tvTitle;
    EditText edtTitle;
    EditText edtContent;
    TextView tvMainTitle;
    private String pw_id;
    /**
     * Used only in edit mode, as the index of the edited entry in the station's other-data list.
     * Defaults to 0 when the extra is absent.
     */
    private int dataSize;
    private boolean isModify;
    private ProgressDialog progressDialog;
    private String token;
    private StationAdvancedInfoResultBean.DataBean dataBean;
    /**
     * Copied unchanged into the save request.
     */
    private int type;
    /**
     * Id of the edited entry. It stays null when adding, so the save request then carries no id
     * and delete returns at once.
     */
    private String id;
    /**
     * Posts the delayed finish after a save or delete. Pending callbacks are removed before each
     * post, so only one finish is ever queued.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other);
        // Must run before initData, which writes into the bound views.
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    private void initData() {
        pw_id = getIntent().getStringExtra("pw_id");
        dataSize = getIntent().getIntExtra("dataSize", 0);
        type = getIntent().getIntExtra("type", 0);
        isModify = getIntent().getBooleanExtra("isModify", false);
        // Stored login token, or an empty string if none. Both API calls send it.
        token = (String) SPUtils.get(this, "token", "");
        if (isModify) {
            tvMainTitle.setText(getString(R.string.edit_other_info));
            ivDelete.setVisibility(View.VISIBLE);
            // Edit mode needs a dataBean extra whose other list has an entry at dataSize;
            // otherwise the lookups below throw.
            dataBean = (StationAdvancedInfoResultBean.DataBean) getIntent().getSerializableExtra("dataBean");
            List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.OtDataBean> ot_data = dataBean.getOther_data().getOt_data();
            String name = ot_data.get(dataSize).getName();
            // Empty values leave the field as the layout defines it instead of clearing it.
            if (!TextUtils.isEmpty(name)) {
                edtTitle.setText(name);
            }
            String memo = ot_data.get(dataSize).getMemo();
            if (!TextUtils.isEmpty(memo)) {
                edtContent.setText(memo);
            }
            // Kept for both the save request and deleteOhter.
            id = ot_data.get(dataSize).getId();

        } else {
            // Hidden when adding, because there is no id to delete yet.
            ivDelete.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Empty title, so the action bar shows no activity label.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared click handler for the save and delete views, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                AddEquipmentRequestBean addEquipmentRequestBean = new AddEquipmentRequestBean();
                addEquipmentRequestBean.setPw_id(pw_id);
                addEquipmentRequestBean.setType(type);
                // Trimmed first, so a title of only spaces counts as empty and stops the save with
                // a prompt on that field.
                String title = edtTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    UiUtils.checkEditText(this, "请输入标题", edtTitle);
                    return;
                }
                addEquipmentRequestBean.setName(title);
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UiUtils.checkEditText(this, "请输入内容", edtContent);
                    return;
                }
                addEquipmentRequestBean.setMemo(content);
                // The request carries an id only in edit mode; a new entry is sent without one.
                if (!TextUtils.isEmpty(id)) {
                    addEquipmentRequestBean.setId(id);

                }
                progressDialog = UiUtils.progressDialogManger(this);
                SelsalioAPIs.savePowerStationOtherEq(progressDialog, token, addEquipmentRequestBean, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // On code 0, the bubble shows for 2000 ms and the screen closes at
                            // 2500 ms, so the message finishes before the activity ends.
                            if (code == 0) {
                                success(getString(R.string.save_success));
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 2500);
                            } else if (code == 100150) {
                                UiUtils.checkEditText(AddOtherActivity.this, msg, edtTitle);
                            } else if (code == 100151) {
                                UiUtils.checkEditText(AddOtherActivity.this, msg, edtContent);
                            } else {
                                Toast.makeText(AddOtherActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(AddOtherActivity.this, e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailed(String result) {

                    }
                });
                break;
            case R.id.iv_delete:
                DialogUtils dialogUtils = new DialogUtils();
                // The question is built by joining the confirm-delete text, the other-information
                // text and "?".
                dialogUtils.getDailogWithTitleAndTwo(this, getString(R.string.hint), getString(R.string.comfirm_delete) + getString(R.string.other_information) + "?", getString(R.string.delete), getString(R.string.cancel));
                // Deletion starts only when the user confirms; cancelling does nothing.
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        //删除其它设备

                        deleteOhter();
                    }
                });
                break;
        }
    }

    private void deleteOhter() {

        // No id means nothing has been saved yet, so no request is sent.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        progressDialog = UiUtils.progressDialogManger(this);

        SelsalioAPIs.removePowerStationOtherEq(progressDialog, token, id, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        success(getString(R.string.delete_success));
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2500);
                    } else {
                        // Any non-zero code shows the fixed delete-failed bubble rather than the
                        // server's msg.
                        failed(getString(R.string.delete_failed));
                    }
                } catch (Exception e) {
                    Toast.makeText(AddOtherActivity.this, e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(AddOtherActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown.
        ButterKnife.reset(this);
    }

    /**
     * Success bubble with a blue title over a translucent black mask, shown for 2000 ms. This is
     * shorter than the 2500 ms delay before finish.
     */
    private void success(String description) {

        LemonBubble.getRightBubbleInfo()
                .setTitle(description)
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(this, 2000);
    }

    /**
     * Error bubble shown for 2000 ms; it does not close the screen.
     */
    private void failed(String msg) {
        LemonBubble.showError(this, msg, 2000);
    }

}
