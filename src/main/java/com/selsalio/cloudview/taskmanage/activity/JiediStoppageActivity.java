/*
 * Shows one fault work order and lets the user submit a handling note for it. The order's id, type
 * and status come from the launching Intent; type and status decide which sections are visible,
 * then the fault details are fetched and written into the injected views. Typing into the feedback
 * box enables the solved button. A click submits the text together with the warningId from the
 * details response. On success the caller is notified by broadcast or by activity result, and the
 * screen closes.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.taskmanage.bean.JieDiFault;
import com.selsalio.cloudview.taskmanage.bean.SubmitAdvise;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.AfterTextWatcher;

public class JiediStoppageActivity extends BaseActivity {
    LinearLayout layout_edittext;
    LinearLayout chuli_time;
    TextView bitian;
    TextView btn_solved;
    TextView invertername;
    TextView inverter_number;
    TextView guzhang_name;
    TextView guzhang_time;
    TextView chuli_tim;
    TextView fault_cause;
    TextView suggestion;
    EditText strfeedback;
    TextView chuli_shuoming;
    LinearLayout chulifankui;
    private ProgressDialog progressDialog;//网络请求时的进度
    private ProgressDialog feedbackProgressDialog;//网络请求时的进度
    private Toolbar toolbar;
    private TextView alarm_title;
    /**
     * Mirrors the feedback box through the text watcher; it is kept as an empty string, never
     * null, when the box is cleared.
     */
    private String feedback = "";
    private String token;
    private int type;
    private String id;
    /**
     * Holds the "status" extra, default 0; the value 2 marks an order whose handling time and
     * description are shown.
     */
    private int flag;
    /**
     * Set only in the details callback, so it is still null if the user submits before that
     * request succeeds.
     */
    private String warningId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiedi_stoppage);
        // Must run after setContentView and before any injected field is used below.
        ButterKnife.inject(this);
        setTitle("");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        alarm_title = (TextView) findViewById(R.id.alarm_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button starts inactive and is switched on only by the watcher once the box holds
        // text.
        btn_solved.setClickable(false);
        strfeedback.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ok" turns the button blue, makes it clickable and sets feedback
                // to "ok"; deleting both characters restores the light background and disables it.
                if (s.length() > 0) {
                    btn_solved.setBackgroundResource(R.drawable.background_blue);
                    btn_solved.setClickable(true);
                    feedback = s.toString();
                } else {
                    btn_solved.setBackgroundResource(R.drawable.bg_light_blue);
                    btn_solved.setClickable(false);
                    feedback = "";
                }

            }
        });
        // Runs last because it reads the injected views and Intent extras after the toolbar and
        // watcher are set up.
        initview();

    }

    private void initview() {
        // Stored token, converted with String.valueOf, so a missing entry gives the "" default.
        token = String.valueOf(SPUtils.get(this, "token", ""));
        type = getIntent().getIntExtra("type", 0);//工单种类

        id = getIntent().getStringExtra("id");//接口参数id
        flag = getIntent().getIntExtra("status", 0);//工单状态
        Log.e("===", flag + "===" + type);
        // Example: type 3 with status 1 hides the feedback section and the edit area; type 2 with
        // status 2 shows handling time and description instead; type 4 with any status other than
        // 2, or a type above 5, keeps the layout as inflated.
        if (type < 4) {
            if (type == 2 && flag == 2) {
                layout_edittext.setVisibility(View.GONE);
                bitian.setVisibility(View.GONE);
                chuli_time.setVisibility(View.VISIBLE);
                chuli_shuoming.setVisibility(View.VISIBLE);
            } else {
                chulifankui.setVisibility(View.GONE);
                layout_edittext.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            if (flag == 2) {
                layout_edittext.setVisibility(View.GONE);
                bitian.setVisibility(View.GONE);
                chuli_time.setVisibility(View.VISIBLE);
                chuli_shuoming.setVisibility(View.VISIBLE);
            }
        } else if (type == 5) {
            layout_edittext.setVisibility(View.GONE);
            if (flag == 1) {
                chulifankui.setVisibility(View.GONE);
            } else {
                bitian.setVisibility(View.GONE);
                chuli_time.setVisibility(View.VISIBLE);
                chuli_shuoming.setVisibility(View.VISIBLE);
            }
        }
        // Fetched after visibility is settled; the response only fills text, it never changes
        // visibility.
        requestFaultDetails(id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset the view fields are null, and the details callback checks exactly that
        // before touching them.
        ButterKnife.reset(this);
        //当前页面如请求网络时请求未返回就关闭当前页面，取消请求弹框显示
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (feedbackProgressDialog != null) {
            feedbackProgressDialog.dismiss();
        }

    }

    /**
     * Wired by the injector to the solved button only; the id check keeps other views from
     * submitting.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.btn_solved) {
            //提交处理反馈
            chuLiFanKui(warningId, feedback);
        }
    }

    private void requestFaultDetails(String id) {
        // Kept in a field so onDestroy can dismiss it; the API call receives the same dialog.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.requestFaultDetails(token, id, progressDialog, new DataReceiveGenericListener<JieDiFault>() {
            @Override
            public void onSuccess(JieDiFault data) {
                // The injected views are null once the screen has been destroyed.
                if (invertername == null) {
                    return;
                }
                alarm_title.setText(data.getData().getDeviceName());
                invertername.setText(data.getData().getInventerSN());
                inverter_number.setText(data.getData().getBrand());
                guzhang_name.setText(data.getData().getErrorTitleCn());
                guzhang_time.setText(data.getData().getCreationDate());
                // Without a solution object the cause and suggestion views keep their layout text.
                if (data.getData().getSolution() != null) {
                    fault_cause.setText(data.getData().getSolution().getReason());
                    suggestion.setText(data.getData().getSolution().getSuggestion());
                }
                warningId = data.getData().getWarningId();
                chuli_tim.setText(data.getData().getCreate_time());
                // The stored feedback text is shown only for status 2, matching the branches that
                // make chuli_shuoming visible.
                if (flag == 2) {
                    chuli_shuoming.setText(data.getData().getFeedBack());
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    private void chuLiFanKui(String warningId, String feedback) {
        // A separate dialog field from the details request, so onDestroy can dismiss both
        // independently.
        feedbackProgressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.chuLiFanKui(token, warningId, feedback, feedbackProgressDialog, new DataReceiveGenericListener<SubmitAdvise>() {
            @Override
            public void onSuccess(SubmitAdvise data) {
                Intent intent = new Intent();
                // Both spellings are read and echoed back, each defaulting to 0, so the list
                // screen can find the row it opened.
                int pozition = getIntent().getIntExtra("pozition", 0);
                int position = getIntent().getIntExtra("position", 0);
                intent.putExtra("pozition", pozition);
                intent.putExtra("position", position);
                // Type 3 lists are refreshed by the "com.refreshfault" broadcast; every other type
                // gets result code 111, and the screen finishes either way.
                if (type == 3) {//通过广播通知列表更新数据
                    intent.setAction("com.refreshfault");
                    sendBroadcast(intent);
                } else {
                    setResult(111, intent);

                }
                finish();
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

}
