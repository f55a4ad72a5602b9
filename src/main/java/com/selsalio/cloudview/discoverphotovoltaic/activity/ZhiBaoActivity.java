/*
 * Looks up warranty details for a device serial number, either typed into serialNo or returned by
 * the scanner screen, for one device category picked from a popup. The category is held in
 * currentType, which starts at INVERTER and is changed only by the popup; it goes with each query,
 * picks the result image and shapes scanned codes. A search tap or a scan result calls
 * getQualityInfo, and its callbacks either fill the zhibao_info panel or hide it and show a toast.
 * Both callbacks check zhibao_info for null because onDestroy clears the bound views through
 * ButterKnife.reset.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.Manifest.permission;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.ZhiBaoSelectionTypeAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.ZhiBaoSelectTypeBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.myhome.bean.ZhiBaoInfo;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WarrantyTypeEnum;
import com.selsalio.wifi.utils.DialogUtils;
import com.selsalio.wifi.utils.ToastUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质保 activity
 */

public class ZhiBaoActivity extends BaseActivity {

    EditText serialNo;
    LinearLayout zhibao_info;
    ImageView zb_image;
    TextView zb_serialNo;
    TextView zbCustomerSerialNo;
    TextView zb_output_date;
    TextView zb_end_year;
    TextView zb_date_expire;
    TextView zb_state;
    TextView zbWarrantyPeriod;
    TextView zbWarrantyOutdate;
    ImageView ivClean;
    ImageView ivStationType;
    LinearLayout llStationType;
    LinearLayout llStationTypeContainer;
    RelativeLayout rlScan;
    LinearLayout llWarrantyPeriod;
    LinearLayout llWarrantyOutdate;
    LinearLayout llZbCustomer;
    private Context mContext;
    private ProgressDialog progressDialog;
    private DialogUtils dialogWithTitle;
    private Toolbar toolbar;
    private PopupWindow mPopupWindow;
    /**
     * Numeric category code sent with every query and mapped back to an enum constant in
     * updateZBImage; only the popup's item listener changes it, and it updates ivStationType at
     * the same moment.
     */
    private int currentType = WarrantyTypeEnum.INVERTER.getType(WarrantyTypeEnum.INVERTER);
    /**
     * The five categories offered in the popup, with INVERTER flagged as selected; Arrays.asList
     * gives a fixed-size list, and each newly built adapter receives this same instance.
     */
    private List<ZhiBaoSelectTypeBean> data = Arrays.asList(
            new ZhiBaoSelectTypeBean(WarrantyTypeEnum.INVERTER, true),
            new ZhiBaoSelectTypeBean(WarrantyTypeEnum.DATA_COLLECTOR, false),
            new ZhiBaoSelectTypeBean(WarrantyTypeEnum.BATTERY, false),
            new ZhiBaoSelectTypeBean(WarrantyTypeEnum.EV_CHARGER, false),
            new ZhiBaoSelectTypeBean(WarrantyTypeEnum.ANTI_BACKFLOW_BOX, false));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bao);
        mContext = this;
        // Must come after setContentView so the views exist, and before initListener, which
        // dereferences serialNo, ivClean and rlScan.
        ButterKnife.inject(this);
        initListener();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back icon only finishes the activity and sets no result for the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        serialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Toggles between the clear icon and the scan area. Any text, even one character such
            // as "A", shows ivClean and hides rlScan, and an empty box does the opposite. Because
            // serialNo.setText("") in the iv_clean case also passes through here, clearing brings
            // rlScan back.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                    rlScan.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.GONE);
                    rlScan.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Single handler for the five views given listeners at binding time; any other id matches no
     * case and nothing happens.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_zhibao:
                //调用摄像头扫描二维码
                checkPermission();
                break;
            case R.id.search:
                String s = serialNo.getText().toString();
                // Only a non-empty string is queried; TextUtils.isEmpty checks just for null or
                // zero length, so a box holding " " is still sent as " ".
                if (!TextUtils.isEmpty(s)) {
                    getQualityInfo(s);
                } else {
                    ToastUtils.showShort(getString(R.string.Input_SN));
                }
                break;
            case R.id.iv_clean:
                // The result panel is hidden along with the text so an old result is not left
                // beside an empty box; the watcher also hides ivClean when the text empties.
                zhibao_info.setVisibility(View.GONE);
                ivClean.setVisibility(View.GONE);
                serialNo.setText("");
                break;
            case R.id.ll_station_type:
                // The popup is anchored under the container view rather than under the tapped row.
                showPopTitle(llStationTypeContainer);
                break;
            case R.id.rl_scan:
                // Tapping the scan area does the same as the scan_zhibao button.
                checkPermission();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset every bound field is null, which is what the callbacks in getQualityInfo
        // test before touching views.
        ButterKnife.reset(this);
        // progressDialog is only created in getQualityInfo, so it is still null here if no search
        // was made.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * 判断摄像头权限
     */
    private void checkPermission() {
        // The intent is built first so both launch paths below use the same target and the same
        // "flag" extra.
        Intent intent = new Intent(ZhiBaoActivity.this, ScanerActivity.class);
        intent.putExtra("flag", "2");
        List<String> permissionList = new ArrayList<>();
        // Runtime permission checks apply only from Android 6.0 (M); below that level the scanner
        // is started without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission.CAMERA);
            }
            if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                permissionList.add(permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(permission.READ_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                permissionList.add(permission.READ_EXTERNAL_STORAGE);
            }

            // If any of the three is missing, only the missing ones go to the dialog helper with
            // request code 100, and the scanner is not started in this call. For example, with
            // camera granted but both storage permissions denied, the array holds the two storage
            // entries.
            if (permissionList.size() != 0) {
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                PermissionUtils.showSettingPermissionDialog(ZhiBaoActivity.this, PermissionEnum
                        .CAMERA_STORAGE.getType(), permissions, 100);
            } else {
                // Request code 12345 has to match the value onActivityResult tests for.
                startActivityForResult(intent, 12345);
            }
        } else {
            startActivityForResult(intent, 12345);
        }
    }

    /**
     * 获取质保信息
     *
     * @param sn 序列号
     */
    private void getQualityInfo(String sn) {
        String token = (String) SPUtils.get(this, "token", "");
        // Each call replaces progressDialog with a new dialog, and the callbacks dismiss whatever
        // the field refers to when they run.
        progressDialog = UiUtils.progressDialogManger(this);
        progressDialog.show();
        // currentType is read at call time, so the query uses the category selected when search
        // was tapped or the scan returned.
        SelsalioAPIs.getQualityInfo(token, sn, currentType,
                new DataReceiveListener() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        progressDialog.dismiss();
                        // The dialog is dismissed before this check, so even a reply arriving
                        // after onDestroy closes it and then stops before touching the nulled
                        // views.
                        if (zhibao_info == null) {
                            return;
                        }
                        try {
                            // An empty body hides zhibao_info and shows a toast, so a previous
                            // result does not stay on screen.
                            if (StringUtils.isEmpty(json)) {
                                zhibao_info.setVisibility(View.GONE);
                                Toast.makeText(MyApplication.getContext
                                        (), getString(R.string
                                        .no_device_information_available),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject object = new JSONObject(json.toString());
                            // A code of "0" is success; any other code hides the panel and shows
                            // the server's msg. getString throws JSONException if code or msg is
                            // absent, and the catch below turns that into a toast.
                            if ("0".equals(object.getString("code"))) {
                                // The image is chosen from currentType as it stands when the reply
                                // arrives.
                                updateZBImage();
                                zhibao_info.setVisibility(View.VISIBLE);
                                ZhiBaoInfo zhiBaoInfo = gson.fromJson(json,
                                        ZhiBaoInfo.class);
                                // Only the first element of data is shown; an empty list hides the
                                // panel with the same toast as an empty body.
                                if (zhiBaoInfo.getData().size() > 0) {
                                    ZhiBaoInfo.DataBean dataBean = zhiBaoInfo
                                            .getData().get(0);
                                    setText(zb_serialNo, dataBean.getSn());
                                    if (!StringUtils.isEmpty(dataBean
                                            .getOdmSN())) {
                                        llZbCustomer.setVisibility(View.VISIBLE);
                                        zbCustomerSerialNo.setText(dataBean
                                                .getOdmSN());
                                    } else {
                                        llZbCustomer.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(dataBean
                                            .getOutputDate
                                                    ())) {
                                        zb_output_date
                                                .setText
                                                        ("--");
                                    } else {
                                        // The first ten characters are kept, which is the
                                        // yyyy-MM-dd part of a value in the yyyy-MM-dd HH:mm:ss
                                        // form parsed below.
                                        zb_output_date.setText
                                                (dataBean.getOutputDate().substring
                                                        (0, 10));
                                    }
                                    if (TextUtils.isEmpty
                                            (dataBean.getWarrantyYears())) {
                                        zb_end_year.setText("--");
                                    } else {
                                        zb_end_year
                                                .setText
                                                        (dataBean.getWarrantyYears
                                                                ()
                                                                + getString
                                                                (R.string
                                                                        .year));
                                    }
                                    // The pattern has to match the full endDate string; if parsing
                                    // fails, endDate stays null and the state falls to the "--"
                                    // branch.
                                    SimpleDateFormat format = new SimpleDateFormat
                                            ("yyyy-MM-dd HH:mm:ss");
                                    long currentTime = System
                                            .currentTimeMillis();
                                    Date endDate = null;
                                    if (TextUtils.isEmpty(dataBean.getEndDate())) {
                                        zb_date_expire.setText("--");
                                    } else {
                                        zb_date_expire.setText
                                                (dataBean.getEndDate().substring
                                                        (0, 10));
                                        try {
                                            endDate = format
                                                    .parse(dataBean
                                                            .getEndDate());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // If now is later than the end time, the state shows overdue
                                    // in check_red. An equal or earlier time shows normal in
                                    // check_green. A missing or unparseable end date shows "--" in
                                    // black_666666.
                                    if (endDate != null) {
                                        if (currentTime > endDate.getTime()) {
                                            zb_state.setText(getString(R.string
                                                    .Be_overdue));
                                            zb_state.setTextColor(getResources
                                                    ().getColor(R
                                                    .color.check_red));
                                        } else {
                                            zb_state.setText(getString(R.string
                                                    .diagnosis_normal));
                                            zb_state.setTextColor(getResources
                                                    ().getColor(R.color
                                                    .check_green));
                                        }
                                    } else {
                                        zb_state.setText("--");
                                        zb_state.setTextColor(getResources().getColor(R.color
                                                .black_666666));
                                    }

                                    // The second warranty rows are hidden when their value is
                                    // empty, but "--" is still written so a hidden row holds no
                                    // stale value from an earlier result.
                                    if (TextUtils.isEmpty(dataBean
                                            .getWarrantyYears2())) {
                                        llWarrantyPeriod.setVisibility(View
                                                .GONE);
                                        zbWarrantyPeriod.setText("--");
                                    } else {
                                        llWarrantyPeriod.setVisibility(View
                                                .VISIBLE);
                                        zbWarrantyPeriod.setText(dataBean
                                                .getWarrantyYears2() + getString
                                                (R.string.year));
                                    }

                                    if (TextUtils.isEmpty(dataBean.getEndDate2())) {
                                        llWarrantyOutdate.setVisibility(View.GONE);
                                        zbWarrantyOutdate.setText("--");
                                    } else {
                                        llWarrantyOutdate.setVisibility(View.VISIBLE);
                                        zbWarrantyOutdate.setText(dataBean.getEndDate2()
                                                .substring(0, 10));
                                    }
                                } else {
                                    zhibao_info.setVisibility(View.GONE);
                                    Toast.makeText(MyApplication.getContext
                                            (), getString(R.string
                                            .no_device_information_available),
                                            Toast
                                                    .LENGTH_SHORT).show();
                                }
                            } else {
                                zhibao_info.setVisibility(View.GONE);
                                String msg = object.getString("msg");
                                Toast.makeText(MyApplication.getContext(), msg, Toast
                                        .LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // The panel is hidden and the parser's own message is shown as the
                            // toast.
                            progressDialog.dismiss();
                            zhibao_info.setVisibility(View.GONE);
                            Toast.makeText(MyApplication.getContext(), e
                                    .getMessage(), Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String text) {
                        // Here the null check comes before the dismiss, so a failure after
                        // onDestroy leaves the dialog to the dismiss that onDestroy already made.
                        if (zhibao_info == null) {
                            return;
                        }
                        zhibao_info.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        Toast.makeText(MyApplication.getContext(), text, Toast
                                .LENGTH_SHORT).show();
                    }
                });
    }

    private void updateZBImage() {
        // Maps currentType back through WarrantyTypeEnum.getType to one of five icons; the default
        // case leaves the current image unchanged.
        switch (WarrantyTypeEnum.getType(currentType)) {
            case INVERTER:
                zb_image.setImageResource(R.mipmap.zhibao_icon_inverter);
                break;
            case DATA_COLLECTOR:
                zb_image.setImageResource(R.mipmap.zhibao_icon_datelogger);
                break;
            case BATTERY:
                zb_image.setImageResource(R.mipmap.zhibao_icon_battery);
                break;
            case EV_CHARGER:
                zb_image.setImageResource(R.mipmap.zhibao_icon_ev);
                break;
            case ANTI_BACKFLOW_BOX:
                zb_image.setImageResource(R.mipmap.zhibao_icon_box);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request with a returned Intent is handled; a result that comes back
        // with no Intent does nothing.
        if (requestCode == 12345 && null != data) {
            String s = data.getStringExtra("data");
            // An empty scan shows a hint dialog whose confirm action does nothing and stops,
            // leaving the box and any shown result as they were.
            if (StringUtils.isEmpty(s)) {
                if (null == dialogWithTitle) {
                    dialogWithTitle = new DialogUtils();
                }
                dialogWithTitle.getDialogWithTitle(ZhiBaoActivity.this,
                        getString(R.string.hint),
                        getString(R.string.error_hint_scan_code), getString(R.string.confirm));
                dialogWithTitle.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                    }
                });
                return;
            }
            // The raw code is reshaped for the selected category by processSnNew before it goes
            // into the box; setText also runs the watcher, which shows the clear icon.
            s = UiUtils.processSnNew(currentType, s);
            serialNo.setText(s);
            // The query reads the box back, so it sends the processed string, not the raw scan.
            getQualityInfo(serialNo.getText().toString());
        }
    }

    /**
     * Writes "--" for null or empty input, the same placeholder that onSuccess uses for each
     * missing field.
     */
    private void setText(TextView tv, String str) {
        if (TextUtils.isEmpty(str)) {
            tv.setText("--");
        } else {
            tv.setText(str);
        }
    }

    /**
     * 电站类型选择下拉
     */
    private void showPopTitle(View view) {
        // A new popup is built on every tap, and mPopupWindow always points at the latest one,
        // which the item listener dismisses.
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout
                .pop_zhibao_selection_title, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup close it without
        // choosing an item.
        mPopupWindow.setOutsideTouchable(true);
        // The popup appears 15 pixels below the anchor before its list is filled; the RecyclerView
        // is looked up in the popup's inflated content.
        mPopupWindow.showAsDropDown(view, 0, 15);

        RecyclerView recyclerView = (RecyclerView) mPopupWindow.getContentView().findViewById(R
                .id.rv_feature_selection);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the shared data list, so every popup lists the same five categories
        // in the same order.
        ZhiBaoSelectionTypeAdapter adapter = new ZhiBaoSelectionTypeAdapter(this, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZhiBaoSelectionTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZhiBaoSelectTypeBean info) {
                // Choosing an item closes the popup and updates both the category icon and
                // currentType. It does not run a new search, so the shown result stays until the
                // next search or scan, which then uses the new type.
                mPopupWindow.dismiss();
                ivStationType.setImageResource(info.getWarrantyTypeEnum().getIcon());
                WarrantyTypeEnum warrantyTypeEnum = info.getWarrantyTypeEnum();
                currentType = warrantyTypeEnum.getType(warrantyTypeEnum);
            }
        });
    }

}
