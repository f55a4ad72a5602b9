/*
 * Edits which PV string spec is bound to each input of one inverter and saves the bindings to the
 * server. initData fills the list adapter from the pvStringResultBean extra. It also builds
 * editPvAccessRequestBean with one bind entry per row, in the same order, so a single index
 * (posChecked) addresses both lists. Choosing a row opens ChooseStringSpecActivity, and
 * onActivityResult writes the returned spec into the chosen row or into every row. Save posts the
 * request with save_type 0; on success a dialog either re-posts it with save_type 1 or finishes
 * with EDIT_PV_ACCESS_RESULT_CODE.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.StringListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.EditPvAccessRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PvStringResultBean;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

public class EditPvAccessActivity extends BaseActivity{
    /**
     * Result code set before finishing, so the caller can tell the bindings were saved or the flow
     * ended through the dialog.
     */
    public static final int EDIT_PV_ACCESS_RESULT_CODE = 1002;
    private String stationId; //电站ID
    private String inverterSN;

    private PvStringResultBean pvStringResultBean;
    private StringListAdapter stringListAdapter;
    private String token;
    private ProgressDialog progressDialog;
    private EditPvAccessRequestBean editPvAccessRequestBean;
    private String stringId;
    /**
     * Parallel to pvStringResultBean.getData(): entry i describes row i, and both edit loops in
     * onActivityResult index the two lists with the same i.
     */
    private List<EditPvAccessRequestBean.BindDataBean> bindData;

    @SuppressWarnings("FieldCanBeLocal")
    TextView tvTitle;
    TextView tvSave;
    ListView lvStringList;

    /**
     * Request code for ChooseStringSpecActivity; onActivityResult also needs
     * ChooseStringSpecActivity.CHOOSE_STRING_RESULT_CODE before it changes anything.
     */
    private int CHOOSE_STRING_SPEC_REQUEST_CODE = 20003;
    /**
     * Row index saved when a spec picker opens and read back in onActivityResult to find the row
     * to update.
     */
    private int posChecked =0;; // 选择逆变器item 的指针
    /**
     * Runs the delayed finish after a save_type 1 success.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pv_access);
        // Injection must run before initData, which calls setAdapter on lvStringList.
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    private void initData() {

        pvStringResultBean = (PvStringResultBean) getIntent().getSerializableExtra("pvStringResultBean");
        stationId = getIntent().getStringExtra("stationId");
        inverterSN = getIntent().getStringExtra("inverterSN");
        token = (String) SPUtils.get(this,"token","");
        try {
            // The adapter shares the same data list, so row edits in onActivityResult show after
            // notifyDataSetChanged.
            stringListAdapter = new StringListAdapter(this, pvStringResultBean.getData());
            lvStringList.setAdapter(stringListAdapter);
            editPvAccessRequestBean = new EditPvAccessRequestBean();
            bindData = new ArrayList<>();

            for (int i = 0; i < pvStringResultBean.getData().size(); i++) {
                EditPvAccessRequestBean.BindDataBean bindDataBean = new EditPvAccessRequestBean.BindDataBean();
                // A row with no bound spec keeps a null pstring_id in its bind entry.
                if (pvStringResultBean.getData().get(i).getPstring_data() != null) {
                    bindDataBean.setPstring_id(pvStringResultBean.getData().get(i).getPstring_data().getPstring_id());
                }
                bindDataBean.setIstr_name(pvStringResultBean.getData().get(i).getIstr_name());
                bindDataBean.setRoute(pvStringResultBean.getData().get(i).getRoute());
                bindDataBean.setStrand(pvStringResultBean.getData().get(i).getStrand());
                bindData.add(bindDataBean);
            }
            editPvAccessRequestBean.setBind_data(bindData);
            // save_type is not set here; saveByServer sets it on each send.
            editPvAccessRequestBean.setSn(inverterSN);
        } catch (Exception e) {

        }

        initListener();
    }

    private void initListener(){
        stringListAdapter.setOnChooseStringSpecClickListener(new StringListAdapter.ChooseStringSpecClick() {
            @Override
            public void onStringSpecChoose(int pos) {
                // Stored before the picker opens, because the result arrives later in
                // onActivityResult with no row index.
                posChecked = pos;
                Intent intent = new Intent(EditPvAccessActivity.this, ChooseStringSpecActivity.class);
                intent.putExtra("stationId", stationId);
                // Sends the row's current dialog flag and, if a spec is bound, its id, so the
                // picker can start from the current choice.
                intent.putExtra("isShowDialog", pvStringResultBean.getData().get(posChecked).isShowDialog());
                try {
                    if (pvStringResultBean.getData().get(posChecked).getPstring_data()!= null) {
                        intent.putExtra("stringId",
                                pvStringResultBean.getData().get(posChecked).getPstring_data().getPstring_id());
                    }
                } catch (Exception e) {

                }
                startActivityForResult(intent, CHOOSE_STRING_SPEC_REQUEST_CODE);
            }
        });
    }

    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_save){
            // The first save always uses save_type 0; save_type 1 comes only from the dialog's
            // confirm button.
            saveByServer(0);
        }
    }

    /**
     * 将设置信息提交服务器
     * @param saveType
     */
    private void saveByServer(final int saveType){
        // The same request bean is reused, so the confirm path re-sends exactly the bindings of
        // the first save with only save_type changed.
        editPvAccessRequestBean.setSave_type(saveType);
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.saveInverterBindPString(progressDialog, token, editPvAccessRequestBean,
                new DataReceiveListener() {
                    @Override
                    public void onSuccess(String jsonString) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // save_type 0 success asks, through a dialog, whether to go on.
                                // save_type 1 success shows the bubble and then finishes.
                                if (saveType == 0) {
                                    showDialog();
                                } else {
                                    success(getString(R.string.save_success));
                                    // Clears any finish still pending from an earlier success, so
                                    // two successes don't queue two delayed finishes.
                                    handler.removeCallbacksAndMessages(null);
                                    //延迟handler
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setResult(EDIT_PV_ACCESS_RESULT_CODE);
                                            AppManager.removeActivity(new PvAccessActivity());
                                            finish();
                                        }
                                    },1500 + 1000);
                                }
                            } else {
                                // A non-zero code shows the server's msg and keeps the screen open
                                // for another try.
                                Toast.makeText(EditPvAccessActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String jsonString) {

                    }
                });
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        DialogUtils dialog = new DialogUtils();
        dialog.getDailogWithTitleAndTwo(this, getString(R.string.hint), getString(R.string.set_station_all_inverter), getString(R.string.diagnosis_btn_yes), getString(R.string.diagnosis_btn_no));
        // Cancel ends the flow after only the save_type 0 save, still returning
        // EDIT_PV_ACCESS_RESULT_CODE.
        dialog.setOnCancelListener(new DialogUtils.OnCancel() {
            @Override
            public void onCancel() {
                setResult(EDIT_PV_ACCESS_RESULT_CODE);
                AppManager.removeActivity(new PvAccessActivity());
                finish();
            }
        });
        dialog.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                // Confirm sends the request again with save_type 1.
                saveByServer(1);
            }
        });
    }
    /**
     * 设置成功提示框
     *
     * @param text
     */
    private void success(String text) {
        // Shows a success bubble over a translucent dark mask for 2000 ms.
        LemonBubble.getRightBubbleInfo().setTitle(text)
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0)).show(this, 2000);
    }
    /**
     * 设置失败提示框
     *
     * @param text
     */
    private void failed(String text) {
        LemonBubble.showError(this, text, 2000);
    }

    /**
     * 初始化标题
     */
    private void initToolbar(){
        // Back navigation finishes without setting a result.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, so cancelling the picker leaves every row
        // unchanged.
        if (requestCode == CHOOSE_STRING_SPEC_REQUEST_CODE && resultCode == ChooseStringSpecActivity.CHOOSE_STRING_RESULT_CODE) {
            if (data != null) {
                try {
                    //更新pvStringResultBean
                    stringId = data.getStringExtra("stringId");
                    if (TextUtils.isEmpty(stringId)) {
                        // An empty or missing id is stored as "-1" in both the request bean and
                        // the row data.
                        stringId = "-1";
                    }
                    boolean isHintDialog = data.getBooleanExtra("isHintDialog", false);
                    int saveType = data.getIntExtra("saveType", 0);
                    String stringName = data.getStringExtra("name");
                    // Marks the chosen row as already edited, so its next picker launch gets
                    // isShowDialog false.
                    pvStringResultBean.getData().get(posChecked).setShowDialog(false); // 不是第一次
                    editPvAccessRequestBean.getBind_data().get(posChecked).setPstring_id(stringId);
                    // When the picker reports the hint dialog was answered, every row gets
                    // showDialog false and the returned saveType, so no row shows the dialog
                    // again.
                    if (isHintDialog) { //仅一次修改应用于所有选择框
                        for (int i = 0; i < pvStringResultBean.getData().size(); i++) {
                            pvStringResultBean.getData().get(i).setShowDialog(false);
                            pvStringResultBean.getData().get(i).setSave_type(saveType);
                        }
                    }
                    // saveType 1 applies the spec to every row. With three rows and row 1 chosen,
                    // rows 0, 1 and 2 all get the new id and name in both lists. Any other value
                    // changes only posChecked.
                    if (saveType == 1) {
                        for (int i = 0; i < editPvAccessRequestBean.getBind_data().size(); i++) {
                            editPvAccessRequestBean.getBind_data().get(i).setPstring_id(stringId);
                            // A row without spec data gets a new PstringDataBean, so the adapter
                            // has a name and id to show.
                            if (pvStringResultBean.getData().get(i).getPstring_data() != null) {
                                pvStringResultBean.getData().get(i).getPstring_data().setPstring_name(stringName);
                                pvStringResultBean.getData().get(i).getPstring_data().setPstring_id(stringId);
                            } else {
                                PvStringResultBean.DataBean.PstringDataBean pstring_data = new PvStringResultBean.DataBean.PstringDataBean();
                                pstring_data.setPstring_name(stringName);
                                pstring_data.setPstring_id(stringId);
                                pvStringResultBean.getData().get(i).setPstring_data(pstring_data);
                            }
                        }
                        // Refreshes the list so the new spec names appear.
                        stringListAdapter.notifyDataSetChanged();
                    } else {
                        editPvAccessRequestBean.getBind_data().get(posChecked).setPstring_id(stringId);
                        if (pvStringResultBean.getData().get(posChecked).getPstring_data() != null) {
                            pvStringResultBean.getData().get(posChecked).getPstring_data().setPstring_name(stringName);
                            pvStringResultBean.getData().get(posChecked).getPstring_data().setPstring_id(stringId);
                        } else {
                            PvStringResultBean.DataBean.PstringDataBean pstring_data = new PvStringResultBean.DataBean.PstringDataBean();
                            pstring_data.setPstring_name(stringName);
                            pstring_data.setPstring_id(stringId);
                            pvStringResultBean.getData().get(posChecked).setPstring_data(pstring_data);
                        }
                        stringListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any failure is only logged; rows already changed before it keep their
                    // changes.
                    Log.e("TAG", e.getMessage() + "");
                }
            }
        }
    }

}
