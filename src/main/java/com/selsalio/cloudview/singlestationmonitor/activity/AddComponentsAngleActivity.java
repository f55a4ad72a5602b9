/*
 * Screen that adds or edits one installation angle (orientation and tilt) for a station and sends
 * it to the server. Intent extras read in initData pick the mode. With isModify, the entry at
 * index dataSize of the passed dataBean fills the fields and supplies id, which save sends and
 * delete needs. Without it, the new entry is numbered dataSize + 1 and delete is hidden. Save and
 * delete both call SelsalioAPIs with the stored token. On a zero result code they show a bubble
 * and close the screen 2.5 seconds later through the shared handler.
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

public class AddComponentsAngleActivity extends BaseActivity {

    TextView tvSave;
    EditText edtOrientation;
    EditText edtTiltAngle;
    TextView tvSubTitleNum;
    ImageView ivDelete;
    TextView tvTitle;
    private String token;
    /**
     * Shared by the save and delete success paths; pending callbacks are cleared before each post,
     * so only one delayed finish is ever queued.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private String pw_id;
    /**
     * In add mode this is the count of existing entries; in modify mode it is the index of the
     * entry being edited. The subtitle shows dataSize + 1 in both cases, so dataSize 2 gives entry
     * number 3 and, when modifying, reads list element 2.
     */
    private int dataSize;
    private int type;
    private boolean isModify;
    private StationAdvancedInfoResultBean.DataBean dataBean;
    /**
     * Stays null in add mode, so save leaves the id unset and deleteComAngle returns at once.
     */
    private String id;//该组件角度信息ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_components_angle);
        // Injection must follow setContentView so the views exist, and initData must follow
        // injection because it writes to the bound fields.
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    private void initData() {
        pw_id = getIntent().getStringExtra("pw_id");
        dataSize = getIntent().getIntExtra("dataSize", 0);
        type = getIntent().getIntExtra("type", 0);
        isModify = getIntent().getBooleanExtra("isModify", false);
        token = (String) SPUtils.get(this, "token", "");
        tvSubTitleNum.setText(getString(R.string.component_installation_angle) + (dataSize + 1));
        if (isModify) {
            ivDelete.setVisibility(View.VISIBLE);
            dataBean = (StationAdvancedInfoResultBean.DataBean) getIntent().getSerializableExtra("dataBean");
            // Modify mode needs a dataBean extra whose install angle list has at least dataSize +
            // 1 entries; a shorter list makes get(dataSize) throw IndexOutOfBoundsException.
            List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.InstallAngleDataBean> install_angel_data = dataBean.getOther_data().getInstall_angle_data();
            String orientation = install_angel_data.get(dataSize).getOrientation();
            // Empty stored values leave the field untouched instead of writing blank text into it.
            if (!TextUtils.isEmpty(orientation)) {
                edtOrientation.setText(orientation);
            }
            String inclination = install_angel_data.get(dataSize).getInclination();
            if (!TextUtils.isEmpty(inclination)) {
                edtTiltAngle.setText(inclination);
            }
            id = install_angel_data.get(dataSize).getId();
            tvTitle.setText(getString(R.string.edit_components_angle));
        } else {
            ivDelete.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.add_components_angle));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                DialogUtils dialogUtils = new DialogUtils();
                // The message appends the current subtitle text, so it names which numbered angle
                // will go; deleteComAngle runs only after the user confirms.
                dialogUtils.getDailogWithTitleAndTwo(this, getString(R.string.hint),
                        getString(R.string.comfirm_delete) + tvSubTitleNum.getText().toString().trim(), getString(R.string.delete) + "?", getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        deleteComAngle();
                    }
                });
                break;
            case R.id.tv_save:
                // The request always carries pw_id and type from the intent; orientation,
                // inclination and id are set only when non-empty, so blank values stay unset on
                // the bean.
                AddEquipmentRequestBean addEquipmentRequestBean = new AddEquipmentRequestBean();
                addEquipmentRequestBean.setPw_id(pw_id);
                addEquipmentRequestBean.setType(type);
                String orientation = edtOrientation.getText().toString().trim();
                if (!TextUtils.isEmpty(orientation)) {
                    addEquipmentRequestBean.setOrientation(orientation);
                }
                String inclination = edtTiltAngle.getText().toString().trim();
                if (!TextUtils.isEmpty(inclination)) {
                    addEquipmentRequestBean.setInclination(inclination);
                }
                if (!TextUtils.isEmpty(id)) {
                    addEquipmentRequestBean.setId(id);
                }
                // At least one of the two values is required, and either one alone is accepted.
                // The check runs before any progress dialog or network call.
                if (TextUtils.isEmpty(orientation) && TextUtils.isEmpty(inclination)) {
                    UiUtils.checkEditText(this, getString(R.string.empty_ComponentsAngle), edtOrientation);
                    return;
                }
                progressDialog = UiUtils.progressDialogManger(this);
                SelsalioAPIs.savePowerStationOtherEq(progressDialog, token, addEquipmentRequestBean, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // A missing code or msg key throws. The catch turns any parse problem
                            // into a generic save-failed bubble.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                success(getString(R.string.save_success));
                                // The 2500 ms delay lets the 2000 ms success bubble play out
                                // before the activity closes.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 2500);
                            } else if (code == 100148) {
                                UiUtils.checkEditText(AddComponentsAngleActivity.this, msg, edtOrientation);
                            } else if (code == 100149) {
                                UiUtils.checkEditText(AddComponentsAngleActivity.this, msg, edtTiltAngle);
                            } else {
                                Toast.makeText(AddComponentsAngleActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            failed(getString(R.string.save_failed));
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        Toast.makeText(AddComponentsAngleActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    private void deleteComAngle() {
        // The delete icon is shown only in modify mode, where id is read from the data bean. An
        // empty id still makes this return without a request.
        if (TextUtils.isEmpty(id)) return;
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.removePowerStationOtherEq(progressDialog, token, id, new DataReceiveListener() {
            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    int code = jsonObject.getInt("code");
                    // Unlike save, a nonzero code shows a fixed delete-failed bubble instead of
                    // the server message, and a parse error shows the exception's own message as a
                    // toast.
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
                        failed(getString(R.string.delete_failed));
                    }
                } catch (Exception e) {
                    Toast.makeText(AddComponentsAngleActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String info) {
                Toast.makeText(AddComponentsAngleActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a blue title over a semi-transparent black mask for 2000 ms.
     */
    private void success(String message) {
        LemonBubble.getRightBubbleInfo().setTitle(message).
                setTitleFontSize(12).
                setTitleColor(Color.rgb(29, 137, 228)).setMaskColor(Color.argb(100, 0, 0, 0)).show(AddComponentsAngleActivity.this, 2000);
    }

    private void failed(String message) {
        LemonBubble.showError(AddComponentsAngleActivity.this, message, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields through the generated reset.
        ButterKnife.reset(this);
    }

    /**
     * ToolBar
     */
    private void initToolbar() {
        // The activity title is blanked before setSupportActionBar, so the toolbar shows no
        // default title. The navigation click simply finishes the screen.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
