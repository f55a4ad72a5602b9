/*
 * Collects the details of a new power station in a form, checks each field as it is typed, and
 * sends the result to the server through SelsalioAPIs.addPowerStationOwner. onCreate builds the
 * views, loads the stored token and user info, wires the listeners, then requests a default yield
 * rate, which in turn starts loading the first level of districts. Each checked EditText carries a
 * Boolean tag that checkContent rewrites on every edit. upLoadCheck counts the false tags before
 * upLoadCompile builds a StationOwnerBean, with the photos encoded as base64. The location comes
 * either from MapSearchActivity through onActivityResult or from ChooseAddressDialog, whose levels
 * getDistrictData loads one after another. The server's reply goes to mHandler, which, depending
 * on the CREATE_STATION extra, broadcasts a refresh, stores the new id or opens
 * RealTimeMonitorActivity, and then finishes.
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
import android.os.Build;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.InvestmentAdapter;
import com.selsalio.cloudview.app.adapter.StationTypePopAdapter;
import com.selsalio.cloudview.app.adapter.UploadGridViewAdapter;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.app.bean.YieldRateBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ScanerActivityAddPw;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.utils.BitmapUtils;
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
import java.util.Locale;
import java.util.List;
import java.util.Queue;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AddStationOwnerActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Request codes for startActivityForResult. onActivityResult tells the camera, gallery and map
     * results apart by these values, so they must stay distinct from each other and from
     * SCAN_REQUEST.
     */
    private static final int PHOTO_REQUEST_CAMERA = 6000;
    private static final int PHOTO_REQUEST_GALLERY = 6001;
    private static final int SELECT_DIS_OVER = 9000;
    private static final int GET_SITE_FOR_MAPVIEW = 6002;
    /**
     * Request codes handed to PermissionUtils.showSettingPermissionDialog. When permission is
     * granted, onRequestPermissionsResult uses them to go on with what the user asked for:
     * PHOTO_REQUEST_CODE opens the gallery picker and CAMERA_REQUEST_CODE opens the camera.
     */
    public static final int PHOTO_REQUEST_CODE = 9003;
    public static final int CAMERA_REQUEST_CODE = 9004;
    private Toolbar toolbar;
    private RelativeLayout rlSelectAreaCode;
    private RelativeLayout rlInputPhoneNumber;
    private EditText edtUserName;
    private EditText edtUserPhoneNumber;
    private EditText edtStationName;
    private EditText edtCapacity;
    private EditText edtModuleNum;
    private EditText edtSnNumber;
    private TextView tvStationType;
    private LinearLayout llChooseLocation;
    private TextView tvChooseLocation;
    private EditText edtLocationDetails;
    private EditText edtYield;
    private  RelativeLayout rlStationType;
    private GridView gvUploadPhoto;
    private Button btnAddNewStation;
    private Button btnEstimateReckon;
    private Button btnAccurately;
    private LinearLayout llAccuracyCalculate;
    private LinearLayout llEstimateReckon;
    private Button btnMap;
    private Button btnQrCode;
    private PopupWindow popupWindow;
    private UploadPictureDialog mUploadPictureDialog;
    private PopupWindow investmentPopupWindow;
    /**
     * Fields whose Boolean tag records whether their latest text passed checkContent. upLoadCheck
     * reads only these tags, and it relies on edt_battery_capacity being added last.
     */
    private List<EditText> needCheck;
    private ChooseAddressDialog chooseAddressDialog;
    /**
     * Province, city and district codes queued from a map pick. getDistrictData peeks and polls
     * them one level at a time, so the matching entry on each level of the address dialog is
     * marked as chosen.
     */
    private Queue<String> disQueue;
    /**
     * Labels for the photo source dialog. Position 0 opens the camera and position 1 opens the
     * album in the OnItemClick handler, so the order must match that switch.
     */
    private String[] itemName = {
            MyApplication.getContext().getString(R.string.take_a_picture),
            MyApplication.getContext().getString(R.string.Selection_from_Album),
    };
    private Boolean[] myFlag = {false,false,false,false,false,false};
    /**
     * Display names of the station types, in the same order as the server names below. Position 4
     * is the storage station: choosing it shows the battery capacity row, and upLoadCheck then
     * also checks that field.
     */
    private String[] stationType = {MyApplication.getContext().getString(R.string.Household_use), MyApplication.getContext().getString(R.string.Help_the_poor_station),
            MyApplication.getContext().getString(R.string.Ground_Station), MyApplication.getContext().getString(R.string.Roof),
            MyApplication.getContext().getString(R.string.Storage_Station)};

    // Station type names sent to the server, in the same order as stationType
    private String[] stationTypeSimplifiedForm = {"家庭户用", "扶贫电站", "地面电站", "工商业屋顶", "储能电站"};
    private ListView mListView;
    private ListView lvInvestment;
    private StationTypePopAdapter popMenuListAdapter;
    private InvestmentAdapter investmentAdapter;
    private UploadGridViewAdapter mGridViewAdapter;
    /**
     * Photos shown by mGridViewAdapter and uploaded as attachments by upLoadCompile. addBitmap
     * either appends to this list or replaces an entry at photoselectPos.
     */
    private List<Bitmap> bitmapList;
    /**
     * Grid cell the user tapped last. It is set before the photo source dialog opens and read by
     * addBitmap when the photo comes back. It is -1 until the first tap.
     */
    private int photoselectPos = -1;
    private ScrollView mScrollView;
    private int positon;
    /**
     * Coordinates sent with the station. They are set by a map pick or by the POI search after an
     * address dialog choice, and passed back to MapSearchActivity as its start point. Both stay
     * 0.0 until one of these happens.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    private TextView reAreaCode;
    private PoiItem mapSearchResult;
    private PoiSearch.Query poiquery;
    /**
     * Area codes of the chosen location. upLoadCompile sends the deepest non-empty code among
     * province, city and region as the area code, and sends street separately. upLoadCheck fails
     * while all four are empty.
     */
    private String region;
    private String city;
    private String province;
    private String street;
    /**
     * Entries picked in the address dialog, one per level. Their count decides whether the dialog
     * loads another level and how many entries the POI search on dismiss joins into its keyword.
     */
    private List<String> selectedDisList;
    /**
     * Created in onCreate and dismissed by getDistrictData when the chain of district requests
     * ends or fails. progressDialog1 and progressDialog3 are made for single upload and yield
     * requests. onDestroy dismisses all four dialogs that are non-null.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private  ProgressDialog progressDialog3;
    /**
     * Session token read from SPUtils in initData. It is used for the default yield and upload
     * requests; the SN lookups and getDistrictData read it again from SPUtils.
     */
    private String token;
    private String orgCode;
    private String phone = "";
    private String displayName;
    private boolean isManually = false;
    /**
     * Holds the result of checkContent's scan for a space in the station name: true as soon as one
     * is found.
     */
    private boolean flag;
    /**
     * Id returned by the server for the new station. mHandler stores it or passes it to
     * RealTimeMonitorActivity.
     */
    private String createStationId = null;
    private LinearLayout llBatteryCapacity;
    private EditText edt_battery_capacity;
    private TextView battery_hint_capacity;
    /**
     * Labels of the investment-way dropdown. The selected position plus one becomes
     * selectRangeType.
     */
    private String[] waysOfInvestment = {MyApplication.getContext().getString(R.string.Owner_Full_Payment), MyApplication.getContext().getString(R.string.Owner_Loan),
            MyApplication.getContext().getString(R.string.Self_investment), MyApplication.getContext().getString(R.string.joint_venture)};
    private TextView tvWaysOfInvestment;
    /**
     * Range type sent to the server: the 1-based position chosen in waysOfInvestment. It stays 1,
     * the first entry, if the dropdown is never used.
     */
    private int selectRangeType = 1;
    private DialogUtils dialogUt;
    private String userName;
    private String phoneCode;
    /**
     * Replaced in initData by the CREATE_STATION extra, so it is null when the extra is missing.
     * mHandler then takes its last branch.
     */
    private String createStationFrom = "OWN_NO_STATION";
    private TextView tvHintName;
    private TextView tvHintPhoneNumber;
    private TextView tvHintStationName;
    private TextView tvHintSnNumber;
    private TextView tvHintLocationDetails;
    private TextView tvHintCapacity;
    private TextView tvHintMonthlyEle;
    private TextView tvHintYield;
    private TextView tvHintChooseLocation;
    private RelativeLayout rlContactSelectAreaCode;
    private TextView tvContactAreaCode;
    private MyEditText etInputContactTelephone;
    private TextView tvHintContactTelephone;
    private RelativeLayout rlInstallSelectAreaCode;
    private TextView tvInstallAreaCode;
    private MyEditText etInputInstallTelephone;
    private TextView tvHintInstallTelephone;
    private RelativeLayout rlInputContactTelephone;
    private RelativeLayout rlInputInstallTelephone;
    /**
     * False while the address dialog is partway through its levels. In that state upLoadCheck
     * rejects the form, and cancelling the dialog clears the shown location. A map pick or a
     * finished dialog choice sets it back to true.
     */
    private boolean isChoonseConfirm = true;
    private TextView tvSave;
    private TextView tvHkCompany;
    /**
     * Request codes for the permission prompt before scanning and for the scanner's result, which
     * onActivityResult reads as the SN.
     */
    private static final int SCAN_CAMERA_REQUEST_SUCCESS = 100;
    private static final int SCAN_REQUEST = 10;
    /**
     * The activity itself. It is set in onCreate before initView, which builds the popup ListViews
     * with it.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_station_owner);
        ButterKnife.inject(this);

        // The shared dialog has to exist before getYield starts the district chain, because
        // getDistrictData dismisses it without a null check.
        progressDialog = UiUtils.progressDialogManger(this);
        mContext = AddStationOwnerActivity.this;
        // Order matters: initData writes into views found by initView; initListener attaches
        // listeners to needCheck and the adapters that initData creates; initMenuList wraps the
        // ListViews built in initView.
        initView();
        initData();
        initListener();
        initMenuList();
        // getYield loads the default yield and then, whether it succeeds or fails, loads the top
        // level of districts into the address dialog.
        getYield();
    }

    /**
     * Opens the SN scanner only when camera, write-storage and read-storage access are all held.
     * Otherwise it asks for the missing ones with SCAN_CAMERA_REQUEST_SUCCESS, so
     * onRequestPermissionsResult can open the scanner after the grant. Below Android M, runtime
     * permissions do not apply and the scanner opens directly.
     */
    private void checkPermissionAddSN() {
        List<String> list = new ArrayList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (list.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(AddStationOwnerActivity.this, PermissionEnum.CAMERA_STORAGE.getType(), list.toArray(new String[list.size()]), SCAN_CAMERA_REQUEST_SUCCESS);
            } else {
                Intent intent = new Intent(this, ScanerActivityAddPw.class);
                startActivityForResult(intent, SCAN_REQUEST);
            }
        } else {
            Intent intent = new Intent(this, ScanerActivityAddPw.class);
            startActivityForResult(intent, SCAN_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PHOTO_REQUEST_GALLERY == requestCode) {
            if (data != null) {
                // Decodes the picked image and scales it to a tenth of its width and height before
                // storing it, so a 4000x3000 photo is kept as 400x300. The grid is refreshed even
                // when decoding throws, and in that case the list is unchanged.
                try {
                    Uri uri = data.getData();
                    InputStream in = getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    addBitmap(BitmapUtils.zoom(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10));
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage(), e);
                }
                mGridViewAdapter.notifyDataSetChanged();
            }
        }
        if (PHOTO_REQUEST_CAMERA == requestCode) {
            if (data != null) {
                try {
                    // The capture intent returns its Bitmap under the "data" extra, and that
                    // Bitmap is stored unscaled.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    addBitmap(bitmap);
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage(), e);
                }
                mGridViewAdapter.notifyDataSetChanged();
            }
        }

        if (GET_SITE_FOR_MAPVIEW == requestCode) {
            // Only the success code set by MapSearchActivity is accepted. A back press or any
            // other result leaves the current location untouched.
            if ((data != null) && (resultCode == MapSearchActivity.GET_SITE_SUCCESS)) {
                // A map pick counts as a finished choice, so upLoadCheck no longer rejects the
                // location.
                isChoonseConfirm = true;
                String pName = data.getStringExtra("province");
                String cName = data.getStringExtra("city");
                String dName = data.getStringExtra("district");
                String pCode = data.getStringExtra("provinceCode");
                String cCode = data.getStringExtra("cityCode");
                String dCode = data.getStringExtra("districtCode");
                longitude = data.getDoubleExtra("longitude", 0.0);
                latitude = data.getDoubleExtra("latitude", 0.0);
                // Queues the three codes so that getDistrictData, reloading from the top, marks
                // the picked entry on each level. The queue is drained as each level loads.
                disQueue.offer(pCode);
                disQueue.offer(cCode);
                disQueue.offer(dCode);
                tvChooseLocation.setText(pName + " " +cName + " " +dName);
                edtLocationDetails.setText(data.getStringExtra("location"));
                // Drops the dialog's old pages before the chain starts again from the top level
                // with the empty code.
                chooseAddressDialog.cleanViewPager();
                getDistrictData("");
                // A map pick has no street level, so upLoadCompile sends the district code as the
                // area code and an empty street.
                this.province = pCode;
                this.city = cCode;
                this.region = dCode;
                this.street = "";
                tvHintLocationDetails.setText("");
                tvHintChooseLocation.setText("");
            }
        }
        if ((SCAN_REQUEST) == requestCode) {
            if (data != null) {
                String SN = data.getStringExtra("data");
                // If the scanner returns no "data" extra, nothing else in this method runs.
                if (SN == null) {
                    return;
                }
                edtSnNumber.setText(SN);

                // Reads the SN back from the field so the value is trimmed. setText has already
                // run checkContent on it through the SN TextWatcher.
                final String sn = edtSnNumber.getText().toString().trim();
                String powerStationExistToken = SPUtils.get(mContext, "token", "").toString();
                if(sn.length() > 0) {
                    progressDialog3 = UiUtils.progressDialogManger(this);
                    // Asks for the yield rate tied to this SN. Only a reply whose code is "0"
                    // overwrites the yield field. Parse errors are only logged, and failures leave
                    // the field as it was.
                    SelsalioAPIs.getYieldRate(progressDialog3, powerStationExistToken, sn, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("TAG", "result==" + result);
                            String code = "";
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                code = jsonObject.getString("code");
                                YieldRateBean rateBean = JSON.parseObject(result, YieldRateBean.class);
                                if ("0".equals(code)) {
                                    edtYield.setText(rateBean.getData().getYieldrate()+"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SCAN_CAMERA_REQUEST_SUCCESS:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isPermission = false;
                    // Only the camera grant is checked, and only if a result came back. An empty
                    // grantResults, as from an interrupted request, leads to the settings prompt.
                    if (grantResults.length > 0) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            isPermission = true;
                        }
                    }
                    if (isPermission) {
                        Intent intent = new Intent(this, ScanerActivityAddPw.class);
                        startActivityForResult(intent, SCAN_REQUEST);
                    } else {
                        PermissionUtils.showSettingPermissionDialog(this, 1);
                    }
                }
                break;
            case PHOTO_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                } else {
                    PermissionUtils.showSettingPermissionDialog(this, 2);
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Same capture intent as the photo source dialog builds, so a camera grant
                    // here behaves like a tap on that option.
                    File file = new File(getExternalCacheDir(), "output_image.jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                } else {
                    PermissionUtils.showSettingPermissionDialog(this, 1);
                }
                break;
        }
    }
    /**
     * Finds every view in the layout, and builds in code the two popup ListViews, the address
     * dialog and the photo source dialog. These are the objects that initData and initMenuList
     * fill and wire later.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the default activity title before the toolbar becomes the action bar.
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
        edtSnNumber = (EditText) findViewById(R.id.edt_sn_number);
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
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        llAccuracyCalculate = (LinearLayout) findViewById(R.id.ll_accuracy_calculate);
        llEstimateReckon = (LinearLayout) findViewById(R.id.ll_estimate_reckon);
        btnMap = (Button) findViewById(R.id.btn_map);
        btnQrCode = (Button) findViewById(R.id.btn_qrcode);
        tvHintName = (TextView)findViewById(R.id.tv_hint_name);
        tvHintPhoneNumber = (TextView)findViewById(R.id.tv_hint_phone_number);
        tvHintStationName = (TextView)findViewById(R.id.tv_hint_station_name);
        tvHintSnNumber = (TextView)findViewById(R.id.tv_hint_sn_number);
        tvHintLocationDetails = (TextView)findViewById(R.id.tv_hint_location_details);
        tvHintCapacity = (TextView)findViewById(R.id.tv_hint_capacity);
        tvHintMonthlyEle = (TextView)findViewById(R.id.tv_hint_monthly_ele);
        tvHintYield = (TextView)findViewById(R.id.tv_hint_yield);
        tvHintChooseLocation = (TextView)findViewById(R.id.tv_hint_choose_location);
        // These two ListViews are not in the layout. initMenuList makes them the content of the
        // station type and investment popups.
        mListView = new ListView(mContext);
        lvInvestment = new ListView(mContext);
        chooseAddressDialog = new ChooseAddressDialog(this);
        mUploadPictureDialog = new UploadPictureDialog(mContext).builder(itemName);
        llBatteryCapacity = (LinearLayout) findViewById(R.id.ll_battery_capacity);
        edt_battery_capacity = (EditText) findViewById(R.id.edt_battery_capacity);
        battery_hint_capacity = (TextView) findViewById(R.id.battery_hint_capacity);
        tvWaysOfInvestment = (TextView)findViewById(R.id.tv_ways_of_investment);
        rlContactSelectAreaCode = (RelativeLayout)findViewById(R.id.rl_contact_select_area_code);
        tvContactAreaCode = (TextView)findViewById(R.id.tv_contact_area_code);
        etInputContactTelephone = (MyEditText)findViewById(R.id.et_input_contact_telephone);
        tvHintContactTelephone = (TextView)findViewById(R.id.tv_hint_contact_telephone);
        rlInputContactTelephone = (RelativeLayout)findViewById(R.id.rl_input_contact_telephone);
        rlInstallSelectAreaCode = (RelativeLayout)findViewById(R.id.rl_install_select_area_code);
        tvInstallAreaCode = (TextView)findViewById(R.id.tv_install_area_code);
        etInputInstallTelephone = (MyEditText)findViewById(R.id.et_input_install_telephone);
        tvHintInstallTelephone = (TextView)findViewById(R.id.tv_hint_install_telephone);
        rlInputInstallTelephone = (RelativeLayout)findViewById(R.id.rl_input_install_telephone);
        tvSave = (TextView)findViewById(R.id.tv_save);
        tvHkCompany = (TextView)findViewById(R.id.tv_hk_company);
    }

    /**
     * Loads the token and the stored user info, sets the owner's name, phone and area code, and
     * creates the lists and adapters that the listeners use. It also seeds the tag of every
     * checked field.
     */
    private void initData() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        int countryCode = 0;
        // areaType may be missing or stored under another type. The catch keeps countryCode at 0,
        // which hides the extra company label.
        try {
            countryCode = (int)SPUtils.get(this,"areaType",0);
        }catch (Exception e){
        }

        if (countryCode == 1){
            tvHkCompany.setVisibility(View.VISIBLE);
        }else {
            tvHkCompany.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        createStationFrom = intent.getStringExtra("CREATE_STATION");
        String userinfo = (String) SPUtils.get(this, "userInfo", "");
        // Without stored user info, the name and phone fields are given null text and the area
        // code falls back to +86 below.
        if (!TextUtils.isEmpty(userinfo)) {
            UserInfo userInfo = JSON.parseObject(userinfo, UserInfo.class);
            displayName = userInfo.getDisplay_name();
            orgCode = userInfo.getOrg_code();
            phone = userInfo.getPhone();
            userName = userInfo.getUser_name();
            phoneCode = userInfo.getPhone_code();
        }

        // upLoadCompile later drops the first character of this label, so it is always given a
        // non-empty value here.
        if (!TextUtils.isEmpty(phoneCode)){
            reAreaCode.setText(phoneCode);
        }else {
            reAreaCode.setText("+86");
        }

        edtUserName.setText(displayName);
        edtUserPhoneNumber.setText(phone);
        tvHintStationName.setText("");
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
        mGridViewAdapter = new UploadGridViewAdapter(mContext, bitmapList, "EDIT");
        gvUploadPhoto.setAdapter(mGridViewAdapter);
        // Order matters: upLoadCheck leaves out the last entry, edt_battery_capacity, unless the
        // chosen type is the storage station.
        needCheck.add(edtLocationDetails);
        needCheck.add(edtCapacity);
        needCheck.add(edtModuleNum);
        needCheck.add(edtSnNumber);
        needCheck.add(edtStationName);
        needCheck.add(edtYield);
        needCheck.add(edt_battery_capacity);
        // Every field starts as not passed. Station name and SN then count as passed until their
        // first edit makes checkContent judge them again.
        for (int i = 0; i < needCheck.size(); i++) {
            needCheck.get(i).setTag(false);
        }
        edtStationName.setTag(true);
        edtSnNumber.setTag(true);
    }

    /**
     * Sets up both dropdowns. onClick sizes each popup to its anchor's width before showing it.
     * ColorDrawable(0) is a fully transparent background.
     */
    private void initMenuList(){
        popupWindow = new PopupWindow(mListView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        investmentPopupWindow = new PopupWindow(lvInvestment,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        investmentPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        investmentPopupWindow.setFocusable(true);
        investmentPopupWindow.setOutsideTouchable(false);
    }

    /**
     * Wires the toolbar back button, the clicks handled by onClick, the area code pickers and
     * phone watchers, the address dialog callbacks, the photo grid and source dialog, the two
     * dropdown adapters, and a text and focus listener for every field in needCheck.
     */
    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvStationType.setOnClickListener(this);
        btnMap.setOnClickListener(this);
        btnQrCode.setOnClickListener(this);
        llChooseLocation.setOnClickListener(this);
        rlStationType.setOnClickListener(this);
        btnAddNewStation.setOnClickListener(this);
        btnEstimateReckon.setOnClickListener(this);
        btnAccurately.setOnClickListener(this);
        tvWaysOfInvestment.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // A new area code checks the number already typed again, because whether a number is valid
        // depends on its code. The number field then takes focus.
        rlContactSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int i, String phoneCode) {
                        tvContactAreaCode.setText(phoneCode);
                        String contactTelephone = etInputContactTelephone.getText().toString().trim();
                        validateTelephone(phoneCode, contactTelephone,etInputContactTelephone,tvHintContactTelephone);
                        etInputContactTelephone.requestFocus();
                    }
                });
            }
        });

        // The contact and installer numbers are not in needCheck, so their watchers only update
        // their own hint and tag, and upLoadCheck does not read those tags.
        etInputContactTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable editable) {
                checkContent(etInputContactTelephone,editable);
            }
        });

        rlInstallSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int i, String phoneCode) {
                        tvInstallAreaCode.setText(phoneCode);
                        String contactTelephone = etInputInstallTelephone.getText().toString().trim();
                        validateTelephone(phoneCode, contactTelephone,etInputInstallTelephone,tvHintInstallTelephone);
                        etInputInstallTelephone.requestFocus();
                    }
                });
            }
        });

        etInputInstallTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable editable) {
                checkContent(etInputInstallTelephone,editable);
            }
        });

        // onChoose shows the chosen names; onChooseCode records the codes that upLoadCheck and
        // upLoadCompile read.
        chooseAddressDialog.setOnAddressChooseListener(new ChooseAddressDialog.OnAddressChooseListener() {

            @Override
            public void onChoose(String pName, String cName, String dName, String sName) {
                tvChooseLocation.setText(pName + " " +cName + " " +dName + " " +sName );
                tvHintChooseLocation.setText("");
            }

            @Override
            public void onChoose(List<String> disList) {
                selectedDisList = disList;
                tvHintChooseLocation.setText("");
                Toast.makeText(mContext, "", Toast.LENGTH_LONG);
            }

            @Override
            public void onChooseCode(String pCode, String cCode, String dCode, String sCode) {
                province = pCode;
                city = cCode;
                region = dCode;
                street = sCode;
            }
        });

        // A cancel while a choice is only partly made clears the shown location. A cancel after a
        // finished choice keeps it.
        chooseAddressDialog.setOnCancelClick(new ChooseAddressDialog.OnCancelClick() {
            @Override
            public void onClick(boolean isChoose) {
                if (!isChoonseConfirm){
                    tvChooseLocation.setText("");
                }
            }
        });

        chooseAddressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tvChooseLocation.setText("");
            }
        });

        // Remembers which cell was tapped, so addBitmap can tell whether the returning photo adds
        // a new cell or replaces an existing one.
        mGridViewAdapter.setMyOnClickListener(new UploadGridViewAdapter.MyOnClickListener() {
            @Override
            public void onSelectClick(View view, int position) {
                mUploadPictureDialog.show();
                photoselectPos = position;
            }
            @Override
            public void onDelete(View view, int position) {
                // Removing an entry shifts the photos after it down by one position, and the grid
                // redraws from the updated list.
                bitmapList.remove(position);
                mGridViewAdapter.notifyDataSetChanged();
            }
        });

        mUploadPictureDialog.setOnItemClick(new UploadPictureDialog.OnItemClick() {
            @Override
            public void onClick(View v, int id) {
                Intent intent;
                File file;
                // The id is the position in itemName. Without permission, the request code sends
                // the grant back to onRequestPermissionsResult, which opens the camera or gallery
                // from there.
                switch (id) {
                    case 0:
                        if (ContextCompat.checkSelfPermission(AddStationOwnerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                          PermissionUtils.showSettingPermissionDialog(AddStationOwnerActivity.this, PermissionEnum.CAMERA.getType(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                        } else {
                            file = new File(getExternalCacheDir(), "output_image.jpg");
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }

                        break;
                    case 1:
                        if (ContextCompat.checkSelfPermission(AddStationOwnerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.showSettingPermissionDialog(AddStationOwnerActivity.this, PermissionEnum.CAMERA.getType(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_CODE);
                        } else {
                            intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }

                        break;
                }
                // The source dialog closes for every option, including when a permission prompt
                // was shown instead.
                mUploadPictureDialog.dismiss();
            }
        });

        popMenuListAdapter.setOnItemClickListener(new StationTypePopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 4 is the storage station, the only type that uses the battery capacity
                // row.
                if (position == 4){
                    llBatteryCapacity.setVisibility(View.VISIBLE);
                }else {
                    llBatteryCapacity.setVisibility(View.GONE);
                }
                // tvStationType's text is the state: upLoadCheck and upLoadCompile find the chosen
                // type again by matching this text against stationType.
                tvStationType.setText(stationType[position]);
                tvStationType.setTextColor(Color.BLACK);
                popMenuListAdapter.setSelectPos(position);
                popupWindow.dismiss();
            }
        });

        investmentAdapter.setOnItemClickListener(new InvestmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (investmentPopupWindow != null) {
                    investmentPopupWindow.dismiss();
                }
                tvWaysOfInvestment.setText(waysOfInvestment[position]);
                tvWaysOfInvestment.setTextColor(Color.BLACK);
                investmentAdapter.setSelectPos(position);
                // getSelectPos is 0-based, so the first investment way gives range type 1 and the
                // fourth gives 4.
                selectRangeType = investmentAdapter.getSelectPos() + 1;
            }
        });

        // Every edit runs checkContent again, so each field's tag and hint always reflect its
        // latest text rather than its state when focus was lost.
        for (int i = 0; i < needCheck.size(); i++) {
            final EditText edt = needCheck.get(i);
            edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(android.text.Editable editable) {
                    checkContent(edt, editable);
                }
            });
        }

        // When a field loses focus with a true tag, its green hint is cleared. A field that failed
        // keeps its red hint. When the SN field loses focus with a non-empty value, the yield rate
        // tied to that SN is also requested.
        for (int i = 0; i < needCheck.size(); i++) {
            needCheck.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && (boolean) v.getTag()) {
                        loseFocus(v);
                    }else if(v.getId() == R.id.edt_station_name){
                        isManually = true;
                    }

                    if(!hasFocus && v.getId() == R.id.edt_sn_number){
                        final String sn = edtSnNumber.getText().toString().trim();
                        String powerStationExistToken = SPUtils.get(mContext, "token", "").toString();
                        if(sn.length() > 0) {
                            progressDialog3 = UiUtils.progressDialogManger(AddStationOwnerActivity.this);
                            // Same request as after a scan: only a reply code of "0" fills the
                            // yield field, and a failure leaves the field unchanged.
                            SelsalioAPIs.getYieldRate(progressDialog3, powerStationExistToken, sn, new DataReceiveListener() {
                                @Override
                                public void onSuccess(String result) {
                                    Log.e("TAG", "result==" + result);
                                    String code = "";
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        code = jsonObject.getString("code");
                                        YieldRateBean rateBean = JSON.parseObject(result, YieldRateBean.class);
                                        if ("0".equals(code)) {
                                            edtYield.setText(rateBean.getData().getYieldrate()+"");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailed(String error) {

                                }
                            });
                        }
                    }
                }
            });
        }

        // Each phone box switches to the focus border while its field has focus and goes back to
        // the plain border when focus leaves.
        edtUserPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });

        etInputContactTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    rlInputContactTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape_focus));
                }else {
                    rlInputContactTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });

        etInputInstallTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    rlInputInstallTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape_focus));
                }else {
                    rlInputInstallTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });
    }

    /**
     * An empty or null result from isMobileNO_V2 for the number and area code counts as valid and
     * gives the success hint. Any other result shows the wrong-number hint. The field's tag
     * records the outcome.
     */
    private void validateTelephone(String phoneCode, String contactTelephone, EditText telEdt, TextView hintTxt) {
        if (TextUtils.isEmpty(InputValUtils.isMobileNO_V2(contactTelephone, phoneCode))) {
            hintTxt.setText(getString(R.string.submitted_successfully));
            hintTxt.setTextColor(UiUtils.getColor(R.color.check_green));
            telEdt.setTag(true);

        } else {
            hintTxt.setText(getString(R.string.Phone_Number_Incorrect));
            hintTxt.setTextColor(UiUtils.getColor(R.color.check_red));
            telEdt.setTag(false);
        }

    }

    /**
     * Checks only the length: an empty number, or one of at most 15 trimmed characters, gets the
     * success hint, and a longer one gets the wrong-number hint. Unlike validateTelephone, it sets
     * no tag and ignores phoneCode.
     */
    private void validateTelephone_V15(String phoneCode, String contactTelephone, EditText telEdt, TextView hintTxt) {
        if (TextUtils.isEmpty(contactTelephone)) {
            hintTxt.setText(getString(R.string.submitted_successfully));
            hintTxt.setTextColor(UiUtils.getColor(R.color.check_green));
        } else {
            if (TextUtils.isEmpty(contactTelephone) || contactTelephone.trim().length()<0 || contactTelephone.trim().length()>15){
                hintTxt.setText(getString(R.string.Phone_Number_Incorrect));
                hintTxt.setTextColor(UiUtils.getColor(R.color.check_red));
            }else {
                hintTxt.setText(getString(R.string.submitted_successfully));
                hintTxt.setTextColor(UiUtils.getColor(R.color.check_green));
            }
        }
    }

    /**
     * Clears the hint under a field that passed its check, so the green success text goes away
     * once the user moves on. Ids not listed are ignored.
     */
    private void loseFocus(View v) {
        switch (v.getId()) {
            case R.id.edt_name:
                tvHintName.setText("");
                break;
            case R.id.edt_phoneNumber:
                tvHintPhoneNumber.setText("");
                break;
            case R.id.edt_station_name:
                tvHintStationName.setText("");
                break;
            case R.id.edt_capacity:
                tvHintCapacity.setText("");
                break;
            case R.id.edt_module_num:
                tvHintMonthlyEle.setText("");
                break;
            case R.id.edt_sn_number:
                tvHintSnNumber.setText("");
                break;
            case R.id.edt_location_details:
                tvHintLocationDetails.setText("");
                break;
            case R.id.edt_yield:
                tvHintYield.setText("");
                break;
            case R.id.edt_battery_capacity:
                battery_hint_capacity.setText("");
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
     * symbol accepts one or more word characters (ASCII letters, digits and underscore) and is
     * used for the SN. For example "AB12_3" matches and "AB-12" does not.
     */
    Pattern symbol = Pattern.compile("\\w+");
    /**
     * Either up to 10 digits with no point, or up to 7 digits, a point and 1 to 3 decimals. For
     * example "12.345" matches, while "12.3456", "12345678.1" and "5." do not. dec1 is the same
     * but allows exactly one decimal.
     */
    Pattern dec3 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,3})$");
    Pattern dec1 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,1})$");

    /**
     * Last capacity parsed by checkContent. It is kept between calls, and onClick and showMyDialog
     * use it to decide whether a confirmation shows first. It is reset to 0 on each capacity edit
     * and stays 0 if the text does not parse.
     */
    private double inputCapacity;
    /**
     * Checks one field's trimmed text according to its view id, sets the field's tag to the result
     * and shows either a green success hint or a red rule hint. A null editable or an unknown id
     * changes nothing.
     */
    private void checkContent(EditText edt, android.text.Editable editable) {
        if (editable == null) {
            return;
        }
        String strEdt = editable.toString().trim();
        switch (edt.getId()) {
            case R.id.edt_station_name:
                // Fails if the trimmed name contains any space or its length is outside 1 to 30.
                // Leading and trailing spaces were already trimmed off, so only spaces inside the
                // name count.
                flag = false;
                for (int i = 0; i < strEdt.length(); i++) {
                    if (strEdt.charAt(i) == ' ') {
                        flag = true;
                        break;
                    }
                }
                if (!flag && strEdt.length() <= 30 && strEdt.length() > 0) {
                    tvHintStationName.setText(getString(R.string.submitted_successfully));
                    tvHintStationName.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                } else {
                    tvHintStationName.setText(getString(R.string.StationName_Rules));
                    tvHintStationName.setTextColor(UiUtils.getColor(R.color.check_red));
                    edt.setTag(false);
                }
                break;
            case R.id.edt_capacity:
                // Parsed before the checks. Text that is not a number leaves 0, which then fails
                // the range test.
                inputCapacity = 0;
                try {
                    inputCapacity = Double.valueOf(strEdt);

                } catch (NumberFormatException e) {

                }
                if (StringUtils.isEmpty(strEdt)) {
                    edt.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                    return;
                }
                // A leading point fails even though Double would parse it; ".5" is rejected.
                if (strEdt.substring(0, 1).equals(".")) {
                    edt.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));

                } else if (strEdt.contains(".")) {
                    int i = strEdt.indexOf(".");
                    // More than three decimals fails: "12.3456" is rejected, and "12.345" goes on
                    // to the range test.
                    if (strEdt.substring(i + 1).length() > 3) {
                        edt.setTag(false);
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                    } else {
                        // The value must be above 0 and at most 10000. For example "10000" passes,
                        // while "10000.001" and "0.000" fail.
                        if (inputCapacity > 0 && inputCapacity <= 10000.0) {
                            tvHintCapacity.setText(getString(R.string.submitted_successfully));
                            tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_green));
                            edt.setTag(true);
                        } else {
                            edt.setTag(false);
                            tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                            tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                        }

                    }
                } else {
                    if (inputCapacity > 0 && inputCapacity <= 10000.0) {
                        tvHintCapacity.setText(getString(R.string.submitted_successfully));
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    } else {
                        edt.setTag(false);
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                    }
                }
                break;
            case R.id.edt_module_num:
                // Any positive integer passes. "0", "-3", "2.5", an empty field and numbers too
                // large for an int all fail, because a parse failure leaves 0.
                int moduleNum = 0;
                try {
                    moduleNum = Integer.valueOf(strEdt);

                } catch (NumberFormatException e) {

                }
                if (moduleNum > 0) {
                    tvHintMonthlyEle.setText(getString(R.string.submitted_successfully));
                    tvHintMonthlyEle.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                } else {
                    tvHintMonthlyEle.setText(getString(R.string.Module_Rules));
                    tvHintMonthlyEle.setTextColor(UiUtils.getColor(R.color.check_red));
                    edt.setTag(false);
                }
                break;
            case R.id.edt_sn_number:
                // An empty SN counts as passed. upLoadCheck lets it through, and the submit path
                // then asks for confirmation in showMyDialog. A non-empty SN must match symbol and
                // be at most 30 characters long.
                if (!TextUtils.isEmpty(strEdt)){
                    if (!symbol.matcher(strEdt).matches() || strEdt.length() > 30) {
                        tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                        tvHintSnNumber.setText(getString(R.string.StationName_Rules));
                        edt.setTag(false);
                    }else {
                        tvHintSnNumber.setText(getString(R.string.submitted_successfully));
                        tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    }
                }else {
                    tvHintSnNumber.setText(getString(R.string.submitted_successfully));
                    tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                }
                break;
            case R.id.edt_location_details:
                // The address must be 1 to 49 characters after trimming; 50 or more fails.
                if (strEdt.length() >= 50 || TextUtils.isEmpty(strEdt)) {
                    edt.setTag(false);
                    tvHintLocationDetails.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintLocationDetails.setText(getString(R.string.Address_Rules));
                } else {
                    tvHintLocationDetails.setText(getString(R.string.submitted_successfully));
                    tvHintLocationDetails.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                }
                break;
            case R.id.edt_yield:
                // The text must match dec3 and lie between 0 and 10 inclusive. For example "9.5"
                // passes, "10.001" fails the range and "5.1234" fails the pattern. Empty text
                // fails the pattern.
                Double yieldRate = 0d;
                try {
                    yieldRate = Double.valueOf(strEdt);
                } catch (NumberFormatException e) {
                }
                if (!dec3.matcher(strEdt).matches() || !(yieldRate >= 0.00D) || !(yieldRate <= 10.00D)) {
                    edt.setTag(false);
                    tvHintYield.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintYield.setText(getString(R.string.Yield_Rules));
                } else {
                    tvHintYield.setText(getString(R.string.submitted_successfully));
                    tvHintYield.setTextColor(UiUtils.getColor(R.color.check_green));
                    edt.setTag(true);
                }
                break;
            case R.id.edt_battery_capacity:
                // Text that is not a number parses as 0, so it takes the first branch and fails
                // its positive test.
                double battery_capacity = 0d;
                try {
                    battery_capacity = Double.valueOf(strEdt);
                } catch (NumberFormatException e) {

                }

                // Values above 1e10 get a separate message. Below that limit, the value must match
                // dec1 and be positive. For example, "0" and "5.55" fail and "5.5" passes.
                if (battery_capacity <= 10000000000.0D){
                    if (dec1.matcher(strEdt).matches() && battery_capacity > 0) {
                        battery_hint_capacity.setText(getString(R.string.submitted_successfully));
                        battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_green));
                        edt.setTag(true);
                    } else {
                        edt.setTag(false);
                        battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        battery_hint_capacity.setText(getResources().getString(R.string.battery_capacity_range));
                    }
                }else {
                    edt.setTag(false);
                    battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    battery_hint_capacity.setText(getResources().getString(R.string.battery_capacity_range2));
                }

                break;
            case R.id.et_input_contact_telephone:
               // The phone fields are checked again with the area code that their picker currently
               // shows.
               validateTelephone(tvContactAreaCode.getText().toString(),strEdt,edt,tvHintContactTelephone);
                break;
            case R.id.et_input_install_telephone:
               validateTelephone(tvInstallAreaCode.getText().toString(),strEdt,edt,tvHintInstallTelephone);
                break;
            default:
                break;
        }
    }

    /**
     * Appends when the tapped cell lies past the end of bitmapList, for example the add cell at
     * position 2 when two photos are held. Otherwise it replaces the photo at that position.
     * photoselectPos must already be set by a grid tap.
     */
    private void addBitmap(Bitmap bitmap) {
        if (photoselectPos >= 0 && photoselectPos + 1 > bitmapList.size()) {
            bitmapList.add(bitmap);
        } else {
            bitmapList.set(photoselectPos, bitmap);
        }
    }


    /**
     * Puts the rule text under a field that failed, so upLoadCheck can point at each failing
     * field. It sets only the text, not the color.
     */
    private void updataCheck (EditText edt){

        switch (edt.getId()) {
            case R.id.edt_name:
                tvHintName.setText(getString(R.string.Name_Rules));
                break;
            case R.id.edt_phoneNumber:
                tvHintPhoneNumber.setText(getString(R.string.Phone_Number_Incorrect));
                break;
            case R.id.edt_station_name:
                tvHintStationName.setText(getString(R.string.StationName_Rules));
                break;
            case R.id.edt_capacity:
                tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                break;
            case R.id.edt_module_num:
                tvHintMonthlyEle.setText(getString(R.string.Module_Rules));
                break;
            case R.id.edt_sn_number:
                tvHintSnNumber.setText(getString(R.string.StationName_Rules));
                break;
            case R.id.edt_location_details:
                tvHintLocationDetails.setText(getString(R.string.Address_Rules));
                break;
            case R.id.edt_yield:
                tvHintYield.setText(getString(R.string.Yield_Rules));
                break;
            case R.id.edt_battery_capacity:
                battery_hint_capacity.setText(getString(R.string.battery_capacity_range));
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
     * True when the GPS provider is enabled. chooseAddressByMap opens the map only in that case.
     */
    private boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_station_type:
                // Setting the item height and popup width from the field makes the dropdown line
                // up under it at the same width.
                int w = tvStationType.getWidth();
                int h = tvStationType.getHeight();
                popMenuListAdapter.setItemHeight(h);
                popupWindow.setWidth(w);
                popupWindow.showAsDropDown(tvStationType, 0, 0);
                break;
            case R.id.btn_map:
                chooseAddressByMap();
                break;
            case R.id.btn_qrcode:
                checkPermissionAddSN();
                break;
            case R.id.ll_choose_location:
                // The dialog offers the map as its main action. Its cancel button opens the
                // step-by-step address dialog instead.
                DialogUtils dialog = new DialogUtils();
                dialog.getDailogWithTwo(this,getString(R.string.own_chooseAddressByMap),getString(R.string.next),getString(R.string.cancel));
                dialog.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        chooseAddressByMap();
                    }
                });
                dialog.setOnCancelListener(new DialogUtils.OnCancel() {
                    @Override
                    public void onCancel() {
                        chooseLocation();
                    }
                });
                break;
            case R.id.rl_station_type:
                chooseStationType();
                break;
            case R.id.btn_addnew_station:
                // Submit path: the field and location checks come first, then a confirmation if
                // the SN is empty, then a capacity confirmation when capacity is at least 1000,
                // and only then the upload. tv_save follows the same path.
                if (upLoadCheck()) {
                    String snNumber = edtSnNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(snNumber)){
                        showMyDialog();
                        return;
                    }

                    if (inputCapacity >= 1000){
                        // The capacity is divided by 1000 and rounded to two decimals for the
                        // confirmation text; 1234.5 becomes 1.23. Locale.US keeps the decimal
                        // separator a point, so Double.valueOf can parse the formatted string in
                        // any device locale.
                        Double capacity =  Double.valueOf(new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US)).format(inputCapacity / 1000));
                        myShowMyDialog(capacity);
                    }else {
                        upLoadCompile();
                    }
                }
                break;
            case R.id.tv_ways_of_investment:
                int width = tvWaysOfInvestment.getWidth();
                int height = tvWaysOfInvestment.getHeight();
                investmentAdapter.setItemHeight(height);
                investmentPopupWindow.setWidth(width);
                investmentPopupWindow.showAsDropDown(tvWaysOfInvestment, 0, 0);
                break;
            case R.id.tv_save:
                if (upLoadCheck()) {
                    String snNumber = edtSnNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(snNumber)){
                        showMyDialog();
                        return;
                    }

                    // Same steps as the add button, so both entry points submit identical data.
                    if (inputCapacity >= 1000){
                        Double capacity =  Double.valueOf(new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US)).format(inputCapacity / 1000));
                        myShowMyDialog(capacity);
                    }else {
                        upLoadCompile();
                    }
                }
                break;
        }
    }

    /**
     * With GPS off, shows a prompt whose confirm button opens the location settings, and the map
     * is not opened. With GPS on, opens MapSearchActivity at the current coordinates, which are
     * 0.0 and 0.0 before any choice. The result comes back as GET_SITE_FOR_MAPVIEW.
     */
    private void chooseAddressByMap() {
        if (!isGPSOpen()){
            // The prompt helper is created once and reused on later taps, and its confirm listener
            // is set again each time.
            if (dialogUt == null){
                dialogUt = new DialogUtils();
            }
            dialogUt.getDailogWithoutTitle(this, getString(R.string.hint_open_gps),getString(R.string.setting),getString(R.string.i_know));
            dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            Intent siteIntent = new Intent(this, MapSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("longitude",longitude);
            bundle.putDouble("latitude",latitude);
            siteIntent.putExtras(bundle);
            startActivityForResult(siteIntent, GET_SITE_FOR_MAPVIEW);
        }
    }

    /**
     * Asks the user to confirm submitting without an SN. The dialog can only be closed through its
     * buttons: cancel puts focus back on the SN field, and confirm goes on with the same capacity
     * check as onClick.
     */
    private void showMyDialog(){
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.entry_prompt);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_org_cancel);
        Button confirm = (Button) dialogView.findViewById(R.id.btn_org_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                edtSnNumber.requestFocus();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (inputCapacity >= 1000){
                    Double capacity = Double.valueOf(new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US)).format(inputCapacity / 1000));
                    myShowMyDialog(capacity);
                }else {
                    upLoadCompile();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * Shows the capacity divided by 1000 in front of the please-confirm text. Confirm uploads;
     * cancel puts focus on the capacity field so it can be corrected. The dialog can only be
     * closed through these buttons.
     */
    private void myShowMyDialog(final Double capacity) {
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.yield_hint_dialog);
        TextView hintText2 = (TextView) dialogView.findViewById(R.id.tv_cont2);
        hintText2.setText(capacity + getString(R.string.please_confirm));
        Button yes = (Button) dialogView.findViewById(R.id.btn_confirm_cap);
        Button no = (Button) dialogView.findViewById(R.id.btn_cancel_cap);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                edtCapacity.requestFocus();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                upLoadCompile();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void chooseLocation() {
        chooseAddressDialog.show();
    }

    private void chooseStationType() {

    }



    /**
     * Returns true only when every checked field's tag is true and a location choice is finished.
     * Each failing field gets its rule text through updataCheck, so all problems show at once
     * rather than only the first.
     */
    private  boolean upLoadCheck(){
        // Finds the index of the shown type by its text. If the text matches no entry, because no
        // type was chosen, typePos stays 0 and the battery field is not checked.
        int typePos = 0;
        for (int i = 0; i < stationType.length; i++) {
            if (tvStationType.getText().toString().trim().equals(stationType[i])) {
                typePos = i;
            }
        }

        // The battery capacity field (last in needCheck) is only validated for storage stations
        int count = 0;
        if (typePos == 4){
            for (int i = 0; i < needCheck.size(); i++) {
                if(!((boolean) needCheck.get(i).getTag())){
                    count++;
                    updataCheck(needCheck.get(i));
                }
            }
        }else {
            for (int i = 0; i < needCheck.size() - 1; i++) {
                if(!((boolean) needCheck.get(i).getTag())){
                    count++;
                    updataCheck(needCheck.get(i));
                }
            }
        }
        // Any failing field stops here, before the location check, so the location hint does not
        // change in that case.
        if (count > 0) {
            return false;
        }

        // Fails when no area code was recorded at any level, or when the address dialog was left
        // partway through its levels.
        if ((TextUtils.isEmpty(province) && TextUtils.isEmpty(city)
                && TextUtils.isEmpty(region) && TextUtils.isEmpty(street)) || !isChoonseConfirm){
            tvHintChooseLocation.setTextColor(UiUtils.getColor(R.color.check_red));
            tvHintChooseLocation.setText(getString(R.string.choose_area));
            return false;
        }
        return true;
    }




    /**
     * Builds the StationOwnerBean from the form and sends it. The reply goes to mHandler as
     * CREATE_STATION_SUCCESS or CREATE_STATION_FAILED. upLoadCheck is expected to have passed
     * first, since no field is checked again here.
     */
    private  void upLoadCompile(){
        List<StationOwnerBean.ListAttachmentBean> listAttachment = new ArrayList<>();
        // Each photo becomes one attachment with a random name ending in .png, file_type 4, and
        // base64 content when the bitmap is non-null.
        for (int i = 0; i < bitmapList.size(); i++) {
            StationOwnerBean.ListAttachmentBean listAttachmentBean = new StationOwnerBean.ListAttachmentBean();
            String randomJpgName = UiUtils.getRandomFileName();
            if (bitmapList.get(i) != null) {
                listAttachmentBean.setBase64(BitmapUtils.bitmap2Base64(bitmapList.get(i)));
            }
            listAttachmentBean.setFile_name(randomJpgName + ".png");
            listAttachmentBean.setFile_type(4);
            listAttachment.add(listAttachmentBean);
        }
        List<StationOwnerBean.ListPwownerBean> listPwowner = new ArrayList<>();
        StationOwnerBean.ListPwownerBean ownerBean = new StationOwnerBean.ListPwownerBean();
        // The owner's phone number is sent as both the account name and the phone, and the owner
        // id is sent empty.
        ownerBean.setOwner_acname(edtUserPhoneNumber.getText().toString().trim());
        ownerBean.setOwner_id("");
        ownerBean.setOwner_phone(edtUserPhoneNumber.getText().toString().trim());
        ownerBean.setOwner_name(edtUserName.getText().toString().trim());
        listPwowner.add(ownerBean);
        StationOwnerBean stationOwnerBean = new StationOwnerBean();
        stationOwnerBean.setId("");
        stationOwnerBean.setPw_name(edtStationName.getText().toString().trim());
        stationOwnerBean.setConn_date(UiUtils.getSystemTime());
        stationOwnerBean.setPw_capacity(edtCapacity.getText().toString().trim());
        stationOwnerBean.setBattery_capacity(edt_battery_capacity.getText().toString());
        // Maps the shown type text back to its server name by index, using the parallel arrays. If
        // no type was chosen, an empty string is sent.
        String type = tvStationType.getText().toString();
        String typeSimply = "";
        for (int i = 0; i < stationType.length; i++) {
            if (stationType[i].equals(type)) {
                typeSimply = stationTypeSimplifiedForm[i];
                break;
            }
        }
        stationOwnerBean.setPw_type(typeSimply);
        stationOwnerBean.setPw_address(edtLocationDetails.getText().toString().trim());

        // Each later non-empty code overwrites the one before, so the deepest level among
        // province, city and region is sent. For example, with province and city set and region
        // empty, the city code is sent.
        if (!TextUtils.isEmpty(province)){
            stationOwnerBean.setPw_areacode(province);
        }

        if (!TextUtils.isEmpty(city)){
            stationOwnerBean.setPw_areacode(city);
        }

        if (!TextUtils.isEmpty(region)){
            stationOwnerBean.setPw_areacode(region);
        }

        stationOwnerBean.setPw_towncn(street);
        // Drops the first character of the area code label, so "+86" is sent as "86".
        stationOwnerBean.setPw_coutrycode(reAreaCode.getText().toString().substring(1));
        stationOwnerBean.setPw_longitude(String.valueOf(longitude));
        stationOwnerBean.setPw_latitude(String.valueOf(latitude));
        stationOwnerBean.setPw_inventersnum(edtModuleNum.getText().toString().trim());
        stationOwnerBean.setPw_yieldrate(edtYield.getText().toString().trim());

        // The SN text goes into the org_code field of the bean.
        stationOwnerBean.setOrg_code( edtSnNumber.getText().toString().trim());
        stationOwnerBean.setPw_synopsishide("false");
        stationOwnerBean.setList_attachment(listAttachment);
        stationOwnerBean.setList_pwowner(listPwowner);

        stationOwnerBean.setRange_type(selectRangeType);

        String contactAreaCode = tvContactAreaCode.getText().toString();
        String contactTelephone = etInputContactTelephone.getText().toString().trim();
        // An empty contact number is sent as the bare "+86" code instead of a combined code and
        // number. The installer number below follows the same rule.
        if (!TextUtils.isEmpty(contactTelephone)){
            String appendArea = StringUtils.appendAreaTelephone(contactAreaCode,contactTelephone);
            stationOwnerBean.setMaster_contact(appendArea);
        }else {
            stationOwnerBean.setMaster_contact("+86");
        }

        String installAreaCode = tvInstallAreaCode.getText().toString();
        String installTelephone = etInputInstallTelephone.getText().toString().trim();
        if (!TextUtils.isEmpty(installTelephone)){
            String appendArea = StringUtils.appendAreaTelephone(installAreaCode,installTelephone);
            stationOwnerBean.setInstaller_contact(appendArea);
        }else {
            stationOwnerBean.setInstaller_contact("+86");
        }

        // A contact or installer number longer than 15 characters stops the upload here, before
        // any request or progress dialog.
        if (contactTelephone.length() > 15 || installTelephone.length() > 15){
            return;
        }

        progressDialog1 = UiUtils.progressDialogManger(this);
        // A reply code of "0" stores the new id and name and posts CREATE_STATION_SUCCESS. Any
        // other code posts CREATE_STATION_FAILED with the code and message. mHandler is created
        // with the activity, so its follow-up runs on the main thread.
        SelsalioAPIs.addPowerStationOwner(progressDialog1, stationOwnerBean, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        createStationId = dataObject.getString("id");
                        stationName = dataObject.getString("pw_name");
                        mHandler.sendEmptyMessage(CREATE_STATION_SUCCESS);
                    } else {
                        String msg = jsonObject.getString("msg");
                        Message message = new Message();
                        String[] datas = {code, msg};
                        message.what = CREATE_STATION_FAILED;
                        message.obj = datas;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddStationOwnerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                Log.e("addStationOwner+error", error);
            }
        });
    }

    /**
     * Fetches the organisation's default yield rate. A non-negative number fills the yield field,
     * and negative or non-numeric replies are ignored. In both outcomes the top district level is
     * then loaded, so the address dialog is filled after this request finishes.
     */
    private void getYield() {
        SelsalioAPIs.getYieldRate(token, orgCode, new DataReceiveGenericListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addStationOwner+result", result);
                try {
                    double yield = Double.valueOf(result);
                    if (yield >= 0)
                        edtYield.setText(String.valueOf(yield));
                } catch (Exception e) {

                }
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
     * Puts both calculation buttons back in their unselected grey border style.
     */
    private void clearBtnDrawable() {
        btnAccurately.setTextColor(UiUtils.getColor(R.color.color_background_c9c8cb));
        btnAccurately.setBackgroundResource(R.drawable.layout_shape);
        btnEstimateReckon.setTextColor(UiUtils.getColor(R.color.color_background_c9c8cb));
        btnEstimateReckon.setBackgroundResource(R.drawable.layout_shape);
    }

    /**
     * Loads the sub-districts under districtCode (empty for the top level) as a new page of the
     * address dialog, and also sets the dialog's item-click and dismiss handlers again on every
     * call. With a map pick queued, the entry matching the queue head is marked, and the next code
     * is polled and loaded, so each level is marked in turn.
     */
    private void getDistrictData(String districtCode) {
        String token = SPUtils.get(mContext, "token", "").toString();
        // A null code ends the chain with no request.
        if (districtCode == null) return;
        DataReceiveGenericListener<List<DistrictBean>> districtListener = new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> districtBeanList) {
                Log.e("TAG", "districtBeanList==" + districtBeanList);
                // Worked trace with the queue holding P, C and D: the empty code loads provinces
                // and marks P; P is polled and cities load with C marked; then districts load with
                // D marked; D is polled and the streets under D load with nothing marked. Once the
                // queue is empty, the progress dialog is dismissed.
                if (!districtBeanList.isEmpty()) {

                    for (DistrictBean bean : districtBeanList) {
                        if(bean.getAdcode().equals(disQueue.peek()))
                            bean.setChoose(true);
                    }
                    chooseAddressDialog.addData(districtBeanList);
                    if (disQueue.size() > 0){
                        String adCode = disQueue.poll();
                        getDistrictData(adCode);
                    }else {
                        progressDialog.dismiss();
                    }

                }else {
                    // An empty level means the last choice has no children. The queue is cleared,
                    // the chain ends, and the dialog closes as a finished choice.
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
        };
        SelsalioAPIs.getSubDistrictList(districtCode, token, districtListener);
        chooseAddressDialog.setItemClickListener(new ChooseAddressDialog.OnListItemClick() {
            @Override
            public void onItemClick(String dcode, String subDcode, List<String> disList) {
                // A choice is partly made until the fourth level is reached or a level comes back
                // empty.
                isChoonseConfirm = false;
                selectedDisList = disList;
                // With fewer than four entries chosen, the next level is loaded. The fourth choice
                // marks the location as finished and closes the dialog.
                if (selectedDisList.size() < 4){
                    getDistrictData(subDcode);
                }else {
                    isChoonseConfirm = true;
                    chooseAddressDialog.dismiss();
                }
            }
        });

        chooseAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the dialog closes, the chosen entries are joined in order and searched as a
                // place name to fill the coordinates. Three and four entries both pass region as
                // the first argument.
                if (selectedDisList.size() > 0){
                    switch (selectedDisList.size()-1){
                        case 0:
                            searchList(province,selectedDisList.get(0));
                            break;

                        case 1:
                            searchList(city,selectedDisList.get(0) + selectedDisList.get(1));
                            break;

                        case 2:
                            searchList(region,selectedDisList.get(0) + selectedDisList.get(1) + selectedDisList.get(2));
                            break;

                        case 3:
                            searchList(region,selectedDisList.get(0) + selectedDisList.get(1) + selectedDisList.get(2) + selectedDisList.get(3));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs an asynchronous AMap POI search with the given text as its keyword, asking for a single
     * result on the first page. When the reply code is 1000, the reply belongs to the latest
     * poiquery and it holds at least one POI, that POI's coordinates replace longitude and
     * latitude. Otherwise the coordinates are left as they were.
     */
    private void searchList(String cityCode,String city){

        poiquery = new PoiSearch.Query(city, "","");
        poiquery.setPageSize(1);
        poiquery.setPageNum(0);
        poiquery.setDistanceSort(true);


        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {
                        // poiquery is a field, so this comparison ignores replies to an older
                        // search once a newer one has started.
                        if (result.getQuery().equals(poiquery)) {
                            List<PoiItem> poiItems = result.getPois();
                            result.getSearchSuggestionCitys();
                            if (poiItems != null && poiItems.size() > 0) {
                                mapSearchResult = poiItems.get(0);
                                longitude = mapSearchResult.getLatLonPoint().getLongitude();
                                latitude = mapSearchResult.getLatLonPoint().getLatitude();

                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Station name echoed back by the server after creation, passed on to RealTimeMonitorActivity.
     */
    private String stationName;
    private static final int CREATE_STATION_SUCCESS = 600;
    private static final int CREATE_STATION_FAILED = 601;
    /**
     * Runs the follow-up to addPowerStationOwner on the main thread, where the view and activity
     * calls below are made.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CREATE_STATION_SUCCESS:
                    // Every branch except the last broadcasts the refresh action. OWN_NO_STATION
                    // stores a flag and the new id instead of opening the monitor. The other known
                    // sources open RealTimeMonitorActivity for the new station, and the last
                    // branch also sets result code 1002. The activity finishes in every success
                    // case.
                    if ("OWN_NO_STATION".equals(createStationFrom)){
                        Intent intent = new Intent();
                        intent.setAction("com.refresh.add.station");
                        sendBroadcast(intent);
                        SPUtils.put(AddStationOwnerActivity.this,"OWN_NO_STATION_CRETE",true);
                        SPUtils.put(AddStationOwnerActivity.this,"createStationId",createStationId);
                    }else if ("OWN_ONE_STATION".equals(createStationFrom)){
                        Intent intent = new Intent();
                        intent.setAction("com.refresh.add.station");
                        sendBroadcast(intent);
                        Intent downIntent = new Intent(mContext, RealTimeMonitorActivity.class);
                        downIntent.putExtra("pw_id", createStationId);
                        downIntent.putExtra("fromCreatePW", true);
                        downIntent.putExtra("stationName", stationName);
                        startActivity(downIntent);
                    }else if ("OWN_HOME_PAGE_NO_STATION".equals(createStationFrom)){
                        Intent intent = new Intent();
                        intent.setAction("com.refresh.add.station");
                        sendBroadcast(intent);
                        Intent downIntent = new Intent(mContext, RealTimeMonitorActivity.class);
                        downIntent.putExtra("pw_id", createStationId);
                        downIntent.putExtra("fromCreatePW", true);
                        downIntent.putExtra("stationName", stationName);
                        startActivity(downIntent);
                    }else if ("OWN_HOME_PAGE_HAS_ONE_STATION".equals(createStationFrom)||
                            "OWN_HOME_PAGE_HAS_STATION".equals(createStationFrom)){
                        Intent intent = new Intent();
                        intent.setAction("com.refresh.add.station");
                        sendBroadcast(intent);
                        Intent downIntent = new Intent(mContext, RealTimeMonitorActivity.class);
                        downIntent.putExtra("pw_id", createStationId);
                        downIntent.putExtra("fromCreatePW", true);
                        downIntent.putExtra("stationName", stationName);
                        startActivity(downIntent);
                    }else {
                        Intent downIntent = new Intent(mContext, RealTimeMonitorActivity.class);
                        downIntent.putExtra("pw_id", createStationId);
                        downIntent.putExtra("fromCreatePW", true);
                        downIntent.putExtra("stationName", stationName);
                        setResult(1002,downIntent);
                        startActivity(downIntent);
                    }
                    finish();
                    break;
                case CREATE_STATION_FAILED:
                    String[] datas = (String[]) msg.obj;
                    String code = datas[0];
                    // Only code "100028" is shown, as the server's message under the SN field.
                    // Other failure codes show nothing.
                    switch (code) {
                        case "100028":
                            tvHintSnNumber.setText(datas[1]);
                            break;
                    }
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if (progressDialog1 != null){
            progressDialog1.dismiss();
        }
        if (progressDialog2 != null){
            progressDialog2.dismiss();
        }
        if (progressDialog3 != null){
            progressDialog3.dismiss();
        }
    }
}
