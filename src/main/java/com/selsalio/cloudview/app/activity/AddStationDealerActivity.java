/*
 * A form screen for registering a new power station: the user enters owner, station, capacity,
 * yield and address details, attaches photos, and the collected values are posted as a
 * StationOwnerBean through the shared API helper. Every checked EditText stores its pass or fail
 * state as a Boolean view tag, set by checkContent from text watchers, and upLoadCheck reads those
 * tags before upLoadCompile builds the request. onCreate must run initView, initData,
 * initListener, initMenuList and then getYield, because each step uses views or adapters made by
 * the one before. The address is filled either from a map screen result or from a region dialog
 * that getDistrictData fills one level at a time, driven by the disQueue code queue. A successful
 * response is passed to mHandler, which opens the station monitor screen and finishes.
 */
package com.selsalio.cloudview.app.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.InvestmentAdapter;
import com.selsalio.cloudview.app.adapter.StationTypePopAdapter;
import com.selsalio.cloudview.app.adapter.UploadGridViewAdapter;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyEditText;
import com.selsalio.view.UploadPictureDialog;
import com.selsalio.view.addresschoose.bean.DistrictBean;
import com.selsalio.view.addresschoose.dialog.ChooseAddressDialog;
import com.selsalio.wifi.utils.DialogUtils;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经销商添加电站主界面
 *
 */
public class AddStationDealerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Loaded from the stored "token" and "userInfo" preferences in initData; orgCode is sent with
     * the yield-rate query and in the bean, and phoneCode sets the starting owner area code.
     */
    private String token, displayName, orgCode, phone, userName, phoneCode;
    private  Context mContext;
    /**
     * Filled from the response's data.id just before CREATE_STATION_SUCCESS is sent; the handler
     * opens the monitor screen only when it is not null.
     */
    private String createStationId = null;
    /**
     * The three request codes let onActivityResult tell camera, gallery and map-screen results
     * apart; each must stay distinct from the others and from the permission request codes.
     */
    private static final int PHOTO_REQUEST_CAMERA = 6000;
    private static final int PHOTO_REQUEST_GALLERY = 6001;
    private static final int GET_SITE_FOR_MAPVIEW = 6002;
    /**
     * Starts at 1, the same value as choosing the first entry, so range_type carries a value even
     * if the list is never opened; picking the third entry (index 2) gives 3.
     */
    private int selectRangeType = 1;// 装机方式，为 waysOfInvestment 中所选下标加一
    /**
     * Both start at 0 and are replaced by the map screen result or by the first hit of searchList;
     * they are also passed back to the map screen as its starting point.
     */
    private double longitude = 0, latitude = 0;
    /**
     * what codes posted to mHandler from the upload callback, paired with CREATE_STATION_FAILED
     * below.
     */
    private static final int CREATE_STATION_SUCCESS = 600;
    /**
     * Used with matches(), so the whole string must be word characters: "AB_12" passes while
     * "AB-12" or "AB 12" fails.
     */
    Pattern symbol = Pattern.compile("\\w+");
    /**
     * Either 1 to 10 digits, or 1 to 7 digits, a point and 1 to 3 decimals: "12.345" matches,
     * "12.3456" and "12345678.1" do not; checkContent uses it for the yield field.
     */
    Pattern dec3 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,3})$");
    /**
     * Same shape as dec3 but with exactly one decimal digit after a point: "3.5" matches while
     * "3.55" does not.
     */
    Pattern dec1 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,1})$");
    private static final int CREATE_STATION_FAILED = 601;
    private Toolbar toolbar;
    private TextView reAreaCode;
    private RelativeLayout rlSelectAreaCode, rlInputPhoneNumber;
    private EditText edtUserPhoneNumber;
    /**
     * Request codes handed to PermissionUtils when a permission is missing and matched again in
     * onRequestPermissionsResult to resume the camera or gallery action.
     */
    public static final int CAMERA_REQUEST_CODE = 9004;
    public static final int PHOTO_REQUEST_CODE = 9003;
    private EditText edtUserName, edtStationName, edtCapacity, edtModuleNum, edtLocationDetails, edtYield;
    private LinearLayout llChooseLocation;
    private TextView tvChooseLocation, tvStationType, tvWaysOfInvestment;
    private RelativeLayout rlStationType;
    private GridView gvUploadPhoto;
    /**
     * The installer and owner contact fields are validated by validateTelephone but are not in
     * needCheck, so upLoadCheck does not block on them; upLoadCompile only limits their length.
     */
    private MyEditText etInputInstallTelephone, etInputContactTelephone;
    private RelativeLayout rlInstallSelectAreaCode, rlInputInstallTelephone, rlContactSelectAreaCode, rlInputContactTelephone;
    private TextView tvInstallAreaCode, tvContactAreaCode;// 安装商/业主电话区号
    private TextView tvHkCompany;// 香港区域电站
    private Button btnAddNewStation, btnEstimateReckon, btnAccurately, btnMap;
    private TextView tvSave;
    private LinearLayout llAccuracyCalculate, llEstimateReckon;
    private TextView tvHintName, tvHintStationName, tvHintSnNumber, tvHintPhoneNumber, tvHintLocationDetails, tvHintCapacity, tvHintMonthlyEle, tvHintYield, tvHintChooseLocation;
    private TextView tvHintInstallTelephone,tvHintContactTelephone;
    private PopupWindow popupWindow, investmentPopupWindow;
    /**
     * Order matters: the battery capacity field is added last, so upLoadCheck can leave it out for
     * non-storage types by stopping one element early.
     */
    private List<EditText> needCheck;
    /**
     * The same list instance is given to the grid adapter, so every add, set or remove here must
     * be followed by notifyDataSetChanged to redraw the photo grid.
     */
    private List<Bitmap> bitmapList;
    /**
     * FIFO of province, city and district codes from a map result; getDistrictData peeks the head
     * to mark the matching list item and polls it to fetch the next level.
     */
    private Queue<String> disQueue;
    private ListView mListView, lvInvestment;
    private UploadPictureDialog mUploadPictureDialog;
    private PoiSearch.Query poiquery;
    private ChooseAddressDialog chooseAddressDialog;
    /**
     * Display names whose index is meaningful: index 4 is the type that shows and requires battery
     * capacity, and each index pairs with stationTypeSimplifiedForm.
     */
    private String[] stationType = new String[]{
            MyApplication.getContext().getString(R.string.Household_use),
            MyApplication.getContext().getString(R.string.Help_the_poor_station),
            MyApplication.getContext().getString(R.string.Ground_Station),
            MyApplication.getContext().getString(R.string.Roof),
            MyApplication.getContext().getString(R.string.Storage_Station)};
    /**
     * The chosen index plus one becomes selectRangeType, so the order of these entries defines the
     * range_type values sent.
     */
    private String[] waysOfInvestment = new String[]{
            MyApplication.getContext().getString(R.string.Owner_Full_Payment),
            MyApplication.getContext().getString(R.string.Owner_Loan),
            MyApplication.getContext().getString(R.string.Self_investment),
            MyApplication.getContext().getString(R.string.joint_venture)};
    /**
     * Options for the photo dialog; the dialog click handler treats position 0 as the camera and
     * position 1 as the gallery.
     */
    private String[] itemName = new String[]{
            MyApplication.getContext().getString(R.string.take_a_picture),
            MyApplication.getContext().getString(R.string.Selection_from_Album)};
    /**
     * Labels sent as pw_type, matched to stationType purely by index, so both arrays must keep the
     * same length and order.
     */
    private String[] stationTypeSimplifiedForm = {"家庭户用", "扶贫电站", "地面电站", "工商业屋顶", "储能电站"};
    private StationTypePopAdapter popMenuListAdapter;
    private InvestmentAdapter investmentAdapter;
    private UploadGridViewAdapter mGridViewAdapter;
    /**
     * Holds the first item returned by the latest accepted POI search in searchList.
     */
    private PoiItem mapSearchResult;
    /**
     * These codes come from the region dialog's onChooseCode or from a map result; upLoadCheck
     * needs at least one of them set, and upLoadCompile sends the deepest non-empty one as the
     * area code.
     */
    private String province, city, region, street;// 用于编辑省市区
    /**
     * Names of the region levels picked so far; its size decides which joined names the dismiss
     * listener searches for.
     */
    private List<String> selectedDisList;// 用于记录行政区域
    /**
     * Grid cell last tapped, recorded before the photo dialog opens; addBitmap appends when this
     * index is at or past the list end and replaces otherwise.
     */
    private int photoselectPos = -1;
    /**
     * Created on first need and reused for every GPS prompt.
     */
    private DialogUtils dialogUt;
    private String stationID;
    private LinearLayout llBatteryCapacity;//储能电站蓄电池容量
    private EditText edt_battery_capacity;// 蓄电池电池容量
    private TextView battery_hint_capacity;// 蓄电池提示

    /**
     * Created in onCreate; getDistrictData dismisses it when the region loading chain ends or
     * fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Created anew for each submission and handed to the upload call; onDestroy dismisses it if it
     * exists.
     */
    private ProgressDialog progressDialog1;


    /**
     * False while a region pick in the dialog is part-way through; true after a map result, a
     * fourth-level pick or a level with no sub-list. upLoadCheck rejects the form while it is
     * false.
     */
    private boolean isChoonseConfirm = true;
    /**
     * Set by the station name check when the trimmed name contains a space.
     */
    private boolean flag;

    /**
     * The init steps run in a fixed order because initListener attaches to adapters created in
     * initData, and getYield starts network work that later touches the region dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_station_dealer);
        // Made before any loading starts, since the district loading chain started from getYield
        // dismisses it.
        progressDialog = UiUtils.progressDialogManger(this);
        mContext = this;
        initView();
        initData();
        initListener();
        initMenuList();
        getYield();
    }

    /**
     * Binds the layout's views and builds the two list views used as popup content, the region
     * dialog and the photo source dialog.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rlSelectAreaCode = (RelativeLayout) findViewById(R.id.rl_select_area_code);
        reAreaCode = (TextView) findViewById(R.id.re_area_code);
        rlInputPhoneNumber = (RelativeLayout) findViewById(R.id.rl_input_phone_number);
        edtUserName = (EditText) findViewById(R.id.edt_name);
        edtUserPhoneNumber = (EditText) findViewById(R.id.edt_phoneNumber);
        edtStationName = (EditText) findViewById(R.id.edt_station_name);
        edtCapacity = (EditText) findViewById(R.id.edt_capacity);
        edtModuleNum = (EditText) findViewById(R.id.edt_module_num);
        edtLocationDetails = (EditText) findViewById(R.id.edt_location_details);
        edtYield = (EditText) findViewById(R.id.edt_yield);
        llChooseLocation = (LinearLayout) findViewById(R.id.ll_choose_location);
        tvChooseLocation = (TextView) findViewById(R.id.tv_choose_location);
        rlStationType = (RelativeLayout) findViewById(R.id.rl_station_type);
        tvStationType = (TextView) findViewById(R.id.tv_station_type);
        gvUploadPhoto = (GridView) findViewById(R.id.gv_upload);
        btnAddNewStation = (Button) findViewById(R.id.btn_addnew_station);
        btnEstimateReckon = (Button) findViewById(R.id.btn_estimate_reckon);
        btnAccurately = (Button) findViewById(R.id.btn_accurately);
        llAccuracyCalculate = (LinearLayout) findViewById(R.id.ll_accuracy_calculate);
        llEstimateReckon = (LinearLayout) findViewById(R.id.ll_estimate_reckon);
        btnMap = (Button) findViewById(R.id.btn_map);
        tvHintName = (TextView) findViewById(R.id.tv_hint_name);
        tvHintPhoneNumber = (TextView) findViewById(R.id.tv_hint_phone_number);
        tvHintStationName = (TextView) findViewById(R.id.tv_hint_station_name);
        tvHintSnNumber = (TextView) findViewById(R.id.tv_hint_sn_number);
        tvHintLocationDetails = (TextView) findViewById(R.id.tv_hint_location_details);
        tvHintCapacity = (TextView) findViewById(R.id.tv_hint_capacity);
        tvHintMonthlyEle = (TextView) findViewById(R.id.tv_hint_monthly_ele);
        tvHintYield = (TextView) findViewById(R.id.tv_hint_yield);
        tvHintChooseLocation = (TextView) findViewById(R.id.tv_hint_choose_location);
        // These list views are not in the layout; initMenuList wraps them in the station type and
        // investment popups.
        mListView = new ListView(this);
        lvInvestment = new ListView(this);
        chooseAddressDialog = new ChooseAddressDialog(this);
        mUploadPictureDialog = new UploadPictureDialog(mContext).builder(itemName);
        llBatteryCapacity = (LinearLayout) findViewById(R.id.ll_battery_capacity);
        edt_battery_capacity = (EditText) findViewById(R.id.edt_battery_capacity);
        battery_hint_capacity = (TextView) findViewById(R.id.battery_hint_capacity);
        tvWaysOfInvestment = (TextView) findViewById(R.id.tv_ways_of_investment);
        // 新增控件
        rlContactSelectAreaCode = (RelativeLayout) findViewById(R.id.rl_contact_select_area_code);
        tvContactAreaCode = (TextView) findViewById(R.id.tv_contact_area_code);
        etInputContactTelephone = (MyEditText) findViewById(R.id.et_input_contact_telephone);
        tvHintContactTelephone = (TextView) findViewById(R.id.tv_hint_contact_telephone);
        rlInputContactTelephone = (RelativeLayout) findViewById(R.id.rl_input_contact_telephone);
        rlInstallSelectAreaCode = (RelativeLayout) findViewById(R.id.rl_install_select_area_code);
        tvInstallAreaCode = (TextView) findViewById(R.id.tv_install_area_code);
        etInputInstallTelephone = (MyEditText) findViewById(R.id.et_input_install_telephone);
        tvHintInstallTelephone = (TextView) findViewById(R.id.tv_hint_install_telephone);
        rlInputInstallTelephone = (RelativeLayout) findViewById(R.id.rl_input_install_telephone);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvHkCompany = (TextView) findViewById(R.id.tv_hk_company);
    }
    /**
     * Loads stored session values, sets the default area code, creates the adapters and lists, and
     * gives every checked field its starting validity tag.
     */
    private void initData() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        String userInfoStr = "";
        // 是否香港区域
        int areaType = 0;
        // The stored value is cast to int; if that cast throws, areaType stays 0 and the region
        // notice stays hidden.
        try {
            areaType = (int) SPUtils.get(this, "areaType", 0);
        } catch (Exception e) {

        }
        if (areaType == 1) {
            tvHkCompany.setVisibility(View.VISIBLE);
        } else {
            tvHkCompany.setVisibility(View.GONE);
        }
        // The stored user JSON is parsed with fastjson; with nothing stored, the user fields stay
        // null.
        userInfoStr = (String) SPUtils.get(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfoStr)) {
            UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
            displayName = userInfo.getDisplay_name();
            orgCode = userInfo.getOrg_code();
            phone = userInfo.getPhone();
            userName = userInfo.getUser_name();
            phoneCode = userInfo.getPhone_code();
        }
        // Falls back to "+86" when the stored user has no phone code; upLoadCompile later drops
        // the first character of this text for the country code.
        if (!TextUtils.isEmpty(phoneCode)) {
            reAreaCode.setText(phoneCode);
        } else {
            reAreaCode.setText("+86");
        }
        disQueue = new LinkedList<>();
        needCheck = new ArrayList<>();
        selectedDisList = new ArrayList<>();
        popMenuListAdapter = new StationTypePopAdapter(mContext, stationType);
        mListView.setDividerHeight(0);
        mListView.setAdapter(popMenuListAdapter);
        investmentAdapter = new InvestmentAdapter(mContext, waysOfInvestment);
        lvInvestment.setDividerHeight(0);
        lvInvestment.setAdapter(investmentAdapter);
        bitmapList = new ArrayList<>();
        // The grid adapter shares bitmapList with this activity, so changes made in
        // onActivityResult and the delete callback show up after a notify.
        mGridViewAdapter = new UploadGridViewAdapter(mContext, bitmapList, "EDIT");
        gvUploadPhoto.setAdapter(mGridViewAdapter);
        needCheck.add(edtUserName);
        needCheck.add(edtUserPhoneNumber);
        needCheck.add(edtLocationDetails);
        needCheck.add(edtCapacity);
        needCheck.add(edtModuleNum);
        needCheck.add(edtStationName);
        needCheck.add(edtYield);
        needCheck.add(edt_battery_capacity);
        // Every checked field starts as failing, so it must be edited into a valid state before
        // submitting.
        for (int i = 0; i < needCheck.size(); i++) {
            needCheck.get(i).setTag(false);
        }
        // 随机生成的字母与数字（结果未被使用）
        String num = "";
        String temp = "";
        for (int i = 0; i < 1; i++) {
            int intTemp = (int) (Math.random() * 26 + 65);
            char char1 = (char) intTemp;
            temp = temp + char1;
        }
        Random rand = new Random();
        int d = rand.nextInt(900) + 0;
        num = temp;
        // These three start as passing, so they count as valid in upLoadCheck until a text change
        // makes checkContent re-evaluate them.
        edtStationName.setTag(true);
        edtUserName.setTag(true);
        edtUserPhoneNumber.setTag(true);
    }

    /**
     * Both popups use a transparent background and wrap their content; onClick sets their width to
     * the anchor view's width each time they are shown.
     */
    private void initMenuList() {
        popupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        investmentPopupWindow = new PopupWindow(lvInvestment, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        investmentPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        investmentPopupWindow.setFocusable(true);
        investmentPopupWindow.setOutsideTouchable(false);
    }

    /**
     * Wires clicks, text watchers and focus listeners; it relies on the adapters, lists and
     * dialogs created by initView and initData.
     */
    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddStationDealerActivity.this.finish();
            }
        });
        tvStationType.setOnClickListener(this);
        btnMap.setOnClickListener(this);
        llChooseLocation.setOnClickListener(this);
        rlStationType.setOnClickListener(this);
        btnAddNewStation.setOnClickListener(this);
        btnEstimateReckon.setOnClickListener(this);
        btnAccurately.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvWaysOfInvestment.setOnClickListener(this);
        // The country selector's listener is set anew on each click, so the latest registered
        // callback receives the pick; the current number is then re-checked against the new code.
        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                // The same static selector is shared by the owner, contact and installer rows,
                // which is why each row registers its own callback right after opening it.
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int id, String countryArea) {
                        reAreaCode.setText(countryArea);
                        String code = edtUserPhoneNumber.getText().toString().trim();
                        validateTelephone(countryArea, code,edtUserPhoneNumber,tvHintPhoneNumber);
                        edtUserPhoneNumber.requestFocus();
                    }
                });
            }
        });
        rlContactSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int id, String countryArea) {
                        tvContactAreaCode.setText(countryArea);
                        String code = etInputContactTelephone.getText().toString().trim();
                        validateTelephone(countryArea, code,etInputContactTelephone,tvHintContactTelephone);
                        etInputContactTelephone.requestFocus();
                    }
                });
            }
        });
        // Each keystroke re-runs validateTelephone through checkContent using the contact area
        // code currently shown.
        etInputContactTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkContent(etInputContactTelephone,editable);
            }
        });
        rlInstallSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int id, String countryArea) {
                        tvInstallAreaCode.setText(countryArea);
                        String code = etInputInstallTelephone.getText().toString().trim();
                        validateTelephone(countryArea, code,etInputInstallTelephone,tvHintInstallTelephone);
                        etInputInstallTelephone.requestFocus();
                    }
                });
            }
        });
        etInputInstallTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkContent(etInputInstallTelephone,editable);
            }
        });
        // The name callback fills the location text, the code callback stores the codes
        // upLoadCheck and upLoadCompile read, and the list callback keeps the picked names for the
        // POI search.
        chooseAddressDialog.setOnAddressChooseListener(new ChooseAddressDialog.OnAddressChooseListener() {
            @Override
            public void onChoose(String provinceName, String city, String district, String town) {
                tvChooseLocation.setText(provinceName + " " + city + " " + district + " " + town);
                tvHintChooseLocation.setText("");
            }

            @Override
            public void onChoose(List<String> disList) {
                selectedDisList = disList;
                tvHintChooseLocation.setText("");
            }

            @Override
            public void onChooseCode(String provinceCode, String cityCode, String districtCode, String townCode) {
                province = provinceCode;
                city = cityCode;
                region = districtCode;
                street = townCode;
            }
        });
        // On the dialog's cancel button, the location text is cleared only when a pick was left
        // unfinished, so a completed choice survives.
        chooseAddressDialog.setOnCancelClick(new ChooseAddressDialog.OnCancelClick() {
            @Override
            public void onClick(boolean isConfirm) {
                if (!isChoonseConfirm) {
                    tvChooseLocation.setText("");
                }
            }
        });
        // Cancelling the dialog by other means always clears the shown location text.
        chooseAddressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                tvChooseLocation.setText("");
            }
        });
        // The tapped position is stored before the picture dialog opens so addBitmap knows which
        // cell the returned photo belongs to.
        mGridViewAdapter.setMyOnClickListener(new UploadGridViewAdapter.MyOnClickListener() {
            @Override
            public void onSelectClick(View view, int position) {
                mUploadPictureDialog.show();
                photoselectPos = position;
            }

            @Override
            public void onDelete(View view, int position) {
                bitmapList.remove(position);
                mGridViewAdapter.notifyDataSetChanged();
            }
        });
        // Each option first checks its permission; without it a settings dialog is shown with a
        // request code, and onRequestPermissionsResult repeats the action once the result arrives.
        mUploadPictureDialog.setOnItemClick(new UploadPictureDialog.OnItemClick() {
            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // The camera result is read in onActivityResult from the returned "data"
                        // extra and scaled down there.
                        if (ContextCompat.checkSelfPermission(AddStationDealerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.showSettingPermissionDialog(AddStationDealerActivity.this, PermissionEnum.CAMERA.getType(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                        } else {
                            File file = new File(getExternalCacheDir(), "output_image.jpg");
                            Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, file);
                            startActivityForResult(takePhoto, PHOTO_REQUEST_CAMERA);
                        }
                        break;
                    case 1:
                        // Gallery access is gated on the external storage write permission before
                        // the picker is launched.
                        if (ContextCompat.checkSelfPermission(AddStationDealerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.showSettingPermissionDialog(AddStationDealerActivity.this, PermissionEnum.STORAGE.getType(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY); // 打开相册
                        }
                        break;
                }
                // The picture dialog is dismissed in every case, whether an action started or a
                // permission dialog opened.
                mUploadPictureDialog.dismiss();
            }
        });
        // Position 4 shows the battery capacity row; this index must match the stationCode 4 test
        // in upLoadCheck that decides whether battery capacity is required.
        popMenuListAdapter.setOnItemClickListener(new StationTypePopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 4) {
                    llBatteryCapacity.setVisibility(View.VISIBLE);
                } else {
                    llBatteryCapacity.setVisibility(View.GONE);
                }
                tvStationType.setText(stationType[position]);
                tvStationType.setTextColor(Color.BLACK);
                popMenuListAdapter.setSelectPos(position);
                popupWindow.dismiss();
            }
        });
        // selectRangeType is read back from the adapter after setSelectPos, so it always equals
        // the stored position plus one.
        investmentAdapter.setOnItemClickListener(new InvestmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (investmentPopupWindow != null) {
                    investmentPopupWindow.dismiss();
                }
                tvWaysOfInvestment.setText(waysOfInvestment[position]);
                tvWaysOfInvestment.setTextColor(Color.BLACK);
                investmentAdapter.setSelectPos(position);
                selectRangeType = investmentAdapter.getSelectPos() + 1;
            }
        });
        // Every field in needCheck gets a watcher that updates its tag and hint; isManually flips
        // to true the first time such a field changes while the station name has focus.
        for (int i = 0; i < needCheck.size(); i++) {
            EditText edt = needCheck.get(i);
            edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    checkContent(edt, editable);
                    // isHasFocus is true only while the station name field holds focus, so only
                    // those edits set isManually.
                    if (isHasFocus && !isManually) {
                        isManually = true;
                    }
                }
            });
        }
        // On losing focus, a field whose tag is true has its hint cleared by loseFocus, so green
        // text disappears and red warnings stay.
        for (int i = 0; i < needCheck.size(); i++) {
            needCheck.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {// 判断焦点消失事件
                        if ((boolean) view.getTag()) {
                            loseFocus(view);// 执行不同失去焦点后的操作
                        }

                    }
                    if (hasFocus && view.getId() == R.id.edt_station_name) {
                        isHasFocus = true;
                    } else {
                        isHasFocus = false;
                    }
                }

            });
        }
        // A view keeps one focus listener, so this one replaces the one set in the loop above for
        // the owner phone field; its focus changes now only switch the frame drawable.
        edtUserPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    // 此处为失去焦点时的处理内容
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });
        // The contact and installer fields are not in needCheck, so these listeners are their only
        // focus handlers and only restyle the frame.
        etInputContactTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容

                    rlInputContactTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    // 此处为失去焦点时的处理内容
                    rlInputContactTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });
        etInputInstallTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容

                    rlInputInstallTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    // 此处为失去焦点时的处理内容
                    rlInputInstallTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });
    }
    /**
     * 验证电话号码
     * **/
    private void validateTelephone(String areaCode, String telephone, EditText et, TextView tv){
        //校验电话号码
        String tempTele = "";
        // isMobileNO_V2 returns an empty string when the number fits the area code; any other
        // result counts as an error, turning the hint red and the tag false.
        tempTele = InputValUtils.isMobileNO_V2(telephone,areaCode);
        if (TextUtils.isEmpty(tempTele)){
            tv.setText(getString(R.string.submitted_successfully));
            tv.setTextColor(UiUtils.getColor(R.color.check_green));
            et.setTag(true);
        }else{
            tv.setText(getString(R.string.Phone_Number_Incorrect));
            tv.setTextColor(UiUtils.getColor(R.color.check_red));
            et.setTag(false);
        }
    }
    /**
     * 只校验长度：为空或不超过15位即通过
     * **/
    private void validateTelephone_V15(String areaCode, String telephone, EditText et, TextView tv){
        //校验电话号码
        if (TextUtils.isEmpty(telephone)){
            tv.setText(getString(R.string.submitted_successfully));
            tv.setTextColor(UiUtils.getColor(R.color.check_green));
        }else{
            // Only length is tested here: an empty number passes, and a 16-character number fails
            // while 15 characters pass; the field tag is never changed by this method.
            if(telephone.trim().length() < 0||telephone.trim().length() > 15){
                tv.setText(getString(R.string.Phone_Number_Incorrect));
                tv.setTextColor(UiUtils.getColor(R.color.check_red));
            }else{
                tv.setText(getString(R.string.submitted_successfully));
                tv.setTextColor(UiUtils.getColor(R.color.check_green));
            }
        }
    }
    /**
     * Handles gallery, camera and map results in turn; each branch checks its own request code, so
     * at most one applies per call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means nothing was picked, so the grid is left untouched.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的Uri
                 Uri uri = data.getData();
                // The input stream is opened with try-with-resources so it closes even when
                // decoding throws; any exception is only logged.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    // Both sides are cut to a tenth before storing: a 4000x3000 photo becomes
                    // 400x300, which keeps base64 upload payloads smaller.
                    Bitmap bitmap = BitmapUtils.zoom(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10);
                    addBitmap(bitmap);
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage(), e);
                }
                mGridViewAdapter.notifyDataSetChanged();
            }
        }

        // The camera bitmap comes from the "data" extra; when it is absent nothing is added, but
        // the grid is still refreshed.
        if (requestCode == PHOTO_REQUEST_CAMERA  && data != null ) {
            try {
            Bitmap bmp = data.getParcelableExtra("data");
            if (bmp != null) {
                Bitmap bitmap = BitmapUtils.zoom(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10);
                addBitmap(bitmap);
            }
            } catch (Exception e) {
                Log.e("Exception", e.getMessage(), e);
            }
            mGridViewAdapter.notifyDataSetChanged();
        }

        // Only a map result whose resultCode is MapSearchActivity.GET_SITE_SUCCESS updates the
        // address; other result codes leave the form as it was.
        if (requestCode == GET_SITE_FOR_MAPVIEW && data != null) {// 获取坐标信息
            if (resultCode == MapSearchActivity.GET_SITE_SUCCESS) {
                isChoonseConfirm = true;
                String mapProvinceStr = data.getStringExtra("province");
                String mapCityStr = data.getStringExtra("city");
                String mapDistrictStr = data.getStringExtra("district");
                String provinceCode = data.getStringExtra("provinceCode");
                String cityCode = data.getStringExtra("cityCode");
                String districtCode = data.getStringExtra("districtCode");
                longitude = data.getDoubleExtra("longitude", 0d);
                latitude = data.getDoubleExtra("latitude", 0d);

                // Codes are queued from the top level down, the order getDistrictData consumes
                // them in when it walks and marks each level.
                disQueue.offer(provinceCode);
                disQueue.offer(cityCode);
                disQueue.offer(districtCode);

                tvChooseLocation.setText(mapProvinceStr + " " + mapCityStr + " " + mapDistrictStr);
                edtLocationDetails.setText(data.getStringExtra("location"));// 具体地址
                // The dialog's old pages are cleared before the walk restarts, otherwise the
                // reloaded levels would be added after the previous ones.
                chooseAddressDialog.cleanViewPager();// 清空之前数据
                getDistrictData("");// 从头开始获取行政区数据
                province = provinceCode;
                city = cityCode;
                region = districtCode;
                street = "";
                tvHintLocationDetails.setText("");
                tvHintChooseLocation.setText("");
            }
        }
    }

    /**
     * The permission state is checked again instead of reading grantResults; if still denied, a
     * settings dialog is shown, otherwise the camera or gallery action is started.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PHOTO_REQUEST_CODE:
                // The second argument to showSettingPermissionDialog differs between the two cases
                // and selects which permission prompt is shown.
                if (ContextCompat.checkSelfPermission(AddStationDealerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.showSettingPermissionDialog(AddStationDealerActivity.this, 2);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY); // 打开相册
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(AddStationDealerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.showSettingPermissionDialog(AddStationDealerActivity.this, 1);
                } else {
                    File file = new File(getExternalCacheDir(), "output_image.jpg");
                    Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, file);
                    startActivityForResult(takePhoto, PHOTO_REQUEST_CAMERA);
                }
                break;
        }
    }

    /**
     * Clears the hint under the field that lost focus; the focus listener calls it only for fields
     * whose tag is true.
     */
    private void loseFocus(View view) {
        switch (view.getId()) {
            case R.id.edt_battery_capacity:// 蓄电池容量
                battery_hint_capacity.setText("");
                break;
            case R.id.edt_name:// 姓名
                tvHintName.setText("");
                break;
            case R.id.edt_station_name:// 电站名称
                tvHintStationName.setText("");
                break;
            case R.id.edt_sn_number:// SN编号
                tvHintSnNumber.setText("");
                break;
            case R.id.edt_phoneNumber:// 电话
                tvHintPhoneNumber.setText("");
                break;
            case R.id.edt_location_details:// 地址
                tvHintLocationDetails.setText("");
                break;
            case R.id.edt_capacity:// 装机容量
                tvHintCapacity.setText("");
                break;
            case R.id.edt_module_num:// 组件数量
                tvHintMonthlyEle.setText("");
                break;
            case R.id.edt_yield:// 收益率
                tvHintYield.setText("");
                break;
            case R.id.et_input_contact_telephone:
                tvHintContactTelephone.setText("");
                break;
            case R.id.et_input_install_telephone:
                tvHintInstallTelephone.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Set by the needCheck focus listener: true only while the station name field is focused.
     */
    private boolean isHasFocus = false;
    /**
     * Starts false and becomes true once a checked field changes while the station name has focus;
     * it is never reset in this class.
     */
    private boolean isManually = false;//手动输入
    /**
     * Reset to 0 and re-parsed on each capacity edit; onClick uses it to decide whether the
     * confirmation dialog appears before upload.
     */
    private double inputCapacity;// 输入的装机容量
    // 输入框内容改变的逻辑
    private void checkContent(EditText edt, Editable caption) {
        // Validates one field from its current text, sets its hint text and color, and stores pass
        // or fail in its tag; upLoadCheck later reads only the tags.
        if (caption == null) {
            return;
        }
        // All checks work on trimmed text, so leading and trailing spaces never affect length
        // limits.
        String content = caption.toString().trim();
        double tempYield = 0;
        switch (edt.getId()) {
            case R.id.edt_name:// 姓名
                // A name must pass valNumberDigitChinese and be 2 to 10 characters long; "A" fails
                // for length.
                if (!InputValUtils.valNumberDigitChinese(content) || content.length() < 2 || content.length() > 10) {
                    tvHintName.setText(getString(R.string.Name_Rules));
                    tvHintName.setTextColor(UiUtils.getColor(R.color.check_red));
                    edt.setTag(false);
                    // An empty name is accepted and shown as passing, so clearing the field does
                    // not block submission.
                    if (content.length() == 0) {
                        edt.setTag(true);
                        tvHintName.setText(getString(R.string.submitted_successfully));
                        tvHintName.setTextColor(UiUtils.getColor(R.color.check_green));
                    }
                } else {
                    edt.setTag(true);
                    tvHintName.setText(getString(R.string.submitted_successfully));
                    tvHintName.setTextColor(UiUtils.getColor(R.color.check_green));
                    if (!isManually) {
                        edtUserName.getText().toString();
                    }
                    // When the name becomes valid and the station name is already valid, the
                    // station name hint is cleared as well.
                    if ((boolean) edtStationName.getTag()) {
                        tvHintStationName.setText("");
                    }
                }
                break;
            case R.id.edt_station_name:// 电站名称
                // flag is reset before the scan, so a previous name with a space does not affect
                // the new text.
                flag = false;
                for (int i = 0; i < content.length(); i++) {
                    char c = content.charAt(i);
                    if (c == ' ') {
                        flag = true;
                        break;
                    }
                }
                // Fails on any inner space, on empty text or over 30 characters: "Sun Farm" fails,
                // "SunFarm" passes.
                if (flag || content.length() <= 0 || content.length() > 30) {
                    tvHintStationName.setText(getString(R.string.StationName_Rules));
                    tvHintStationName.setTextColor(UiUtils.getColor(R.color.check_red));
                    edt.setTag(false);
                } else {
                    tvHintStationName.setText(getString(R.string.submitted_successfully));
                    tvHintStationName.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                }
                break;
            case R.id.edt_sn_number:// SN编号
                // An empty SN passes; otherwise it must match symbol in full and be at most 30
                // characters.
                if (!TextUtils.isEmpty(content) && (!symbol.matcher(content).matches() || content.length() > 30)) {
                    tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintSnNumber.setText(getString(R.string.StationName_Rules));
                    edt.setTag(false);
                } else {
                    tvHintSnNumber.setText(getString(R.string.submitted_successfully));
                    tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                }
                break;
            case R.id.edt_phoneNumber:// 电话
                // Both branches run the same check with the area code now shown, so "+86" and
                // other codes validate the same way.
                if (reAreaCode.getText().toString().equals("+86")) {
                    if(TextUtils.isEmpty(InputValUtils.isMobileNO_V2(content,reAreaCode.getText().toString()))){
                        tvHintPhoneNumber.setText(getString(R.string.submitted_successfully));
                        tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    }else{
                        tvHintPhoneNumber.setText(getString(R.string.Phone_Number_Incorrect));
                        tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                        edt.setTag(false);
                    }

                }else{
                    if (TextUtils.isEmpty(InputValUtils.isMobileNO_V2(content,reAreaCode.getText().toString()))){
                        tvHintPhoneNumber.setText(getString(R.string.submitted_successfully));
                        tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    }else{
                        tvHintPhoneNumber.setText(getString(R.string.Phone_Number_Incorrect));
                        tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                        edt.setTag(false);
                    }
                }
                break;
            // Both contact fields validate against the area code shown beside them at the time of
            // the edit.
            case R.id.et_input_contact_telephone:// 业主联系方式
                validateTelephone(tvContactAreaCode.getText().toString(), content, edt ,tvHintContactTelephone);
                break;
            case R.id.et_input_install_telephone:// 安装商联系方式
                validateTelephone(tvInstallAreaCode.getText().toString(), content, edt ,tvHintInstallTelephone);
                break;
            case R.id.edt_location_details:// 地址
                // The address must be non-empty and under 50 characters, so 49 is the longest
                // accepted length.
                if (content.length() < 50 && !TextUtils.isEmpty(content)) {
                    tvHintLocationDetails.setText(getString(R.string.submitted_successfully));
                    tvHintLocationDetails.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                } else {
                    edt.setTag(false);
                    tvHintLocationDetails.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintLocationDetails.setText(getString(R.string.Address_Rules));
                }
                break;
            case R.id.edt_capacity:// 装机容量（kWp）
                // Parse failures leave 0, which the range checks below reject, so "abc" fails as
                // out of range.
                inputCapacity = 0;
                try {
                    inputCapacity = Double.valueOf(content);
                } catch (NumberFormatException e) {

                }
                // StringUtils.isEmpty is checked first, so substring(0, 1) below never runs on an
                // empty string.
                if (StringUtils.isEmpty(content)) {
                    edt.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                } else if (content.substring(0, 1).equals(".")) {// 第一个字符不能是小数点
                    edt.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                } else if (content.contains(".")) {// 检测是否有小数点
                    String temp = content.substring(content.indexOf(".") + 1);
                    if (temp.length() > 3) {// 小数点后不能超过3位
                        edt.setTag(false);
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                    } else if (!(inputCapacity > 0 && inputCapacity <= 100000)) {// 超出范围时不通过
                        tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        edt.setTag(false);
                    } else {
                        tvHintCapacity.setText(getString(R.string.submitted_successfully));
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    }
                } else if (!(inputCapacity > 0 && inputCapacity <= 100000)) {// 超出范围时不通过
                    edt.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                } else {
                    tvHintCapacity.setText(getString(R.string.submitted_successfully));
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                }
                break;
            case R.id.edt_yield:// 收益率
                // As with capacity, text that will not parse leaves 0, which passes the range part
                // but must still match dec3.
                tempYield = 0;
                try {
                    tempYield = Double.valueOf(content);
                } catch (NumberFormatException e) {

                }
                // Requires the dec3 shape and a value from 0 to 10 inclusive: "8.125" passes,
                // "7.1234" fails the pattern, "10.5" fails the range.
                if (dec3.matcher(content).matches() && tempYield >= 0 && tempYield <= 10) {
                    tvHintYield.setText(getString(R.string.submitted_successfully));
                    tvHintYield.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                } else {
                    edt.setTag(false);
                    tvHintYield.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintYield.setText(getString(R.string.Yield_Rules));
                }
                break;
            case R.id.edt_module_num:// 组件数量
                // Integer.valueOf rejects decimals, so "12.0" leaves 0 and fails; only whole
                // counts above zero pass.
                int i = 0;
                try {
                    i = Integer.valueOf(content);
                } catch (NumberFormatException e) {

                }
                // The hint for module count is the view bound as tvHintMonthlyEle.
                if (i > 0) {
                    tvHintMonthlyEle.setText(getString(R.string.submitted_successfully));
                    tvHintMonthlyEle.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                } else {
                    tvHintMonthlyEle.setText(getString(R.string.Module_Rules));
                    tvHintMonthlyEle.setTextColor(UiUtils.getColor(R.color.check_red));
                    edt.setTag(false);
                }
                break;
            case R.id.edt_battery_capacity:// 蓄电池容量
                // Values above 1e10 get one message and values at or below zero another: "abc"
                // parses to nothing, stays 0 and gets the range message, while "2e10" parses to
                // 2.0E10 and gets the too-large message.
                double batteryCapacity = 0;
                try {
                    batteryCapacity = Double.valueOf(content);
                } catch (NumberFormatException e) {

                }
                if (batteryCapacity <= 10000000000.0) {
                    if (batteryCapacity > 0) {
                        battery_hint_capacity.setText(getString(R.string.submitted_successfully));
                        battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    } else {
                        edt.setTag(false);
                        battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        battery_hint_capacity.setText(getResources().getString(R.string.battery_capacity_range));
                    }
                } else {
                    edt.setTag(false);
                    battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    battery_hint_capacity.setText(getResources().getString(R.string.battery_capacity_range2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places a returned photo in the grid list according to the tapped cell.
     */
    private void addBitmap(Bitmap bitmapPhoto) {
        // With two photos stored, tapping cell 2 appends a third, while tapping cell 0 replaces
        // the first photo.
        if (photoselectPos >= 0 && photoselectPos + 1 > bitmapList.size()) {
            bitmapList.add(bitmapPhoto);
        } else {
            bitmapList.set(photoselectPos, bitmapPhoto);
        }
    }

    /**
     * Puts the rule text into a failing field's hint without changing its color; upLoadCheck calls
     * it once per failing field.
     */
    private void updataCheck(EditText edt) {
        switch (edt.getId()) {
            case R.id.edt_name:// 姓名
                tvHintName.setText(getString(R.string.Name_Rules));
                break;
            case R.id.edt_station_name:// 电站名称
                tvHintStationName.setText(getString(R.string.StationName_Rules));
                break;
            case R.id.edt_sn_number:// SN编号
                tvHintSnNumber.setText(getString(R.string.StationName_Rules));
                break;
            case R.id.edt_phoneNumber:// 电话
                tvHintPhoneNumber.setText(getString(R.string.Phone_Number_Incorrect));
                break;
            case R.id.edt_location_details:// 地址
                tvHintLocationDetails.setText(getString(R.string.Address_Rules));
                break;
            case R.id.edt_capacity:// 装机容量（kWp）
                tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                break;
            case R.id.edt_module_num:// 组件数量
                tvHintMonthlyEle.setText(getString(R.string.Module_Rules));
                break;
            case R.id.edt_yield:// 收益率
                tvHintYield.setText(getString(R.string.Yield_Rules));
                break;
            case R.id.edt_battery_capacity:// 蓄电池容量
                battery_hint_capacity.setText(getString(R.string.betwZeroAnd50));
                break;
            case R.id.et_input_contact_telephone:
                tvHintContactTelephone.setText(getString(R.string.Phone_Number_Incorrect));
            case R.id.et_input_install_telephone:
                tvHintInstallTelephone.setText(getString(R.string.Phone_Number_Incorrect));
                break;
            default:
            break;
        }
    }

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    private boolean isGPSOpen() {
        // Only the GPS provider is consulted; network-based location being on does not count.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * US symbols keep the decimal separator a point in every locale, so Double.valueOf can parse
     * the formatted text: 1234.5 / 1000 = 1.2345 formats to "1.23".
     */
    private final static DecimalFormat yieldDf = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));//要截取的小数点位数

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_map:// 辅助定位
                chooseAddressByMap();
                break;
            // The location row asks whether to use the map; confirming opens the map flow,
            // cancelling opens the manual region dialog.
            case R.id.ll_choose_location://现场定位行动作选择区域

                DialogUtils dialogUtils = new DialogUtils();
                // A new DialogUtils is built on every tap, so its confirm and cancel callbacks are
                // always registered fresh.
                dialogUtils.getDailogWithTwo(this, getString(R.string.org_chooseAddressByMap),
                        getString(R.string.next), getString(R.string.cancel));

                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        chooseAddressByMap();
                    }
                });
                dialogUtils.setOnCancelListener(new DialogUtils.OnCancel() {
                    @Override
                    public void onCancel() {
                        chooseLocation();
                    }
                });
                break;
            case R.id.rl_station_type:// 电站类型
                chooseStationType();
                break;
            case R.id.btn_addnew_station:// 添加电站按钮
                // Capacities of 1000 or more need confirmation first: 1500 shows 1.5 in the
                // dialog, while 800 is uploaded at once.
                if (upLoadCheck()) {
                    if (inputCapacity >= 1000) {
                        myShowMyDialog(Double.valueOf(yieldDf.format(inputCapacity / 1000)));
                    } else {
                        upLoadCompile();
                    }
                }
                break;
            case R.id.tv_save:// 保存
                // The save text runs exactly the same check and confirmation path as the add
                // button.
                if (upLoadCheck()) {
                    if (inputCapacity >= 1000) {
                        myShowMyDialog(Double.valueOf(yieldDf.format(inputCapacity / 1000)));
                    } else {
                        upLoadCompile();
                    }
                }
                break;
            case R.id.tv_station_type:
                // The popup takes the anchor's width and each row the anchor's height, so the list
                // lines up under the tapped field.
                int popupWidth = tvStationType.getWidth();
                int popupHeight = tvStationType.getHeight();
                popMenuListAdapter.setItemHeight(popupHeight);
                popupWindow.setWidth(popupWidth);
                popupWindow.showAsDropDown(tvStationType, 0, 0);
                break;
            case R.id.tv_ways_of_investment:// 装机方式
                int width = tvWaysOfInvestment.getWidth();
                int height = tvWaysOfInvestment.getHeight();
                investmentAdapter.setItemHeight(height);
                investmentPopupWindow.setWidth(width);
                investmentPopupWindow.showAsDropDown(tvWaysOfInvestment, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the map picker only when GPS is on; otherwise it prompts and can send the user to the
     * location settings screen.
     */
    private void chooseAddressByMap() {
        // With GPS off, the map screen is not opened even after the user returns from settings; a
        // new tap is needed.
        if (!isGPSOpen()) {
            if (dialogUt == null) {
                dialogUt = new DialogUtils();
            }
            dialogUt.getDailogWithoutTitle(this, getString(R.string.hint_open_gps),
                    getString(R.string.setting), getString(R.string.i_know));
            dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                @Override
                public void onConfirm() {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            // Current coordinates are passed so the map starts at the last known position, which
            // is 0,0 until a location has been picked.
            Intent intent = new Intent(this, MapSearchActivity.class);
            Bundle param = new Bundle();
            param.putDouble("longitude", longitude);
            param.putDouble("latitude", latitude);
            intent.putExtras(param);
            startActivityForResult(intent, GET_SITE_FOR_MAPVIEW);
        }
    }

    private void chooseStationType() {

    }

    /**
     * 手动选择区域
     */
    private void chooseLocation() {
        // The dialog's pages are filled by getDistrictData, which begins loading in getYield's
        // callbacks.
        chooseAddressDialog.show();
    }

    /**
     * 装机功率保存/上传前提示
     */
    private void myShowMyDialog(final Double inpCap) {
        // Builds a non-cancellable dialog showing the capacity divided by 1000; confirm uploads,
        // cancel returns focus to the capacity field.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.yield_hint_dialog);
        TextView tv_cont2 = (TextView) dialogView.findViewById(R.id.tv_cont2);
        // For an input of 1500 the number shown is 1.5, followed by the confirmation string.
        tv_cont2.setText(inpCap + getString(R.string.please_confirm));

        Button confirm = (Button) dialogView.findViewById(R.id.btn_confirm_cap);// 右边
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel_cap);// 左边

        // The dialog is dismissed before uploading so it does not stay open over the progress
        // dialog.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                upLoadCompile();
            }
        });
        // Cancel skips the upload and focuses the capacity field so the value can be corrected.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                edtCapacity.requestFocus();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /*
     * 上传信息前校验
     */
    private boolean upLoadCheck() {
        // Returns true only when every required tag passes and a region has been confirmed; every
        // failing field gets its rule text.
        int stationCode = 0;
        int num = 0;
        // stationCode is found by matching the shown type text; if nothing has been picked, no
        // entry matches and it stays 0, which counts as a non-storage type.
        for (int k = 0; k < stationType.length; k++) {
            if (tvStationType.getText().toString().trim().equals(stationType[k])) {// 输入的id与类型匹配
                stationCode = k;
            }
        }
        // For the storage type all fields are checked; for others the loop stops one short,
        // skipping battery capacity, which needCheck holds last.
        if (stationCode == 4) {// 储能电站时才检测蓄电池容量（列表最后一项）
            for (int m = 0; m < needCheck.size(); m++) {
                if (!(boolean) needCheck.get(m).getTag()) {
                    num = num + 1;
                    updataCheck(needCheck.get(m));
                }
            }
        } else {
            // A storage station with an empty battery field counts one failure and the method
            // returns false.
            for (int m = 0; m < needCheck.size() - 1; m++) {
                if (!(boolean) needCheck.get(m).getTag()) {
                    num = num + 1;
                    updataCheck(needCheck.get(m));
                }
            }
        }
        if (num > 0) {
            return false;
        } else {
            // Fails when all four region codes are empty or a dialog pick is still open, in both
            // cases showing the choose-area hint in red.
            if ((TextUtils.isEmpty(province) && TextUtils.isEmpty(city)
                    && TextUtils.isEmpty(region) && TextUtils.isEmpty(street)) || !isChoonseConfirm) {
                tvHintChooseLocation.setTextColor(UiUtils.getColor(R.color.check_red));
                tvHintChooseLocation.setText(getString(R.string.choose_area));
                return false;
            }
        }
        return true;
    }

    private void upLoadCompile() {
        // 照片集合
        List<StationOwnerBean.ListAttachmentBean> addDealerPhotos = new ArrayList<>();
        // Each photo becomes a base64 PNG attachment whose id and file name share one random name,
        // with file type 4.
        for (int k = 0; k < bitmapList.size(); k++) {// 遍历照片集合
            StationOwnerBean.ListAttachmentBean listAttachmentBean = new StationOwnerBean.ListAttachmentBean();
            String uuid = UiUtils.getRandomFileName();
            String update_pic_base64 = BitmapUtils.bitmap2Base64(bitmapList.get(k));
            listAttachmentBean.setBase64(update_pic_base64);
            listAttachmentBean.setFile_name(uuid + ".png");
            listAttachmentBean.setId(uuid);
            listAttachmentBean.setFile_type(4);
            addDealerPhotos.add(listAttachmentBean);
        }
        //业主联系方式
        List<StationOwnerBean.ListPwownerBean> owners = new ArrayList<>();
        // An owner entry is added only when the owner phone is filled; the phone doubles as the
        // owner account name and the owner is marked first.
        if (!TextUtils.isEmpty(edtUserPhoneNumber.getText().toString().trim())) {
            StationOwnerBean.ListPwownerBean listPwownerBean = new StationOwnerBean.ListPwownerBean();
            listPwownerBean.setOwner_acname(edtUserPhoneNumber.getText().toString().trim());
            listPwownerBean.setIs_first_owner(true);
            listPwownerBean.setOwner_id("");
            listPwownerBean.setOwner_phone(edtUserPhoneNumber.getText().toString().trim());
            listPwownerBean.setOwner_name(edtUserName.getText().toString().trim());
            listPwownerBean.setOwner_phone_code(reAreaCode.getText().toString().trim());
            owners.add(listPwownerBean);
        }
        // The token is read again from preferences here rather than taken from the field loaded in
        // initData.
        String token = String.valueOf(SPUtils.get(mContext, "token", ""));
        StationOwnerBean dealer = new StationOwnerBean();
        dealer.setId("");
        dealer.setPw_name(edtStationName.getText().toString().trim());
        // The connection date is the device's current time when the form is sent.
        dealer.setConn_date(UiUtils.getSystemTime());
        dealer.setPw_capacity(edtCapacity.getText().toString().trim());
        // Battery capacity is sent untrimmed and is included even when the station type is not the
        // storage type.
        dealer.setBattery_capacity(edt_battery_capacity.getText().toString());// 蓄电池容量
        dealer.getList_pwowner();
        String stationTypeStr = tvStationType.getText().toString();

        // pwType stays empty when the shown text matches no station type name.
        String pwType = "";
        for (int i = 0; i < stationType.length; i++) {
            if (stationType[i].equals(stationTypeStr)) {
                pwType = stationTypeSimplifiedForm[i];
                break;
            }
        }
        dealer.setPw_type(pwType);
        dealer.setPw_address(edtLocationDetails.getText().toString().trim());
        // Each deeper non-empty code overwrites the previous one: province "P", city "C", region
        // empty gives area code "C".
        if (!TextUtils.isEmpty(province)) {
            dealer.setPw_areacode(province);
        }
        if (!TextUtils.isEmpty(city)) {
            dealer.setPw_areacode(city);
        }
        if (!TextUtils.isEmpty(region)) {
            dealer.setPw_areacode(region);
        }
        dealer.setPw_towncn(street);
        // substring(1) drops the first character of the area code: "+86" becomes "86".
        dealer.setPw_coutrycode(reAreaCode.getText().toString().substring(1));
        dealer.setPw_longitude(String.valueOf(longitude));
        dealer.setPw_latitude(String.valueOf(latitude));
        dealer.setPw_inventersnum(edtModuleNum.getText().toString().trim());
        dealer.setPw_yieldrate(edtYield.getText().toString().trim());
        dealer.setOrg_code(orgCode);
        dealer.setPw_synopsishide("false");
        dealer.setList_attachment(addDealerPhotos);
        dealer.setList_pwowner(owners);
        dealer.setRange_type(selectRangeType);
        String caCode = tvContactAreaCode.getText().toString();//业主区号
        String caNum = etInputContactTelephone.getText().toString();//业主联系电话
        // An empty contact number is sent as the literal "+86"; otherwise the code and number are
        // joined by StringUtils.appendAreaTelephone.
        if(!TextUtils.isEmpty(caNum)){
            dealer.setMaster_contact(StringUtils.appendAreaTelephone(caCode, caNum));
        }else{
            dealer.setMaster_contact("+86");
        }
        String inCode = tvInstallAreaCode.getText().toString();//安装商区号
        String inNum = etInputInstallTelephone.getText().toString();//安装商联系电话
        if(!TextUtils.isEmpty(inNum)){
            dealer.setInstaller_contact(StringUtils.appendAreaTelephone(inCode, inNum));
        }else{
            dealer.setInstaller_contact("+86");
        }
        // The request is sent only when both contact numbers, untrimmed, are at most 15
        // characters; otherwise nothing is sent.
        if (caNum.length() <= 15 && inNum.length() <= 15) {// 联系电话均不超过15位时才提交
            progressDialog1 = UiUtils.progressDialogManger(this);
            // Callback results are forwarded to mHandler, which does the screen work of finishing
            // and opening the monitor.
            SelsalioAPIs.addPowerStationOwner(progressDialog1, dealer, token, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    Log.e("addStationOwner+result", result);
                    try {
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("code");
                        // Code "0" means success and carries data.id; any other code is sent on as
                        // a two-element array of code and message.
                        if ("0".equals(code)) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            createStationId = jsonObject.getString("id");
                            mHandler.sendEmptyMessage(CREATE_STATION_SUCCESS);
                        } else {
                            String message = object.getString("msg");
                            Message msg = new Message();
                            String[] arrStr = {code, message};
                            msg.what = CREATE_STATION_FAILED;
                            msg.obj = arrStr;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String error) {
                    Log.e("addStationOwner+error", error);
                }
            });
        }
    }

    /**
     * Fetches the default yield rate for the organisation, then starts the region loading chain
     * whether or not the fetch succeeded.
     */
    private void getYield() {
        SelsalioAPIs.getYieldRate(token, orgCode, new DataReceiveGenericListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    double yearYield = Double.valueOf(result);
                    // Setting the text fires the yield watcher, so a fetched rate within range
                    // makes the yield field pass without typing.
                    if (yearYield >= 0) {
                        edtYield.setText(String.valueOf(yearYield));
                    }
                } catch (Exception e) {

                }
                // Loading districts only after the yield reply keeps the two requests in sequence,
                // and the chain is what finally dismisses progressDialog.
                getDistrictData("");
            }

            @Override
            public void onFailed(String error) {
                getDistrictData("");
                Log.e("addStationOwner+error", error);
            }
        });
    }

    /**
     * Created during activity construction, so it posts to the thread that built the activity;
     * both upload outcomes are handled here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CREATE_STATION_SUCCESS:
                    // The result intent is set with code 1002 and the monitor screen opened with
                    // the new id; the activity finishes even when no id was received.
                    if (createStationId != null) {
                        Intent intent = new Intent(UiUtils.getContext(), RealTimeMonitorActivity.class);
                        intent.putExtra("pw_id", createStationId);
                        intent.putExtra("fromCreatePW", true);
                        setResult(1002, intent);
                        // Sets the shared returnToMainPage flag held in Constants before opening
                        // the monitor screen.
                        Constants.returnToMainPage = true;
                        startActivity(intent);
                    }
                    finish();
                    break;
                case CREATE_STATION_FAILED:
                    String[] errorInfo = (String[]) msg.obj;
                    switch (errorInfo[0]) {
                        case "100028":
                            break;
                        case "100036":

                            break;
                        default:

                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Returns both calculation buttons to the grey, unselected style.
     */
    private void clearBtnDrawable() {
        btnAccurately.setTextColor(UiUtils.getColor(R.color.color_background_c9c8cb));
        btnAccurately.setBackgroundResource(R.drawable.layout_shape);
        btnEstimateReckon.setTextColor(UiUtils.getColor(R.color.color_background_c9c8cb));
        btnEstimateReckon.setBackgroundResource(R.drawable.layout_shape);
    }

    /**
     * Loads one level of sub-districts into the dialog and, while disQueue holds codes, walks down
     * level by level, marking the queued code at each level.
     */
    private void getDistrictData(String adcode) {
        String token = SPUtils.get(mContext, "token", "").toString();
        // A null code ends the walk; the chain below only polls after checking that the queue has
        // items.
        if (adcode == null) {
            return;
        }
        SelsalioAPIs.getSubDistrictList(adcode, token, new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> result) {
                // With queue [P, C, D] after a map pick: the first list marks P, then P's list
                // marks C, C's list marks D, D's list finds the queue empty and stops.
                if (!result.isEmpty()) {// 如果是需要递归获取数据的
                    for (DistrictBean bean : result) {
                        if (bean.getAdcode().equals(disQueue.peek())) {// 取队首元素判断，队首存取了需要锁定的地区编码
                            bean.setChoose(true);// 是递归选中地区编码集合中的地区，进行锁定
                        }
                    }
                    chooseAddressDialog.addData(result);
                    // Polling here removes the code that was just marked, so the next level peeks
                    // the following code.
                    if (disQueue.size() > 0) {// 如果队列不为空 继续迭代下一个项
                        String code = disQueue.poll();// 弹出首位编码
                        getDistrictData(code);// 继续递归地区下级
                    } else {// 打断递归终止
                        progressDialog.dismiss();
                    }
                } else {//终止递归
                    disQueue.clear();
                    progressDialog.dismiss();
                    isChoonseConfirm = true;
                    chooseAddressDialog.dismiss();
                }
            }

            @Override
            public void onFailed(String error) {
                progressDialog.dismiss();
            }
        });

        // Re-registered on every call; a tap marks the pick as unfinished and loads the tapped
        // area's children until four levels are chosen.
        chooseAddressDialog.setItemClickListener(new ChooseAddressDialog.OnListItemClick() {

            @Override
            public void onItemClick(String text, String code, List<String> alreadyChoosedDis) {
                isChoonseConfirm = false;
                selectedDisList = alreadyChoosedDis;
                // Fewer than four chosen names means another level can follow; at four the pick is
                // complete and the dialog closes.
                if (selectedDisList.size() < 4) {
                    getDistrictData(code);// 继续递归获取数据
                } else {// 已选满省市区街道四级
                    isChoonseConfirm = true;
                    chooseAddressDialog.dismiss();
                }
            }
        });
        // 对话框关闭时按已选行政区搜索坐标
        chooseAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The search key is the chosen names joined with no separator and grows with
                // depth: two levels search name 0 followed by name 1; four levels use all four.
                if (selectedDisList.size() > 0) {
                    switch (selectedDisList.size() - 1) {
                        case 0:
                            searchList(province, selectedDisList.get(0));
                            break;
                        case 1:
                            searchList(city, selectedDisList.get(0) + selectedDisList.get(1));
                            break;
                        case 2:
                            searchList(region, selectedDisList.get(0) + selectedDisList.get(1) + selectedDisList.get(2));
                            break;
                        case 3:
                            searchList(region, (selectedDisList.get(0) + selectedDisList.get(1) + selectedDisList.get(2) + selectedDisList.get(3)));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs an asynchronous POI search for the given key and, on a usable hit, overwrites longitude
     * and latitude with its position.
     */
    private void searchList(String province, String searchKey) {
        // One result per page, first page, sorted by distance, so only the closest match is looked
        // at.
        poiquery = new PoiSearch.Query(searchKey, "", "");
        poiquery.setPageSize(1);
        poiquery.setPageNum(0);
        poiquery.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // Results are used only when rcode equals 1000.
                if (rcode == 1000) {
                    // Comparing with the current poiquery drops replies to older searches that
                    // finish after a newer one started.
                    if (result != null && result.getQuery() != null && result.getQuery().equals(poiquery)) {// 搜索poi的结果
                        List<PoiItem> poiItems = result.getPois();// 取得搜索到的poiitems有分页，同页下有poiitem
                        List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();// 当搜索不到poiitem的时候，会有范围建议
                        if (poiItems != null && poiItems.size() > 0) {
                            // Only the first item's coordinates are kept; with no items the
                            // previous coordinates remain.
                            mapSearchResult = poiItems.get(0);
                            longitude = mapSearchResult.getLatLonPoint().getLongitude();
                            latitude = mapSearchResult.getLatLonPoint().getLatitude();
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Both progress dialogs are dismissed if they were created, so neither window outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }

    }

}
