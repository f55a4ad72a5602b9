/*
 * Lets the user edit an existing power station's basic information, starting from a
 * StationEssentialResultBean passed in the launching intent. onCreate sets the layout, binds the
 * views through the injector, builds the toolbar and fills the form in initData. Clicks arrive in
 * onViewClicked, which opens the selection popups, the map picker or the yield settings screen.
 * Results from those screens come back through onActivityResult and update shared state:
 * coordinates, area codes and the dataBeans list of yield periods. Saving validates the form, may
 * ask the user to confirm a large capacity, sends the update through SelsalioAPIs and finishes
 * with STATION_ESSENTIAL_INFO_RESULT_CODE on success.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.YieldAfterSetAdapter;
import com.selsalio.cloudview.app.bean.AddPowerStationRequestBean;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.app.bean.YieldSettingBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.selsalio.wifi.utils.DialogUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

public class ModifyBasicInformationActivity extends BaseActivity {
    EditText edtStationName;//电站名称
    TextView tvStationTypeValue;//电站类型
    EditText edtComponentsNum;//组件数量
    EditText edtTotalComponents;//总容量
    EditText edtBatteryCapacity;//电池容量
    EditText edtInvestmentAmount;//投资金额
    EditText edtYieldBeforeSet;//设置前收益
    EditText etRemarks;//备注
    MyListView lvYieldAfterSet;//设置后收益
    TextView tvYieldAfterSetValue;
    TextView tvContributionValue;//贡献度分配方式
    RelativeLayout rlYieldBeforeSet;
    View viewYieldAfter;
    RelativeLayout rlYieldAfterSet;
    TextView tvStationAddress;//电站地址
    TextView tvYieldHkCompany;//设置前收益标签
    TextView tvYieldAfterHkCompany;//设置后收益标签
    RelativeLayout rlBatteryCapacity;//电池
    View viewBatteryCapacity;
    TextView tvInvestmentAmount;
    View viewTaiwan;
    TextView tvAddressByHf;
    EditText edtInputDetailAddress;
    LinearLayout llTaiwanDetailAddress;
    private String token;
    private DialogUtils dialogUt;
    private double latitude;
    private double longitude;
    private ProgressDialog progressDialog;
    /**
     * The total capacity parsed during saving. It is compared with 1000 to decide whether the
     * confirmation dialog is shown first.
     */
    private double inputCapacity;
    /**
     * The overall yield text returned by YieldSettingActivity. It goes to the after-set label or
     * to the before-set field, depending on whether any periods came back.
     */
    private String yieldAfter;
    /**
     * Localized station type labels, read from the application context when the activity is
     * constructed. Index i here matches index i in stationTypeSimplifiedForm and
     * stationDefaultChecked, so all three arrays must keep the same order and length.
     */
    private String[] stationType = {MyApplication.getContext().getString(R.string.Household_use),
            MyApplication.getContext().getString(R.string.Roof),
            MyApplication.getContext().getString(R.string.Help_the_poor_station),
            MyApplication.getContext().getString(R.string.Ground_Station),
            MyApplication.getContext().getString(R.string.Storage_Station)};

    /**
     * The values sent to the server as pw_type. Saving finds the displayed label's index in
     * stationType and sends the entry at that index here.
     */
    private String[]stationTypeSimplifiedForm={"家庭户用","工商业屋顶","扶贫电站","地面电站","储能电站"};
    private PopupWindowDataBean stationTypeDataBean;
    /**
     * The check state that the station type popup shows. Until a type is known, the second entry
     * is checked. After initData matches a type, or the user picks one, exactly one entry is true.
     */
    private boolean[] stationDefaultChecked = {false, true, false, false,false};
    private String[] contributionWay = {MyApplication.getContext().getString(R.string.Owner_Full_Payment),
            MyApplication.getContext().getString(R.string.Owner_Loan),
            MyApplication.getContext().getString(R.string.Self_investment),
            MyApplication.getContext().getString(R.string.joint_venture)};
    private PopupWindowDataBean contributionWayDataBean;
    /**
     * The check state of the contribution popup. Index i corresponds to range_type i + 1, both
     * when loading and when saving.
     */
    private boolean[] contributionWayDefaultChecked = {true, false, false, false};
    private static final int GET_SITE_FOR_MAPVIEW = 6002;
    private static final int YIELD_SETTING_REQUEST_SUCCESS = 6003;
    public static final int STATION_ESSENTIAL_INFO_RESULT_CODE = 1004;
    /**
     * The yield periods currently shown. An empty list means the station has no per-period rates,
     * and the single before-set field is used instead. onActivityResult replaces the whole list,
     * and the list feeds both the more-settings extras and the save request.
     */
    private List<YieldSettingBean.DataBean> dataBeans;
    private StationEssentialResultBean stationEssentialResultBean;
    private YieldAfterSetAdapter yieldAfterSetAdapter;
    private List<StationEssentialResultBean.DataBean.PwYieldrateListBean> pwYieldrateList;
    /**
     * Area codes returned by the map picker. When saving, each non-empty one overrides
     * pw_areacode: region wins over city, and city wins over province.
     */
    private String province, city, region;
    private String pw_areacode;
    private String street;
    /**
     * Used to delay finishing after a successful save so the success bubble can be seen.
     */
    private Handler handler = new Handler();
    /**
     * True while the storage station type is selected; only then does an empty battery capacity
     * block saving.
     */
    private boolean isChooseStorageStation = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_basic_information);
        // Must run after setContentView so the views exist, and before initData, which writes to
        // the bound fields.
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    /**
     * Fills the form from the passed station bean. It also chooses which layout blocks are
     * visible: the detail address block by area code, the battery row by station type, and the
     * before-set or after-set yield rows by whether periods exist.
     */
    private void initData() {
        token = (String) SPUtils.get(this, "token", "");
        stationEssentialResultBean = (StationEssentialResultBean) getIntent().getSerializableExtra("stationEssentialResultBean");
        yieldAfterSetAdapter = new YieldAfterSetAdapter(this);
        lvYieldAfterSet.setAdapter(yieldAfterSetAdapter);
        String jurisdiction = (String) SPUtils.get(this, "Jurisdiction", "");
        // If no Jurisdiction value is stored, both labels keep their layout defaults.
        if (!TextUtils.isEmpty(jurisdiction)) {
            if (jurisdiction.contains("area_type_1")) {
                tvYieldHkCompany.setVisibility(View.VISIBLE);
                tvInvestmentAmount.setText(getString(R.string.Investment_amount) + getString(R.string.hk));
            } else {
                tvYieldHkCompany.setVisibility(View.GONE);
                tvInvestmentAmount.setText(getString(R.string.Investment_amount));
            }
        }
        dataBeans = new ArrayList<>();
        // Everything below is inside one try block. An exception at any step, such as a missing
        // bean extra or a null rate list, silently leaves the remaining fields at their layout
        // defaults.
        try {
            StationEssentialResultBean.DataBean data = stationEssentialResultBean.getData();
            pw_areacode = stationEssentialResultBean.getData().getPw_areacode();
            String detail_address = stationEssentialResultBean.getData().getDetail_address();
            String area_address = stationEssentialResultBean.getData().getArea_address();
            if (UiUtils.isTaiWanAreaCode(pw_areacode)) {
                viewTaiwan.setVisibility(View.VISIBLE);
                llTaiwanDetailAddress.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detail_address)) {
                    edtInputDetailAddress.setText(detail_address);
                }
                if (!TextUtils.isEmpty(area_address)) {
                    tvAddressByHf.setText(area_address);
                } else {
                    tvAddressByHf.setText("");
                }
            } else {
                viewTaiwan.setVisibility(View.GONE);
                llTaiwanDetailAddress.setVisibility(View.GONE);
            }

            String pw_name = data.getPw_name();
            if (!TextUtils.isEmpty(pw_name)) {
                edtStationName.setText(pw_name);
            }
            String pw_address = data.getPw_address();
            if (!TextUtils.isEmpty(pw_address)) {
                tvStationAddress.setText(pw_address);
            }
            String pw_type = data.getPw_type();
            // The check compares against the localized storage label, so isChooseStorageStation is
            // true only when pw_type equals that exact text.
            if (MyApplication.getContext().getString(R.string.Storage_Station).equals(pw_type)){
                isChooseStorageStation = true;
                rlBatteryCapacity.setVisibility(View.VISIBLE);
                viewBatteryCapacity.setVisibility(View.VISIBLE);
            } else {
                isChooseStorageStation = false;
                rlBatteryCapacity.setVisibility(View.GONE);
                viewBatteryCapacity.setVisibility(View.GONE);
            }

            // A pw_type that matches no label falls back to index 0, so the first label is shown
            // and becomes the only checked entry.
            if (!TextUtils.isEmpty(pw_type)) {
                int index = 0;
                for (int i = 0; i < stationType.length; i++) {
                    if (pw_type.equals(stationType[i])) {
                        index = i;
                        break;
                    }
                }
                tvStationTypeValue.setText(stationType[index]);
                for (int i = 0; i < stationType.length; i++) {
                    if (i == index) {
                        stationDefaultChecked[i] = true;
                    } else {
                        stationDefaultChecked[i] = false;
                    }
                }
            }
            String as_amount = data.getAs_amount();
            if (!TextUtils.isEmpty(as_amount)) {
                edtComponentsNum.setText(as_amount);
            }
            String as_capacity = data.getAs_capacity();
            if (!TextUtils.isEmpty(as_capacity)) {
                edtTotalComponents.setText(as_capacity);
            }

            // Trailing zeros are stripped, e.g. 12.0 is shown as "12" and 12.7 as "12.7".
            double battery_capacity = data.getBattery_capacity();
            edtBatteryCapacity.setText(new BigDecimal(battery_capacity+"").stripTrailingZeros().toPlainString());
            // range_type 1 to 4 selects contributionWay[range_type - 1]; for example, 2 shows the
            // second way. Any other value leaves the label and the default checked state
            // unchanged.
            int range_type = data.getRange_type();
            if (range_type > 0 && range_type < 5) {
                tvContributionValue.setText(contributionWay[range_type - 1]);
                for (int i = 0; i < contributionWayDefaultChecked.length; i++) {
                    if (i == (range_type - 1)) {
                        contributionWayDefaultChecked[i] = true;
                    } else {
                        contributionWayDefaultChecked[i] = false;
                    }
                }
            }
            String notes = data.getNotes();
            if (!TextUtils.isEmpty(notes)) {
                etRemarks.setText(notes);
            }
            String investment = data.getInvestment();//投资额
            if (!TextUtils.isEmpty(investment)) {
                edtInvestmentAmount.setText(investment);
            }
            pwYieldrateList = data.getPw_yieldrate_list();
            String pw_yieldrate = data.getPw_yieldrate();
            // Per-period yields show the list and the after-set row and hide the editable
            // before-set row. With no periods it is the reverse, and pw_yieldrate goes into the
            // editable field.
            if (pwYieldrateList.size() > 0) {//设置电站收益率之后
                lvYieldAfterSet.setVisibility(View.VISIBLE);
                rlYieldBeforeSet.setVisibility(View.GONE);
                rlYieldAfterSet.setVisibility(View.VISIBLE);
                viewYieldAfter.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pw_yieldrate)) {
                    tvYieldAfterSetValue.setText(pw_yieldrate);
                }
                // Each server entry is copied with its id, so a later save can send yieldrate_id
                // for existing periods.
                for (int i = 0; i < pwYieldrateList.size(); i++) {
                    YieldSettingBean.DataBean dataBean = new YieldSettingBean.DataBean();
                    dataBean.setDue_date(pwYieldrateList.get(i).getStat_date());
                    dataBean.setYield(pwYieldrateList.get(i).getYieldrate());
                    dataBean.setId(pwYieldrateList.get(i).getId());
                    dataBeans.add(dataBean);
                }
                yieldAfterSetAdapter.setData(dataBeans);
                yieldAfterSetAdapter.notifyDataSetChanged();
            } else {//设置电站收益率之前
                lvYieldAfterSet.setVisibility(View.GONE);
                rlYieldBeforeSet.setVisibility(View.VISIBLE);
                rlYieldAfterSet.setVisibility(View.GONE);
                viewYieldAfter.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(pw_yieldrate)) {
                    edtYieldBeforeSet.setText(pw_yieldrate);
                }
            }
            // The coordinates arrive as text. A null or non-numeric value throws here, and the
            // affected field stays at 0. That value is then passed to the map picker and saved.
            longitude = Double.valueOf(data.getPw_longitude());
            latitude = Double.valueOf(data.getPw_latitude());

        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds both popup data beans from the labels and the current check flags, so each popup
     * opens with the latest choice checked. It runs on every popup click, not once.
     */
    private void initTypeSelection() {
        stationTypeDataBean = new PopupWindowDataBean();
        List<PopupWindowDataBean.DataBean> stationTypeData = setData(stationType, stationDefaultChecked);
        stationTypeDataBean.setData(stationTypeData);
        contributionWayDataBean = new PopupWindowDataBean();
        List<PopupWindowDataBean.DataBean> contributionWayData = setData(contributionWay, contributionWayDefaultChecked);
        contributionWayDataBean.setData(contributionWayData);
    }

    /**
     * Pairs each label with the check flag at the same index. The flags array must be at least as
     * long as the labels, or indexing throws.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] stationType, boolean[] stationDefaultChecked) {
        List<PopupWindowDataBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < stationType.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            dataBean.setName(stationType[i]);
            dataBean.setChecked(stationDefaultChecked[i]);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    /**
     * Installs the toolbar as the action bar with an empty title. The back icon finishes the
     * activity without setting a result.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Dispatches clicks by view id. Both popups share the same pattern: rebuild the data, show it,
     * then on selection update the check flags and the shown label, which saving later maps back
     * to a server value.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_contribution://分配方式
                initTypeSelection();
                PopupWindowUtils contribution = new PopupWindowUtils();
                contribution.showMyPopupWindow(this, contributionWayDataBean);
                // Setting the flags here makes the next opening of the popup show this choice
                // checked.
                contribution.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        for (int i = 0; i < contributionWayDefaultChecked.length; i++) {
                            if (i == position) {
                                contributionWayDefaultChecked[i] = true;
                            } else {
                                contributionWayDefaultChecked[i] = false;
                            }
                        }
                        tvContributionValue.setText(contributionWayDataBean.getData().get(position).getName());
                    }
                });
                break;
            case R.id.tv_save:
                //保存电站信息
                savePowerStationInfo();
                break;
            case R.id.rl_choose_address:
                //电站地址
                //地图选择
                chooseAddressByMap();
                break;
            case R.id.tv_more_settings:
                //更多设置（设置电站收益）
                Intent intent = new Intent(ModifyBasicInformationActivity.this, YieldSettingActivity.class);
                // dataBeans is passed as a Serializable, so it must be a serializable List, such
                // as the ArrayList created in initData.
                intent.putExtra("dataBeans", (Serializable) dataBeans);
                // The overall yield sent along comes from whichever row is in use: the after-set
                // label when periods exist, otherwise the before-set field.
                if (dataBeans.size() > 0) {
                    intent.putExtra("yieldAfter", tvYieldAfterSetValue.getText().toString().trim());
                } else {
                    intent.putExtra("yieldAfter", edtYieldBeforeSet.getText().toString().trim());
                }
                startActivityForResult(intent, YIELD_SETTING_REQUEST_SUCCESS);
                break;
            case R.id.rl_choose_station_type:
                //电站类型
                initTypeSelection();
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                popupWindowUtils.showMyPopupWindow(this,stationTypeDataBean );
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        for (int i = 0; i < stationDefaultChecked.length; i++) {
                            if (i == position) {
                                stationDefaultChecked[i] = true;
                            } else {
                                stationDefaultChecked[i] = false;
                            }
                        }
                        String stationType = stationTypeDataBean.getData().get(position).getName();
                        // Choosing the storage type shows the battery capacity row and makes it
                        // required on save. Any other type hides the row.
                        if (stationType.equals(getString(R.string.Storage_Station))){
                            isChooseStorageStation = true;
                            //点击切换到储能电站，电池容量显示
                            rlBatteryCapacity.setVisibility(View.VISIBLE);
                            viewBatteryCapacity.setVisibility(View.VISIBLE);
                        } else {
                            isChooseStorageStation = false;
                            rlBatteryCapacity.setVisibility(View.GONE);
                            viewBatteryCapacity.setVisibility(View.GONE);
                        }
                        tvStationTypeValue.setText(stationType);
                    }
                });
                break;
        }
    }

    /**
     * Opens the map picker only when the GPS provider is on. Otherwise it shows a prompt whose
     * confirm button opens the system location settings, and the user has to tap the address row
     * again afterwards. The current coordinates are passed so the map can start from them.
     */
    private void chooseAddressByMap() {
        if (!isGPSOpen()) {
            // The dialog helper is created on first use and reused on later prompts.
            if (dialogUt == null) {
                dialogUt = new DialogUtils();
            }

            dialogUt.getDailogWithoutTitle(this,
                    getString(R.string.hint_open_gps),
                    getString(R.string.setting),
                    getString(R.string.i_know));
            dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });

        } else {
            Intent intent = new Intent(this, MapSearchActivity.class);
            //传递经纬度
            Bundle bundle = new Bundle();
            bundle.putDouble("longitude", longitude);
            bundle.putDouble("latitude", latitude);
            intent.putExtras(bundle);
            startActivityForResult(intent, GET_SITE_FOR_MAPVIEW);
        }
    }

    /**
     * 判断gps是否开启
     */
    private boolean isGPSOpen() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked; other location providers do not count as open.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 保存电站信息
     */
    private void savePowerStationInfo() {
        AddPowerStationRequestBean addPowerStationRequestBean = new AddPowerStationRequestBean();
        // The area code resolves from the most specific non-empty map code. For example, stored
        // code X with a map result of province P, city C and an empty region sends C.
        String pw_areacode = this.pw_areacode;
        addPowerStationRequestBean.setPw_areacode(pw_areacode);
        if (!TextUtils.isEmpty(province)) {
            pw_areacode = province;
            addPowerStationRequestBean.setPw_areacode(pw_areacode);
        }
        if (!TextUtils.isEmpty(city)) {
            pw_areacode = city;
            addPowerStationRequestBean.setPw_areacode(pw_areacode);
        }
        if (!TextUtils.isEmpty(region)) {
            pw_areacode = region;
            addPowerStationRequestBean.setPw_areacode(pw_areacode);
        }
        String detailAddress = edtInputDetailAddress.getText().toString().trim();
        String addressByHF = tvAddressByHf.getText().toString().trim();
        // The detail and area address are sent only for a code that isTaiWanAreaCode accepts; any
        // other code sends both as empty strings.
        if (UiUtils.isTaiWanAreaCode(pw_areacode)) {
            addPowerStationRequestBean.setDetail_address(detailAddress);
            addPowerStationRequestBean.setArea_address(addressByHF);
        } else {
            addPowerStationRequestBean.setDetail_address("");
            addPowerStationRequestBean.setArea_address("");
        }
        String stationName = edtStationName.getText().toString().trim();//电站名称
        String stationAddress = tvStationAddress.getText().toString().trim();//电站地址
        // If the shown label is not found in stationType, typeValue stays empty and an empty
        // pw_type is sent.
        String stationType = tvStationTypeValue.getText().toString();
        String typeValue = "";
        for (int i = 0; i < this.stationType.length; i++) {
            if (this.stationType[i].equals(stationType)) {
                typeValue = stationTypeSimplifiedForm[i];
                break;
            }
        }
        addPowerStationRequestBean.setPw_type(typeValue);//电站类型
        String componentNum = edtComponentsNum.getText().toString().trim();//组件数量
        addPowerStationRequestBean.setAs_amount(componentNum);
        String capacity = edtTotalComponents.getText().toString().trim();//总容量
        String battery = edtBatteryCapacity.getText().toString().trim();//电池容量
        String contribution = tvContributionValue.getText().toString().trim();//收益贡献度分配
        // rangeType is the 1-based index of the shown contribution label; for example, the third
        // way gives 3. It is 0 if the text matches no label.
        int rangeType = 0;
        for (int i = 0; i < contributionWay.length; i++) {
            if (contributionWay[i].equals(contribution)) {
                rangeType = i + 1;
                break;
            }
        }
        addPowerStationRequestBean.setRange_type(rangeType);
        String rate = "";
        // With no periods, the editable before-set field supplies the rate. Otherwise the
        // after-set label supplies it and every period goes into the list, with yieldrate_id
        // included only for periods that have an id.
        if (dataBeans != null && dataBeans.size() == 0) {
            rate = edtYieldBeforeSet.getText().toString().trim();//设置前收益
        } else if (dataBeans != null) {
            rate = tvYieldAfterSetValue.getText().toString().trim();//设置后收益
            List<AddPowerStationRequestBean.PwYieldrateListBean> pwYieldrateList = new ArrayList<>();
            for (int i = 0; i < dataBeans.size(); i++) {
                AddPowerStationRequestBean.PwYieldrateListBean pwYieldrateListBean = new AddPowerStationRequestBean.PwYieldrateListBean();
                pwYieldrateListBean.setStat_date(dataBeans.get(i).getDue_date());
                pwYieldrateListBean.setYieldrate(dataBeans.get(i).getYield());
                String id = dataBeans.get(i).getId();
                if (!TextUtils.isEmpty(id)) {
                    pwYieldrateListBean.setYieldrate_id(id);
                }
                pwYieldrateList.add(pwYieldrateListBean);
            }
            addPowerStationRequestBean.setPw_yieldrate_list(pwYieldrateList);
        }
        // The required checks run only after the request is partly filled. Each failure uses
        // checkEditText or a dialog and returns before anything is sent.
        if (TextUtils.isEmpty(stationName)) {
            UiUtils.checkEditText(this, getString(R.string.input_station_name), edtStationName);
            return;
        } else {
            addPowerStationRequestBean.setPw_name(stationName);
        }
        if (TextUtils.isEmpty(stationAddress)) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.getDailogWithTitle(this, getString(R.string.hint),
                                            getString(R.string.hint_choose_station_addresss),
                                            getString(R.string.i_see));
            return;
        } else {
            addPowerStationRequestBean.setPw_address(stationAddress);
        }

        if (TextUtils.isEmpty(capacity)) {
            UiUtils.checkEditText(this, getString(R.string.input_station_capacity), edtTotalComponents);
            return;
        } else {
            addPowerStationRequestBean.setAs_capacity(capacity);
        }
        // An empty battery value blocks saving only for storage stations. Text that does not parse
        // as a number is sent as 0.
        if (TextUtils.isEmpty(battery)) {
            if (isChooseStorageStation) {
                UiUtils.checkEditText(this, getString(R.string.input_battery_capacity), edtBatteryCapacity);
                return;
            }
        } else {
            double batteryD = 0;
            try {
                batteryD = Double.valueOf(battery);
            } catch (Exception e) {
            }
            addPowerStationRequestBean.setBattery_capacity(batteryD);//电池容量
        }
        // An empty rate is accepted when periods exist. In that case pw_yieldrate is simply not
        // set.
        if (TextUtils.isEmpty(rate)) {
            if (dataBeans.size() <= 0) {
                UiUtils.checkEditText(this, getString(R.string.hint_input_rate), edtYieldBeforeSet);
                return;
            }
        } else {
            addPowerStationRequestBean.setPw_yieldrate(rate);//电站收益
        }
        addPowerStationRequestBean.setNotes(etRemarks.getText().toString());//备注
        addPowerStationRequestBean.setPw_longitude(longitude + "");//电站经度
        addPowerStationRequestBean.setPw_latitude(latitude + "");//电站纬度
        String investmentAmount = edtInvestmentAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(investmentAmount)) {
            addPowerStationRequestBean.setInvestment(investmentAmount);//投资额
        }
        addPowerStationRequestBean.setPw_id(stationEssentialResultBean.getData().getPw_id());//电站id
        addPowerStationRequestBean.setType("1");//编辑还是新增
        // Example: a capacity of "1500" parses to 1500; divided by 1000 it is 1.5, formatted as
        // "1.50" and shown as 1.5 in the confirmation. "1234" becomes 1.23. Below 1000 the request
        // goes out at once. A capacity that does not parse is caught and nothing is sent.
        try {
            inputCapacity = Double.valueOf(capacity);//总容量
            //总容量提示
            if (inputCapacity >= 1000) {
                // Locale.US symbols keep the decimal separator a dot, so Double.valueOf can parse
                // the formatted text whatever the device locale.
                DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                double newCapacity = inputCapacity / 1000;
                myShowMyDialog(Double.valueOf(df.format(newCapacity)), addPowerStationRequestBean);
            } else {
                saveStationInfoFromServer(addPowerStationRequestBean);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 总容量是否大于1000的提示
     *
     * @param newCapacity
     */
    private void myShowMyDialog(Double newCapacity, AddPowerStationRequestBean addPowerStationRequestBean) {
        // The dialog cannot be closed by the back key or by tapping outside, so one of the two
        // buttons must decide. Confirm sends the request that was already built. Cancel moves
        // focus to the total capacity field and forces the keyboard open so the value can be
        // corrected.
        final MyDialog myDialog = new MyDialog(this);
        myDialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.yield_hint_dialog);
        TextView tvCont = (TextView) inflate.findViewById(R.id.tv_cont2);
        tvCont.setText(newCapacity + getString(R.string.please_confirm));
        Button btnConfirm = (Button) inflate.findViewById(R.id.btn_confirm_cap);
        Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel_cap);
        //确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                saveStationInfoFromServer(addPowerStationRequestBean);
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                edtTotalComponents.setFocusable(true);
                edtTotalComponents.setFocusableInTouchMode(true);
                edtTotalComponents.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        myDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        myDialog.setContentView(inflate);
        myDialog.show();
    }

    /**
     * 保存电站相关信息到服务器
     *
     * @param addPowerStationRequestBean
     */
    private void saveStationInfoFromServer(AddPowerStationRequestBean addPowerStationRequestBean) {
        // Each call creates a new progress dialog and passes it to the API call together with the
        // stored token.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.updatePowerStation(progressDialog, token, addPowerStationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String msg) {
                // Reads code and msg from the reply. Code 0 shows a success bubble, then after
                // 2500 ms sets STATION_ESSENTIAL_INFO_RESULT_CODE and finishes. The listed error
                // codes point at the field they concern, and any other code shows msg in a toast.
                // A reply that fails to parse is ignored.
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String message = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        success(getString(R.string.save_success));
                        // Clearing pending callbacks first means repeated successes schedule only
                        // one delayed finish.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(STATION_ESSENTIAL_INFO_RESULT_CODE);
                                finish();
                            }
                        }, 2500);

                    } else if (code == 100100 || code == 100101) {
                        UiUtils.checkEditText(ModifyBasicInformationActivity.this, message,
                                edtStationName);
                    } else if (code == 100102) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(ModifyBasicInformationActivity.this,
                                                        getString(R.string.hint), getString(R.string.hint_choose_station_addresss), getString(R.string.i_see));
                    } else if (code == 100103) {
                        UiUtils.checkEditText(ModifyBasicInformationActivity.this, message,
                                edtComponentsNum);
                    } else if (code == 100104 || code == 100105) {
                        UiUtils.checkEditText(ModifyBasicInformationActivity.this, message,
                                edtTotalComponents);
                    } else if (code == 100107) {
                        UiUtils.checkEditText(ModifyBasicInformationActivity.this, message,
                                edtInvestmentAmount);
                    }else if (code == 100109 || code == 100110) {
                        // When periods are in use, a yield error is shown in a dialog, because the
                        // rate then comes from a label rather than an editable field. Otherwise
                        // the before-set field is flagged.
                        if (dataBeans.size() > 0) {
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.getDailogWithTitle(ModifyBasicInformationActivity.this,
                                    getString(R.string.hint),
                                    message, getString(R.string.i_see));
                        } else {
                            UiUtils.checkEditText(ModifyBasicInformationActivity.this, message,
                                    edtYieldBeforeSet);
                        }
                    } else if (code == 100152 || code == 100153) {
                        UiUtils.checkEditText(ModifyBasicInformationActivity.this, message,
                                edtBatteryCapacity);
                    } else {
                        Toast.makeText(ModifyBasicInformationActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A map result replaces the coordinates, the shown address and all three area codes. It
        // also clears the detail address so text typed for the previous place does not carry over.
        if (requestCode == GET_SITE_FOR_MAPVIEW && data != null && resultCode == MapSearchActivity.GET_SITE_SUCCESS) {
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);

            String location = data.getStringExtra("location");  //获取的地址
            tvStationAddress.setText(location);
            String provinceCode = data.getStringExtra("provinceCode");
            String cityCode = data.getStringExtra("cityCode");
            String districtCode = data.getStringExtra("districtCode");
            province = provinceCode;
            city = cityCode;
            region = districtCode;
            String locationByHF = data.getStringExtra("locationByHF");
            tvAddressByHf.setText(locationByHF);
            edtInputDetailAddress.setText("");
            // Here the detail address block is shown only when the returned province code equals
            // "710000". initData and saving use isTaiWanAreaCode instead.
            if ("710000".equals(provinceCode)) {
                viewTaiwan.setVisibility(View.VISIBLE);
                llTaiwanDetailAddress.setVisibility(View.VISIBLE);
            } else {
                viewTaiwan.setVisibility(View.GONE);
                llTaiwanDetailAddress.setVisibility(View.GONE);
            }

        }
        // The yield result replaces dataBeans entirely. A null or empty list switches back to the
        // single before-set field, which receives the returned overall yield. A missing intent is
        // caught and ignored.
        if (requestCode == YIELD_SETTING_REQUEST_SUCCESS && resultCode == YieldSettingActivity.YIELD_SETTING_RESULT_SUCCESS) {
            try {
                dataBeans = (List<YieldSettingBean.DataBean>) data.getSerializableExtra("dataBeans");
                yieldAfter = data.getStringExtra("yieldAfter");
                if (dataBeans != null && dataBeans.size() > 0) {
                    lvYieldAfterSet.setVisibility(View.VISIBLE);
                    rlYieldBeforeSet.setVisibility(View.GONE);
                    rlYieldAfterSet.setVisibility(View.VISIBLE);
                    viewYieldAfter.setVisibility(View.VISIBLE);
                    yieldAfterSetAdapter.setData(dataBeans);
                    yieldAfterSetAdapter.notifyDataSetChanged();
                    tvYieldAfterSetValue.setText(yieldAfter);
                } else {
                    lvYieldAfterSet.setVisibility(View.GONE);
                    rlYieldBeforeSet.setVisibility(View.VISIBLE);
                    rlYieldAfterSet.setVisibility(View.GONE);
                    viewYieldAfter.setVisibility(View.GONE);
                    edtYieldBeforeSet.setText(yieldAfter);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows a success bubble for 2000 ms over a translucent mask. The 2500 ms finish delay lets it
     * play out before the screen closes.
     */
    private void success(String msg) {
        LemonBubble.getRightBubbleInfo().setTitle(msg)
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0)).show(this, 2000);
    }

    private void failed(String msg) {
        LemonBubble.showError(this, msg, 2000);
    }
}
