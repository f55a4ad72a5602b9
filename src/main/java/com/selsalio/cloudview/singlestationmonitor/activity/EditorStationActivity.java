/*
 * Loads one power station by ID from the server, fills an edit form with it, validates each edit
 * as it is typed and sends the changed station back. onCreate builds the views, reads the intent
 * and stored preferences, then calls getStationInfo; its callback parses the station into
 * stationOwnerBean and posts GET_STATION_INFO_SUCCESS to mHandler, which fills the fields and
 * starts two chains, one downloading the station images one by one and one loading the address
 * hierarchy level by level. Each field in needCheck carries a Boolean view tag that checkContent
 * sets and upLoadCheck reads before upLoadCompile writes the form back into stationOwnerBean and
 * submits it. Photos and extra owners are added, replaced or removed through separate server
 * calls, and bitmapList and stationImageList are kept in step by position.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.selsalio.cloudview.app.activity.MapSearchActivity;
import com.selsalio.cloudview.app.adapter.InvestmentAdapter;
import com.selsalio.cloudview.app.adapter.StationTypePopAdapter;
import com.selsalio.cloudview.app.adapter.UploadGridViewAdapter;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.OwnerInfoAdatper;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyEditText;
import com.selsalio.view.UploadPictureDialog;
import com.selsalio.view.addresschoose.bean.DistrictBean;
import com.selsalio.view.addresschoose.dialog.ChooseAddressDialog;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.regex.Pattern;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the toolbar-free buttons registered in initListener, and
 * receives runtime permission results for the camera, gallery and QR scanner flows.
 */
public class EditorStationActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Values of Message.what handled by mHandler; the two CREATE_STATION codes are posted from the
     * update callback in upLoadCompile, GET_STATION_INFO_SUCCESS from getStationInfo.
     */
    private static final int CREATE_STATION_SUCCESS = 600;
    private static final int CREATE_STATION_FAILED = 601;
    private static final int GET_STATION_INFO_SUCCESS = 602;
    private static final int GET_STATION_INFO_FAILED = 603;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; PHOTO_REQUEST_CODE
     * and CAMERA_REQUEST_CODE are instead passed to requestPermissions and come back in
     * onRequestPermissionsResult.
     */
    private static final int PHOTO_REQUEST_CAMERA = 6000;
    private static final int PHOTO_REQUEST_GALLERY = 6001;
    private static final int GET_SITE_FOR_MAPVIEW = 6002;
    public static final int PHOTO_REQUEST_CODE = 9003;
    public static final int CAMERA_REQUEST_CODE = 9004;
    private static final int SCAN_REQUEST = 10;

    /**
     * Used with matches(), so the whole org code must be word characters: "AB_12" passes, "AB-12"
     * and "AB 12" fail.
     */
    Pattern symbol = Pattern.compile("\\w+");
    /**
     * Either up to 10 digits with no point, or 1 to 7 digits, a point and 1 to 3 decimals; "9.125"
     * passes, "5.1234" and ".5" fail. Used for the yield rate.
     */
    Pattern dec3 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,3})$");
    Pattern dec1 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,1})$");
    ImageView imageView;
    /**
     * progressDialog covers the whole load: it is shown while images download and dismissed by the
     * last district fetch or by any failure along the way. progressDialog2 and progressDialog3 are
     * handed to the owner-delete and station-update requests; onDestroy dismisses every one that
     * was set.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialog3;
    private ProgressDialog progressDialog4;
    private ProgressDialog progressDialog5;
    private Context mContext;
    //相册选择的两个条目的名字
    private String[] itemName = {
            MyApplication.getContext().getString(R.string.take_a_picture),
            MyApplication.getContext().getString(R.string.Selection_from_Album)
    };

    /**
     * Display labels for the five station types. The index is shared with
     * stationTypeSimplifiedForm and with the popup adapter positions, and index 4 is the type that
     * shows and requires the battery-capacity field.
     */
    private String[] stationType = {
            MyApplication.getContext().getString(R.string.Household_use),
            MyApplication.getContext().getString(R.string.Help_the_poor_station),
            MyApplication.getContext().getString(R.string.Ground_Station),
            MyApplication.getContext().getString(R.string.Roof),
            MyApplication.getContext().getString(R.string.Storage_Station)
    };
    /**
     * Values stored as pw_type on the server; conversion in both directions goes by index, so this
     * array must keep the same length and order as stationType.
     */
    private String[] stationTypeSimplifiedForm = {"家庭户用", "扶贫电站", "地面电站", "工商业屋顶", "储能电站"};

    private View view;
    private View view1;
    private View view3;
    private ScrollView mScrollView;
    private RelativeLayout rlSelectAreaCode;
    private TextView reAreaCode;
    private EditText edtUserPhoneNumber;
    private EditText edtUserName;
    private EditText edtStationName;
    private EditText edtCapacity;
    private EditText edtModuleNum;
    private EditText edtOrgCode;
    private EditText edtYield;
    private EditText edtLocationDetails;
    private LinearLayout llChooseLocation;
    private TextView tvChooseLocation;
    private RelativeLayout rlStationType;
    private TextView tvStationType;
    private GridView gvUploadPhoto;
    private Button btnConfirm;
    private Button btnEstimateReckon;
    private Button btnAccurately;
    private Button btnCancel;
    private LinearLayout llEstimateReckon;
    private LinearLayout llAccuracyCalculate;
    private Button btnMap;
    private Button btnQrCode;
    private TextView tvUploadPhote;
    private TextView tvOtherOwner;
    private TextView tvHintName;
    private TextView tvHintPhoneNumber;
    private TextView tvHintStationName;
    private TextView tvHintSnNumber;
    private TextView tvHintLocationDetails;
    private TextView tvHintCapacity;
    private TextView tvHintMonthlyEle;
    private TextView tvHintYield;
    private TextView tvHintChooseLocation;
    private ListView lvOwnerInfo;
    private RelativeLayout rlAppend;
    private LinearLayout llChoose;

    private StationTypePopAdapter popMenuListAdapter;
    private InvestmentAdapter investmentAdapter;
    private PopupWindow popupWindow;
    private PopupWindow investmentPopupWindow;
    private ListView mListView;
    private ListView lvInvestment;
    private ChooseAddressDialog chooseAddressDialog;
    /**
     * District adcodes still to load into the address dialog; getDistrictData marks the entry
     * equal to the queue head as chosen, then polls the next code, so the order must run from the
     * top level downward.
     */
    private Queue<String> disQueue;
    /**
     * Fields whose Boolean view tag records whether the current text passed checkContent. Order
     * matters: position 0 (the org code) shows the prompt dialog on focus, and the last entry
     * (battery capacity) is skipped by upLoadCheck unless the storage type is chosen.
     */
    private List<EditText> needCheck;
    /**
     * Images shown in the grid; position i must match stationImageList position i, because replace
     * and delete use one position for both lists.
     */
    private List<Bitmap> bitmapList;
    /**
     * File names of station images waiting to be downloaded; getBitmap takes them one at a time so
     * bitmapList keeps the server order.
     */
    private Queue<String> bitmapUrls;

    private UploadGridViewAdapter mGridViewAdapter;
    /**
     * Grid position last tapped for a photo; -1 until a tap. addBitmap compares it with bitmapList
     * size to choose between adding a new image and replacing an existing one.
     */
    private int photoselectPos = -1;
    private PoiSearch.Query poiquery;
    private PoiItem mapSearchResult;
    /**
     * Station coordinates; 0 stands for unset. They come from the loaded station, from the map
     * screen result or from the POI search run after an address pick, and are sent back as text.
     */
    private double longitude = 0, latitude = 0;
    /**
     * Adcodes for the chosen address levels; upLoadCheck rejects the form only when all four are
     * empty, and upLoadCompile sends the most specific non-empty one as the area code.
     */
    private String province = "", city = "", region = "", street = "";
    private List<String> selectedDisList;
    /**
     * Taken from the intent, then replaced by the id of the loaded station; it is also set as
     * object id on every image request.
     */
    private String stationID = "";
    private String token = "";
    private boolean checked = false;
    private boolean pw_changeorgcode = false;
    private Toolbar toolbar;
    private UploadPictureDialog mUploadPictureDialog;
    /**
     * Set by getStationInfo and read by mHandler; when true the reload leaves images alone, so the
     * grid entries already in bitmapList are not queued a second time.
     */
    private boolean isRefresh = false;
    /**
     * The loaded station; upLoadCompile writes the form into this same object and sends it. It
     * stays null if loading failed, and upLoadCompile then does nothing.
     */
    private StationOwnerBean stationOwnerBean;
    private List<StationOwnerBean.ListAttachmentBean> stationImageList;
    private OwnerInfoAdatper ownerInfoAdatper;
    /**
     * Investment choices; a choice at index i is sent as range_type i + 1.
     */
    private String[] waysOfInvestment = {
            MyApplication.getContext().getString(R.string.Owner_Full_Payment),
            MyApplication.getContext().getString(R.string.Owner_Loan),
            MyApplication.getContext().getString(R.string.Self_investment),
            MyApplication.getContext().getString(R.string.joint_venture)
    };
    private TextView tvWaysOfInvestment;
    /**
     * Snapshot of the first listed owner, taken in upLoadCompile before the owner list is rebuilt;
     * ownNameBefore lets an unchanged name be sent without a phone number.
     */
    private String owner_acname;
    private String owner_id;
    private boolean isFirstOwner;
    private String ownNameBefore;
    private String owner_phone;
    private String owner_name;
    /**
     * This is 1-based, set from the loaded station and by a pick in the investment popup.
     */
    private int selectRangeType = 1;//电站投资方类型，从1开始，默认选择第一项

    /**
     * Permission text from the intent; editing is allowed only when it contains "EDIT", checked in
     * initData, init, the photo grid handlers and image visibility.
     */
    private String permissions;
    private String jurisdiction;//存储用户权限
    private RelativeLayout rlContactSelectAreaCode;
    private TextView tvContactAreaCode;
    private MyEditText etInputContactTelephone;
    private TextView tvHintContactTelephone;
    private RelativeLayout rlInputContactTelephone;
    private RelativeLayout rlInstallSelectAreaCode;
    private TextView tvInstallAreaCode;
    private MyEditText etInputInstallTelephone;
    private TextView tvHintInstallTelephone;
    private RelativeLayout rlInputInstallTelephone;
    /**
     * False while the address dialog is between levels; upLoadCheck refuses to submit and
     * cancelling the dialog clears the label while it is false.
     */
    private boolean isChoonseConfirm = true;
    private String org_code;
    /**
     * Phone of the first loaded owner; setEditableButton uses whether it is empty to decide if
     * owner name and phone stay editable.
     */
    private String phoneNumber;
    private RelativeLayout rlInputPhoneNumber;
    private LinearLayout llBatteryCapacity;
    private EditText edt_battery_capacity;
    private TextView battery_hint_capacity;
    /**
     * Capacity last parsed by checkContent; on submit a value of 1000 or more asks the user to
     * confirm the value divided by 1000.
     */
    private double inputCapacity;
    private TextView tvSave;
    TextView tv_add_own;
    RelativeLayout rl_append;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_sataion);
        // The views must be bound before initView and initData use them.
        ButterKnife.inject(this);
        // Created first because the network callbacks of getStationInfo dismiss it.
        progressDialog = UiUtils.progressDialogManger(this);
        mContext = this;
        // Order matters: initView finds the views and builds the popup lists, initData fills
        // adapters into them and reads the intent, initMenuList wraps the lists in popups, and
        // initListener wires adapters built in initData. The station request is asynchronous, so
        // its result arrives after the listeners are in place.
        initView();
        initData();
        initMenuList();
        getStationInfo(false);
        initListener();
    }

    /**
     * Fetches the station and hands the parsed bean to mHandler so all view work happens in
     * handleMessage. A refresh flag of true is used after an owner is added or removed.
     */
    private void getStationInfo(boolean isRefresh) {
        this.isRefresh = isRefresh;
        SelsalioAPIs.getPowerStationByID(token, stationID, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // getString throws JSONException when a key is missing, which lands in the
                    // catch below.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only code "0" counts as success; any other code shows the server message and
                    // falls back to init.
                    if ("0".equals(code)) {
                        String data = jsonObject.getString("data");
                        stationOwnerBean = JSON.parseObject(data, StationOwnerBean.class);
                        mHandler.sendEmptyMessage(GET_STATION_INFO_SUCCESS);
                    } else {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                        init();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    init();
                }
            }

            @Override
            public void onFailed(String error) {
                progressDialog.dismiss();
                init();
            }
        });
    }

    /**
     * Runs only on the failure paths of getStationInfo; for users without EDIT it removes every
     * placeholder hint so empty read-only fields show nothing.
     */
    private void init() {
        if (TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
            edtUserName.setHint(null);
            edtUserPhoneNumber.setHint(null);
            edtStationName.setHint(null);
            edtOrgCode.setHint(null);
            edtStationName.setHint(null);
            edtLocationDetails.setHint(null);
            edtCapacity.setHint(null);
            edtModuleNum.setHint(null);
            edtYield.setHint(null);
            etInputContactTelephone.setHint(null);
            etInputInstallTelephone.setHint(null);
        }
    }

    //删除业主信息
    private void showDialog(final String owner_id) {
        // Confirmation dialog for deleting an owner; only the confirm button calls
        // delOwnerFromServer, and touches outside the dialog are ignored.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.del_owner);
        final Button btnCancel = view.findViewById(R.id.btn_org_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_org_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                delOwnerFromServer(owner_id);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 删除业主网络处理
     */
    private void delOwnerFromServer(String id) {
        progressDialog2 = ProgressDialogManager.getProgressDialog(this);
        // On success shows a bubble for 2000 ms and reloads the station; on a non-zero code or bad
        // JSON it only shows a toast and leaves the list as it was.
        SelsalioAPIs.removePowerstationOwner(progressDialog2, id, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(code)) {
                        LemonBubble.getRightBubbleInfo().setTitle(MyApplication.getContext().getString(R.string.Visitor_delete_success)).setTitleFontSize(12).setTitleColor(Color.BLUE).setMaskColor(Color.argb(100, 0, 0, 0)).show(EditorStationActivity.this, 2000);

                        //不卡UI线程
                        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Reloads with isRefresh true, so owners and fields are rebuilt
                                // but images are not queued again.
                                getStationInfo(true);
                            }
                        });
                    } else {
                        Toast.makeText(EditorStationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EditorStationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(EditorStationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns null or empty text into "" so setText never receives null from the bean.
     */
    public String formatNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * All view updates that follow network results pass through this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CREATE_STATION_SUCCESS:
                    // The bubble shows for 2000 ms and the activity closes 500 ms later with
                    // result 7777; onDestroy removes the pending runnable if the screen goes away
                    // first.
                    LemonBubble.getRightBubbleInfo().setTitle(MyApplication.getContext().getString(R.string.station_modify_success)).setTitleFontSize(12).setTitleColor(Color.BLUE).setMaskColor(Color.argb(100, 0, 0, 0)).show(EditorStationActivity.this, 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(7777);
                            finish();
                        }
                    }, 2500);
                    break;
                case CREATE_STATION_FAILED:
                    // The failure message carries {code, msg}; code 100028 puts the server message
                    // under the org code field, and 100036 or any other code changes nothing on
                    // screen.
                    String[] codeAndMsg = (String[]) msg.obj;
                    String code = codeAndMsg[0];
                    switch (code) {
                        case "100028":
                            tvHintSnNumber.setText(codeAndMsg[1]);
                            break;
                        case "100036":
                            break;
                    }
                    break;
                case GET_STATION_INFO_SUCCESS:
                    // The owner area code is locked once a station is loaded.
                    rlSelectAreaCode.setEnabled(false);

                    if (stationOwnerBean != null) {
                        //加载站主联系方式
                        if (stationOwnerBean.getList_pwowner() != null && stationOwnerBean.getList_pwowner().size() != 0) {
                            lvOwnerInfo.setVisibility(View.VISIBLE);

                            // The stored area code replaces the default only when the first owner
                            // has a phone number.
                            if (!StringUtils.isEmpty(stationOwnerBean.getList_pwowner().get(0).getOwner_phone())) {
                                reAreaCode.setText(stationOwnerBean.getList_pwowner().get(0).getOwner_phone_code());
                            }

                            edtUserName.setText(formatNull(stationOwnerBean.getList_pwowner().get(0).getOwner_name()));
                            phoneNumber = formatNull(stationOwnerBean.getList_pwowner().get(0).getOwner_phone());
                            // Called before the text is set so the owner fields are enabled or
                            // locked according to whether a phone is already on record.
                            setEditableButton(phoneNumber);
                            edtUserPhoneNumber.setText(phoneNumber);

                            // The adapter gets the permission text as well; its delete callback
                            // passes the owner id to the confirmation dialog.
                            ownerInfoAdatper = new OwnerInfoAdatper(EditorStationActivity.this, stationOwnerBean.getList_pwowner(), permissions);
                            lvOwnerInfo.setAdapter(ownerInfoAdatper);
                            ownerInfoAdatper.setOnDelOwnerListener(new OwnerInfoAdatper.OnDelOwnerListener() {
                                @Override
                                public void onDelOwnerListener(int pos, String owner_id) {
                                    showDialog(owner_id);
                                }
                            });

                            //如果电站下业主多于一个，显示其他业主
                            if (stationOwnerBean.getList_pwowner().size() > 1 && !TextUtils.isEmpty(stationOwnerBean.getList_pwowner().get(0).getOwner_id())) {
                                // The other-owner heading and its separators appear only when
                                // there are at least two owners and the first one has an id.
                                tvOtherOwner.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                lvOwnerInfo.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);
                                view3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lvOwnerInfo.setVisibility(View.GONE);
                            // With no owners, phoneNumber keeps its earlier value, which is null
                            // on a first load and counts as empty in setEditableButton.
                            setEditableButton(phoneNumber);
                        }

                        //加载电站类型
                        String pw_type = formatNull(stationOwnerBean.getPw_type());
                        // Maps the stored pw_type to its display label by index; a value with no
                        // match leaves the label empty.
                        String stationTypeSimplif = "";
                        for (int i = 0; i < stationTypeSimplifiedForm.length; i++) {
                            if (stationTypeSimplifiedForm[i].equals(pw_type)) {
                                stationTypeSimplif = stationType[i];
                                break;
                            }
                        }
                        tvStationType.setText(stationTypeSimplif);
                        tvStationType.setTextColor(Color.BLACK);

                        // Finds the same index for the popup selection; a match at 4 shows the
                        // battery row, and an unknown type leaves both the selection and the row
                        // as they were.
                        int ind = -1;
                        for (int i = 0; i < stationTypeSimplifiedForm.length; i++) {
                            if (stationTypeSimplifiedForm[i].equals(pw_type)) {
                                ind = i;
                                break;
                            }
                        }
                        if (ind != -1) {
                            popMenuListAdapter.setSelectPos(ind);
                            if (ind == 4) {
                                llBatteryCapacity.setVisibility(View.VISIBLE);
                            } else {
                                llBatteryCapacity.setVisibility(View.GONE);
                            }
                        }
                        //加载其他属性
                        edtStationName.setText(stationOwnerBean.getPw_name());
                        edtOrgCode.setText(formatNull(stationOwnerBean.getOrg_code()));
                        edtCapacity.setText(formatNull(stationOwnerBean.getPw_capacity()));
                        edtLocationDetails.setText(formatNull(stationOwnerBean.getPw_address()));
                        edtModuleNum.setText(formatNull(stationOwnerBean.getPw_inventersnum()));
                        edtYield.setText(formatNull(stationOwnerBean.getPw_yieldrate()));
                        edt_battery_capacity.setText(stationOwnerBean.getBattery_capacity());
                        // From here on the id of the loaded station is used for images, owners and
                        // the update.
                        stationID = stationOwnerBean.getId();

                        try {
                            // Slashes are removed from the stored area text; a null area throws
                            // inside the try and the label is left unchanged.
                            String area = stationOwnerBean.getPw_selarea();
                            String newArea = area.replace("/", "");
                            tvChooseLocation.setText(formatNull(newArea));
                        } catch (Exception e) {
                        }

                        // The first three district entries give province, city and region codes;
                        // if the list is shorter, the index exception stops the assignments,
                        // leaving the remaining codes and the street as they were.
                        if (stationOwnerBean.getList_dist() != null) {
                            try {
                                province = stationOwnerBean.getList_dist().get(0).getAdcode();
                                city = stationOwnerBean.getList_dist().get(1).getAdcode();
                                region = stationOwnerBean.getList_dist().get(2).getAdcode();
                                street = stationOwnerBean.getPw_towncn();
                            } catch (Exception e) {
                            }
                        }
                        // The queue becomes "", province, city, region. Fetching "" returns the
                        // top level, where the province is marked because it is at the queue head;
                        // then the province code is fetched and the city marked, and so on, so
                        // each fetch marks the code that follows it.
                        if (province != null && !province.equals("")) {
                            disQueue.offer("");
                            disQueue.offer(province);
                            if (city != null && !city.equals("")) {
                                disQueue.offer(city);
                                if (region != null && !region.equals("")) {
                                    disQueue.offer(region);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(province)) {
                            // The district chain starts only when a province is known; otherwise
                            // the address dialog stays empty until the user opens it.
                            getDistrictData(disQueue.poll());
                        }

                        try {
                            // A null value or non-numeric text throws, and both coordinates fall
                            // back to 0.
                            latitude = Double.valueOf(stationOwnerBean.getPw_latitude());
                            longitude = Double.valueOf(stationOwnerBean.getPw_longitude());
                        } catch (Exception e) {
                            latitude = 0;
                            longitude = 0;
                        }

                        //加载图片
                        if (!isRefresh) {
                            // Images are loaded only on the first load. The grid is shown when the
                            // station has images, or when it has none but the user may edit and so
                            // can add the first one.
                            stationImageList = stationOwnerBean.getList_attachment();
                            if (stationImageList.size() > 0) {
                                tvUploadPhote.setVisibility(View.VISIBLE);
                                gvUploadPhoto.setVisibility(View.VISIBLE);
                            } else if (stationImageList.size() == 0 && !TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                                tvUploadPhote.setVisibility(View.VISIBLE);
                                gvUploadPhoto.setVisibility(View.VISIBLE);
                            }

                            // All names are queued and only the first is fetched here; getBitmap
                            // fetches the rest one after another and keeps the dialog up until the
                            // last arrives.
                            for (int i = 0; i < stationImageList.size(); i++) {
                                bitmapUrls.offer(stationImageList.get(i).getFile_name());
                            }

                            String url = bitmapUrls.poll();
                            if (url != null) {
                                getBitmap(url);
                                progressDialog.show();
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    }
                    // Watchers are attached only after the loaded values are set, so filling the
                    // form does not run checkContent and every tag keeps the true value set in
                    // initData until the user edits a field.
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
                            public void afterTextChanged(Editable s) {
                                checkContent(edt, s);
                            }
                        });
                    }

                    //加载投资方式
                    int index = stationOwnerBean.getRange_type() - 1;
                    // range_type counts from 1. Example: range_type 3 gives index 2, shows the
                    // third choice and keeps selectRangeType 3. A value of 1, or any value outside
                    // 1 to 4, shows the first choice with selectRangeType 1.
                    if (index > 0 && index < 4) {
                        tvWaysOfInvestment.setText(waysOfInvestment[index]);
                        investmentAdapter.setSelectPos(index);
                        selectRangeType = index + 1;
                    } else {
                        tvWaysOfInvestment.setText(waysOfInvestment[0]);
                        investmentAdapter.setSelectPos(0);
                        selectRangeType = 1;
                    }
                    tvWaysOfInvestment.setTextColor(Color.BLACK);

                    //显示联系电话
                    String master_contact = stationOwnerBean.getMaster_contact();
                    // The stored contact is split into area code and local number; if splitting
                    // throws, "+86" is shown with the stored text as it is.
                    try {
                        tvContactAreaCode.setText(InputValUtils.getAreaCode(master_contact));
                        etInputContactTelephone.setText(InputValUtils.removeAreaCode(master_contact));
                    } catch (Exception e) {
                        tvContactAreaCode.setText("+86");
                        etInputContactTelephone.setText(master_contact);
                        e.printStackTrace();
                    }
                    //安装商联系电话
                    String installer_contact = stationOwnerBean.getInstaller_contact();
                    // The installer contact is split the same way, with the same "+86" fallback.
                    try {
                        tvInstallAreaCode.setText(InputValUtils.getAreaCode(installer_contact));
                        etInputInstallTelephone.setText(InputValUtils.removeAreaCode(installer_contact));
                    } catch (Exception e) {
                        tvInstallAreaCode.setText("+86");
                        etInputInstallTelephone.setText(installer_contact);
                        e.printStackTrace();
                    }
                    break;
                case GET_STATION_INFO_FAILED:
                    setEditableButton("不可编辑");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result below is checked separately by request code; failures inside the try blocks
        // are only logged, so the grid stays unchanged.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            try {
                Uri uri = data.getData();
                InputStream inputStream = getContentResolver().openInputStream(uri);
                Bitmap bm;
                try {
                    bm = BitmapFactory.decodeStream(inputStream);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                // The picked image is shrunk to a tenth of each side before it is encoded and
                // uploaded; a 4000 x 3000 photo becomes 400 x 300.
                bm = BitmapUtils.zoom(bm, bm.getWidth() / 10, bm.getHeight() / 10);
                addBitmap(bm);
            } catch (Exception e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }

        if (requestCode == PHOTO_REQUEST_CAMERA && data != null) {
            try {
                // Reads the bitmap returned in the "data" extra and stores it in the media store;
                // a width over 3000 throws after that insert, so the image is logged and not
                // added.
                Bitmap bm = (Bitmap) data.getParcelableExtra("data");
                String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bm, null, null);
                Uri uri = Uri.parse(path);
                if (bm.getWidth() > 3000) {
                    throw new Exception(getString(R.string.error_picture));
                }
                addBitmap(bm);
            } catch (Exception e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }

        // Handled only when the map screen returns GET_SITE_SUCCESS. The queue is rebuilt with the
        // three codes and the dialog emptied, then fetching "" loads the top level with the
        // province marked and the chain continues down; street is reset because the map gives no
        // town.
        if (requestCode == GET_SITE_FOR_MAPVIEW && data != null && resultCode == MapSearchActivity.GET_SITE_SUCCESS) {
            isChoonseConfirm = true;
            String provinceName = data.getStringExtra("province");
            String cityName = data.getStringExtra("city");
            String disName = data.getStringExtra("district");
            String provinceCode = data.getStringExtra("provinceCode");
            String cityCode = data.getStringExtra("cityCode");
            String disCode = data.getStringExtra("districtCode");
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            disQueue.clear();
            disQueue.offer(provinceCode);
            disQueue.offer(cityCode);
            disQueue.offer(disCode);

            tvChooseLocation.setText(provinceName + " " + cityName + " " + disName);
            edtLocationDetails.setText(data.getStringExtra("location"));
            chooseAddressDialog.cleanViewPager();
            getDistrictData("");
            province = provinceCode;
            city = cityCode;
            region = disCode;
            street = "";
            tvHintChooseLocation.setText("");
            tvHintLocationDetails.setText("");
        }

        // Result of AddOwnerActivity, started with 9999; a result of 8888 reloads owners without
        // reloading images.
        if (requestCode == 9999 && resultCode == 8888) {
            getStationInfo(true);
        }
        //扫描二维码
        if (requestCode == SCAN_REQUEST && data != null) {
            // The scanned text becomes the org code; once watchers are attached, setting it runs
            // checkContent on it.
            String result = data.getStringExtra("data");
            if (result == null) {
                return;
            }
            edtOrgCode.setText(result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback checks the current permission state rather than reading grantResults one by
        // one; on denial a settings dialog is shown instead.
        switch (requestCode) {
            // Request 100 comes from checkPermission; only the camera permission decides whether
            // the scanner opens.
            case 100://扫一扫请求码
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(EditorStationActivity.this, ScanerActivity.class), SCAN_REQUEST);
                    } else {
                        PermissionUtils.showSettingPermissionDialog(mContext, 1);
                    }
                }
                break;
            // Storage permission asked before opening the gallery; when granted, the picker opens
            // as if the user had tapped the gallery item again.
            case PHOTO_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.showSettingPermissionDialog(mContext, 2);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                }
                break;
            // Camera permission asked before taking a photo; when granted, the capture opens as if
            // the user had tapped the camera item again.
            case CAMERA_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.showSettingPermissionDialog(mContext, 1);
                } else {
                    File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImage);
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                }
                break;
        }
    }

    /**
     * Finds every view and builds the two popup ListViews and both dialogs; initData needs all of
     * these, so this must run first.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 设置显示返回箭头

        rlSelectAreaCode = (RelativeLayout) findViewById(R.id.rl_select_area_code);
        reAreaCode = (TextView) findViewById(R.id.re_area_code);
        rlInputPhoneNumber = (RelativeLayout) findViewById(R.id.rl_input_phone_number);
        edtUserName = (EditText) findViewById(R.id.edt_name);
        edtUserPhoneNumber = (EditText) findViewById(R.id.edt_phoneNumber);
        edtStationName = (EditText) findViewById(R.id.edt_station_name);
        edtCapacity = (EditText) findViewById(R.id.edt_capacity);
        edtModuleNum = (EditText) findViewById(R.id.edt_module_num);
        edtOrgCode = (EditText) findViewById(R.id.edt_sn_number);
        edtLocationDetails = (EditText) findViewById(R.id.edt_location_details);
        edtYield = (EditText) findViewById(R.id.edt_yield);
        llChooseLocation = (LinearLayout) findViewById(R.id.ll_choose_location);
        tvChooseLocation = (TextView) findViewById(R.id.tv_choose_location);
        rlStationType = (RelativeLayout) findViewById(R.id.rl_station_type);
        tvStationType = (TextView) findViewById(R.id.tv_station_type);
        gvUploadPhoto = (GridView) findViewById(R.id.gv_upload);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnEstimateReckon = (Button) findViewById(R.id.btn_estimate_reckon);
        btnAccurately = (Button) findViewById(R.id.btn_accurately);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        llAccuracyCalculate = (LinearLayout) findViewById(R.id.ll_accuracy_calculate);
        llEstimateReckon = (LinearLayout) findViewById(R.id.ll_estimate_reckon);
        btnMap = (Button) findViewById(R.id.btn_map);
        btnQrCode = (Button) findViewById(R.id.btn_qrcode);
        tvUploadPhote = (TextView) findViewById(R.id.tv_upload_photo);
        tvOtherOwner = (TextView) findViewById(R.id.tv_other);
        view = findViewById(R.id.view);
        view1 = findViewById(R.id.view1);
        view3 = findViewById(R.id.view3);
        tvHintName = (TextView) findViewById(R.id.tv_hint_name);
        tvHintPhoneNumber = (TextView) findViewById(R.id.tv_hint_phone_number);
        tvHintStationName = (TextView) findViewById(R.id.tv_hint_station_name);
        tvHintSnNumber = (TextView) findViewById(R.id.tv_hint_sn_number);
        tvHintLocationDetails = (TextView) findViewById(R.id.tv_hint_location_details);
        tvHintCapacity = (TextView) findViewById(R.id.tv_hint_capacity);
        tvHintMonthlyEle = (TextView) findViewById(R.id.tv_hint_monthly_ele);
        tvHintYield = (TextView) findViewById(R.id.tv_hint_yield);
        tvHintChooseLocation = (TextView) findViewById(R.id.tv_hint_choose_location);
        lvOwnerInfo = (ListView) findViewById(R.id.lv_owner_info);
        rlAppend = (RelativeLayout) findViewById(R.id.rl_append);
        llChoose = (LinearLayout) findViewById(R.id.ll_choose);
        mListView = new ListView(mContext);
        lvInvestment = new ListView(mContext);
        chooseAddressDialog = new ChooseAddressDialog(this);

        // The picture dialog lists itemName, so item 0 is the camera and item 1 is the gallery in
        // setOnItemClick.
        mUploadPictureDialog = new UploadPictureDialog(mContext).builder(itemName);

        llBatteryCapacity = findViewById(R.id.ll_battery_capacity);
        edt_battery_capacity = findViewById(R.id.edt_battery_capacity);
        battery_hint_capacity = findViewById(R.id.battery_hint_capacity);
        tvWaysOfInvestment = (TextView) findViewById(R.id.tv_ways_of_investment);
        rlContactSelectAreaCode = findViewById(R.id.rl_contact_select_area_code);
        tvContactAreaCode = findViewById(R.id.tv_contact_area_code);
        etInputContactTelephone = findViewById(R.id.et_input_contact_telephone);
        tvHintContactTelephone = findViewById(R.id.tv_hint_contact_telephone);
        rlInputContactTelephone = findViewById(R.id.rl_input_contact_telephone);
        rlInstallSelectAreaCode = findViewById(R.id.rl_install_select_area_code);
        tvInstallAreaCode = findViewById(R.id.tv_install_area_code);
        etInputInstallTelephone = findViewById(R.id.et_input_install_telephone);
        tvHintInstallTelephone = findViewById(R.id.tv_hint_install_telephone);
        rlInputInstallTelephone = findViewById(R.id.rl_input_install_telephone);
        tvSave = findViewById(R.id.tv_save);
    }

    /**
     * Reads the station id and permission text from the intent; jurisdiction defaults to
     * "org_list" when nothing is stored, and the org code is taken from the stored user info if
     * present.
     */
    private void initData() {
        stationID = getIntent().getStringExtra("stationId");
        permissions = getIntent().getStringExtra("permissions");
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "org_list");
        String userInfo = (String) SPUtils.get(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo userData = JSON.parseObject(userInfo, UserInfo.class);
            org_code = userData.getOrg_code();
        }

        // Without EDIT the station fields are disabled and greyed, and the photo, owner and append
        // sections are hidden; the load may later show the photo grid again if the station has
        // images.
        if (TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
            edtStationName.setEnabled(false);
            edtOrgCode.setEnabled(false);
            btnQrCode.setEnabled(false);
            btnMap.setEnabled(false);
            tvChooseLocation.setEnabled(false);
            edtLocationDetails.setEnabled(false);
            tvStationType.setEnabled(false);
            edtCapacity.setEnabled(false);
            edtModuleNum.setEnabled(false);
            edtYield.setEnabled(false);
            llChooseLocation.setEnabled(false);
            tvUploadPhote.setText(getString(R.string.station_photos));
            tvUploadPhote.setVisibility(View.GONE);
            gvUploadPhoto.setVisibility(View.GONE);
            tvOtherOwner.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            lvOwnerInfo.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            rlAppend.setVisibility(View.GONE);
            llChoose.setVisibility(View.GONE);
            edtStationName.setTextColor(Color.rgb(173, 173, 173));
            edtOrgCode.setTextColor(Color.rgb(173, 173, 173));
            edtLocationDetails.setTextColor(Color.rgb(173, 173, 173));
            edtCapacity.setTextColor(Color.rgb(173, 173, 173));
            edtModuleNum.setTextColor(Color.rgb(173, 173, 173));
            edtYield.setTextColor(Color.rgb(173, 173, 173));
            btnMap.setBackgroundResource(R.drawable.btn_code_gray);
        }

        // The token read from preferences is written back unchanged and sent with every request
        // made here.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        SPUtils.put(this, "token", token);
        disQueue = new LinkedList<>();
        needCheck = new ArrayList<>();
        selectedDisList = new ArrayList<>();
        // The popup adapters take the label arrays, so a selected position maps directly to
        // stationType or waysOfInvestment.
        popMenuListAdapter = new StationTypePopAdapter(mContext, stationType);
        mListView.setDividerHeight(0);
        mListView.setAdapter(popMenuListAdapter);

        investmentAdapter = new InvestmentAdapter(mContext, waysOfInvestment);
        lvInvestment.setDividerHeight(0);
        lvInvestment.setAdapter(investmentAdapter);

        bitmapList = new ArrayList<>();
        bitmapUrls = new LinkedList<>();
        // The grid adapter shares bitmapList, so changes made to the list show after
        // notifyDataSetChanged.
        mGridViewAdapter = new UploadGridViewAdapter(mContext, bitmapList, permissions);
        gvUploadPhoto.setAdapter(mGridViewAdapter);

        // Tags start as true, so loaded values that the user never touches pass upLoadCheck
        // without being checked again.
        needCheck.add(edtOrgCode);
        needCheck.add(edtLocationDetails);
        needCheck.add(edtCapacity);
        needCheck.add(edtModuleNum);
        needCheck.add(edtStationName);
        needCheck.add(edtYield);
        needCheck.add(edtUserName);
        needCheck.add(edtUserPhoneNumber);
        needCheck.add(edt_battery_capacity);
        for (int i = 0; i < needCheck.size(); i++) {
            needCheck.get(i).setTag(true);
        }
    }

    /**
     * 单电站编辑时可编辑按钮
     */
    private void setEditableButton(String phoneNumber) {
        // Organisation accounts cannot change the org code and may set owner name and phone only
        // when no phone is stored yet. Any other non-empty jurisdiction may change the org code
        // but not the owner. An empty jurisdiction leaves every state as it was.
        if (!TextUtils.isEmpty(jurisdiction) && (jurisdiction.contains("android_login_powerstation_list_org") || jurisdiction.contains("app_user_org_type"))) {
            edtOrgCode.setEnabled(false);
            btnQrCode.setBackgroundResource(R.drawable.btn_code_gray);
            btnQrCode.setEnabled(false);
            if (TextUtils.isEmpty(phoneNumber)) {
                edtUserName.setEnabled(true);
                edtUserPhoneNumber.setEnabled(true);
            } else {
                edtUserName.setEnabled(false);
                edtUserPhoneNumber.setEnabled(false);
            }
        } else if (!TextUtils.isEmpty(jurisdiction)) {
            edtOrgCode.setEnabled(true);
            btnQrCode.setEnabled(true);
            edtUserName.setEnabled(false);
            edtUserPhoneNumber.setEnabled(false);
        }
    }

    private void initMenuList() {
        // Both popups size to their content; their width is set to the anchor view each time they
        // are shown in onClick.
        popupWindow = new PopupWindow(mListView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //给popupWindow设置背景颜色透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A focusable popup takes key and touch input, so the back key closes it before the
        // activity.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        investmentPopupWindow = new PopupWindow(lvInvestment, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //给popupWindow设置背景颜色透明
        investmentPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        investmentPopupWindow.setFocusable(true);
        investmentPopupWindow.setOutsideTouchable(false);

    }

    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvStationType.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnMap.setOnClickListener(this);
        llChooseLocation.setOnClickListener(this);
        rlStationType.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnEstimateReckon.setOnClickListener(this);
        btnAccurately.setOnClickListener(this);
        rlAppend.setOnClickListener(this);
        btnQrCode.setOnClickListener(this);
        tvWaysOfInvestment.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // NumberWindowUitls keeps one shared listener, so each of the three area-code rows sets
        // its own listener right after opening the window.
        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String areaCode) {
                        reAreaCode.setText(areaCode);
                        String phoneNumber = edtUserPhoneNumber.getText().toString().trim();
                        // Changing the area code revalidates the number already typed, because a
                        // number valid for one code can fail for another.
                        validateTelephone(areaCode, phoneNumber, edtUserPhoneNumber, tvHintPhoneNumber);
                    }
                });
            }
        });

        rlContactSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String areaCode) {
                        tvContactAreaCode.setText(areaCode);
                        String phoneNumber = etInputContactTelephone.getText().toString().trim();
                        validateTelephone(areaCode, phoneNumber, etInputContactTelephone, tvHintContactTelephone);
                        // Focus returns to the number so the user can correct it under the new
                        // code.
                        etInputContactTelephone.requestFocus();
                    }
                });
            }
        });

        // Unlike the needCheck fields, the two contact numbers are validated from the start;
        // checkContent returns early on empty text, so clearing them keeps the previous tag and
        // hint.
        etInputContactTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkContent(etInputContactTelephone, s);
            }
        });

        rlInstallSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String areaCode) {
                        tvInstallAreaCode.setText(areaCode);
                        String phoneNumber = etInputInstallTelephone.getText().toString().trim();
                        validateTelephone(areaCode, phoneNumber, etInputInstallTelephone, tvHintInstallTelephone);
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
            public void afterTextChanged(Editable s) {
                checkContent(etInputInstallTelephone, s);
            }
        });

        //省市区选择后的操作
        chooseAddressDialog.setOnAddressChooseListener(new ChooseAddressDialog.OnAddressChooseListener() {
            // The name callbacks update only the label; the codes used for submitting arrive
            // separately through onChooseCode.
            @Override
            public void onChoose(String provinceName, String cityName, String areaName, String name) {
                tvChooseLocation.setText(provinceName + " " + cityName + " " + areaName + " " + name);
                tvHintChooseLocation.setText("");
            }

            @Override
            public void onChoose(List<String> list) {
                selectedDisList = list;
                tvHintChooseLocation.setText("");
            }

            @Override
            public void onChooseCode(String provinceCode, String cityCode, String areaCode, String townCode) {
                // These codes are what upLoadCheck and upLoadCompile read; a pick down to the town
                // level fills all four.
                province = provinceCode;
                city = cityCode;
                region = areaCode;
                street = townCode;
            }
        });
        chooseAddressDialog.setOnCancelClick(new ChooseAddressDialog.OnCancelClick() {
            @Override
            public void onClick(boolean cancel) {
                // Cancelling while between levels clears the label, so a half-made choice is not
                // shown as if complete.
                if (isChoonseConfirm == false) {
                    tvChooseLocation.setText("");
                }
            }
        });

        //图片管理处理
        mGridViewAdapter.setMyOnClickListener(new UploadGridViewAdapter.MyOnClickListener() {
            @Override
            public void onSelectClick(View v, int position) {
                // Taps are ignored without EDIT; the tapped position is kept so addBitmap can tell
                // whether it is the empty add slot or an existing image.
                if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                    mUploadPictureDialog.show();
                    photoselectPos = position;
                }
            }

            @Override
            public void onDelete(View v, int position) {
                if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                    // Deletion uses the position in stationImageList, which matches the grid
                    // because both lists are kept in step.
                    StationOwnerBean.ListAttachmentBean checkImages = stationImageList.get(position);
                    checkImages.setObject_id(stationID);
                    removePwImage(checkImages, position);
                }
            }
        });
        mUploadPictureDialog.setOnItemClick(new UploadPictureDialog.OnItemClick() {
            @Override
            public void onClick(View view, int index) {
                // Each branch asks for the missing permission first; onRequestPermissionsResult
                // then opens the same camera or gallery flow.
                switch (index) {
                    case 0:
                        if (ContextCompat.checkSelfPermission(EditorStationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EditorStationActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                        } else {
                            File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImage);
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }
                        break;
                    case 1:
                        if (ContextCompat.checkSelfPermission(EditorStationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EditorStationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }
                        break;
                }
                mUploadPictureDialog.dismiss();
            }
        });

        //电站类型选择后监听
        popMenuListAdapter.setOnItemClickListener(new StationTypePopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 4 is the storage type, the only one that shows the battery-capacity
                // field.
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

        investmentAdapter.setOnItemClickListener(new InvestmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (investmentPopupWindow != null) {
                    investmentPopupWindow.dismiss();
                }
                tvWaysOfInvestment.setText(waysOfInvestment[position]);
                tvWaysOfInvestment.setTextColor(Color.BLACK);
                investmentAdapter.setSelectPos(position);
                // The stored type counts from 1: picking the third choice gives 3.
                selectRangeType = investmentAdapter.getSelectPos() + 1;
            }
        });

        chooseAddressDialog.setItemClickListener(new ChooseAddressDialog.OnListItemClick() {
            @Override
            public void onItemClick(String name, String code, List<String> list) {
                isChoonseConfirm = false;
                selectedDisList = list;
                // Each tap while fewer than four levels are chosen loads the next level for the
                // tapped code; the fourth pick (the town level) completes the choice and closes
                // the dialog.
                if (selectedDisList.size() < 4) {
                    getDistrictData(code);
                } else {
                    isChoonseConfirm = true;
                    chooseAddressDialog.dismiss();
                }
            }
        });

        //省市区选择对话框消失后的处理
        chooseAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On close the chosen names are joined into one string and searched as a place
                // keyword, so the coordinates follow the new address.
                if (selectedDisList.size() > 0) {
                    StringBuffer address = new StringBuffer();
                    for (int i = 0; i < selectedDisList.size(); i++) {
                        address.append(selectedDisList.get(i));
                    }
                    searchList("", address.toString());
                }
            }
        });

        for (int i = 0; i < needCheck.size(); i++) {
            final int finalI = i;
            needCheck.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Position 0 is the org code; giving it focus shows the prompt without going
                    // on to scan.
                    if (finalI == 0 && hasFocus) {
                        showPromptDialog(false);
                    }
                    // A field that passes its rule loses its hint when it loses focus, so only
                    // failing fields keep a message.
                    if (!hasFocus && (boolean) v.getTag()) {
                        loseFocus(v);
                    }
                }
            });
        }

        // A view holds one focus listener, so this replaces the one set in the loop above; the
        // owner phone field only toggles its border and never clears its hint on focus loss.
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
                if (hasFocus) {
                    rlInputContactTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    rlInputContactTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });

        etInputInstallTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlInputInstallTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    rlInputInstallTelephone.setBackground(getResources().getDrawable(R.drawable.layout_shape));
                }
            }
        });
    }

    /**
     * An empty error string from InputValUtils means the number fits the area code; the tag
     * records the result for later checks.
     */
    private void validateTelephone(String areaCode, String phoneNumber, EditText editText, TextView textView) {
        String phoneError = InputValUtils.isMobileNO_V2(phoneNumber, areaCode);
        if (TextUtils.isEmpty(phoneError)) {
            textView.setText(getString(R.string.submitted_successfully));
            textView.setTextColor(UiUtils.getColor(R.color.check_green));
            editText.setTag(true);
        } else {
            textView.setText(getString(R.string.Phone_Number_Incorrect));
            textView.setTextColor(UiUtils.getColor(R.color.check_red));
            editText.setTag(false);
        }
    }

    private void validateTelephone_V15(String areaCode, String phoneNumber, EditText editText, TextView textView) {
        if (TextUtils.isEmpty(phoneNumber)) {
            textView.setText(getString(R.string.submitted_successfully));
            textView.setTextColor(UiUtils.getColor(R.color.check_green));
        } else {
            // 输入不为空
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.trim().length() < 0
                    || phoneNumber.trim().length() > 15) {// 输入不符合规则
                textView.setText(getString(R.string.Phone_Number_Incorrect));
                textView.setTextColor(UiUtils.getColor(R.color.check_red));
            } else {
                textView.setText(getString(R.string.submitted_successfully));
                textView.setTextColor(UiUtils.getColor(R.color.check_green));
            }
        }
    }

    /**
     * Clears the hint under the field identified by view id; ids not listed here are left alone.
     */
    private void loseFocus(View view) {
        switch (view.getId()) {
            case R.id.edt_name:
                tvHintName.setText("");
                break;
            case R.id.edt_phoneNumber:
                tvHintPhoneNumber.setText("");
                break;
            case R.id.edt_station_name:
                tvHintStationName.setText("");
                break;
            case R.id.edt_sn_number:
                tvHintSnNumber.setText("");
                break;
            case R.id.edt_location_details:
                tvHintLocationDetails.setText("");
                break;
            case R.id.edt_capacity:
                tvHintCapacity.setText("");
                break;
            case R.id.edt_module_num:
                tvHintMonthlyEle.setText("");
                break;
            case R.id.edt_yield:
                tvHintYield.setText("");
                break;
            case R.id.et_input_contact_telephone:
                tvHintContactTelephone.setText("");
                break;
            case R.id.et_input_install_telephone:
                tvHintInstallTelephone.setText("");
                break;
            case R.id.edt_battery_capacity:
                battery_hint_capacity.setText("");
                break;
        }
    }

    /**
     * 根据链接获取图片
     */
    private void getBitmap(String path) {
        // Downloads one image, appends it and takes the next name until the queue is empty. After
        // the last one the grid is refreshed and, if the dialog is still showing, the district
        // chain is continued from disQueue or started from the top level with "" when the queue is
        // empty. A failed download stops the chain and hides the dialog.
        SelsalioAPIs.UrlToBitmap(path, new DataReceiveGenericListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                bitmapList.add(bitmap);

                // 如果没有图片链接的话，刷新图库数据
                if (bitmapUrls.size() > 0) {
                    String url = bitmapUrls.poll();
                    getBitmap(url);
                } else if (bitmapUrls.size() == 0) {

                    mGridViewAdapter.notifyDataSetChanged();
                    if (progressDialog.isShowing()) {
                        btnConfirm.requestFocus();
                        if (disQueue.size() > 0) {
                            String adCode = disQueue.poll();
                            getDistrictData(adCode);
                        } else {
                            getDistrictData("");
                        }
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Validates one field by view id, shows a hint under it and stores the outcome in the field
     * tag; upLoadCheck later counts the false tags.
     */
    private void checkContent(EditText editText, Editable s) {
        if (s == null) {
            return;
        }
        String content = s.toString().trim();
        switch (editText.getId()) {
            case R.id.edt_battery_capacity://电池容量规则
                double batteryCapacity = 0;
                try {
                    batteryCapacity = Double.valueOf(content);
                } catch (NumberFormatException e) {
                }
                // dec1 allows up to 10 digits, or up to 7 digits with exactly one decimal, and the
                // value must be 0 to 50. Example: "49.5" passes, "50.5" fails the range, "12.34"
                // fails the pattern. Empty text fails the pattern, so the field is required
                // whenever it is checked.
                if (dec1.matcher(content).matches() && batteryCapacity >= 0 && batteryCapacity <= 50) {
                    battery_hint_capacity.setText(getString(R.string.submitted_successfully));
                    battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    editText.setTag(false);
                    battery_hint_capacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    battery_hint_capacity.setText(getResources().getString(R.string.betwZeroAnd50));
                }
                break;
            case R.id.edt_name://业主姓名规则
                // An empty owner name passes; otherwise the text must pass valNumberDigitChinese
                // and be 2 to 10 characters, so "A" fails on length.
                if (content.equals("")) {
                    editText.setTag(true);
                    tvHintName.setText(getString(R.string.submitted_successfully));
                    tvHintName.setTextColor(UiUtils.getColor(R.color.check_green));
                } else if (InputValUtils.valNumberDigitChinese(content) && content.length() > 1 && content.length() < 11) {
                    editText.setTag(true);
                    tvHintName.setText(getString(R.string.submitted_successfully));
                    tvHintName.setTextColor(UiUtils.getColor(R.color.check_green));
                } else {
                    editText.setTag(false);
                    tvHintName.setText(getString(R.string.Name_Rules));
                    tvHintName.setTextColor(UiUtils.getColor(R.color.check_red));
                }
                break;
            case R.id.edt_phoneNumber://电话规则
                String area = reAreaCode.getText().toString();
                // Here a null result means valid; any other value is the message shown under the
                // field.
                String phoneError = InputValUtils.isMobileNOEmpty_V2(content, area);
                if (phoneError == null) {
                    tvHintPhoneNumber.setText(getString(R.string.submitted_successfully));
                    tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    editText.setTag(false);
                    tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintPhoneNumber.setText(phoneError);
                }
                break;
            case R.id.edt_station_name://电站名称规则
                // Any name up to 30 characters passes, empty included.
                if (content.length() <= 30) {
                    tvHintStationName.setText(getString(R.string.submitted_successfully));
                    tvHintStationName.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    tvHintStationName.setText(getString(R.string.StationName_Rules));
                    tvHintStationName.setTextColor(UiUtils.getColor(R.color.check_red));
                    editText.setTag(false);
                }
                break;
            case R.id.edt_sn_number:
                // An empty org code passes; otherwise it must be word characters only and at most
                // 30 long.
                if (!TextUtils.isEmpty(content) && (!symbol.matcher(content).matches() || content.length() > 30)) {
                    tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintSnNumber.setText(getString(R.string.StationName_Rules));
                    editText.setTag(false);
                } else {
                    tvHintSnNumber.setText(getString(R.string.submitted_successfully));
                    tvHintSnNumber.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                }
                break;
            case R.id.edt_location_details://详细地址规则
                // The address must be 1 to 49 characters long.
                if (content.length() < 50 && !TextUtils.isEmpty(content)) {
                    tvHintLocationDetails.setText(getString(R.string.submitted_successfully));
                    tvHintLocationDetails.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    editText.setTag(false);
                    tvHintLocationDetails.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintLocationDetails.setText(getString(R.string.Address_Rules));
                }
                break;
            case R.id.edt_capacity:
                // Reset before parsing so text that does not parse leaves 0, which fails the range
                // check.
                inputCapacity = 0;
                try {
                    inputCapacity = Double.valueOf(content);
                } catch (NumberFormatException e) {
                }
                //容量规则
                if (StringUtils.isEmpty(content)) {
                    editText.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                    return;
                } else if (content.substring(0, 1).equals(".")) {//判断小数点前是否有数字
                    editText.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                    return;
                } else if (content.contains(".")) {//判断小数点后的位数
                    if (content.substring(content.indexOf(".") + 1).length() > 3) {
                        editText.setTag(false);
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                        return;
                    } else if (inputCapacity > 0 && inputCapacity <= 100000) {
                        tvHintCapacity.setText(getString(R.string.submitted_successfully));
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_green));
                        editText.setTag(true);
                    } else {
                        tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                        tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                        editText.setTag(false);
                    }
                } else if (inputCapacity > 0 && inputCapacity <= 100000) {
                    tvHintCapacity.setText(getString(R.string.submitted_successfully));
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    editText.setTag(false);
                    tvHintCapacity.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                }
                break;
            case R.id.edt_module_num://组件数量规则
                // Text that is not a whole number leaves 0 and fails, so "0", "1.5" and "abc" are
                // all rejected.
                int modelCount = 0;
                try {
                    modelCount = Integer.valueOf(content);
                } catch (NumberFormatException e) {
                }
                if (modelCount > 0) {
                    tvHintMonthlyEle.setText(getString(R.string.submitted_successfully));
                    tvHintMonthlyEle.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    tvHintMonthlyEle.setText(getString(R.string.Module_Rules));
                    tvHintMonthlyEle.setTextColor(UiUtils.getColor(R.color.check_red));
                    editText.setTag(false);
                }
                break;
            case R.id.edt_yield://收益率规则
                double yield = 0;
                try {
                    yield = Double.valueOf(content);
                } catch (NumberFormatException e) {
                }
                // Pattern and range must both hold: "9.125" passes, "10.5" fails the 0 to 10
                // range, "5.1234" fails the pattern.
                if (dec3.matcher(content).matches() && yield >= 0 && yield <= 10) {
                    tvHintYield.setText(getString(R.string.submitted_successfully));
                    tvHintYield.setTextColor(UiUtils.getColor(R.color.check_green));
                    editText.setTag(true);
                } else {
                    editText.setTag(false);
                    tvHintYield.setTextColor(UiUtils.getColor(R.color.check_red));
                    tvHintYield.setText(getString(R.string.Yield_Rules));
                }
                break;
            case R.id.et_input_contact_telephone:
                // An empty contact number is not checked, so its tag and hint keep their last
                // state.
                if (content.equals("")) {
                    return;
                }
                String areaCode = tvContactAreaCode.getText().toString();
                validateTelephone(areaCode, content, editText, tvHintContactTelephone);
                break;
            case R.id.et_input_install_telephone:
                if (content.equals("")) {
                    return;
                }
                String areaCode_V2 = tvInstallAreaCode.getText().toString();
                validateTelephone(areaCode_V2, content, editText, tvHintInstallTelephone);
                break;
        }
    }

    private void addBitmap(Bitmap bitmap) {
        //这里是需要添加判断是不是添加，还是重新修改
        if (photoselectPos >= 0 && photoselectPos + 1 > bitmapList.size()) {
            // The new attachment gets a random .png name, file type 4, the station id and the
            // image as base64.
            StationOwnerBean.ListAttachmentBean addImages = new StationOwnerBean.ListAttachmentBean();
            addImages.setFile_name(UiUtils.getRandomFileName() + ".png");
            addImages.setFile_type(4);
            addImages.setObject_id(stationID);
            addImages.setBase64(BitmapUtils.bitmap2Base64(bitmap));
            addPwImage(addImages, bitmap);
        } else {
            StationOwnerBean.ListAttachmentBean checkImages = stationImageList.get(photoselectPos);
            checkImages.setObject_id(stationID);
            checkImages.setBase64(BitmapUtils.bitmap2Base64(bitmap));
            replacePwImage(checkImages, bitmap, photoselectPos);
        }
    }

    /**
     * Shown only for fields that upLoadCheck found invalid; the phone hint is replaced only when
     * the number still fails for the current area code.
     */
    private void updataCheck(EditText editText) {
        switch (editText.getId()) {
            case R.id.edt_name://业主姓名规则
                tvHintName.setText(getString(R.string.Name_Rules));
                break;
            case R.id.edt_phoneNumber://电话规则
                String areaCode = reAreaCode.getText().toString();
                String phoneHint = InputValUtils.isMobileNO_V2(edtUserPhoneNumber.getText().toString(), areaCode);
                if (!TextUtils.isEmpty(phoneHint)) {
                    tvHintPhoneNumber.setText(phoneHint);
                }
                break;
            case R.id.edt_station_name://电站名称规则
                tvHintStationName.setText(getString(R.string.StationName_Rules));
                break;
            case R.id.edt_sn_number://sn码规则
                tvHintSnNumber.setText(getString(R.string.StationName_Rules));
                break;
            case R.id.edt_location_details://详细地址规则
                tvHintLocationDetails.setText(getString(R.string.Address_Rules));
                break;
            case R.id.edt_capacity:
                tvHintCapacity.setText(getString(R.string.Capacity_Rules));
                break;
            case R.id.edt_module_num://组件数量规则
                tvHintMonthlyEle.setText(getString(R.string.Module_Rules));
                break;
            case R.id.edt_yield://收益率规则
                tvHintYield.setText(getString(R.string.Yield_Rules));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_location:
                chooseLocation();
                break;

            case R.id.tv_station_type:
                int width = tvStationType.getWidth();
                int height = tvStationType.getHeight();
                popMenuListAdapter.setItemHeight(height);
                popupWindow.setWidth(width);
                popupWindow.showAsDropDown(tvStationType, 0, 0);
                break;

            case R.id.btn_confirm://提交
                // Capacities of 1000 or more show a confirmation with the value divided by 1000
                // and rounded to two decimals, so 1234.5 shows 1.23; US symbols keep the point
                // that Double.valueOf expects.
                if (upLoadCheck()) {
                    if (inputCapacity >= 1000) {
                        DecimalFormat decimalFormat = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                        myShowMyDialog(Double.valueOf(decimalFormat.format(inputCapacity / 1000)));
                    } else {
                        upLoadCompile();
                    }
                    // The result code is set as soon as the form passes its checks, before the
                    // upload finishes.
                    setResult(7777);
                    break;
                } else {
                    break;
                }

            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_map:
                // The map opens at the current coordinates, which are 0 when none are known.
                Intent mapIntent = new Intent(EditorStationActivity.this, MapSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("longitude", longitude);
                bundle.putDouble("latitude", latitude);
                mapIntent.putExtras(bundle);
                startActivityForResult(mapIntent, GET_SITE_FOR_MAPVIEW);
                break;

            case R.id.btn_qrcode:
                showPromptDialog(true);
                break;
            case R.id.rl_append:
                // The request code 9999 is matched in onActivityResult to reload the owners.
                Intent addOwnerIntent = new Intent(EditorStationActivity.this, AddOwnerActivity.class);
                addOwnerIntent.putExtra("stationID", stationID);
                startActivityForResult(addOwnerIntent, 9999);
                break;
            case R.id.tv_ways_of_investment:
                int width2 = tvWaysOfInvestment.getWidth();
                int height2 = tvWaysOfInvestment.getHeight();
                investmentAdapter.setItemHeight(height2);
                investmentPopupWindow.setWidth(width2);
                investmentPopupWindow.showAsDropDown(tvWaysOfInvestment, 0, 0);
                break;
            case R.id.tv_save:
                // Same checks and upload as the confirm button, without setting a result.
                if (upLoadCheck()) {
                    if (inputCapacity >= 1000) {
                        DecimalFormat decimalFormat = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                        myShowMyDialog(Double.valueOf(decimalFormat.format(inputCapacity / 1000)));
                    } else {
                        upLoadCompile();
                    }
                }
                break;
        }
    }

    //二维码使用提示信息
    private void showPromptDialog(final boolean isQrCode) {
        // The same dialog is shown before scanning and when the org code field gains focus; only
        // the scan path goes on to checkPermission after confirm.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.modify_code_hints);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        final Button btn_confirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isQrCode) {
                    checkPermission();
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    private void myShowMyDialog(Double capacityValue) {// 提交确认框
        // Cancel returns focus to the capacity field for correction; confirm goes on to upload.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.yield_hint_dialog);
        final TextView capacityText = (TextView) view.findViewById(R.id.tv_cont2);
        capacityText.setText(capacityValue + getString(R.string.please_confirm));
        final Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm_cap);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel_cap);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                edtCapacity.requestFocus();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                upLoadCompile();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    private void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        // From Android 6 on, camera and storage permissions are requested together under code 100
        // if any is missing; older versions grant them at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);
            } else {
                startActivityForResult(new Intent(EditorStationActivity.this, ScanerActivity.class), SCAN_REQUEST);
            }
        } else {
            startActivityForResult(new Intent(EditorStationActivity.this, ScanerActivity.class), SCAN_REQUEST);
        }
    }

    private void chooseLocation() {
        chooseAddressDialog.show();
    }

    /**
     * 检查模块上传的信息是否符合规则
     **/
    private boolean upLoadCheck() {
        // Finds which type label is shown; no match leaves index 0, a type without the battery
        // field.
        int needCheckCount = 0;
        int index = 0;
        for (int i = 0; i < stationType.length; i++) {
            if (tvStationType.getText().toString().trim().equals(stationType[i])) {
                index = i;
            }
        }
        // The storage type checks every field; other types stop one short of the end, skipping the
        // battery field.
        if (index == 4) {
            for (int i = 0; i < needCheck.size(); i++) {
                if (!(boolean) needCheck.get(i).getTag()) {
                    needCheckCount++;
                    updataCheck(needCheck.get(i));
                }
            }
        } else {
            for (int i = 0; i < needCheck.size() - 1; i++) {
                if (!(boolean) needCheck.get(i).getTag()) {
                    needCheckCount++;
                    updataCheck(needCheck.get(i));
                }
            }
        }
        // Invalid fields fail first; then the address must have at least one code and must not be
        // mid-selection.
        if (needCheckCount > 0) {
            return false;
        } else if ((TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(region)
                && TextUtils.isEmpty(street)) || isChoonseConfirm == false) {
            tvHintChooseLocation.setTextColor(UiUtils.getColor(R.color.check_red));
            tvHintChooseLocation.setText(getString(R.string.choose_area));
            return false;
        }
        return true;
    }

    /**
     * 编辑电站的提交方法
     */
    private void upLoadCompile() {
        // Nothing is sent when the station never loaded.
        if (stationOwnerBean == null) {
            return;
        }
        stationOwnerBean.setPw_name(edtStationName.getText().toString().trim());//输入的电站名称
        stationOwnerBean.setPw_capacity(edtCapacity.getText().toString().trim());//容量

        // Turns the shown label back into the stored type by index; a label with no match sends
        // "".
        String pw_type = "";//电站类型
        String stationType_H = tvStationType.getText().toString();
        for (int i = 0; i < stationType.length; i++) {
            if (stationType[i].equals(stationType_H)) {
                pw_type = stationTypeSimplifiedForm[i];
                break;
            }
        }
        stationOwnerBean.setPw_type(pw_type);
        stationOwnerBean.setPw_address(edtLocationDetails.getText().toString().trim());//详细地址
        stationOwnerBean.setBattery_capacity(edt_battery_capacity.getText().toString());//电池容量

        // Each non-empty code overwrites the previous one, so the most specific level wins: with
        // province and city set and region empty, the city code is sent.
        if (!TextUtils.isEmpty(province))
            stationOwnerBean.setPw_areacode(province);//区域   省
        if (!TextUtils.isEmpty(city))
            stationOwnerBean.setPw_areacode(city);//市
        if (!TextUtils.isEmpty(region))
            stationOwnerBean.setPw_areacode(region);//区
        stationOwnerBean.setPw_towncn(street);//街道

        // The first character of the area code is dropped, so "+86" is sent as "86".
        stationOwnerBean.setPw_coutrycode(reAreaCode.getText().toString().substring(1));//区域码，不含+号
        stationOwnerBean.setPw_longitude(String.valueOf(longitude));//经度
        stationOwnerBean.setPw_latitude(String.valueOf(latitude));//纬度

        //组件数量 收益率
        stationOwnerBean.setPw_inventersnum(edtModuleNum.getText().toString().trim());//输入的组件数量
        stationOwnerBean.setPw_yieldrate(edtYield.getText().toString().trim());//输入的收益率
        stationOwnerBean.setOrg_code(edtOrgCode.getText().toString().trim());//受权码

        //业主信息
        //先查看电站下是否有业主信息，如果有第一个业主的ID,是首次业主
        List<StationOwnerBean.ListPwownerBean> list_pwowner = new ArrayList<>();
        StationOwnerBean.ListPwownerBean listPwownerBean = new StationOwnerBean.ListPwownerBean();
        // The first owner's account, id and old name are read before the list below replaces the
        // bean's owner list.
        if (stationOwnerBean.getList_pwowner() != null && stationOwnerBean.getList_pwowner().size() != 0) {
            owner_acname = stationOwnerBean.getList_pwowner().get(0).getOwner_acname();
            owner_id = stationOwnerBean.getList_pwowner().get(0).getOwner_id();
            isFirstOwner = stationOwnerBean.getList_pwowner().get(0).isIs_first_owner();
            ownNameBefore = stationOwnerBean.getList_pwowner().get(0).getOwner_name();
        }
        owner_phone = edtUserPhoneNumber.getText().toString().trim();
        owner_name = edtUserName.getText().toString().trim();
        // A new name without a phone is refused and the phone field marked invalid; keeping the
        // old name with no phone is allowed.
        if (!TextUtils.isEmpty(owner_name) && TextUtils.isEmpty(owner_phone)) {
            if (!owner_name.equals(ownNameBefore)) {
                edtUserPhoneNumber.setTag(false);
                tvHintPhoneNumber.setTextColor(UiUtils.getColor(R.color.check_red));
                tvHintPhoneNumber.setText(getString(R.string.telephone_number_rules));
                Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Null values become "" before they go into the owner entry.
        if (owner_name == null) owner_name = "";
        if (owner_acname == null) owner_acname = "";
        if (owner_id == null) owner_id = "";
        if (owner_phone == null) owner_phone = "";
        listPwownerBean.setOwner_acname(owner_acname);
        listPwownerBean.setOwner_id(owner_id);
        listPwownerBean.setOwner_phone(owner_phone);
        listPwownerBean.setOwner_phone_code(reAreaCode.getText().toString());
        listPwownerBean.setOwner_name(owner_name);
        // The list sent holds only this one owner, flagged as first owner; other owners are
        // changed through their own screens.
        listPwownerBean.setIs_first_owner(true);
        list_pwowner.add(listPwownerBean);
        stationOwnerBean.setList_pwowner(list_pwowner);
        stationOwnerBean.setRange_type(selectRangeType);

        String contact_area_code = tvContactAreaCode.getText().toString();
        String master_contact = etInputContactTelephone.getText().toString();
        // An empty contact is sent as "+86" alone; otherwise the area code and number are joined
        // by StringUtils.
        if (!TextUtils.isEmpty(master_contact)) {
            stationOwnerBean.setMaster_contact(StringUtils.appendAreaTelephone(contact_area_code, master_contact));
        } else {
            stationOwnerBean.setMaster_contact("+86");
        }

        String install_area_code = tvInstallAreaCode.getText().toString();
        String installer_contact = etInputInstallTelephone.getText().toString().trim();
        if (!TextUtils.isEmpty(installer_contact)) {
            stationOwnerBean.setInstaller_contact(StringUtils.appendAreaTelephone(install_area_code, installer_contact));
        } else {
            stationOwnerBean.setInstaller_contact("+86");
        }

        //更新电站
        if (master_contact.length() <= 15 && installer_contact.length() <= 15) {
            // Both numbers, without their area codes, must be at most 15 characters before the
            // update is sent.
            progressDialog3 = UiUtils.progressDialogManger(this);
            SelsalioAPIs.UpDataStation(progressDialog3, stationOwnerBean, token, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        // Only code "0" counts as success; any other code goes to mHandler with
                        // its message.
                        if ("0".equals(code)) {
                            //提交成功
                            mHandler.sendEmptyMessage(CREATE_STATION_SUCCESS);
                        } else {
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            String[] codeAndMsg = {code, msg};
                            message.what = CREATE_STATION_FAILED;
                            message.obj = codeAndMsg;
                            mHandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(EditorStationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String error) {
                    Toast.makeText(EditorStationActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 增加图片
     */
    private void addPwImage(StationOwnerBean.ListAttachmentBean listAttachmentBean, final
    Bitmap bitmap) {
        // The local lists are extended only after the server accepts the image, using the
        // attachment it returns.
        SelsalioAPIs.addPWImage(UiUtils.progressDialogManger(this), token, listAttachmentBean, new DataReceiveGenericListener<StationOwnerBean.ListAttachmentBean>() {
            @Override
            public void onSuccess(StationOwnerBean.ListAttachmentBean listAttachmentBean) {
                bitmapList.add(bitmap);
                stationImageList.add(listAttachmentBean);
                mGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(EditorStationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改图片
     */
    private void replacePwImage(StationOwnerBean.ListAttachmentBean listAttachmentBean, final Bitmap bitmap, final int position) {
        // Both lists are updated at the same position only after the server accepts the
        // replacement.
        SelsalioAPIs.ReplacePWImage(token, listAttachmentBean, new DataReceiveGenericListener<StationOwnerBean.ListAttachmentBean>() {
            @Override
            public void onSuccess(StationOwnerBean.ListAttachmentBean listAttachmentBean) {
                bitmapList.set(position, bitmap);
                stationImageList.set(position, listAttachmentBean);
                mGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(EditorStationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除图片
     */
    private void removePwImage(StationOwnerBean.ListAttachmentBean listAttachmentBean, final int position) {
        // Both lists lose the same position only after the server confirms the deletion.
        SelsalioAPIs.RemovePWImage(token, listAttachmentBean, new DataReceiveGenericListener<StationOwnerBean.ListAttachmentBean>() {
            @Override
            public void onSuccess(StationOwnerBean.ListAttachmentBean listAttachmentBean) {
                bitmapList.remove(position);
                stationImageList.remove(position);
                mGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(EditorStationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clearBtnDrawable() {
        btnAccurately.setTextColor(UiUtils.getColor(R.color.color_background_c9c8cb));
        btnAccurately.setBackgroundResource(R.drawable.layout_shape);
        btnEstimateReckon.setTextColor(UiUtils.getColor(R.color.color_background_c9c8cb));
        btnEstimateReckon.setBackgroundResource(R.drawable.layout_shape);
    }

    /**
     * 根据地区code获取下一级地区信息
     */
    private void getDistrictData(String code) {
        // Fetches the child districts of a code and adds them as one page of the dialog. A null
        // code, which is what polling an empty queue returns, ends the chain here.
        String token = SPUtils.get(mContext, "token", "").toString();
        if (code == null) {
            return;
        }
        SelsalioAPIs.getSubDistrictList(code, token, new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> districtBeanList) {
                // A non-empty list marks the entry matching the queue head and continues with the
                // next queued code; an empty list means the last level was passed, so the queue is
                // cleared and the dialog closed as complete.
                if (!districtBeanList.isEmpty()) {
                    for (DistrictBean districtBean : districtBeanList) {
                        if (districtBean.getAdcode().equals(disQueue.peek())) {
                            districtBean.setChoose(true);
                        }
                    }
                    chooseAddressDialog.addData(districtBeanList);
                    if (disQueue.size() > 0) {
                        String adCode = disQueue.poll();
                        getDistrictData(adCode);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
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
    }

    private void searchList(String query, String city) {
        // The joined address names are the keyword; page size 1 and page 0 fetch only the closest
        // match.
        poiquery = new PoiSearch.Query(city, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiquery.setPageSize(1);// 设置每页最多返回多少条poiitem
        poiquery.setPageNum(0);// 设置查第一页

        poiquery.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (i == 1000) {//搜索成功
                    if (poiResult != null && poiResult.getQuery() != null) {
                        // Results are compared with the current query so a reply to an older
                        // search does not overwrite newer coordinates.
                        if (poiResult.getQuery().equals(poiquery)) {
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            poiResult.getSearchSuggestionCitys();
                            if (poiItems != null && poiItems.size() > 0) {//如果有返回信息
                                mapSearchResult = poiItems.get(0);
                                // The first result's point becomes the station location; no
                                // results leave the coordinates as they were.
                                longitude = mapSearchResult.getLatLonPoint().getLongitude();
                                latitude = mapSearchResult.getLatLonPoint().getLatitude();
                            }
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

    private void successDialog() {
        // Both buttons close the screen with result 7777.
        final MyDialog dialog = new MyDialog(mContext);
        View view = UiUtils.getView(R.layout.dialog_device_control);
        Button right = (Button) view.findViewById(R.id.btn_right);
        Button left = (Button) view.findViewById(R.id.btn_left);
        TextView content = (TextView) view.findViewById(R.id.tv_content2);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.modify_success));
        content.setText("");
        title.setTextSize(16);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(7777);
                finish();
                dialog.dismiss();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(7777);
                finish();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Open progress dialogs are dismissed, and removing handler messages cancels a pending
        // delayed finish.
        super.onDestroy();
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
        if (progressDialog5 != null) {
            progressDialog5.dismiss();
        }
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }
}
