/*
 * Shows the latest disclaimer fetched from the server and lets the user go on to device control
 * only after ticking the agree box. onCreate runs initView, initData and initListener in that
 * order, so the views and the checkbox listener exist before the fetch callback writes the text
 * and before any click arrives. The fetch stores the disclaimer id. Next sends an acceptance log
 * for that id, and a successful save forwards the station, inverter, owner and inverter-bean
 * extras received at launch to RealTimeDeviceControlActivity. Ticking the box enables Next; a
 * click on Next while it is unticked shakes the checkbox row.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.StoreInverter;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own checked-change listener; initView registers it on the agree checkbox
 * only.
 */
public class DisclaimerActivity extends  BaseActivity implements CompoundButton.OnCheckedChangeListener{


    private Context mContext;
    private Toolbar toolbar;
    private Button btnNext;
    private CheckBox checkboxAgree;
    /**
     * Read from SPUtils with an empty-string default, so a missing saved token is sent as ""
     * rather than null.
     */
    private String token;
    private TextView discaimerContent;
    private String id;
    /**
     * Only the save request's dialog is kept in a field so onDestroy can dismiss it; the fetch
     * dialog stays local to initData.
     */
    private ProgressDialog progressDialog;
    private LinearLayout layoutCheck;
    /**
     * These four values are copied unchanged from the launching intent to the control screen's
     * intent.
     */
    private String stationID;
    private String inverterSN;
    private String ownerName;
    private StoreInverter storeInverterBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // Navigation clicks go to the listener set in initListener, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
        initData();
        initListener();
    }

    private void initView() {

        btnNext = (Button) findViewById(R.id.btn_next);

        checkboxAgree = (CheckBox) findViewById(R.id.checkbox_agree);

        layoutCheck = (LinearLayout) findViewById(R.id.layout_check);

        discaimerContent = (TextView) findViewById(R.id.tv_disclaimer_content);

        checkboxAgree.setOnCheckedChangeListener(this);
    }

    private void initData() {
        //获取数据
        stationID = getIntent().getStringExtra("pw_id");
        inverterSN = getIntent().getStringExtra("inver_id");
        ownerName = getIntent().getStringExtra("owner_name");
        storeInverterBean = (StoreInverter) getIntent().getSerializableExtra("storeInverterBean");
        ProgressDialog pd = UiUtils.progressDialogManger(this);
        token = (String) SPUtils.get(this, "token", "");
        // pd goes only to this request and is not stored in a field, so onDestroy never dismisses
        // it.
        SelsalioAPIs.getLastOneDisclaimer(pd, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The data field is read as text and parsed again; this works when data is a
                    // nested JSON object, because getString returns that object's JSON text.
                    String data = jsonObject.getString("data");
                    JSONObject jsonObjectData = new JSONObject(data);
                    String disclaimer_content = jsonObjectData.getString("disclaimer_content");
                    // id stays null until this response is parsed. saveDisclaimer does nothing
                    // while it is null.
                    id = jsonObjectData.getString("id");
                    // The leading spaces indent the first line of the disclaimer text.
                    discaimerContent.setText("        " + disclaimer_content);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error id stays null, so later presses of Next send nothing.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String jsonString) {

            }
        });
    }

    private void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked box logs the acceptance; otherwise the checkbox row is shaken to draw
                // the user's eye to it.
                if (checkboxAgree.isChecked()) {
                    //保存
                    saveDisclaimer();
                }else {
                    //抖动提示
                    nope(layoutCheck).start();
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void saveDisclaimer() {
        if (id == null) {
            return;
        }
        progressDialog = UiUtils.progressDialogManger(this);
        // Sends the fetched disclaimer id with the acceptance value "true".
        SelsalioAPIs.saveDisclaimerLog(progressDialog, id, "true", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                //跳转到控制页面
                Intent intent = new Intent(mContext, RealTimeDeviceControlActivity.class);
                intent.putExtra("pw_id", stationID);
                intent.putExtra("inver_id", inverterSN);
                intent.putExtra("owner_name", ownerName);
                intent.putExtra("storeInverterBean", storeInverterBean);
                startActivity(intent);
                // Finishing takes the disclaimer off the back stack, so Back from the control
                // screen does not return here.
                finish();
            }

            @Override
            public void onFailed(String jsonString) {

            }
        });

    }

    /**
     * 对控件添加左右抖动动画
     *
     * @param view 需要做动画的控件
     */
    public ObjectAnimator nope(View view) {
        // delta is the swing offset from UiUtils.dp2px(8); the X translation alternates between
        // -delta and +delta six times. Peaks sit 0.16 of the run apart, which is 80 ms of the 500
        // ms duration, and the first peak comes at 50 ms. The last keyframe is 0, so the view
        // comes back to rest.
        int delta = UiUtils.dp2px(8);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0)
        );
        // Returned unstarted; the caller must call start().
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a save dialog that is still showing from outliving the activity's
        // window.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on the id lets this shared listener ignore other buttons; only checkbox_agree
        // is registered with it.
        switch (buttonView.getId()) {
            case R.id.checkbox_agree:
                btnNext.setEnabled(isChecked);
                // The background swaps along with the enabled state, so Next looks active only
                // while the box is ticked.
                btnNext.setBackgroundResource(isChecked?R.drawable.wifi_btn_1:R.drawable.wifi_btn_2);
                break;
        }
    }


}
