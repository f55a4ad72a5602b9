/*
 * Shows a form for adding or editing one equipment entry of a power station: bracket, distribution
 * box, transformer, DC cable or communication cable, chosen by the integer type. The launching
 * intent supplies the station ID, the type, an index, an edit flag and, when editing, the
 * station's data object. In edit mode initData fills the four inputs from the entry at that index
 * and keeps its id. Save builds a request from the inputs and posts it, and delete asks for
 * confirmation and then removes the entry by id. Both requests, on success, show a bubble and
 * close the screen through a shared delayed handler.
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
import butterknife.InjectView;
import butterknife.OnClick;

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

public class AddEquipmentActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.iv_delete)
    ImageView ivDelete;
    @InjectView(R.id.edt_brand)
    EditText edtBrand;
    @InjectView(R.id.edt_model)
    EditText edtModel;
    @InjectView(R.id.edt_specifications)
    EditText edtSpecifications;
    @InjectView(R.id.edt_num)
    EditText edtNum;
    @InjectView(R.id.tv_sub_title_num)
    TextView tvSubTitleNum;
    /**
     * In edit mode this is the index of the entry being edited in the type's list. In both modes
     * the sub-title shows it plus one, so index 0 is shown as number 1.
     */
    private int dataSize;
    private String pw_id;
    /**
     * Equipment kind from 1 to 5, sent unchanged in the save request. Any other value matches no
     * case in initData, so the title and sub-title are never set.
     */
    private int type;
    private boolean isModify;
    /**
     * Set only in edit mode, from the selected entry. While it is empty, save sends no id and
     * deleteEquipment returns without doing anything.
     */
    private String id;
    private StationAdvancedInfoResultBean.DataBean dataBean;
    /**
     * Read from SPUtils under the key "token", with "" as the default, and passed to both API
     * calls.
     */
    private String token;
    /**
     * Replaced with a new dialog before each request and handed to the API call made with it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run before initData, because initData writes to the injected
        // views; called any earlier, those fields would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment);
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    /**
     * Reads every intent extra first, then chooses the delete icon's visibility, the title and the
     * sub-title from isModify and type.
     */
    private void initData() {
        pw_id = getIntent().getStringExtra("pw_id");
        dataSize = getIntent().getIntExtra("dataSize", 0);
        type = getIntent().getIntExtra("type", 0);
        isModify = getIntent().getBooleanExtra("isModify", false);
        token = (String) SPUtils.get(this, "token", "");
        // Edit mode expects a dataBean extra. If it is absent, getOther_data() is called on null.
        if(isModify){
            ivDelete.setVisibility(View.VISIBLE);
            dataBean = (StationAdvancedInfoResultBean.DataBean) getIntent().getSerializableExtra("dataBean");
            // The five cases follow the same steps on different lists in dataBean's other data. A
            // maintainer changing one case should change the others too.
            switch (type){
                case 1://支架
                    tvTitle.setText(getString(R.string.edit_bracket));
                    // For example, with dataSize 2 the sub-title is the bracket label followed by
                    // 3.
                    tvSubTitleNum.setText(getString(R.string.bracket) + (dataSize + 1));
                    List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.BracketDataBean> bracket_data = dataBean.getOther_data().getBracket_data();
                    // get(dataSize) throws if the index is outside the list, so the caller must
                    // pass a valid index for the chosen type.
                    String brand = bracket_data.get(dataSize).getBrand();
                    // Brand, model and specification are filled only when they are non-empty, so
                    // an empty stored value leaves the field as the layout defines it.
                    if (!TextUtils.isEmpty(brand)) {
                        edtBrand.setText(brand);
                    }
                    String model = bracket_data.get(dataSize).getModel();
                    if (!TextUtils.isEmpty(model)) {
                        edtModel.setText(model);
                    }
                    String specif = bracket_data.get(dataSize).getSpecif();
                    if (!TextUtils.isEmpty(specif)) {
                        edtSpecifications.setText(specif);
                    }
                    // The amount is set with no empty check, unlike the three text fields above.
                    edtNum.setText(bracket_data.get(dataSize).getAmount());
                    // This id is what later makes save send an id and lets delete proceed.
                    id = bracket_data.get(dataSize).getId();
                    break;
                case 2://配电箱
                    tvTitle.setText(getString(R.string.edit_distribution_box));
                    tvSubTitleNum.setText(getString(R.string.distribution_box) + (dataSize + 1));
                    List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.PowerdbDataBean> powerdb_data =
                            dataBean.getOther_data().getPowerdb_data();
                    String brand1 = powerdb_data.get(dataSize).getBrand();
                    if (!TextUtils.isEmpty(brand1)) {
                        edtBrand.setText(brand1);
                    }
                    String model1 = powerdb_data.get(dataSize).getModel();
                    if (!TextUtils.isEmpty(model1)) {
                        edtModel.setText(model1);
                    }
                    String specif1 = powerdb_data.get(dataSize).getSpecif();
                    if (!TextUtils.isEmpty(specif1)) {
                        edtSpecifications.setText(specif1);
                    }
                    edtNum.setText(powerdb_data.get(dataSize).getAmount());
                    id = powerdb_data.get(dataSize).getId();
                    break;
                case 3://变压器
                    tvTitle.setText(getString(R.string.edit_transformer));
                    tvSubTitleNum.setText(getString(R.string.transformer) + (dataSize + 1));
                    List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.TransformerDataBean> transformer_data = dataBean.getOther_data().getTransformer_data();
                    String brand2 = transformer_data.get(dataSize).getBrand();
                    if (!TextUtils.isEmpty(brand2)) {
                        edtBrand.setText(brand2);
                    }
                    String model2 = transformer_data.get(dataSize).getModel();
                    if (!TextUtils.isEmpty(model2)) {
                        edtModel.setText(model2);
                    }
                    String specif2 = transformer_data.get(dataSize).getSpecif();
                    if (!TextUtils.isEmpty(specif2)) {
                        edtSpecifications.setText(specif2);
                    }
                    edtNum.setText(transformer_data.get(dataSize).getAmount());
                    id = transformer_data.get(dataSize).getId();
                    break;
                case 4://直流线缆
                    tvTitle.setText(getString(R.string.edit_dc_cable));
                    tvSubTitleNum.setText(getString(R.string.dc_cable) + (dataSize + 1));
                    List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.DccableDataBean> dccable_data = dataBean.getOther_data().getDccable_data();
                    String brand3 = dccable_data.get(dataSize).getBrand();
                    if (!TextUtils.isEmpty(brand3)) {
                        edtBrand.setText(brand3);
                    }
                    String model3 = dccable_data.get(dataSize).getModel();
                    if (!TextUtils.isEmpty(model3)) {
                        edtModel.setText(model3);
                    }
                    String specif3 = dccable_data.get(dataSize).getSpecif();
                    if (!TextUtils.isEmpty(specif3)) {
                        edtSpecifications.setText(specif3);
                    }
                    edtNum.setText(dccable_data.get(dataSize).getAmount());
                    id = dccable_data.get(dataSize).getId();
                    break;
                case 5://通讯线缆
                    tvTitle.setText(getString(R.string.edit_communication_cable));
                    tvSubTitleNum.setText(getString(R.string.communication_cable) + (dataSize + 1));
                    List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.AccableDataBean> accable_data = dataBean.getOther_data().getAccable_data();
                    String brand4 = accable_data.get(dataSize).getBrand();
                    if (!TextUtils.isEmpty(brand4)) {
                        edtBrand.setText(brand4);
                    }
                    String model4 = accable_data.get(dataSize).getModel();
                    if (!TextUtils.isEmpty(model4)) {
                        edtModel.setText(model4);
                    }
                    String specif4 = accable_data.get(dataSize).getSpecif();
                    if (!TextUtils.isEmpty(specif4)) {
                        edtSpecifications.setText(specif4);
                    }
                    edtNum.setText(accable_data.get(dataSize).getAmount());
                    id = accable_data.get(dataSize).getId();
                    break;
            }
        }else{
            // In add mode the delete icon is hidden and id stays null, so save sends no id and
            // delete cannot be reached.
            ivDelete.setVisibility(View.GONE);
            switch (type){
                case 1://支架
                    tvTitle.setText(getString(R.string.add_bracket));
                    tvSubTitleNum.setText(getString(R.string.bracket) + (dataSize + 1));
                    break;
                case 2://配电箱
                    tvTitle.setText(getString(R.string.add_distribution_box));
                    tvSubTitleNum.setText(getString(R.string.distribution_box) + (dataSize + 1));
                    break;
                case 3://变压器
                    tvTitle.setText(getString(R.string.add_transformer));
                    tvSubTitleNum.setText(getString(R.string.transformer) + (dataSize + 1));
                    break;
                case 4://直流线缆
                    tvTitle.setText(getString(R.string.add_dc_cable));
                    tvSubTitleNum.setText(getString(R.string.dc_cable) + (dataSize + 1));
                    break;
                case 5://通讯线缆
                    tvTitle.setText(getString(R.string.add_communication_cable));
                    tvSubTitleNum.setText(getString(R.string.communication_cable) + (dataSize + 1));
                    break;
            }
        }
    }

    /**
     * Clears the activity title so the layout's tv_title shows instead. Tapping the navigation
     * icon finishes the activity without saving.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
     * Shared by the save and delete success paths. Each path first removes any pending callbacks,
     * so only one delayed finish is ever queued.
     */
    private Handler handler = new Handler();
    /**
     * Bound to the delete icon and the save text through ButterKnife, and dispatched by view ID.
     */
    @OnClick({R.id.iv_delete, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                DialogUtils dialogUtils = new DialogUtils();
                // The message is the confirm-delete text followed by the current sub-title, for
                // example the prompt plus "bracket 1". deleteEquipment runs only if the user
                // confirms.
                dialogUtils.getDailogWithTitleAndTwo(this,
                        getString(R.string.hint),
                        getString(R.string.comfirm_delete) + tvSubTitleNum.getText().toString().trim(),
                        getString(R.string.delete), getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        deleteEquipment();
                    }
                });
                break;
            case R.id.tv_save:
                // The station id and type are always set. Brand, model and specification are set
                // only when their trimmed text is non-empty, the amount is set even when empty,
                // and the id is added only in edit mode.
                AddEquipmentRequestBean requestBean = new AddEquipmentRequestBean();
                requestBean.setPw_id(pw_id);
                requestBean.setType(type);
                String brand = edtBrand.getText().toString().trim();
                if(!TextUtils.isEmpty(brand)){
                    requestBean.setBrand(brand);
                }
                String model = edtModel.getText().toString().trim();
                if(!TextUtils.isEmpty(model)){
                    requestBean.setModel(model);
                }
                String specifications = edtSpecifications.getText().toString().trim();
                if(!TextUtils.isEmpty(specifications)){
                    requestBean.setSpecif(specifications);
                }
                String number = edtNum.getText().toString().trim();
                requestBean.setAmount(number);
                if(!TextUtils.isEmpty(id)){
                    requestBean.setId(id);
                }
                // The request is built before this check but is not sent unless at least one of
                // the four inputs has text. The warning is attached to the brand field.
                if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(model) &&
                        TextUtils.isEmpty(specifications) && TextUtils.isEmpty(number)) {//如果输入框都没有数据 不让点保存
                    UiUtils.checkEditText(this, getString(R.string.empty_param), edtBrand);
                    return;
                }
                progressDialog = UiUtils.progressDialogManger(this);
                SelsalioAPIs.savePowerStationOtherEq(progressDialog, token, requestBean, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Code 0 means saved. Codes 100143 to 100146 point the server's msg at
                            // the brand, model, specification or amount field, and any other code
                            // shows msg as a toast.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if(code == 0){
                                success(getString(R.string.save_success));
                                handler.removeCallbacksAndMessages(null);
                                // The finish is delayed 2500 ms, longer than the 2000 ms success
                                // bubble, so the bubble is shown before the screen closes.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },2500);
                            }else if(code == 100143){//品牌
                                UiUtils.checkEditText(AddEquipmentActivity.this,msg,edtBrand);
                            }else if(code == 100144){//型号
                                UiUtils.checkEditText(AddEquipmentActivity.this,msg,edtModel);
                            }else if(code == 100145){//规格
                                UiUtils.checkEditText(AddEquipmentActivity.this,msg,edtSpecifications);
                            }else if(code == 100146){//数量
                                UiUtils.checkEditText(AddEquipmentActivity.this,msg,edtNum);
                            }else{
                                Toast.makeText(AddEquipmentActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(AddEquipmentActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
                break;
        }
    }

    /**
     * Runs only after the user confirms in the dialog. It returns at once when there is no id,
     * which is the case in add mode.
     */
    private void deleteEquipment() {
        if(TextUtils.isEmpty(id)){
            return;
        }
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.removePowerStationOtherEq(progressDialog,token,id,new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only the code is read here. Any code other than 0 shows a generic
                    // delete-failed bubble instead of the server's message.
                    int code = jsonObject.getInt("code");
                    if(code == 0){
                        success(getString(R.string.delete_success));
                        handler.removeCallbacksAndMessages(null);
                        // As on save, the 2500 ms delay lets the 2000 ms success bubble show
                        // before the activity closes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },2500);
                    }else {
                        failed(getString(R.string.delete_failed));
                    }
                } catch (Exception e) {
                    Toast.makeText(AddEquipmentActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Transport failures on delete show the listener's error text as a toast.
                Toast.makeText(AddEquipmentActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the success bubble with the given text in 12-point blue over a translucent black mask
     * for 2000 ms.
     */
    private void success(String content) {
        LemonBubble.getRightBubbleInfo()
                .setTitle(content)
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(AddEquipmentActivity.this, 2000);
    }


    /**
     * Shows an error bubble with the given text for 2000 ms.
     */
    private void failed(String content) {
        LemonBubble.showError(AddEquipmentActivity.this, content, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the generated reset, which nulls all eight view fields after the activity is
        // destroyed.
        ButterKnife.reset(this);
    }
}
