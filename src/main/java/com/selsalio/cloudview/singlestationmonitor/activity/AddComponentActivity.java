/*
 * Shows a form for one module entry of a power station: blank when adding, or filled from a
 * ModuleDataBean passed in the intent when editing. The form is sent to the server through
 * SelsalioAPIs. onCreate sets the layout and binds the views, then initData reads the intent
 * extras and the stored token before fillFormFromIntent reads isModify and fills the fields.
 * Saving checks four required fields, builds an AddComponentRequestBean and maps server error
 * codes back to the field to refocus; deleting asks for confirmation and may send the request
 * again with another type. On success, either path shows a bubble and, 2500 ms later, sets a
 * result code for the caller and finishes.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.AddComponentRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

/**
 * The bound view fields are null until ButterKnife.inject runs in onCreate. id, pw_id and token
 * are filled during onCreate and read later by the save and delete requests.
 */
public class AddComponentActivity extends BaseActivity {
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.tv_component_specifications_num)
    TextView tvComponentSpecificationsNum;
    @InjectView(R.id.edt_brand)
    EditText edtBrand;
    @InjectView(R.id.edt_model)
    EditText edtModel;
    @InjectView(R.id.edt_num)
    EditText edtNum;
    @InjectView(R.id.edt_maximum_power)
    EditText edtMaximumPower;
    @InjectView(R.id.edt_power_tolerance)
    EditText edtPowerTolerance;
    @InjectView(R.id.edt_maximum_working_voltage)
    EditText edtMaximumWorkingVoltage;
    @InjectView(R.id.edt_maximum_working_current)
    EditText edtMaximumWorkingCurrent;
    @InjectView(R.id.edt_open_circuit_voltage)
    EditText edtOpenCircuitVoltage;
    @InjectView(R.id.edt_short_circuit_current)
    EditText edtShortCircuitCurrent;
    @InjectView(R.id.edt_component_efficiency)
    EditText edtComponentEfficiency;
    @InjectView(R.id.edt_rated_maximum_power)
    EditText edtRatedMaximumPower;
    @InjectView(R.id.edt_rated_working_voltage)
    EditText edtRatedWorkingVoltage;
    @InjectView(R.id.edt_rated_working_current)
    EditText edtRatedWorkingCurrent;
    @InjectView(R.id.edt_rated_open_circuit_voltage)
    EditText edtRatedOpenCircuitVoltage;
    @InjectView(R.id.edt_rated_short_circuit_current)
    EditText edtRatedShortCircuitCurrent;
    @InjectView(R.id.iv_delete_component)
    ImageView ivDeleteComponent;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set only from an edited bean. When it is empty, the save request has no id and
     * deleteComponent returns without sending anything.
     */
    private String id;
    /**
     * Number of existing modules, read from the intent. It is used only to number the heading.
     */
    private int moduleDataSize;
    private String pw_id;
    private String token;
    /**
     * Passed to setResult so the calling screen can tell, once this one finishes, whether a save
     * (2001) or a delete (2002) succeeded.
     */
    public static final int ADD_COMPONENT_RESULT_CODE = 2001;
    public static final int DElETE_COMPONENT_RESULT_CODE = 2002;
    private StationAdvancedInfoResultBean.DataBean.ModuleDataBean moduleDataBean;
    private boolean isModify;
    /**
     * Replaced with a new dialog before each request and handed to the API call.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the delayed finish that follows a success bubble. It is created with the activity, on
     * the main thread.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_component);
        ButterKnife.inject(this);
        initToolbar();
        // Must run before fillFormFromIntent(), which reads isModify and the views set up here.
        initData();
        fillFormFromIntent();

    }

    /**
     * In edit mode, copies the bean's values into the form and skips empty strings so the layout's
     * own empty state stays. Any exception is swallowed. A missing bean throws
     * NullPointerException at getAmount, which leaves every field blank and id unset.
     */
    @SuppressLint("SetTextI18n")
    private void fillFormFromIntent() {
        if (isModify) {
            tvTitle.setText(getString(R.string.title_edit_component));
            ivDeleteComponent.setVisibility(View.VISIBLE);
            moduleDataBean = (StationAdvancedInfoResultBean.DataBean.ModuleDataBean) getIntent().getSerializableExtra("moduleDataBean");
            try {
                int amount = moduleDataBean.getAmount();
                // amount is an int, so it is always written: 0 shows as "0", not as an empty
                // field.
                edtNum.setText(amount + "");
                String brand = moduleDataBean.getBrand();
                if (!TextUtils.isEmpty(brand))
                    edtBrand.setText(brand);
                String model = moduleDataBean.getModel();
                if (!TextUtils.isEmpty(model))
                    edtModel.setText(model);
                String carto_pmax = moduleDataBean.getCarto_pmax();
                if (!TextUtils.isEmpty(carto_pmax))
                    edtMaximumPower.setText(carto_pmax);
                String carto_tolerance = moduleDataBean.getCarto_tolerance();
                if (!TextUtils.isEmpty(carto_tolerance))
                    edtPowerTolerance.setText(carto_tolerance);
                String carto_vmpp = moduleDataBean.getCarto_vmpp();
                if (!TextUtils.isEmpty(carto_vmpp))
                    edtMaximumWorkingVoltage.setText(carto_vmpp);
                String carto_impp = moduleDataBean.getCarto_impp();
                if (!TextUtils.isEmpty(carto_impp))
                    edtMaximumWorkingCurrent.setText(carto_impp);
                String carto_voc = moduleDataBean.getCarto_voc();
                if (!TextUtils.isEmpty(carto_voc))
                    edtOpenCircuitVoltage.setText(carto_voc);
                String carto_isc = moduleDataBean.getCarto_isc();
                if (!TextUtils.isEmpty(carto_isc))
                    edtShortCircuitCurrent.setText(carto_isc);
                String carto_rate = moduleDataBean.getCarto_rate();
                if (!TextUtils.isEmpty(carto_rate))
                    edtComponentEfficiency.setText(carto_rate);
                String rated_pmax = moduleDataBean.getRated_pmax();
                if (!TextUtils.isEmpty(rated_pmax))
                    edtRatedMaximumPower.setText(rated_pmax);
                String rated_vmpp = moduleDataBean.getRated_vmpp();
                if (!TextUtils.isEmpty(rated_vmpp))
                    edtRatedWorkingVoltage.setText(rated_vmpp);
                String rated_impp = moduleDataBean.getRated_impp();
                if (!TextUtils.isEmpty(rated_impp))
                    edtRatedWorkingCurrent.setText(rated_impp);
                String rated_voc = moduleDataBean.getRated_voc();
                if (!TextUtils.isEmpty(rated_voc))
                edtRatedOpenCircuitVoltage.setText(rated_voc);
                String rated_isc = moduleDataBean.getRated_isc();
                if (!TextUtils.isEmpty(rated_isc))
                edtRatedShortCircuitCurrent.setText(rated_isc);
                // id is read last, so a throw from any earlier getter leaves it null; the save
                // then goes out without an id and delete does nothing.
                id = moduleDataBean.getId();
            } catch (Exception e) {
            }

        } else {
            // In add mode the delete icon is hidden, so a delete can only start while editing.
            ivDeleteComponent.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Each extra falls back to a default when it is absent: 0 modules, a null pw_id and add
        // mode. The token falls back to "" when SPUtils has none stored.
        moduleDataSize = getIntent().getIntExtra("moduleDataSize", 0);
        pw_id = getIntent().getStringExtra("pw_id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        token = (String) SPUtils.get(this, "token", "");
        // The heading is numbered one past the existing count. With moduleDataSize 3 it shows the
        // Component_specifications string followed by 4, in edit mode as well.
        tvComponentSpecificationsNum.setText(getString(R.string.Component_specifications) + (moduleDataSize + 1));

    }

    /*初始化Toolbar*/
    private void initToolbar() {
        // The back arrow finishes without calling setResult, so the caller receives the default
        // canceled result.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        //显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    /**
     * Shows a one-button hint dialog. On confirm, it makes the given field focusable, focuses it
     * and asks for the soft keyboard to stay visible, so the user lands on the field that failed.
     */
    private void checkEditText(String hint, final EditText editText) {
        DialogUtils dailog = new DialogUtils();
        dailog.getDailogWithTitle(this, getString(R.string.hint), hint, getString(R.string.i_see));

        dailog.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }
    @OnClick({R.id.tv_save, R.id.iv_delete_component})
    public void onViewClicked(View view) {
        // Handles both bound clicks, told apart by the view's id.
        switch (view.getId()) {
            case R.id.iv_delete_component :
                DialogUtils deleteComponentDialog = new DialogUtils();
                // The delete prompt appends the heading text, that is, the specification label
                // with its number.
                deleteComponentDialog.getDailogWithTitleAndTwo(this, getString(R.string.hint), getString(R.string.comfirm_delete) + tvComponentSpecificationsNum.getText().toString().trim(), getString(R.string.delete), getString(R.string.cancel));
                deleteComponentDialog.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        // The first delete is always sent with type "0"; deleteComponent may
                        // follow up with "1".
                        deleteComponent("0");
                    }
                });
                break;
            case R.id.tv_save:
                // Every field is trimmed. Only brand, model, amount and maximum power are
                // required, checked in that order; the first empty one opens a hint dialog and
                // stops the save. Every other field is sent as typed, possibly empty.
                final String brand = edtBrand.getText().toString().trim();
                final String model = edtModel.getText().toString().trim();
                String num = edtNum.getText().toString().trim();
                final String maximumPower = edtMaximumPower.getText().toString().trim();
                final String powerTolerance = edtPowerTolerance.getText().toString().trim();
                final String maximumWorkingVoltage = edtMaximumWorkingVoltage.getText().toString().trim();
                final String maximumWorkingCurrent = edtMaximumWorkingCurrent.getText().toString().trim();
                final String openCircuitVoltage = edtOpenCircuitVoltage.getText().toString().trim();
                final String shortCircuitCurrent = edtShortCircuitCurrent.getText().toString().trim();
                final String componentEfficiency = edtComponentEfficiency.getText().toString().trim();

                final String ratedMaximumPower = edtRatedMaximumPower.getText().toString().trim();
                final String ratedWorkingVoltage = edtRatedWorkingVoltage.getText().toString().trim();
                final String ratedWorkingCurrent = edtRatedWorkingCurrent.getText().toString().trim();
                final String ratedOpenCircuitVoltage = edtRatedOpenCircuitVoltage.getText().toString().trim();
                final String ratedShortCircuitCurrent = edtRatedShortCircuitCurrent.getText().toString().trim();
                if (TextUtils.isEmpty(brand)) {
                    checkEditText(getString(R.string.input_component_brand), edtBrand);
                    return;
                }
                if (TextUtils.isEmpty(model)) {
                    checkEditText(getString(R.string.input_component_model), edtModel);
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    checkEditText(getString(R.string.input_component_num), edtNum);
                    return;
                }
                if (TextUtils.isEmpty(maximumPower)) {
                    checkEditText(getString(R.string.input_max_power), edtMaximumPower);
                    return;
                }
                // A parse failure leaves 0 in place: "12" gives 12, but "1.5", or a value past int
                // range, throws, the exception is swallowed, and the request carries 0.
                int num_int = 0;
                try {
                    num_int = Integer.valueOf(num);
                } catch (Exception e) {
                }
                AddComponentRequestBean requestBean = new AddComponentRequestBean();
                requestBean.setPw_id(pw_id);
                requestBean.setBrand(brand);
                requestBean.setModel(model);
                requestBean.setAmount(num_int);
                requestBean.setCarto_pmax(maximumPower);
                requestBean.setCarto_tolerance(powerTolerance);
                requestBean.setCarto_vmpp(maximumWorkingVoltage);
                requestBean.setCarto_impp(maximumWorkingCurrent);
                requestBean.setCarto_voc(openCircuitVoltage);
                requestBean.setCarto_isc(shortCircuitCurrent);
                requestBean.setCarto_rate(componentEfficiency);
                requestBean.setRated_pmax(ratedMaximumPower);
                requestBean.setRated_vmpp(ratedWorkingVoltage);
                requestBean.setRated_impp(ratedWorkingCurrent);
                requestBean.setRated_voc(ratedOpenCircuitVoltage);
                requestBean.setRated_isc(ratedShortCircuitCurrent);
                // Only an edited module has an id, so a request from add mode leaves it unset.
                if (!TextUtils.isEmpty(id)) {
                    requestBean.setId(id);
                }
                progressDialog = UiUtils.progressDialogManger(this);
                SelsalioAPIs.savePowerStationModule(progressDialog, token, requestBean, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // The reply must have an int "code" and a string "msg". If jsonData is
                            // not JSON or lacks either key, the catch shows the exception's
                            // message in a toast.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Code 0 means success. Each listed non-zero code maps to one form
                            // field, whose hint dialog shows the server's msg. Any other code
                            // becomes a toast, and the form stays open.
                            if (code == 0) {
                                success(getString(R.string.save_success));
                                // Clearing pending callbacks first leaves only one delayed finish
                                // even if success arrives twice. The 2500 ms delay outlasts the
                                // 2000 ms bubble.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(ADD_COMPONENT_RESULT_CODE);
                                        finish();
                                    }
                                }, 2500);
                            } else if (code == 100122 || code == 100123) {
                                //品牌
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtBrand);
                            } else if (code == 100124 || code == 100125) {
                                //型号
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtModel);
                            } else if (code == 100126 || code == 100127) {
                                //数量
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtNum);
                            } else if (code == 100129) {
                                //最大功率
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtMaximumPower);
                            } else if (code == 100131) {
                                //功率公差
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtPowerTolerance);
                            } else if (code == 100132) {
                                //Vmpp Vmax
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtMaximumWorkingVoltage);
                            } else if (code == 100134) {
                                //Imppp Imax
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtMaximumWorkingCurrent);
                            } else if (code == 100135) {
                                //开路电压Voc  Vocmax
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtOpenCircuitVoltage);
                            } else if (code == 100136) {
                                //短路电流Isc Iscmax
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtShortCircuitCurrent);
                            } else if (code == 100137) {
                                //组件效率
                                UiUtils.checkEditText(AddComponentActivity.this, msg, edtComponentEfficiency);
                            } else {
                                Toast.makeText(AddComponentActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(AddComponentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed request only shows a toast; the form keeps its input for
                        // another try.
                        Toast.makeText(AddComponentActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }
    }

    /*删除组件*/
    private void deleteComponent(String type) {
        // Without an id (add mode, or a bean that could not be read) no request is sent and
        // nothing is shown.
        if (TextUtils.isEmpty(id))
            return;
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.removePowerStationModule(progressDialog, token, id, type, new DataReceiveListener() {

            @Override
            public void onSuccess(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Success mirrors the save path, but sets DElETE_COMPONENT_RESULT_CODE after
                    // the same 2500 ms delay.
                    if (code == 0) {
                        success(getString(R.string.delete_success));
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(DElETE_COMPONENT_RESULT_CODE);
                                finish();
                            }
                        }, 2500);
                    } else if (code == 100165) {
                        // The dialog's buttons use the cancel_delete and go_on_delete strings. The
                        // retry is wired to the OnCancel callback and no OnConfirm listener is
                        // set, so only the callback tied to OnCancel sends anything.
                        DialogUtils deleteAnywayDialog = new DialogUtils();
                        deleteAnywayDialog.getDailogWithTitleAndTwo(AddComponentActivity.this, getString(R.string.hint), getString(R.string.hint_delete_component), getString(R.string.cancel_delete), getString(R.string.go_on_delete));
                        deleteAnywayDialog.setOnCancelListener(new DialogUtils.OnCancel() {
                            @Override
                            public void onCancel() {
                                // The retry uses type "1" with the same id. If that reply is again
                                // 100165, the dialog opens once more.
                                deleteComponent("1");
                            }
                        });
                    } else {
                        // Any other non-zero code shows a fixed delete-failed message rather than
                        // the server's msg.
                        failed(getString(R.string.delete_failed));
                    }
                } catch (Exception e) {
                    Toast.makeText(AddComponentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(AddComponentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*toast成功提示*/
    private void success(String msg) {
        // Shows LemonBubble's right-info bubble with msg as a blue title over a dimmed mask for
        // 2000 ms, which is shorter than the 2500 ms delay before finishing.
        LemonBubble.getRightBubbleInfo().setTitle(msg).setTitleFontSize(12).setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0)).show(this,2000);
    }
    /*toast失败提示*/
    private void failed(String msg) {
        // Shows LemonBubble's error bubble with msg for 2000 ms; the activity stays open.
        LemonBubble.showError(this, msg,2000);
    }
}
