/*
 * Replaces one device of a station, with the screen's texts chosen by the inver_type extra, and
 * submits the new device's name, SN, check code and remark to the server. All four EditTexts share
 * one TextWatcher and one focus listener: focus sets positon, and each text change validates only
 * the field at positon, storing the outcome in flag and showing a message under that field.
 * Confirm submits only when all four flags are true, and a scan result can fill the SN and check
 * code instead of typing. A success returns RESULT_CODE to the caller, and a reply with code
 * 100081 first goes through a battery capacity screen, whose result also ends this screen with
 * RESULT_CODE.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.ChangBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换逆变器、数采、逆流防护器
 */
public class ChangDeviceActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Request code for InputBatteryCapatureActivity; onActivityResult matches it to finish this
     * screen after the capacity step.
     */
    private static final int CHANGE_DEVICE_CODE = 9999;
    private Toolbar toolbar;
    private String inverter_name;
    private String inverter_no;
    private String remark;
    private String checkCode;
    private String stationID;

    /**
     * Old device name and SN as passed in by the caller; they are shown read-only and sent
     * unchanged as the old values in ChangBean.
     */
    private String old_name;
    private String old_no;
    TextView tvChangeTitle;
    TextView tvOldEquName;
    TextView tvNewEquName;
    ImageView icon_scan;
    TextView inverter_old_name;
    TextView inverter_old_no;
    EditText new_inverter_name;
    EditText new_inverter_no;
    EditText check_code;
    EditText change_remark;
    TextView show_error_name;
    TextView show_error_na;
    TextView tv_show_error;
    TextView tv_show_erro;
    //判断哪个出现问题，做限制作用

    private List<TextView> needCheck = new ArrayList<TextView>();

    /**
     * Validity of name, SN, check code and remark, in the same order as needCheck, so a false
     * flag[i] makes needCheck.get(i) visible on confirm. The name is set valid in onCreate; the
     * other three start false until their validator passes or a scan sets them.
     */
    private Boolean[] flag = new Boolean[]{false, false, false, false};
    /**
     * Result code returned to the caller after a completed change, always with the extras isStore
     * and newInverterSN.
     */
    public static final int RESULT_CODE = 11;
    private ProgressDialog progressDialog;

    /**
     * Equipment type from the inver_type extra; it picks the texts in initData, is sent as
     * equipment_type and is passed on to the capacity screen.
     */
    private String inverType;

    private String stationName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_device);
        ButterKnife.inject(this);

        setTitle("");
        //新的Toolbar必须设置
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        old_name = getIntent().getStringExtra("invertername");
        old_no = getIntent().getStringExtra("inverterno");
        inverter_old_name.setText(old_name);
        inverter_old_no.setText(old_no);

        // Prefills the new name from the old one unless the old name equals the old SN. Example:
        // old name "Roof A" with SN "ABC123" prefills "Roof A"; if both are "ABC123", the field
        // stays blank. An empty or null old name is copied as it is.
        if (TextUtils.isEmpty(old_name)) {
            new_inverter_name.setText(old_name);
        } else {
            if (!old_name.equals(old_no)) {
                new_inverter_name.setText(old_name);
            }
        }
        // The name counts as valid from the start, even when blank or prefilled, because its
        // validator has not run yet.
        flag[0] = true;
        // Station type is read here only to fill the placeholder in the battery capacity dialog
        // text.
        powerstation_type = getIntent().getStringExtra("powerstation_type");

        stationID = getIntent().getStringExtra("stationID");
        inverType = getIntent().getStringExtra("inver_type");

       stationName =getIntent(). getStringExtra("stationName");

        // initData needs inverType, read just above. The text listeners are attached after the
        // name prefill, so that prefill does not run a validator.
        initData();

        initTextChangeListener();//监听输入框的输入状态
        initFocus();
    }

    /**
     * Sets the title, both name labels and the new-name hint for the types "5", "1" and "2"; any
     * other value keeps the layout's own texts.
     */
    private void initData() {
        if ("5".equals(inverType)) { // 更改逆变器
            tvChangeTitle.setText(getString(R.string.change_inverter));
            tvOldEquName.setText(getString(R.string.inverter_name));
            tvNewEquName.setText(getString(R.string.inverter_name));
            new_inverter_name.setHint(getString(R.string.input_inverter_name));
        } else if ("1".equals(inverType)) { // 更换数采
            tvChangeTitle.setText(getString(R.string.change_data_collector));
            tvOldEquName.setText(getString(R.string.data_collector_name));
            tvNewEquName.setText(getString(R.string.data_collector_name));
            new_inverter_name.setHint(getString(R.string.input_data_name));
        } else if ("2".equals(inverType)) { // 逆流防护器
            tvChangeTitle.setText(getString(R.string.change_countercurrent_preventer));
            tvOldEquName.setText(getString(R.string.Countercurrent_preventer_name));
            tvNewEquName.setText(getString(R.string.Countercurrent_preventer_name));
            new_inverter_name.setHint(getString(R.string.input_Countercurrent_preventer_name));
        }
    }

    /**
     * One watcher serves all four fields; onTextChanged uses positon rather than its arguments to
     * know which field to validate.
     */
    private void initTextChangeListener() {
        new_inverter_name.addTextChangedListener(this);
        new_inverter_no.addTextChangedListener(this);
        check_code.addTextChangedListener(this);
        change_remark.addTextChangedListener(this);

        // The order of needCheck must match the flag indices: name, SN, check code, remark. It is
        // cleared first, so a second call would not add duplicates.
        needCheck.clear();
        needCheck.add(show_error_name);
        needCheck.add(show_error_na);
        needCheck.add(tv_show_error);
        needCheck.add(tv_show_erro);

    }

    /**
     * Focus changes set positon, which routes the shared onTextChanged to the focused field.
     */
    private void initFocus() {
        new_inverter_name.setOnFocusChangeListener(this);
        new_inverter_no.setOnFocusChangeListener(this);
        check_code.setOnFocusChangeListener(this);
        change_remark.setOnFocusChangeListener(this);
    }

    /**
     * Dismisses the progress dialog, if one was created, so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles clicks forwarded by the view injector: scan checks permissions first, cancel closes
     * without a result, and confirm validates and then submits.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_scan:
                checkPermission();
                break;
            case R.id.change_cancle:
                finish();
                break;
            case R.id.change_sure:
                // Every flag is checked rather than stopping at the first failure, so all invalid
                // fields show their message at once. Example: name, SN and check code are valid,
                // but the remark was never edited, so flag[3] stays false, tv_show_erro becomes
                // visible and nothing is sent.
                boolean ret = true;
                for (int i = 0; i < flag.length; i++) {
                    if (!flag[i]) {
                        ret = false;
                        needCheck.get(i).setVisibility(View.VISIBLE);
                    }
                }
                if (ret) {
                    String newInverterName = new_inverter_name.getText().toString();
                    String newInverterNo = new_inverter_no    .getText().toString();
                    String checkCode = check_code.getText().toString();
                    String changeRemark = change_remark.getText().toString();
                    // The bean is sent only when stationID is non-empty; otherwise confirm shows
                    // nothing. Old values come from the intent, and new ones come from the fields
                    // untrimmed.
                    ChangBean bean = new ChangBean();
                    //1.事先已验证。
                    if (!TextUtils.isEmpty(stationID)) {
                        bean.setPw_id(stationID);
                        bean.setIt_name_old(old_name);
                        bean.setIt_sn_old(old_no);
                        bean.setIt_name_new(newInverterName);
                        bean.setIt_sn_new(newInverterNo);
                        bean.setIt_checkcode(checkCode);
                        bean.setMemo(changeRemark);
                        bean.setBattery_capacity("-1");//修改的时候不设置这个值
                        bean.setEquipment_type(inverType);
                        changeInventers(bean);

                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts the scanner (extra flag "2", request 1233) only when camera and both storage
     * permissions are held. On API 23 and later, any missing permissions are gathered and passed
     * to a settings dialog with request code 100 instead, and the scanner is not started. Below
     * API 23 the scanner starts directly, since those versions have no runtime permission checks.
     */
    private void checkPermission() {
        BaseActivity mContent = this;
        Intent intent = new Intent(mContent, ScanerActivity.class);
        intent.putExtra("flag", "2");
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContent.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (mContent.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (mContent.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (list.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(mContent,
                        PermissionEnum.CAMERA_STORAGE.getType(),
                        list.toArray(new String[list.size()]), 100);
            } else {
                mContent.startActivityForResult(intent, 1233);
            }
        } else {
            mContent.startActivityForResult(intent, 1233);
        }
    }

    /**
     * Sends the bean with the saved login token, read with an empty-string default. The progress
     * dialog is kept in a field so both callbacks and onDestroy can dismiss it.
     */
    private void changeInventers(final ChangBean change_bean) {
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        progressDialog = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.changePowerStationEquipments(progressDialog, token, change_bean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                progressDialog.dismiss();
                Log.e("result=", result);
                try {
                    // The reply must be JSON with string fields code and msg; a missing field or
                    // malformed JSON throws JSONException, which the catch shows as a toast.
                    JSONObject mjsonObject = new JSONObject(result);
                    String code = mjsonObject.getString("code");
                    String msg = mjsonObject.getString("msg");
                    // Code "0" ends the screen with isStore false and the new SN read from the
                    // field at this moment, not from the bean.
                    if ("0".equals(code)) {
                        Toast.makeText(ChangDeviceActivity.this, getString(R.string.change_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("isStore", false); // isStore  表示电池容量是否为 0 ，  boolean 类型
                        intent.putExtra("newInverterSN", new_inverter_no.getText().toString()); // 逆变器SN 字符串类型
                        setResult(RESULT_CODE, intent);
                        finish();
                    } else if ("100081".equals(code)) { // 储能类型的，先弹窗输入储能容量，再进行更换逆变器接口调用
                        // The same bean that was just sent is handed to the capacity step.
                        entryBatteryCapacityDialog(change_bean);
                    }else{
                        Toast.makeText(ChangDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Toast.makeText(ChangDeviceActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                progressDialog.dismiss();
                Log.e("error=", errorInfo);
                Toast.makeText(ChangDeviceActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String powerstation_type;
    /**
     * Shows a non-cancelable dialog asking for a battery capacity. Submit opens
     * InputBatteryCapatureActivity with the station, the new device values and the original bean,
     * and its result returns to onActivityResult under CHANGE_DEVICE_CODE. Cancel only closes the
     * dialog and leaves this screen open with no result set.
     */
    private void entryBatteryCapacityDialog(final ChangBean change_bean) {
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.add_pvbs_dialog);
        Button mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        TextView mTvNoticeInfo = (TextView) view.findViewById(R.id.tv_add_pvbs_notice_info);
        String noticeInfo = MyApplication.getContext().getString(R.string.add_pvbs_notice_info);
        // Without a station type, the placeholder stays in the text; replaceFirst treats its first
        // argument as a regular expression, which here matches the literal x characters.
        if (powerstation_type != null) {
            noticeInfo = noticeInfo.replaceFirst("xxxxxxxxxxxxxx", powerstation_type);
        }
        mTvNoticeInfo.setText(noticeInfo);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ChangDeviceActivity.this, InputBatteryCapatureActivity.class);
                // The SN, check code and name are read trimmed from their fields. change_bean
                // carries the values read when confirm was pressed.
                intent.putExtra("station_ID", stationID);
                intent.putExtra("invertersn", new_inverter_no.getText().toString().trim());
                intent.putExtra("checkcode", check_code.getText().toString().trim());
                intent.putExtra("invertername",new_inverter_name.getText().toString().trim());
                intent.putExtra("equipmentType",inverType);
                intent.putExtra("change_bean",change_bean);
                intent.putExtra("stationName", stationName);
                startActivityForResult(intent, CHANGE_DEVICE_CODE);

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Index of the field that last gained focus, 0 to 3 in flag order. It defaults to 0, so text
     * changes before any focus event are validated as the name.
     */
    private int positon;

    //检查条件是否合法
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each case reads the field at positon, runs its validator and treats a null message as
        // valid. The message view is shown either way: red-toned with the message on failure,
        // green-toned and empty on success. The matching flag is then updated.
        switch (positon) {
            case 0:
                inverter_name = new_inverter_name.getText().toString().trim();
                String inverMsg = InputValUtils.valInverterName(inverter_name);
                if (inverMsg != null) {
                    show_error_name.setVisibility(View.VISIBLE);
                    show_error_name.setTextColor(Color.rgb(243, 0, 40));
                    show_error_name.setText(inverMsg);
                    flag[0] = false;
                } else {
                    show_error_name.setVisibility(View.VISIBLE);
                    show_error_name.setTextColor(Color.rgb(32, 193, 0));
                    show_error_name.setText("");
                    flag[0] = true;
                }
                break;
            case 1:
                inverter_no = new_inverter_no.getText().toString().trim();
                String inverterNoMsg = InputValUtils.valInverterNo(inverter_no);
                if (inverterNoMsg != null) {
                    show_error_na.setVisibility(View.VISIBLE);
                    show_error_na.setTextColor(Color.rgb(243, 0, 40));
                    show_error_na.setText(inverterNoMsg);
                    flag[1] = false;
                } else {
                    show_error_na.setVisibility(View.VISIBLE);
                    show_error_na.setTextColor(Color.rgb(32, 193, 0));
                    show_error_na.setText("");
                    flag[1] = true;
                }
                break;
            case 2:
                checkCode = check_code.getText().toString().trim();
                String checkMsg = InputValUtils.valCheckCode(checkCode);
                if (checkMsg != null) {
                    tv_show_error.setVisibility(View.VISIBLE);
                    tv_show_error.setTextColor(Color.rgb(243, 0, 40));
                    tv_show_error.setText(checkMsg);
                    flag[2] = false;
                } else {
                    tv_show_error.setVisibility(View.VISIBLE);
                    tv_show_error.setTextColor(Color.rgb(32, 193, 0));
                    tv_show_error.setText("");
                    flag[2] = true;
                }
                break;
            case 3:
                // Unlike the other three fields, the remark is stored and validated without
                // trimming.
                remark = change_remark.getText().toString();
                String desMsg = InputValUtils.valRemark(remark);
                if (desMsg != null) {
                    tv_show_erro.setVisibility(View.VISIBLE);
                    tv_show_erro.setTextColor(Color.rgb(243, 0, 40));
                    tv_show_erro.setText(desMsg);
                    flag[3] = false;
                } else {
                    tv_show_erro.setVisibility(View.VISIBLE);
                    tv_show_erro.setTextColor(Color.rgb(32, 193, 0));
                    tv_show_erro.setText("");
                    flag[3] = true;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //焦点监听
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus only records positon. Losing focus clears the message under a valid field,
        // so a field left invalid keeps its error shown.
        switch (v.getId()) {
            case R.id.new_inverter_name:
                if (hasFocus) {
                    //获取焦点，什么都不用干
                    positon = 0;
                } else {
                    if (flag[0]) {
                        show_error_name.setText("");
                    }

                }
                break;
            case R.id.new_inverter_no:
                if (hasFocus) {
                    //获取焦点，什么都不用干
                    positon = 1;
                } else {
                    if (flag[1]) {
                        show_error_na.setText("");
                    }
                }
                break;
            case R.id.check_code:
                if (hasFocus) {
                    //获取焦点，什么都不用干
                    positon = 2;
                } else {
                    if (flag[2]) {
                        tv_show_error.setText("");
                    }
                }
                break;

            case R.id.change_remark:
                if (hasFocus) {
                    //获取焦点，什么都不用干
                    positon = 3;
                } else {
                    if (flag[3]) {
                        tv_show_erro.setText("");
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1233 && resultCode == RESULT_OK) {
            if (data != null) {
                String sn = data.getStringExtra("data");
                // A scan is handled only with RESULT_OK and non-null data. The text returned by
                // processSn is then split by position: characters 0–15 become the SN and 16–21 the
                // check code. Example: a 22-character result gives a 16-character SN and a
                // 6-character check code.
                sn = UiUtils.processSn(sn);
                if (!TextUtils.isEmpty(sn)) {
                    // This marks the name valid whatever it currently holds.
                    flag[0] = true;
                    // These setText calls fire onTextChanged for whichever field positon names,
                    // not for the field being filled, so SN and check code validity are set
                    // directly by the flag assignments after each call.
                    new_inverter_no.setText(sn.substring(0, 16));
                    flag[1] = true;
                    show_error_na.setText("");
                    check_code.setText(sn.substring(16, 22));
                    flag[2] = true;
                    tv_show_error.setText("");
                } else {
                    Toast.makeText(ChangDeviceActivity.this, getString(R.string.SN_error), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(ChangDeviceActivity.this, getString(R.string.SN_error), Toast.LENGTH_SHORT).show();
            }
            //确保从扫码页面返回更新界面
        } else if (requestCode == CHANGE_DEVICE_CODE && resultCode == InputBatteryCapatureActivity.RESULT_CODE) {
            // 存储容量已经成功更新
            Intent intent = new Intent();
            // The capacity step finished: this ends the screen with the same RESULT_CODE as a
            // direct success, again with the SN read from the field.
            intent.putExtra("isStore", true); // isStore  表示电池容量是否为 0 ，  boolean 类型
            intent.putExtra("newInverterSN", new_inverter_no.getText().toString()); // 逆变器SN 字符串类型
            setResult(RESULT_CODE, intent);
            finish();
        }
    }
}
