/*
 * Shows the basic information of one power station and lets the user act on it. onCreate inflates
 * the layout, binds the views and reads the station id, permission string and settings from the
 * hosting PlantInfoActivity and SPUtils; it then requests the station from the server. The success
 * callback parses the JSON into StationEssentialResultBean, fills two list adapters and calls
 * initData(bean) to format every field, decode the phone numbers and show or hide rows.
 * onViewClicked routes taps to the dialer, two edit screens, an address tooltip, an installer
 * dialog, or a bottom popup that lists installed map apps for navigation. A result code of 1004
 * from either edit screen triggers the same server request again.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.ModifyBasicInformationActivity;
import com.selsalio.cloudview.app.activity.ModifyContactInfoActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantInfoActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.VisitorAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.YieldAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;
import com.selsalio.wifi.utils.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * FileName:    StationEssentialInfoFragment
 * Description: 单个电站基本信息
 */
public class StationEssentialInfoFragment extends BaseFragment {
    /**
     * Request code used by both edit screens; onActivityResult reloads only when they return this
     * value plus one, which is 1004.
     */
    private static final int STATION_ESSENTIAL_INFO_REQUEST_CODE = 1003;
    TextView tvModifyStation;
    LinearLayout llAddressGo;
    MyListView lvYield;
    TextView tvOwnerPhone;
    LinearLayout rlOwnerPhone;
    MyListView lvVisitor;
    TextView tvStationContactPhone;
    LinearLayout rlStationContactPhone;
    TextView tvInstallerPhone;
    LinearLayout rlInstallerPhone;
    TextView tvStationName;
    TextView tvAddress;
    TextView tvCreateTime;
    TextView tvStationType;
    TextView tvTotalCapacity;
    TextView tvComponentsNumber;
    TextView tvWayContribution;
    TextView tvInvestmentAmount;
    TextView tvYieldsAfter;
    TextView tvOwnerName;
    TextView tvStationContact;
    TextView tvInstaller;
    TextView tvYieldHkCompany;
    TextView tvYieldAfterHkCompany;
    TextView tvBatteryCapacity;
    LinearLayout llBatteryCapacity;
    TextView tvModifyCoatact;
    ImageView ivPlantIcDetail;
    LinearLayout llContactInfo;
    TextView tvRemarkInfo;
    LinearLayout llYield;
    LinearLayout llYieldTitle;
    RelativeLayout rlYieldAfter;
    TextView tvYield;
    TextView tvYieldsHkCompany;
    TextView tvInvestmentAmountTitle;
    TextView tvVisitorNameNo;
    TextView tvVisitorPhoneNo;
    ImageView ivShowAddress;
    LinearLayout llHint;
    /**
     * Root of the layout. It is inflated in onCreate and handed back from initView, so it exists
     * before the base class asks for it.
     */
    private View view;
    private YieldAdapter yieldAdapter;
    private VisitorAdapter visitorAdapter;
    private StationEssentialResultBean stationEssentialResultBean;
    private ProgressDialog progressDialog;// 进度条
    private String token;// token Value
    /**
     * Station id taken from the host activity; while it is empty, getDataFromServer does nothing.
     */
    private String pw_id = "";
    /**
     * Kept as a field because initData(bean) reads it to decide which yield sections to show, so
     * it has to be assigned before that call.
     */
    private List<StationEssentialResultBean.DataBean.PwYieldrateListBean> pw_yieldrate_list;
    /**
     * Target coordinates for navigation, set by initData(bean); they keep the fallback values when
     * the server values don't parse.
     */
    private double longitude, latitude;
    private boolean flagHasMap;
    /**
     * One flag per map app, in a fixed order that onViewClicked and showWindow share: index 0
     * autonavi, 1 Baidu, 2 Tencent, 3 Google maps package.
     */
    private boolean[] mapInstalled = new boolean[4];
    /**
     * Decoded, unmasked numbers used for dialing; the views show masked copies. A value of "--"
     * means no number, and in that case its row is hidden.
     */
    private String owner_phone, installer_phone, contacts_phone;
    private String permissions; //权限
    /**
     * The map chooser popup that is currently open, or null; every close path dismisses it and
     * sets it back to null.
     */
    private PopupWindow mPopupWindow;
    /**
     * Installer code and name from the last response, shown by the iv_plant_ic_detail dialog; they
     * stay null until the first load succeeds.
     */
    private String orgCode;
    private String orgName;

    /**
     * Left empty; this fragment loads its data from onCreate through initDatas and again after a
     * successful edit.
     */
    @Override
    protected void initData() {

    }

    /**
     * The layout is inflated and bound here, before initView runs, so the base class gets a view
     * whose fields are already set. ButterKnife.inject has to come before initDatas, because
     * initDatas writes to the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_station_essential, null);
        ButterKnife.inject(this, view);
        initDatas();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // The token from SPUtils defaults to the empty string, and that value is passed to the
        // server request as is.
        token = (String) SPUtils.get(mContext, "token", "");

        // Casting mContext to PlantInfoActivity means this fragment works only inside that
        // activity; any other host throws a ClassCastException here.
        pw_id = ((PlantInfoActivity) mContext).stationId;
        permissions = ((PlantInfoActivity) mContext).permissions;
        // A substring test: any permission string that contains EDIT shows both modify buttons.
        // INVISIBLE rather than GONE keeps their space in the layout.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
            tvModifyStation.setVisibility(View.VISIBLE);
            tvModifyCoatact.setVisibility(View.VISIBLE);
        } else {
            tvModifyStation.setVisibility(View.INVISIBLE);
            tvModifyCoatact.setVisibility(View.INVISIBLE);
        }
        // Jurisdiction is a stored string checked by substring. When it is empty, none of the
        // views in this block change and the layout defaults stay.
        String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (!TextUtils.isEmpty(jurisdiction)) {
            if (jurisdiction.contains("area_type_1")) {
                tvYieldHkCompany.setVisibility(View.VISIBLE);
                tvYieldsHkCompany.setVisibility(View.VISIBLE);
                // The title becomes the investment amount text followed by the hk text and a
                // colon, built from the two string resources.
                tvInvestmentAmountTitle.setText(getString(R.string.Investment_amount) + getString(R.string.hk) + ":");
            } else {
                tvYieldHkCompany.setVisibility(View.GONE);
                tvYieldsHkCompany.setVisibility(View.GONE);
                tvInvestmentAmountTitle.setText(getString(R.string.Investment_amount_point));
            }
            //具有这些权限时隐藏安装商
            if (jurisdiction.contains("app_user_org_type") || jurisdiction.contains("android_login_powerstation_list_org")) {
                tvInstaller.setVisibility(View.GONE);
                ivPlantIcDetail.setVisibility(View.GONE);
            }
        }
        // Demo accounts have the whole contact block hidden, whatever the server returns.
        boolean isDemoAccount = (boolean) SPUtils.get(mContext, "isDemoAccount", false);
        if (isDemoAccount) {
            llContactInfo.setVisibility(View.GONE);
        }
        // Both adapters are created before initListener, which registers on visitorAdapter, and
        // before the request, whose callback fills them.
        yieldAdapter = new YieldAdapter(mContext);
        lvYield.setAdapter(yieldAdapter);
        visitorAdapter = new VisitorAdapter(mContext);
        lvVisitor.setAdapter(visitorAdapter);
        initListener();
        getDataFromServer();
    }

    private void initListener() {
        visitorAdapter.setOnItemClickListener(new VisitorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String item) {
                // item is the visitor's phone string as the adapter passes it, and it is dialed
                // without any decoding.
                dialPhone(item);
            }
        });
    }

    @Override
    protected View initView() {
        return view;
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        // Without a station id no request is sent, and no progress dialog is created.
        if (TextUtils.isEmpty(pw_id)) {
            return;
        }
        // A new dialog is created on each call and handed to the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getPowerStationByID_V4(progressDialog, token, pw_id, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    stationEssentialResultBean = JSON.parseObject(json, StationEssentialResultBean.class);
                    // Org code and name are cached for the installer dialog. A response without
                    // data makes getData() return null, and the resulting exception is caught
                    // below.
                    orgCode = stationEssentialResultBean.getData().getOrg_code();
                    orgName = stationEssentialResultBean.getData().getOrg_name();

                    pw_yieldrate_list = stationEssentialResultBean.getData().getPw_yieldrate_list();
                    // The list is set on the field first, so that initData(bean) on the next lines
                    // sees the same list when it toggles the yield sections.
                    yieldAdapter.setData(pw_yieldrate_list);
                    yieldAdapter.notifyDataSetChanged();
                    initData(stationEssentialResultBean);
                    List<StationEssentialResultBean.DataBean.ListPwvisitorBean> list_pwvisitor = stationEssentialResultBean.getData().getList_pwvisitor();
                    // The placeholder texts are shown only when there are no visitors; INVISIBLE
                    // keeps the row height the same in both cases.
                    if (list_pwvisitor == null || list_pwvisitor.size() == 0) {
                        tvVisitorNameNo.setVisibility(View.VISIBLE);
                        tvVisitorPhoneNo.setVisibility(View.VISIBLE);
                    } else {
                        tvVisitorNameNo.setVisibility(View.INVISIBLE);
                        tvVisitorPhoneNo.setVisibility(View.INVISIBLE);
                    }
                    visitorAdapter.setData(list_pwvisitor);
                    visitorAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    /**
     * Turns one response into view state. Each text falls back to "--" when its value is empty,
     * the phone numbers are decoded and masked, and sections are shown or hidden based on the data
     * and the yield list field.
     */
    private void initData(StationEssentialResultBean stationEssentialResultBean) {
        try {
            // Double.valueOf throws for a null or non-numeric string; either latitude or longitude
            // failing sends both to the fixed fallback pair below.
            longitude = Double.valueOf(stationEssentialResultBean.getData().getPw_longitude());//经度
            latitude = Double.valueOf(stationEssentialResultBean.getData().getPw_latitude());//纬度
        } catch (Exception e) {
            longitude = 120.58;
            latitude = 31.29;
        }
        String pw_name = stationEssentialResultBean.getData().getPw_name();
        if (TextUtils.isEmpty(pw_name)) {
            pw_name = "--";
        }
        tvStationName.setText(pw_name);
        String pw_areacode = stationEssentialResultBean.getData().getPw_areacode();// 台湾PlantAdress
        String area_address = stationEssentialResultBean.getData().getArea_address();// 台湾PlantAdress
        String detail_address = stationEssentialResultBean.getData().getDetail_address();// 台湾PlantAdress
        // The area and detail addresses are used only when the area code is accepted and the
        // detail is present, and they are joined with no separator: area "X" and detail "Y" give
        // "XY". Otherwise pw_address is shown.
        if (UiUtils.isTaiWanAreaCode(pw_areacode) && !TextUtils.isEmpty(detail_address)) {// 是台湾的
            String address = "";
            if (!TextUtils.isEmpty(area_address)) {
                address += area_address;
            }
            address += detail_address;
            if (TextUtils.isEmpty(address)) {
                address = "--";
            }
            tvAddress.setText(address);
        } else {
            String pw_address = stationEssentialResultBean.getData().getPw_address();
            if (TextUtils.isEmpty(pw_address)) {
                pw_address = "--";
            }
            tvAddress.setText(pw_address);
        }
        String create_time = stationEssentialResultBean.getData().getCreate_time();
        if (TextUtils.isEmpty(create_time)) {
            create_time = "--";
        }
        tvCreateTime.setText(create_time);
        String pw_type = stationEssentialResultBean.getData().getPw_type();
        if (TextUtils.isEmpty(pw_type)) {
            pw_type = "--";
        }
        tvStationType.setText(pw_type);
        String as_capacity = stationEssentialResultBean.getData().getAs_capacity();
        if (TextUtils.isEmpty(as_capacity)) {
            tvTotalCapacity.setText("--");
        } else {
            // The unit comes from a resource and follows a space; for example, "5" is shown as 5,
            // a space, then the kW string.
            tvTotalCapacity.setText(as_capacity + " " + getString(R.string.kW));
        }
        // The battery row appears only when the type text is exactly the localized Storage_Station
        // string, so this comparison depends on the device language matching the language of the
        // server value.
        if (getString(R.string.Storage_Station).equals(pw_type)) {
            llBatteryCapacity.setVisibility(View.VISIBLE);
        } else {
            llBatteryCapacity.setVisibility(View.GONE);
        }
        String as_amount = stationEssentialResultBean.getData().getAs_amount();
        if (TextUtils.isEmpty(as_amount)) {
            tvComponentsNumber.setText("--");
        } else {
            tvComponentsNumber.setText(as_amount + " " + getString(R.string.block1));
        }
        // Trailing zeros are stripped, e.g. 9.0 is shown as "9 kWh" and 9.8 as "9.8 kWh".
        double battery_capacity = stationEssentialResultBean.getData().getBattery_capacity();
        // Going through a String keeps the digits Double.toString prints: 0.1 gives "0.1", not the
        // long binary expansion that new BigDecimal(0.1) would give.
        BigDecimal als = new BigDecimal(battery_capacity + "").stripTrailingZeros();
        tvBatteryCapacity.setText(als.toPlainString() + " " + getString(R.string.kWh));
        int range_type = stationEssentialResultBean.getData().getRange_type();//1全款 2贷款 3自投 4合资
        // Only codes 1 to 4 have labels; any other value, including a missing field read as 0,
        // shows "--".
        switch (range_type) {
            case 1:
                tvWayContribution.setText(getText(R.string.Owner_Full_Payment));
                break;
            case 2:
                tvWayContribution.setText(getText(R.string.Owner_Loan));
                break;
            case 3:
                tvWayContribution.setText(getText(R.string.Self_investment));
                break;
            case 4:
                tvWayContribution.setText(getText(R.string.joint_venture));
                break;
            default:
                tvWayContribution.setText("--");
                break;
        }
        String investment = stationEssentialResultBean.getData().getInvestment();
        if (TextUtils.isEmpty(investment)) {
            investment = "--";
        }
        // The unit suffix is always appended, so a missing value is shown as "--" followed by a
        // space and the unit.
        tvInvestmentAmount.setText(investment + " " + getString(R.string.Ten_thousand_yuan));
        String pw_yieldrate = stationEssentialResultBean.getData().getPw_yieldrate();//电站实际电价
        if (TextUtils.isEmpty(pw_yieldrate)) {
            pw_yieldrate = "--";
        }
        tvYieldsAfter.setText(pw_yieldrate + " " + getString(R.string.yuan_kwh));
        // The same rate text goes into both yield views.
        tvYield.setText(pw_yieldrate + " " + getString(R.string.yuan_kwh));
        String owner_name = stationEssentialResultBean.getData().getOwner_name();
        if (TextUtils.isEmpty(owner_name)) {
            owner_name = "--";
        }
        tvOwnerName.setText(owner_name);
        // This local shadows the field. The field receives the decoded number, and the local keeps
        // the raw value from the server.
        String owner_phone = stationEssentialResultBean.getData().getOwner_phone();
        if (!StringUtils.isEmpty(owner_phone)) {
            this.owner_phone = Base64Utils.decode(owner_phone);
        } else {
            this.owner_phone = null;
        }
        // An empty decode result also counts as no number: the field becomes "--" and the tap row
        // is hidden, so "--" cannot be dialed.
        if (TextUtils.isEmpty(this.owner_phone)) {
            this.owner_phone = "--";
            rlOwnerPhone.setVisibility(View.INVISIBLE);
        } else {
            rlOwnerPhone.setVisibility(View.VISIBLE);
        }
        // Only the text on screen is masked; this.owner_phone keeps the full number for dialPhone.
        tvOwnerPhone.setText(UiUtils.maskPhoneNumber(this.owner_phone));
        String org_code = stationEssentialResultBean.getData().getOrg_code();
        if (TextUtils.isEmpty(org_code)) {
            org_code = "--";
        }
        // The installer view shows the org code, not the installer's name.
        tvInstaller.setText(org_code);

        installer_phone = stationEssentialResultBean.getData().getInstaller_phone();
        contacts_phone = stationEssentialResultBean.getData().getContacts_phone();
        // The contact and installer numbers are decoded only when present, and an empty value
        // hides its row, the same way as the owner phone.
        if (TextUtils.isEmpty(contacts_phone)) {
            contacts_phone = "--";
            rlStationContactPhone.setVisibility(View.INVISIBLE);
        } else {
            contacts_phone = Base64Utils.decode(contacts_phone);
            rlStationContactPhone.setVisibility(View.VISIBLE);
        }
        tvStationContactPhone.setText(UiUtils.maskPhoneNumber(contacts_phone));

        if (TextUtils.isEmpty(installer_phone)) {
            installer_phone = "--";
            rlInstallerPhone.setVisibility(View.INVISIBLE);
        } else {
            installer_phone = Base64Utils.decode(installer_phone);
            rlInstallerPhone.setVisibility(View.VISIBLE);
        }
        tvInstallerPhone.setText(UiUtils.maskPhoneNumber(installer_phone));
        String notes = stationEssentialResultBean.getData().getNotes();
        if (TextUtils.isEmpty(notes)) {
            notes = "--";
        }
        tvRemarkInfo.setText(notes);

        // No yield list shows llYield and hides the list title and the after row; a non-empty list
        // does the reverse.
        if (pw_yieldrate_list == null || pw_yieldrate_list.size() == 0) {
            llYield.setVisibility(View.VISIBLE);
            llYieldTitle.setVisibility(View.GONE);
            rlYieldAfter.setVisibility(View.GONE);
        } else {
            llYield.setVisibility(View.GONE);
            llYieldTitle.setVisibility(View.VISIBLE);
            rlYieldAfter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single click handler for the eight views bound by the view injector, selected by view id;
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_plant_ic_detail:
                // Before the first successful load, orgCode and orgName are null, and string
                // concatenation shows them as the text "null".
                new DialogUtils().getDailogWithoutTitle(mContext, getString(R.string.Installer_point) + orgCode + "\n"
                        + orgName, getString(R.string.i_know));
                break;
            case R.id.iv_show_address:
                Log.e("TAG_JH", tvAddress.getWidth() + "");
                // Posting to llHint defers the popup until the queued layout has run, so the
                // anchor and tvAddress width are measured; the tooltip is 5 dp narrower than the
                // address view.
                llHint.post(new Runnable() {
                    @Override
                    public void run() {
                        new PopupWindowUtils().showTipPopupWindow(llHint, tvAddress.getText().toString(), false, (tvAddress.getWidth() - UiUtils.dip2px(mContext, 5)), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });

                break;
            case R.id.tv_modify_station://修改基本信息
                Intent intent = new Intent(mContext, ModifyBasicInformationActivity.class);
                intent.putExtra("stationEssentialResultBean", stationEssentialResultBean);
                // The current bean goes to the edit screen; when it returns, onActivityResult
                // reloads from the server instead of reading data back.
                startActivityForResult(intent, STATION_ESSENTIAL_INFO_REQUEST_CODE);
                break;
            case R.id.ll_address_go:// 导航
                // Each tap rescans the installed packages for the four map apps and sets the flag
                // for every one it finds.
                if (isAvilible(mContext, "com.autonavi.minimap")) {
                    mapInstalled[0] = true;
                }
                if (isAvilible(mContext, "com.baidu.BaiduMap")) {
                    mapInstalled[1] = true;
                }
                if (isAvilible(mContext, "com.tencent.map")) {
                    mapInstalled[2] = true;
                }
                if (isAvilible(mContext, "com.google.android.apps.maps")) {
                    mapInstalled[3] = true;
                }

                // 判断是否安装了地图客户端，安装了才可以进行导航
                flagHasMap = false;// 默认未安装
                // flagHasMap becomes true as soon as any flag is set; only when all four are false
                // does the "no map installed" dialog open instead of the popup.
                for (int i = 0; i < mapInstalled.length; i++) {
                    if (mapInstalled[i]) {
                        flagHasMap = true;
                        break;
                    } else {
                        flagHasMap = false;
                    }
                }
                if (flagHasMap == true) {
                    showWindow(longitude, latitude);
                } else {
                    new DialogUtils().getDailogWithTitle(mContext, getString(R.string.hint), getString(R.string.Uninstalled_Map), getString(R.string.hint_i_know));
                }
                break;
            case R.id.rl_owner_phone://业主电话
                // owner_phone is decoded and unmasked; its row is visible only when the value is
                // not "--".
                dialPhone(owner_phone);
                break;
            case R.id.rl_station_contact_phone://电站联系人电话
                dialPhone(contacts_phone);
                break;
            case R.id.rl_installer_phone://安装商电话
                dialPhone(installer_phone);
                break;
            case R.id.tv_modify_coatact://修改联系人信息
                Intent modifyContactIntent = new Intent(mContext, ModifyContactInfoActivity.class);
                modifyContactIntent.putExtra("stationEssentialResultBean", stationEssentialResultBean);
                modifyContactIntent.putExtra("permissions", permissions);   //传递权限标
                // Also passes the permission string, so the contact screen receives the same edit
                // rights that controlled this button.
                startActivityForResult(modifyContactIntent, STATION_ESSENTIAL_INFO_REQUEST_CODE);
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to start the
     * call.
     */
    private void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * 判断是否安装了对应的地图客户端
     *
     * @param packagename
     * @return true if 安装，false if 未安装
     */
    private boolean isAvilible(Context context, String packagename) {
        // Lists every installed package and looks for an exact package-name match; each call does
        // a full scan.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packagename);// 判读pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 显示地图选择弹窗
     */
    private void showWindow(final double longitude, final double latitude) {
        // 设置背景颜色变暗
        final Window window = getActivity().getWindow();
        // Dims the host window to 0.6 alpha while the chooser is open; every close path sets the
        // alpha back to 1.
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.6f;
        window.setAttributes(wl);

        View view = View.inflate(mContext, R.layout.window_goto, null);
        RelativeLayout rl_gaode = (RelativeLayout) view.findViewById(R.id.rl_gaode);
        View view_gaode = view.findViewById(R.id.view_gaode);
        RelativeLayout rl_baidu = (RelativeLayout) view.findViewById(R.id.rl_baidu);
        View view_baidu = view.findViewById(R.id.view_baidu);
        RelativeLayout rl_tencent = (RelativeLayout) view.findViewById(R.id.rl_tencent);
        View view_tencent = view.findViewById(R.id.view_tencent);
        RelativeLayout rl_Google_maps = (RelativeLayout) view.findViewById(R.id.rl_Google_maps);
        RelativeLayout mRlCancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        // Rows for uninstalled apps are removed together with their divider views; the last row
        // has no divider, so only its container is hidden.
        if (!mapInstalled[0]) {
            rl_gaode.setVisibility(View.GONE);
            view_gaode.setVisibility(View.GONE);
        }
        if (!mapInstalled[1]) {
            rl_baidu.setVisibility(View.GONE);
            view_baidu.setVisibility(View.GONE);
        }
        if (!mapInstalled[2]) {
            rl_tencent.setVisibility(View.GONE);
            view_tencent.setVisibility(View.GONE);
        }
        if (!mapInstalled[3]) {
            rl_Google_maps.setVisibility(View.GONE);
        }
        // 高德
        rl_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked again at tap time, and a toast is shown if the app has
                // been removed since the popup opened.
                if (isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
                    startNative_Gaode(mContext, latitude, longitude, tvAddress.getText().toString().trim());
                } else {
                    Toast.makeText(mContext, getString(R.string.Uninstalled_Golden_Map), Toast.LENGTH_SHORT).show();
                }
                // 关闭popup window
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        // 百度
        rl_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
                    // Passes 0, 0 as coordinates; startNative_Baidu ignores them and routes by the
                    // address text only.
                    startNative_Baidu(mContext, 0, 0, tvAddress.getText().toString().trim());
                } else {//未安装
                    Toast.makeText(mContext, getString(R.string.Uninstalled_Baidu_Map), Toast.LENGTH_SHORT).show();
                }
                // 关闭popup window
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        // 腾讯
        rl_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.tencent.map")) {//传入指定应用包名
                    startNative_Tencent(mContext, latitude, longitude, tvAddress.getText().toString().trim());
                } else {
                    //未安装
                    Toast.makeText(mContext, getString(R.string.Uninstalled_Tencent_Map), Toast.LENGTH_SHORT).show();
                }
                // 关闭popup window
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        // 谷歌地图
        rl_Google_maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.google.android.apps.maps")) {//传入指定应用包名
                    // The navigation URI takes "latitude,longitude", for example q=31.29,120.58
                    // when the fallback coordinates are in use.
                    Uri mUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mIntent);
                } else {
                    //未安装
                    Toast.makeText(mContext, getString(R.string.Uninstalled_Google_Map), Toast.LENGTH_SHORT).show();
                }
                // 关闭popup window
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1f;
                window.setAttributes(wl);
            }
        });
        // cancel
        mRlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_cancel();
            }
        });
        // Focusable, and closed by touches outside it; the listener set below restores the window
        // alpha however it is closed.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable is set as the popup's background.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Shown at the bottom centre of the screen, with the popup's own root view used as the
        // anchor for the window token.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 底部显示
        // listener关闭popup window
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.alpha = 1.0f;
                window.setAttributes(wl);
            }
        });
    }

    /**
     * 启动高得地图
     *
     * @param lat
     * @param lon
     * @param address
     */
    public static void startNative_Gaode(Context context, double lat, double lon, String address) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://viewReGeo?sourceApplication=某某公司&lat=" + lat + "&lon=" + lon + "&dev=0"));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动百度导航
     *
     * @param lat
     * @param lon
     * @param address
     */
    public static void startNative_Baidu(Context context, double lat, double lon, String address) {
        try {
            // Intent.getIntent parses an intent: URI that names both the scheme and the target
            // package; lat and lon are not used.
            Intent i1 = Intent.getIntent("intent://map/direction?" +
                    "destination=" + Uri.encode(address) +//终点
                    "&mode=transit&src=xxxx#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(i1);  //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动腾讯地图
     *
     * @param lat
     * @param lon
     * @param address
     */
    public static void startNative_Tencent(Context context, double lat, double lon, String address) {
        // No package is set, so whichever app handles the scheme receives the route request, with
        // the address as the destination and lat,lon as its coordinates.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 将功能Scheme以URI的方式传入data
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lon);
            intent.setData(uri);
            context.startActivity(intent); // 启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel popup window
     */
    private void window_cancel() {
        // 关闭popup window
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // 恢复
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the fragment is destroyed; any later callback that
        // touches a view will find null.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STATION_ESSENTIAL_INFO_REQUEST_CODE) {
            // Only the edit screens' success code, 1004, triggers a reload; any other result
            // leaves the shown data as it is.
            if (resultCode == STATION_ESSENTIAL_INFO_REQUEST_CODE + 1) {
                getDataFromServer();
            }
        }
    }
}
