/*
 * Lets the user add a work log entry for a station by picking a job type from a list fetched from
 * the server, picking a date, typing a description and submitting. onCreate binds the views,
 * creates the date dialog, reads the token and station id, and starts the task-type fetch. On
 * success the fetch fills jobType and builds the popup data through initTypeSelection and setData.
 * onViewClicked opens the popup or the date dialog, focuses the text area, or checks and sends the
 * entry. A zero response code ends in setResult(ADD_LOG_RESULT_CODE) and finish. The popup index
 * is applied to both the display list and dataBeans, which line up because both come from the same
 * server list in the same order.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.TaskTypeResultBean;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加用户日志
 */
public class AddUserLogActivity extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    /**
     * Result code returned to the caller after a successful save, so a saved log can be told apart
     * from the screen closing any other way.
     */
    public static final int ADD_LOG_RESULT_CODE = 10002;

    EditText edtInputUserLog;
    TextView tvChooseJobType;
    TextView tvChooseJobTime;
    RelativeLayout rlEdt;

    private String[] jobType;
    /**
     * Five default flags that setData reads by index.
     */
    private boolean[] typeDefaultChecked = new boolean[]{false, false, false, false, false};
    /**
     * Built only after a successful task-type fetch, and null before that when the type popup
     * opens.
     */
    private PopupWindowDataBean typeDataBean;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;
    private String token;
    private ProgressDialog progressDialog;
    /**
     * Separate progress dialog for the save call, so the reference held for the type fetch is not
     * replaced.
     */
    private ProgressDialog progressDialog1;
    private String stationId;
    /**
     * Type id of the chosen entry, taken from dataBeans at the popup index. It stays null until a
     * type is picked.
     */
    private String typeID;
    private List<TaskTypeResultBean.DataBean> dataBeans;
    /**
     * Formats the chosen date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens, in the default locale. That label text is what is sent as jobTime.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_log);
        ButterKnife.inject(this);
        initToolbar();
        // Created once and reused. The job time row toggles it through hideOrShow, and this
        // activity receives the chosen date in onDateSet.
        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(this, this, true, true, true, true);
        token = (String) SPUtils.get(this, "token", "");
        stationId = getIntent().getStringExtra("stationId");
        // The fetch starts only after the token has been read, because the call needs it.
        getTaskTypeFromServer();
    }

    private void getTaskTypeFromServer() {
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getTaskType(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only code 0 fills the lists; other codes leave jobType, dataBeans and
                    // typeDataBean as they were. A parse error or null data shows the exception
                    // text in a hint dialog. onFailed does nothing, so a failed fetch leaves the
                    // popup without data.
                    TaskTypeResultBean taskTypeResultBean = JSON.parseObject(result, TaskTypeResultBean.class);
                    if (taskTypeResultBean.getCode() == 0) {
                        dataBeans = taskTypeResultBean.getData();
                        jobType = new String[dataBeans.size()];
                        for (int i = 0; i < dataBeans.size(); i++) {
                            jobType[i] = dataBeans.get(i).getType_name();
                        }
                        // jobType must be filled before this call, because initTypeSelection
                        // copies it into the popup data.
                        initTypeSelection();
                    }
                } catch (Exception e) {
                    new DialogUtils().getDailogWithTitle(AddUserLogActivity.this, getString(R.string.hint), e.toString(), getString(R.string.i_see));
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        toolbar.setNavigationIcon(R.drawable.nav_back);//返回箭头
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


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_job_type:
                final PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                popupWindowUtils.showMyPopupWindow(this, typeDataBean);
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int pos) {
                        // pos indexes both typeDataBean and dataBeans, which share the server
                        // order. An exception reading dataBeans is caught and leaves typeID as it
                        // was.
                        tvChooseJobType.setText(typeDataBean.getData().get(pos).getName());
                        try {
                            typeID = dataBeans.get(pos).getType_id();
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.rl_choose_job_time:
                dateTimeDialogOnlyYMD.hideOrShow();
                break;
            case R.id.btn_confirm:
                // Checks run in order: job type, job time, then description. The first empty one
                // is reported and nothing is sent. Type and time are read from label text, not
                // from typeID or a Date.
                String jobType = tvChooseJobType.getText().toString().trim();
                if (TextUtils.isEmpty(jobType)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(this, getString(R.string.hint), getString(R.string.select_job_type), getString(R.string.i_see));
                } else {
                    String jobTime = tvChooseJobTime.getText().toString().trim();
                    if (TextUtils.isEmpty(jobTime)) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(this, getString(R.string.hint), getString(R.string.select_job_time), getString(R.string.i_see));
                    } else {
                        String description = edtInputUserLog.getText().toString().trim();
                        if (TextUtils.isEmpty(description)) {
                            UiUtils.checkEditText(this,getString(R.string.Brief_description),edtInputUserLog);
                        } else {
                            progressDialog1 = UiUtils.progressDialogManger(this);
                            SelsalioAPIs.saveUserNotepad(progressDialog1, token, typeID, jobTime, description, stationId, new DataReceiveListener() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int code = jsonObject.getInt("code");
                                        // A non-zero code leaves the screen open with no message,
                                        // and onFailed below does nothing either.
                                        if(code==0){
                                            setResult(ADD_LOG_RESULT_CODE);
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        new DialogUtils().getDailogWithTitle(AddUserLogActivity.this, getString(R.string.hint), e.toString(), getString(R.string.i_see));
                                    }
                                }

                                @Override
                                public void onFailed(String message) {

                                }
                            });
                        }
                    }
                }
                break;
            case R.id.rl_edt:
                // Tapping anywhere in the row focuses the field and asks for the keyboard; the
                // flag 1 is the value of SHOW_IMPLICIT.
                edtInputUserLog.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtInputUserLog,1);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the popup data from the current jobType array and the default flags.
     */
    private void initTypeSelection() {
        typeDataBean = new PopupWindowDataBean();
        typeDataBean.setData(setData(jobType, typeDefaultChecked));
    }

    /**
     * Builds one entry per type name, in order. With seven names and five flags, entries 0 to 4
     * take their flag and entries 5 and 6 are unchecked; an empty array gives an empty list.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] type, boolean[] checked) {
        List<PopupWindowDataBean.DataBean> data = new ArrayList<>();
        for (int i = 0; i < type.length; i++) {
            PopupWindowDataBean.DataBean bean = new PopupWindowDataBean.DataBean();
            bean.setName(type[i]);
            // types beyond the default array stay unchecked
            bean.setChecked(i < checked.length && checked[i]);
            data.add(bean);
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After teardown, nulls the view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * 日期改变回调
     *
     * @param date
     * @param flag
     */
    @Override
    public void onDateSet(Date date, int flag) {
        // The flag argument is ignored; only the date is formatted into the job time label.
        tvChooseJobTime.setText(mFormatter.format(date));
    }

    /**
     * Empty; clicks on the bound views reach onViewClicked through the injector's listeners, not
     * through this method.
     */
    @Override
    public void onClick(View v) {

    }


}
