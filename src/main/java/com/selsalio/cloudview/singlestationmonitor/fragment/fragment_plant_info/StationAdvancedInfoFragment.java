/*
 * Shows a station's advanced details, nine lists plus a correction-factor value, fetched from the
 * server for the station id held by the host PlantInfoActivity. onCreate inflates and binds the
 * layout, and initDatas then reads the token, creates one adapter per list, issues the request,
 * wires per-row modify callbacks and applies the permission check. A successful response fills
 * each list and records its size. Add buttons pass that size and modify rows pass their index to
 * editor activities started for a result. Whatever result comes back triggers a fresh request, so
 * the lists are rebuilt from the server after each edit.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.AddComponentActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddComponentsAngleActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddEquipmentActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddOtherActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.AddStringActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.CorrectionFactorActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantInfoActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.BracketInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.CommunicationCableInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.ComponentInfoAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.ComponentsAngleAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.DcCableInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.DistributionBoxInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.OtherInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.StringInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter.TransformerInformationAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.cloudview.singlestationmonitor.listener.ModifyClick;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电站-电站详情-高级信息
 */

public class StationAdvancedInfoFragment extends BaseFragment {

    @InjectView(R.id.tv_add_component)
    TextView tvAddComponent;
    @InjectView(R.id.lv_component_information)
    MyListView lvComponentInformation;
    @InjectView(R.id.tv_add_string)
    TextView tvAddString;
    @InjectView(R.id.lv_string_information)
    MyListView lvStringInformation;
    @InjectView(R.id.tv_add_bracket)
    TextView tvAddBracket;
    @InjectView(R.id.lv_bracket_information)
    MyListView lvBracketInformation;
    @InjectView(R.id.tv_add_distribution_box)
    TextView tvAddDistributionBox;
    @InjectView(R.id.lv_distribution_box_information)
    MyListView lvDistributionBoxInformation;
    @InjectView(R.id.tv_add_transformer)
    TextView tvAddTransformer;
    @InjectView(R.id.lv_transformer_information)
    MyListView lvTransformerInformation;
    @InjectView(R.id.tv_add_dc_cable)
    TextView tvAddDcCable;
    @InjectView(R.id.lv_dc_cable_information)
    MyListView lvDcCableInformation;
    @InjectView(R.id.tv_add_communication_cable)
    TextView tvAddCommunicationCable;
    @InjectView(R.id.lv_communication_cable_information)
    MyListView lvCommunicationCableInformation;
    @InjectView(R.id.tv_add_components_angle)
    TextView tvAddComponentsAngle;
    @InjectView(R.id.lv_components_angle)
    MyListView lvComponentsAngle;
    @InjectView(R.id.tv_add_other)
    TextView tvAddOther;
    @InjectView(R.id.lv_other_information)
    MyListView lvOtherInformation;
    @InjectView(R.id.tv_correction_factor)
    TextView tvCorrectionFactor;
    @InjectView(R.id.tv_modify_correction_factor)
    TextView tvModifyCorrectionFactor;

    /**
     * Root view inflated once in onCreate and handed back by initView; it stays null until
     * onCreate has run.
     */
    private View view;
    private ComponentInfoAdapter componentInfoAdapter;

    private StringInformationAdapter stringInformationAdapter;
    private BracketInformationAdapter bracketInformationAdapter;
    private DistributionBoxInformationAdapter distributionBoxInformationAdapter;
    private TransformerInformationAdapter transformerInformationAdapter;
    private DcCableInformationAdapter dcCableInformationAdapter;
    private CommunicationCableInformationAdapter communicationCableInformationAdapter;
    private ComponentsAngleAdapter componentsAngleAdapter;
    private OtherInformationAdapter otherInformationAdapter;

    /**
     * The row counts below are recorded by each successful load, and the add buttons pass them as
     * the position of a new entry. With three distribution boxes loaded, a new one is started with
     * dataSize 3. Each count stays 0 until a load reaches it.
     */
    private int powerdbDataSize;
    /**
     * Station id copied from the host activity. When it is empty, getDataFromServer sends no
     * request, so every list stays empty.
     */
    private String pw_id = "";
    /**
     * The whole parsed payload. It is kept so the modify screens for equipment, angles and other
     * items can be given it together with the row index.
     */
    private StationAdvancedInfoResultBean.DataBean dataBean;
    /**
     * Each list is null until a load reaches its assignment. From then on it is non-null, because
     * orEmpty replaces a missing list with an empty one.
     */
    private List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> module_data;
    private int moduleDataSize = 0;
    private List<StationAdvancedInfoResultBean.DataBean.PstringDataBean> pstring_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.BracketDataBean> bracket_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.PowerdbDataBean> powerdb_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.TransformerDataBean> transformer_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.DccableDataBean> dccable_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.AccableDataBean> accable_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.InstallAngleDataBean> install_angle_data;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.OtDataBean> ot_data;
    private int pstringDataSize;
    private int bracketDataSize;
    private int transformerDataSize;
    private int dccableDataSize;
    private int accableDataSize;
    private int installAngleDataSize;
    private int otDataSize;
    /**
     * Correction factor as shown on screen, or "--" when the server sent none; the modify screen
     * receives this same text.
     */
    private String corre_factor;
    private String token;
    private ProgressDialog progressDialog;
    /**
     * ADD_EQUIPMENT_REQUEST_CODE is shared by the equipment, angle, other and correction-factor
     * screens. onActivityResult reloads for every code, so the choice of code does not change what
     * happens afterward.
     */
    private static final int ADD_COMPONENT_REQUEST_CODE = 1001;
    private static final int MODIFY_COMPONENT_REQUEST_CODE = 1002;
    private static final int ADD_STRING_REQUEST_CODE = 1003;
    private static final int ADD_EQUIPMENT_REQUEST_CODE = 1004;//添加订其他设备用

    /**
     * Passed to every adapter on each load. initPermissions sets it after the request has been
     * issued, so the adapters receive whatever it holds when the response is handled.
     */
    private boolean canModifyFlag = false;//是否可以修改的标记
    private String permissions;

    @Override
    protected View initView() {
        // Returns the layout built in onCreate, or null if called before onCreate.
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated and bound here so that initDatas, called right after, can use the
        // bound fields and adapters at once.
        view = View.inflate(mContext, R.layout.fragment_station_advanced_info, null);
        // Fills the @InjectView fields and the click handlers. It must come before initDatas,
        // which dereferences those fields.
        ButterKnife.inject(this, view);
        initDatas();
    }

    /**
     * Left empty; all loading starts from initDatas, which onCreate calls.
     */
    @Override
    protected void initData() {
    }

    private void initDatas() {
        // Token saved in shared preferences, defaulting to an empty string when absent; it is sent
        // with the station request.
        token = (String) SPUtils.get(mContext, "token", "");
        // The host must be a PlantInfoActivity; any other context makes these casts throw
        // ClassCastException.
        pw_id = ((PlantInfoActivity) mContext).stationId;
        permissions = ((PlantInfoActivity) mContext).permissions;
        // Adapters are created before the request and before initListener, so both the response
        // handler and the listener setup find them non-null.
        initAdapter();
        getDataFromServer();
        initListener();
        initPermissions();
    }

    /**
     * 初始化权限相关
     */
    private void initPermissions() {
        // Editing is enabled only by a non-empty permission string that contains SENIOR_E.
        // contains matches a substring, so a value such as "A,SENIOR_E,B" passes. The other two
        // cases hide the same ten controls.
        if (!TextUtils.isEmpty(permissions)) {
            if (permissions.contains("SENIOR_E")) {
                canModifyFlag = true;//可以编辑
            } else {
                // INVISIBLE rather than GONE keeps each button's space in the layout, so the
                // headers keep their shape whether or not editing is allowed.
                tvAddComponent.setVisibility(View.INVISIBLE);
                tvAddString.setVisibility(View.INVISIBLE);
                tvAddBracket.setVisibility(View.INVISIBLE);
                tvAddDistributionBox.setVisibility(View.INVISIBLE);
                tvAddTransformer.setVisibility(View.INVISIBLE);
                tvAddDcCable.setVisibility(View.INVISIBLE);
                tvAddCommunicationCable.setVisibility(View.INVISIBLE);
                tvAddComponentsAngle.setVisibility(View.INVISIBLE);
                tvModifyCorrectionFactor.setVisibility(View.INVISIBLE);
                tvAddOther.setVisibility(View.INVISIBLE);
                canModifyFlag = false;
            }
        } else {
            tvAddComponent.setVisibility(View.INVISIBLE);
            tvAddString.setVisibility(View.INVISIBLE);
            tvAddBracket.setVisibility(View.INVISIBLE);
            tvAddDistributionBox.setVisibility(View.INVISIBLE);
            tvAddTransformer.setVisibility(View.INVISIBLE);
            tvAddDcCable.setVisibility(View.INVISIBLE);
            tvAddCommunicationCable.setVisibility(View.INVISIBLE);
            tvAddComponentsAngle.setVisibility(View.INVISIBLE);
            tvModifyCorrectionFactor.setVisibility(View.INVISIBLE);
            tvAddOther.setVisibility(View.INVISIBLE);
            canModifyFlag = false;
        }
    }

    private void getDataFromServer() {
        // No station id means no request and no progress dialog.
        if (TextUtils.isEmpty(pw_id)) {
            return;
        }
        // A new dialog is built on each call, including every reload after an edit, and handed to
        // the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getPowerStationSeniorInfo(progressDialog, token, pw_id, "0", new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A null list or a null other_data shows as an empty section. Anything else that
                    // throws in this block is absorbed by the catch below; sections after the failing
                    // one keep what they showed before, so this order decides which sections still update.
                    StationAdvancedInfoResultBean stationAdvancedInfoResultBean = JSON.parseObject(result, StationAdvancedInfoResultBean.class);
                    // If the payload has no data object, dataBean is null and the next line
                    // throws, so none of the sections change.
                    dataBean = stationAdvancedInfoResultBean.getData();
                    module_data = orEmpty(dataBean.getModule_data());
                    moduleDataSize = module_data.size();
                    componentInfoAdapter.setData(module_data, canModifyFlag);
                    componentInfoAdapter.notifyDataSetChanged();

                    pstring_data = orEmpty(dataBean.getPstring_data());
                    pstringDataSize = pstring_data.size();
                    stringInformationAdapter.setData(pstring_data, canModifyFlag);
                    stringInformationAdapter.notifyDataSetChanged();


                    // Modules and strings are read straight from dataBean, while the seven lists
                    // below come from this nested object.
                    StationAdvancedInfoResultBean.DataBean.OtherDataBean otherData = dataBean.getOther_data();
                    bracket_data = orEmpty(otherData == null ? null : otherData.getBracket_data());
                    bracketDataSize = bracket_data.size();
                    bracketInformationAdapter.setData(bracket_data, canModifyFlag);
                    bracketInformationAdapter.notifyDataSetChanged();

                    powerdb_data = orEmpty(otherData == null ? null : otherData.getPowerdb_data());
                    powerdbDataSize = powerdb_data.size();
                    distributionBoxInformationAdapter.setData(powerdb_data, canModifyFlag);
                    distributionBoxInformationAdapter.notifyDataSetChanged();

                    transformer_data = orEmpty(otherData == null ? null : otherData.getTransformer_data());
                    transformerDataSize = transformer_data.size();
                    transformerInformationAdapter.setData(transformer_data, canModifyFlag);
                    transformerInformationAdapter.notifyDataSetChanged();

                    dccable_data = orEmpty(otherData == null ? null : otherData.getDccable_data());
                    dccableDataSize = dccable_data.size();
                    dcCableInformationAdapter.setData(dccable_data, canModifyFlag);
                    dcCableInformationAdapter.notifyDataSetChanged();

                    accable_data = orEmpty(otherData == null ? null : otherData.getAccable_data());
                    accableDataSize = accable_data.size();
                    communicationCableInformationAdapter.setData(accable_data, canModifyFlag);
                    communicationCableInformationAdapter.notifyDataSetChanged();

                    install_angle_data = orEmpty(otherData == null ? null : otherData.getInstall_angle_data());
                    installAngleDataSize = install_angle_data.size();
                    componentsAngleAdapter.setData(install_angle_data, canModifyFlag);
                    componentsAngleAdapter.notifyDataSetChanged();

                    // An empty or missing factor shows "--", and that same "--" is what the
                    // correction-factor screen receives later.
                    corre_factor = dataBean.getCorre_factor();
                    if (TextUtils.isEmpty(corre_factor)) {
                        corre_factor = "--";
                    }
                    tvCorrectionFactor.setText(corre_factor);
                    ot_data = orEmpty(otherData == null ? null : otherData.getOt_data());
                    otDataSize = ot_data.size();
                    otherInformationAdapter.setData(ot_data, canModifyFlag);
                    otherInformationAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            // A failed request changes nothing, so the lists keep their previous contents.
            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Returns the given list itself when it is non-null, otherwise a new empty ArrayList. Callers
     * can then call size() and setData without null checks.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    private void initListener() {
        componentInfoAdapter.setOnUpDownClickListener(new ComponentInfoAdapter.ComponentInfoUpDownClick() {
            @Override
            public void onUpDownClick(boolean upDownFlag, int position) {
                // Only the element at position is touched. A position outside the list changes
                // nothing, but the whole list is redrawn either way. For example, upDownFlag true
                // at position 2 sets item 2's upDown to false.
                for (int i = 0; i < module_data.size(); i++) {
                    if (i == position) {
                        module_data.get(i).setUpDown(!upDownFlag);
                    }
                }
                componentInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onModifyClick(int position) {
                // In modify mode the row index travels under the moduleDataSize key, the same key
                // the add button uses for the list size.
                StationAdvancedInfoResultBean.DataBean.ModuleDataBean moduleDataBean = module_data.get(position);
                Intent intent = new Intent(mContext, AddComponentActivity.class);
                intent.putExtra("moduleDataSize", position);
                intent.putExtra("isModify", true);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("moduleDataBean", moduleDataBean);
                startActivityForResult(intent, MODIFY_COMPONENT_REQUEST_CODE);
            }
        });
        stringInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                Intent intent = new Intent(mContext, AddStringActivity.class);
                // Each string edit also carries the full module list. The cast to Serializable
                // throws if the list's runtime type is not Serializable.
                intent.putExtra("module_data", (Serializable) module_data);
                intent.putExtra("pstringDataSize", position);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                intent.putExtra("pstring_data", (Serializable) pstring_data.get(position));
                // String edits reuse ADD_STRING_REQUEST_CODE, the same code used when adding a
                // string.
                startActivityForResult(intent, ADD_STRING_REQUEST_CODE);
            }
        });
        bracketInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                Intent intent = new Intent(mContext, AddEquipmentActivity.class);
                // Equipment edits send the row index plus the whole dataBean, and type picks which
                // list the editor works on. Here it is 1, the same number the bracket add button
                // uses.
                intent.putExtra("dataSize", position);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("type", 1);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });
        distributionBoxInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                Intent intent = new Intent(mContext, AddEquipmentActivity.class);
                intent.putExtra("dataSize", position);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                // Type 2 pairs with the distribution-box list, as on the add path.
                intent.putExtra("type", 2);
                intent.putExtra("dataBean", dataBean);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });

        transformerInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                Intent intent = new Intent(mContext, AddEquipmentActivity.class);
                intent.putExtra("dataSize", position);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                // Types 3, 4 and 5 in this and the next two listeners pair with the transformer,
                // DC cable and communication cable lists, matching onViewClicked.
                intent.putExtra("type", 3);
                intent.putExtra("dataBean", dataBean);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });

        dcCableInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                Intent intent = new Intent(mContext, AddEquipmentActivity.class);
                intent.putExtra("dataSize", position);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                intent.putExtra("type", 4);
                intent.putExtra("dataBean", dataBean);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });

        communicationCableInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                Intent intent = new Intent(mContext, AddEquipmentActivity.class);
                intent.putExtra("dataSize", position);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("isModify", true);
                intent.putExtra("type", 5);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });
        componentsAngleAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                // Angle edits go to their own activity but still carry type 7 and the shared
                // equipment request code.
                Intent intent = new Intent(mContext, AddComponentsAngleActivity.class);
                intent.putExtra("dataSize", position);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                intent.putExtra("type", 7);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });
        otherInformationAdapter.setOnModifyClickListener(new ModifyClick() {
            @Override
            public void onModifyClick(View view, int position) {
                // Other items carry type 6, while angles use 7; each number must match the one
                // sent by the corresponding add button.
                Intent intent = new Intent(mContext, AddOtherActivity.class);
                intent.putExtra("dataSize", position);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("pw_id", pw_id);
                intent.putExtra("isModify", true);
                intent.putExtra("type", 6);
                startActivityForResult(intent, ADD_EQUIPMENT_REQUEST_CODE);
            }
        });
    }

    private void initAdapter() {
        // Each list gets its adapter here before any data exists, and setData in the response
        // handler fills it later.
        componentInfoAdapter = new ComponentInfoAdapter(mContext);
        lvComponentInformation.setAdapter(componentInfoAdapter);

        stringInformationAdapter = new StringInformationAdapter(mContext);
        lvStringInformation.setAdapter(stringInformationAdapter);

        bracketInformationAdapter = new BracketInformationAdapter(mContext);
        lvBracketInformation.setAdapter(bracketInformationAdapter);

        distributionBoxInformationAdapter = new DistributionBoxInformationAdapter(mContext);
        lvDistributionBoxInformation.setAdapter(distributionBoxInformationAdapter);

        transformerInformationAdapter = new TransformerInformationAdapter(mContext);
        lvTransformerInformation.setAdapter(transformerInformationAdapter);

        dcCableInformationAdapter = new DcCableInformationAdapter(mContext);
        lvDcCableInformation.setAdapter(dcCableInformationAdapter);

        communicationCableInformationAdapter = new CommunicationCableInformationAdapter(mContext);
        lvCommunicationCableInformation.setAdapter(communicationCableInformationAdapter);

        componentsAngleAdapter = new ComponentsAngleAdapter(mContext);
        lvComponentsAngle.setAdapter(componentsAngleAdapter);

        otherInformationAdapter = new OtherInformationAdapter(mContext);
        lvOtherInformation.setAdapter(otherInformationAdapter);
    }

    @OnClick({R.id.tv_add_component, R.id.tv_add_string, R.id.tv_add_bracket, R.id.tv_add_distribution_box, R.id.tv_add_transformer, R.id.tv_add_dc_cable, R.id.tv_add_communication_cable, R.id.tv_add_components_angle, R.id.tv_add_other, R.id.tv_modify_correction_factor})
    public void onViewClicked(View view) {
        // Add buttons send the current row count and no dataBean, and the modify button sends the
        // factor as shown. Every case starts an activity for a result, so any return reloads the
        // station.
        switch (view.getId()) {
            case R.id.tv_add_component:
                Intent addComponentIntent = new Intent(mContext, AddComponentActivity.class);
                // moduleDataSize is 0 before the first load, so adding a component then starts at
                // position 0.
                addComponentIntent.putExtra("moduleDataSize", moduleDataSize);
                addComponentIntent.putExtra("pw_id", pw_id);
                addComponentIntent.putExtra("isModify", false);
                startActivityForResult(addComponentIntent, ADD_COMPONENT_REQUEST_CODE);
                break;
            case R.id.tv_add_string:
                Intent addStringIntent = new Intent(mContext, AddStringActivity.class);
                addStringIntent.putExtra("pstringDataSize", pstringDataSize);
                // The string editor also gets the module list, which is null if no load has
                // reached it yet.
                addStringIntent.putExtra("module_data", (Serializable) module_data);
                addStringIntent.putExtra("pw_id", pw_id);
                addStringIntent.putExtra("isModify", false);
                startActivityForResult(addStringIntent, ADD_STRING_REQUEST_CODE);
                break;
            case R.id.tv_add_bracket:
                Intent addBracketIntent = new Intent(mContext, AddEquipmentActivity.class);
                addBracketIntent.putExtra("dataSize", bracketDataSize);
                addBracketIntent.putExtra("pw_id", pw_id);
                addBracketIntent.putExtra("isModify", false);
                addBracketIntent.putExtra("type", 1);
                startActivityForResult(addBracketIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_add_distribution_box:
                Intent addDistributionBoxIntent = new Intent(mContext, AddEquipmentActivity.class);
                addDistributionBoxIntent.putExtra("dataSize", powerdbDataSize);
                addDistributionBoxIntent.putExtra("pw_id", pw_id);
                addDistributionBoxIntent.putExtra("isModify", false);
                addDistributionBoxIntent.putExtra("type", 2);
                startActivityForResult(addDistributionBoxIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_add_transformer:
                Intent addTransformerIntent = new Intent(mContext, AddEquipmentActivity.class);
                addTransformerIntent.putExtra("dataSize", transformerDataSize);
                addTransformerIntent.putExtra("pw_id", pw_id);
                addTransformerIntent.putExtra("isModify", false);
                addTransformerIntent.putExtra("type", 3);
                startActivityForResult(addTransformerIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_add_dc_cable:
                Intent addDcCableIntent = new Intent(mContext, AddEquipmentActivity.class);
                addDcCableIntent.putExtra("dataSize", dccableDataSize);
                addDcCableIntent.putExtra("pw_id", pw_id);
                addDcCableIntent.putExtra("isModify", false);
                addDcCableIntent.putExtra("type", 4);
                startActivityForResult(addDcCableIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_add_communication_cable:
                Intent addCommunicationCableIntent = new Intent(mContext, AddEquipmentActivity.class);
                addCommunicationCableIntent.putExtra("dataSize", accableDataSize);
                addCommunicationCableIntent.putExtra("pw_id", pw_id);
                addCommunicationCableIntent.putExtra("isModify", false);
                addCommunicationCableIntent.putExtra("type", 5);
                startActivityForResult(addCommunicationCableIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_add_components_angle:
                Intent addComponentsAngleIntent = new Intent(mContext, AddComponentsAngleActivity.class);
                addComponentsAngleIntent.putExtra("dataSize", installAngleDataSize);
                addComponentsAngleIntent.putExtra("pw_id", pw_id);
                addComponentsAngleIntent.putExtra("isModify", false);
                addComponentsAngleIntent.putExtra("type", 7);
                startActivityForResult(addComponentsAngleIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_add_other:
                Intent addOtherIntent = new Intent(mContext, AddOtherActivity.class);
                // otDataSize comes from the other-items list, which the response handler fills
                // last, after the correction factor.
                addOtherIntent.putExtra("dataSize", otDataSize);
                addOtherIntent.putExtra("pw_id", pw_id);
                addOtherIntent.putExtra("isModify", false);
                addOtherIntent.putExtra("type", 6);
                startActivityForResult(addOtherIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            case R.id.tv_modify_correction_factor:
                //修改校正系数
                Intent correctionFactorIntent = new Intent(mContext, CorrectionFactorActivity.class);
                correctionFactorIntent.putExtra("pw_id", pw_id);
                correctionFactorIntent.putExtra("corre_factor", corre_factor);
                // The correction-factor screen shares ADD_EQUIPMENT_REQUEST_CODE, and
                // onActivityResult does not tell it apart from the equipment screens.
                startActivityForResult(correctionFactorIntent, ADD_EQUIPMENT_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field. A response that arrives after this still updates the
        // adapters, but tvCorrectionFactor.setText then throws, and the catch skips the
        // other-items list.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch calls getDataFromServer, so any request code and any result code,
        // cancellation included, reloads the whole station. The branches only mark which case was
        // expected.
        if (requestCode == ADD_COMPONENT_REQUEST_CODE && resultCode == AddComponentActivity.ADD_COMPONENT_RESULT_CODE) {
            //表示添加成功，需要重新请求下数据
            getDataFromServer();
        } else if (requestCode == MODIFY_COMPONENT_REQUEST_CODE && resultCode == 2002) {
            //表示修改成功
            getDataFromServer();
        } else {
            //其他的都刷新
            getDataFromServer();
        }
    }
}
