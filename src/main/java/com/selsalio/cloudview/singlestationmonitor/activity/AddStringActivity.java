/*
 * Lets the user create or edit one string entry for a power station: its component specification,
 * module count and string count. The user can save the entry through SelsalioAPIs or delete it.
 * onCreate inflates the layout, binds the views through the injector and sets up the toolbar.
 * initData then reads the intent extras that choose add or edit mode and fill in the form.
 * Choosing a specification starts ChooseComponentSpecificationsActivity for a result, and
 * onActivityResult stores the returned module id and shows its name. Save and delete both show a
 * bubble and post finish 2500 ms later when the response code is 0.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.AddStringRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.io.Serializable;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

public class AddStringActivity extends BaseActivity {


    /**
     * These view fields are package-private because the injector's inject assigns them from
     * outside this class; the injector's reset nulls them again.
     */
    TextView tvSave;
    ImageView ivDeleteString;
    TextView tvComponentSpecificationsContent;
    RelativeLayout rlChooseComponentSpecifications;
    EditText edtNum;
    EditText edtStringNum;
    TextView tvTitle;
    TextView tvStringTitleNum;
    /**
     * Passed to startActivityForResult and checked again in onActivityResult to recognise the
     * component chooser's reply.
     */
    private static final int CHOOSE_COMPONENT_REQUEST_CODE = 100;
    /**
     * Module list received from the caller. It is forwarded unchanged to the chooser and scanned
     * to map a returned module id back to its display name.
     */
    private List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> module_data;
    private ProgressDialog progressDialog;
    private String token;
    private String pw_id;
    /**
     * Created along with the activity on the main thread, so the delayed finish runs on the UI
     * thread. It also holds the one pending finish that the save and delete paths clear before
     * posting again.
     */
    private Handler handler = new Handler();
    /**
     * Set only in edit mode, from the passed string record. When present it is copied into the
     * save request, and it is the id sent for removal.
     */
    private String stringId;
    private boolean isModify;
    /**
     * Module id returned by the chooser. It stays null until a choice is made and is sent
     * unchanged in the save request.
     */
    private String moduleIdResult;
    /**
     * Count of existing strings from the caller, defaulting to 0; it is used only to number the
     * title.
     */
    private int pstringDataSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_string_activity);
        // Injection must follow setContentView, because the injector finds the views in the layout
        // that was just inflated.
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The unchecked cast relies on the caller putting a serializable list of ModuleDataBean
        // under "module_data".
        module_data = (List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean>) getIntent().getSerializableExtra("module_data");
        pw_id = getIntent().getStringExtra("pw_id");
        pstringDataSize =getIntent().getIntExtra("pstringDataSize",0);
        // The title shows the next position, so a pstringDataSize of 3 makes the label end in 4;
        // edit mode keeps this same number.
        tvStringTitleNum.setText(getString(R.string.String_specification)+(pstringDataSize+1));
        isModify=getIntent().getBooleanExtra("isModify",false);
        token = (String) SPUtils.get(this, "token", "");
        // Edit mode needs a "pstring_data" extra, whose name and two counts fill in the form. An
        // empty specification name leaves the label as it was.
        if(isModify){
            tvTitle.setText(getString(R.string.edit_string_Info));
            ivDeleteString.setVisibility(View.VISIBLE);
            StationAdvancedInfoResultBean.DataBean.PstringDataBean pstringDataBean = (StationAdvancedInfoResultBean.DataBean.PstringDataBean) getIntent().getSerializableExtra("pstring_data");
            String sel_module_name = pstringDataBean.getSel_module_name();
            if(!TextUtils.isEmpty(sel_module_name)){
                tvComponentSpecificationsContent.setText(sel_module_name);
            }
            edtNum.setText(pstringDataBean.getModel_amount()+"");
            edtStringNum.setText(pstringDataBean.getPstring_amount()+"");
            stringId = pstringDataBean.getId();
        }else{
            // The delete icon is hidden for a new string, since there is no stringId to remove.
            ivDeleteString.setVisibility(View.GONE);
        }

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

    /**
     * 检查编辑数据
     *
     * @param message
     * @param editText
     */
    private void checkEditText(String message, EditText editText) {
        // Shows a one-button hint dialog. Only after the user confirms does the field become
        // focusable, take focus and force the soft keyboard visible, so typing starts in the field
        // that failed.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.getDailogWithTitle(this, getString(R.string.hint), message, getString(R.string.i_see));
        dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

    /**
     * Single click handler for the three views the injector wires up, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Checks run in a fixed order: specification label, then module count, then string
                // count. Only the first empty one is reported, and nothing is sent until all three
                // are filled. The module count is trimmed and parsed to an Integer, while the
                // string count is sent as raw text.
                String num = edtNum.getText().toString().trim();
                String components_specifications = tvComponentSpecificationsContent.getText().toString().trim();
                String string_num = edtStringNum.getText().toString();
                if (TextUtils.isEmpty(components_specifications)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(this, getString(R.string.hint), getString(R.string.hint_input_component_specification), getString(R.string.i_see));
                } else if (TextUtils.isEmpty(num)) {
                    checkEditText(getString(R.string.input_module_number), edtNum);
                } else if (TextUtils.isEmpty(string_num)) {
                    checkEditText(getString(R.string.hint_input_string), edtStringNum);
                } else {
                    progressDialog = UiUtils.progressDialogManger(this);
                    AddStringRequestBean addStringRequestBean = new AddStringRequestBean();
                    addStringRequestBean.setSel_module_name(components_specifications);
                    addStringRequestBean.setPw_id(pw_id);
                    addStringRequestBean.setModel_amount(Integer.valueOf(num));
                    addStringRequestBean.setPstring_amount(string_num);
                    addStringRequestBean.setSel_module_id(moduleIdResult);
                    // A new string carries no id; an edited one carries stringId, so the existing
                    // record is saved.
                    if(!TextUtils.isEmpty(stringId)){
                        addStringRequestBean.setId(stringId);
                    }
                    SelsalioAPIs.savePowerStationPstring(progressDialog, token, addStringRequestBean, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            // A response that is not JSON, or that lacks code or msg, is caught
                            // and shows no message.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Code 0 ends the screen after the success bubble. The other codes
                                // decide where the server message appears: a plain dialog for
                                // 100138, the module-count field for 100139 or 100140, and the
                                // string-count field for 100141 or 100142. Any other code shows a
                                // toast.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    success(getString(R.string.save_success));
                                    // Clearing queued callbacks first leaves at most one pending
                                    // finish. finish is posted 500 ms after the end of the
                                    // bubble's 2000 ms display time.
                                    handler.removeCallbacksAndMessages(null);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 2500);
                                } else if(code==100138){
                                    DialogUtils dialogUtils = new DialogUtils();
                                    dialogUtils.getDailogWithTitle(AddStringActivity.this,getString(R.string.hint),msg,getString(R.string.i_see));
                                }else if(code == 100139 || code ==100140){
                                    UiUtils.checkEditText(AddStringActivity.this,msg,edtNum);
                                }else if(code == 100141 || code ==100142){
                                    UiUtils.checkEditText(AddStringActivity.this,msg,edtStringNum);
                                }else {
                                    Toast.makeText(AddStringActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            // On a transport failure the message is toasted and the form keeps
                            // what was typed.
                            Toast.makeText(AddStringActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            case R.id.iv_delete_string:
                // Delete first asks for confirmation, with the string's title text appended to the
                // prompt. Only the confirm listener starts deleteString, with mode "0".
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(this,getString(R.string.hint),getString(R.string.comfirm_delete)+tvStringTitleNum.getText().toString().trim(),getString(R.string.delete),getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        deleteString("0");
                    }
                });
                break;
            case R.id.rl_choose_component_specifications:
                // The chooser gets the same module list, and its reply comes back through
                // onActivityResult under CHOOSE_COMPONENT_REQUEST_CODE.
                Intent intent = new Intent(this, ChooseComponentSpecificationsActivity.class);
                intent.putExtra("module_data", (Serializable) module_data);
                startActivityForResult(intent, CHOOSE_COMPONENT_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 删除组串
     * @param delete_mode 删除方式，首次为"0"，服务器返回100164并确认继续删除时为"1"
     */
    private void deleteString(String delete_mode) {
        // Sends the removal for stringId with the given mode. Code 0 shows the bubble and posts
        // finish after 2500 ms, and any code other than 0 or 100164 shows the failure bubble. Each
        // retry can get 100164 again, so the prompt can repeat as often as the server returns that
        // code.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.removePowerStationPstring(progressDialog, token, stringId,delete_mode, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        success(getString(R.string.delete_success));
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2500);
                    } else if(code==100164) {
                        DialogUtils dialogUtils = new DialogUtils();
                        // The retry with mode "1" is wired to this dialog's cancel listener; no
                        // confirm listener is set here.
                        dialogUtils.getDailogWithTitleAndTwo(AddStringActivity.this,getString(R.string.hint),getString(R.string.hint_delete_string),getString(R.string.cancel_delete),getString(R.string.go_on_delete));
                        dialogUtils.setOnCancelListener(new DialogUtils.OnCancel() {
                            @Override
                            public void onCancel() {
                                deleteString("1");
                            }
                        });
                    }else{
                        failed(getString(R.string.delete_failed));
                    }

                } catch (Exception e) {
                    // A parse error is shown as a toast of the exception message.
                    Toast.makeText(AddStringActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(AddStringActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the chooser's result code must both match, and data must be
        // non-null. Any other result leaves the label and moduleIdResult unchanged.
        if (requestCode == CHOOSE_COMPONENT_REQUEST_CODE){
            if (resultCode == ChooseComponentSpecificationsActivity.CHOOSE_COMPONENT_RESULT_CODE && data!=null){
                try {
                    moduleIdResult = data.getStringExtra("moduleId");
                    // Linear scan by id: with duplicate ids the last match sets the label. With no
                    // match, the old label stays while moduleIdResult already holds the new id.
                    // Any exception, such as from a null list or an entry with a null id, is
                    // swallowed.
                    for (int i = 0; i < module_data.size(); i++) {
                        if(module_data.get(i).getId().equals(moduleIdResult)){
                            tvComponentSpecificationsContent.setText(module_data.get(i).getName());
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 成功消息
     *
     * @param message
     */
    private void success(String message) {
        // Tick bubble with a blue title at size 12 on a translucent black mask, shown for 2000 ms.
        // Its callers post finish at 2500 ms.
        LemonBubble.getRightBubbleInfo()
                .setTitle(message)
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(this, 2000);
    }

    /**
     * 失败消息
     *
     * @param message
     */
    private void failed(String message) {
        // Error bubble shown for 2000 ms. It is used when delete returns a code with no other
        // handling, and the screen stays open.
        LemonBubble.showError(this, message, 2000);
    }

}
