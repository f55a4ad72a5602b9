/*
 * Collects one owner's name, area code and phone number and adds them to the station whose id
 * arrives as the stationID extra. The activity listens to both input fields itself. onFocusChange
 * stores which field is active in position, and onTextChanged checks only that field, writing a
 * green or red hint and the matching entry of flag. Choosing an area code in the picker checks the
 * phone number again. Confirm sends a request only when both flags are true: it posts a
 * one-element owner list as JSON and, on code "0", finishes with result 8888.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.AddOwnerBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOwnerActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    TextView tvOwnerName;
    TextView tvHintOwnername;
    TextView tvTelNum;
    TextView tvHintPhoneNum;
    Button btnCancel;
    Button btnConfirm;
    EditText edtInputOwnerName;
    EditText edtInputOwnerNum;
    TextView reAreaCode;

    private android.content.Context mContext;
    private Toolbar toolbar;
    private boolean flagCanAdd;
    /**
     * Index 0 marks the name as valid and index 1 the phone number. The indices match needCheck,
     * so confirm can reveal the hint of each field that fails.
     */
    private boolean[] flag = new boolean[]{false, false};
    /**
     * Hint views in flag order: name hint first, phone hint second.
     */
    private List<TextView> needCheck = new ArrayList<>();
    private String token;
    /**
     * Stays -1 until a field gains focus. With -1, onTextChanged matches no case, so text changes
     * before any focus are not checked.
     */
    private int position = -1;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_owner);
        ButterKnife.inject(this);
        // Kept so the anonymous click listener can open the picker window with this activity as
        // context.
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
        initListener();
    }

    private void initListener() {
        reAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker window opens, and the selection listener is registered again, on
                // every click of the area-code view.
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String areaCode) {
                        reAreaCode.setText(areaCode);
                        // Reads back the code just set, so s holds the chosen area code.
                        String s = reAreaCode.getText().toString();


                        String pphone = edtInputOwnerNum.getText().toString().trim();
                        // A null result means the number fits the chosen area code; any other
                        // result is the message to show.
                        String phoneError = InputValUtils.isMobileNO_V2(pphone, s);
                        if (phoneError != null) {
                            tvHintPhoneNum.setText(phoneError);
                            tvHintPhoneNum.setVisibility(View.VISIBLE);
                            tvHintPhoneNum.setTextColor(Color.rgb(243, 0, 40));
                            tvHintPhoneNum.setText(phoneError);
                            flag[1] = false;
                            // Moving focus to the number field sets position to 1 through
                            // onFocusChange, so further typing re-checks the phone number.
                            edtInputOwnerNum.requestFocus();
                        } else {
                            tvHintPhoneNum.setVisibility(View.VISIBLE);
                            tvHintPhoneNum.setTextColor(Color.rgb(32, 193, 0));
                            tvHintPhoneNum.setText(getString(R.string.submitted_successfully));
                            flag[1] = true;

                        }
                    }
                });
            }
        });

        // The text and focus listeners are both this activity. The shared callbacks tell the two
        // fields apart by position and by view id.
        initTextChangeListener();
        initFocus();
    }

    private void initTextChangeListener() {
        edtInputOwnerName.addTextChangedListener(this);
        edtInputOwnerNum.addTextChangedListener(this);
    }

    private void initFocus() {
        edtInputOwnerName.setOnFocusChangeListener(this);
        edtInputOwnerNum.setOnFocusChangeListener(this);
    }

    private void initData() {
        // Cleared first so the list holds exactly two entries, in the same order as flag.
        needCheck.clear();
        needCheck.add(tvHintOwnername);
        needCheck.add(tvHintPhoneNum);
        // Null when the extra is absent; it replaces the field's empty default.
        stationID = getIntent().getStringExtra("stationID");
        // Stored login token, or an empty string if none.
        token = String.valueOf(SPUtils.get(this, "token", ""));
    }

    /**
     * Initialised to empty, but initData overwrites it with the intent extra.
     */
    private String stationID = "";

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                // Starts as true, and each false flag clears it and shows its hint. For example,
                // flag {true, false} shows only the phone hint and sends no request.
                flagCanAdd = true;
                for (int i = 0; i < flag.length; i++) {
                    if (!flag[i]) {
                        flagCanAdd = false;
                        needCheck.get(i).setVisibility(View.VISIBLE);
                    }
                }
                if (flagCanAdd) {
                    String name = edtInputOwnerName.getText().toString().trim();
                    String num = edtInputOwnerNum.getText().toString().trim();
                    AddOwnerBean addOwnerJson = new AddOwnerBean();
                    // The request sends a list, but this form always puts exactly one owner in it.
                    ArrayList<AddOwnerBean.ListPwownerBean> list_pwowner = new ArrayList<>();
                    AddOwnerBean.ListPwownerBean addOwnerPhoneInfo = new AddOwnerBean.ListPwownerBean();
                    addOwnerPhoneInfo.setOwner_name(name);
                    addOwnerPhoneInfo.setOwner_phone_code(reAreaCode.getText().toString());
                    addOwnerPhoneInfo.setOwner_phone(num);
                    list_pwowner.add(addOwnerPhoneInfo);
                    addOwnerJson.setId(stationID);
                    addOwnerJson.setList_pwowner(list_pwowner);
                    // fastjson turns the bean into the JSON body for the request.
                    String jsonString = JSON.toJSONString(addOwnerJson);
                    progressDialog = ProgressDialogManager.getProgressDialog(this);
                    SelsalioAPIs.addPowerstationOwner(progressDialog, jsonString, token, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("TAG", "result==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // org.json's getString returns a numeric code as text too, so both
                                // 0 and "0" count as success.
                                if ("0".equals(code)) {
                                    Toast.makeText(AddOwnerActivity.this, getString(R.string.add_Visitor_success), Toast.LENGTH_SHORT).show();
                                    // Result 8888 lets the calling screen tell that an owner was
                                    // added; cancelling or going back sets no result.
                                    setResult(8888);
                                    finish();
                                } else {
                                    Toast.makeText(AddOwnerActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(AddOwnerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            Toast.makeText(AddOwnerActivity.this, result, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Dismisses the dialog if a request is still showing it, so it is not left attached after
        // the activity ends.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields and ignores its arguments, so position decides which
        // field to check.
        switch (position) {
            case 0:
                String name = edtInputOwnerName.getText().toString().trim();
                boolean valNumberDigitChinese = InputValUtils.valNumberDigitChinese(name);
                // The name must pass the character check and have 2 to 10 characters after
                // trimming. For example, "A" fails on length whatever the character check says,
                // and so does an 11-character name.
                if (valNumberDigitChinese && name.length() > 1 && name.length() < 11) {
                    tvHintOwnername.setVisibility(View.VISIBLE);
                    tvHintOwnername.setTextColor(Color.rgb(32, 193, 0));
                    tvHintOwnername.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                } else {
                    tvHintOwnername.setVisibility(View.VISIBLE);
                    tvHintOwnername.setTextColor(Color.rgb(243, 0, 40));
                    tvHintOwnername.setText(getString(R.string.Name_Rules));
                    flag[0] = false;
                }
                break;
            case 1:
                String pphone = edtInputOwnerNum.getText().toString().trim();
                // Read on every change, so an area code picked earlier applies to the next check.
                String areaCode = reAreaCode.getText().toString();
                String phoneError = InputValUtils.isMobileNO_V2(pphone, areaCode);
                if (phoneError != null) {
                    tvHintPhoneNum.setVisibility(View.VISIBLE);
                    tvHintPhoneNum.setTextColor(Color.rgb(243, 0, 40));
                    tvHintPhoneNum.setText(phoneError);
                    flag[1] = false;
                } else {
                    tvHintPhoneNum.setVisibility(View.VISIBLE);
                    tvHintPhoneNum.setTextColor(Color.rgb(32, 193, 0));
                    tvHintPhoneNum.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus picks the field that onTextChanged will check. Losing focus blanks the
        // hint only when the field is valid, so error messages stay visible. position keeps its
        // value after focus is lost.
        switch (view.getId()) {
            case R.id.edt_input_owner_name:
                if (hasFocus) {
                    position = 0;
                } else {
                    if (flag[0]) {
                        tvHintOwnername.setText("");
                    }
                }
                break;
            case R.id.edt_input_owner_num:
                if (hasFocus) {
                    position = 1;
                } else {
                    if (flag[1]) {
                        tvHintPhoneNum.setText("");
                    }
                }
                break;
        }
    }
}
