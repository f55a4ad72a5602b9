/*
 * Collects the details of a new power station, checks them and sends them to the server. Views are
 * bound by the injector in onCreate; initData reads the stored user info and picks the installer
 * layout (non-empty orgCode) or the owner layout, and initTypeSelection builds popup choice lists
 * from the default flags initData just set. Address, yield-settings and installer-code scanner
 * screens return through onActivityResult and fill fields. tv_save runs addStation, which builds
 * an AddPowerStationRequestBean, validates in order, may show one or two confirmation dialogs,
 * then addStationByServer posts it; mHandler completes success by navigating and finishing.
 */
package com.selsalio.cloudview.app.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.AddVisitorAdapter;
import com.selsalio.cloudview.app.adapter.YieldAfterSetAdapter;
import com.selsalio.cloudview.app.bean.AddPowerStationRequestBean;
import com.selsalio.cloudview.app.bean.AddVisitorBean;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.app.bean.YieldResultBean;
import com.selsalio.cloudview.app.bean.YieldSettingBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ScanerActivityAddPw;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.selsalio.wifi.utils.DialogUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Form state lives in two places: the bound views, read only when addStation runs, and the fields
 * below that pickers and callbacks fill in, such as coordinates, area codes, the yield list and
 * visitor rows.
 */
public class AddPowerStationActivity extends BaseActivity {

    /**
     * Package-private with no annotations so that AddPowerStationActivity$$ViewInjector, in the
     * same package, can assign and reset them; they are null before ButterKnife.inject in onCreate
     * and after ButterKnife.reset in onDestroy.
     */
    EditText edtStationName;
    TextView tvStationAddress;
    TextView tvStationTypeValue;
    EditText edtComponentsNum;
    EditText edtTotalComponents;
    EditText edtBatteryCapacity;
    TextView tvBatteryCapacityCompany;
    EditText edtInvestmentAmount;
    EditText edtYieldBeforeSet;
    RelativeLayout rlYieldBeforeSet;
    MyListView lvYieldAfterSet;
    EditText edtOwnerName;
    TextView tvOwnerAreaCode;
    EditText edtOwnerPhone;
    MyListView lvVisitorList;
    EditText edtStationContact;
    EditText edtInstallerPhone;
    RelativeLayout rlOwnerShow;
    View viewOwnerShow;//电站拥有者隐藏的时候隐藏下面的View
    EditText edtInstallerPhoneInfo;
    RelativeLayout rlOwnerPhoneShow;
    TextView tvContributionValue;
    TextView tvInstallerInfoAreaCode;
    TextView tvInstallerAreaCode;
    TextView tvContactAreaCode;
    EditText edtInstallerCode;
    TextView tvYieldAfterSetValue;
    RelativeLayout rlInstallerShow;//安装商显示的时候显示安装商代码
    RelativeLayout rlYieldAfterSet;
    View viewYieldAfter;
    TextView tvYieldHkCompany;
    TextView tvYieldAfterHkCompany;
    ImageView ivOwnerAreaCode;
    RelativeLayout rlBatteryCapacity;//选择储能电站时显示
    View viewBatteryCapacity;
    TextView tvInvestmentAmount;
    View viewTaiwan;// 可以根据区域码显隐
    TextView tvAddressByHf;
    EditText edtInputDetailAddress;
    LinearLayout llTaiwanDetailAddress;
    EditText etRemarks;


    /**
     * These two are what-values for mHandler, not request codes: success is posted 2000 ms after a
     * code-0 reply, failure at once on a bad or failed response.
     */
    private static final int CREATE_STATION_SUCCESS = 600;
    private static final int CREATE_STATION_FAILED = 601;
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; they must stay
     * distinct, since onActivityResult tests them in independent if blocks.
     */
    private static final int SCAN_REQUEST = 10;
    private static final int GET_SITE_FOR_MAPVIEW = 6002;//添加电站的时候选择地址
    private static final int SCAN_CAMERA_REQUEST_SUCCESS = 100;
    private static final int YIELD_SETTING_REQUEST_SUCCESS = 6003;//收益率设置之后返回的数据

    /**
     * Stay 0 until MapSearchActivity returns a site; they are both the map's start point and, as
     * strings such as "0.0", the pw_longitude and pw_latitude sent in addStation.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Read from SPUtils in initData and passed to both server calls.
     */
    private String token;
    private DialogUtils dialogUt;
    private ProgressDialog progressDialog;
    private String orgCode;//判断是不是安装商，有orgCode证明是安装商
    /**
     * Kept as read from userInfo: initData passes it through Base64Utils.decode before masking it
     * for display, and addStation sends it unchanged for an owner, while installer-typed numbers
     * go through Base64Utils.encode.
     */
    private String phone;//电站拥有者的电话
    private String phoneCode;//电站拥有者的区域码
    private String userName;//电站拥有者的名字
    /**
     * Built while the activity object is constructed, so MyApplication's context must already
     * exist. Index i here matches index i in stationTypeSimplifiedForm and stationDefaultChecked:
     * addStation finds the shown label's index and sends the fixed label at that index as pw_type,
     * so Storage_Station at index 4 sends the last entry.
     */
    private String[] stationType = {MyApplication.getContext().getString(R.string.Household_use)
            , MyApplication.getContext().getString(R.string.Roof)
            , MyApplication.getContext().getString(R.string.Help_the_poor_station)
            , MyApplication.getContext().getString(R.string.Ground_Station)
            , MyApplication.getContext().getString(R.string.Storage_Station)};
    private String[] stationTypeSimplifiedForm = {"家庭户用", "工商业屋顶", "扶贫电站", "地面电站", "储能电站"};
    /**
     * initData sets one entry true from the jurisdiction before initTypeSelection copies these
     * flags into stationTypeDataBean; the booleans are copied, so later changes to this array do
     * not reach that bean.
     */
    private boolean[] stationDefaultChecked = {false, false, false, false, false};
    /**
     * Order fixes range_type: addStation sends the index plus one of the shown label, so
     * Owner_Loan at index 1 gives 2, and text matching none gives 0.
     */
    private String[] contributionWay = {MyApplication.getContext().getString(R.string.Owner_Full_Payment)
            , MyApplication.getContext().getString(R.string.Owner_Loan)
            , MyApplication.getContext().getString(R.string.Self_investment)
            , MyApplication.getContext().getString(R.string.joint_venture)};
    private boolean[] contributionWayDefaultChecked = {true, false, false, false};
    /**
     * Parallel to areaArray and areaArrayDefaultChecked by index; a popup index i always means
     * areaArray[i], so choosing the second entry writes "+886".
     */
    private String[] countryArray = {MyApplication.getContext().getString(R.string.China)
            , MyApplication.getContext().getString(R.string.Taiwan_China)
            , MyApplication.getContext().getString(R.string.Hongkong_China)
            , MyApplication.getContext().getString(R.string.Macao_China)};
    private String[] areaArray = {"+86", "+886", "+852", "+853"};
    /**
     * Recomputed in initData so only the entry equal to the user's phoneCode is true; a null or
     * unmatched phoneCode leaves all four false. Each popup built afterwards, including every
     * visitor row's, starts from these flags.
     */
    private boolean[] areaArrayDefaultChecked = {true, false, false, false};
    /**
     * Value of the OWNER_CREATE_STATION extra, null when absent; addStationSuccess compares it
     * with fixed keys to choose where to go after creating.
     */
    private String createStationFrom;
    private AddVisitorAdapter addVisitorAdapter;
    /**
     * Backs the visitor list adapter. popupWindowDataBeans holds one area-code popup per row at
     * the same index; both grow together in iv_add_visitor, while on delete the popup entry goes
     * at once and the row only when its collapse animation ends.
     */
    private List<AddVisitorBean.DataBean> addVisitorDataBean;
    /**
     * Rebuilt on every addStation call with the rows that have a name or a phone; fully empty rows
     * are dropped and never sent.
     */
    private ArrayList<AddVisitorBean.DataBean> addVisitorDataBeanHaveValue;
    /**
     * Always equal to !TextUtils.isEmpty(orgCode), set once in initData.
     */
    private boolean isOrgOrOwner = false;//判断当前是安装商还是电站拥有者
    private boolean isChooseStorageStation = false;//点击立即创建的时候要判断选择的是不是储能电站
    /**
     * Codes from the map picker; addStation sends the most specific non-empty one as pw_areacode.
     */
    private String province, city, region, street;
    /**
     * Parsed from the total capacity text in addStation; decides whether the large-capacity
     * confirmation is shown.
     */
    private double inputCapacity;
    private String pw_id;//服务器返回的pw_id
    /**
     * Starts as an empty list; a non-empty list means per-date yield settings are in use, which
     * switches addStation, tv_more_settings and the server error handling to the after-set fields.
     */
    private List<YieldSettingBean.DataBean> dataBeans;//收益率设置返回的数据
    private String yieldAfter;//收益率设置输入后的结果
    private YieldAfterSetAdapter yieldAfterSetAdapter;


    /**
     * Order matters: views must be inflated before ButterKnife.inject binds them, initData needs
     * bound views and sets the default flags that initTypeSelection copies, and initListener needs
     * the visitor adapter that initData creates, so moving it earlier would hit a null adapter.
     * getYield only starts a request; its answer arrives later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_power_station);
        ButterKnife.inject(this);
        initToolbar();
        initData();
        initTypeSelection();
        getYield();
        initListener();
    }

    private void initListener() {

        // Both callbacks get the row position from the adapter and use it as an index into
        // addVisitorDataBean and popupWindowDataBeans, which line up by index.
        addVisitorAdapter.setOnClickListener(new AddVisitorAdapter.OnClickListener() {
            @Override
            public void onDeleteVisitorClick(final View v, final int position) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(AddPowerStationActivity.this, getString(R.string.hint)
                        , getString(R.string.hint_delete_vistor)
                        , getString(R.string.confirm)
                        , getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {

                        // The size check guards a position no longer present in the popup list;
                        // only then is the popup entry removed at once and the row handed to
                        // deleteItem, which removes the visitor itself after the animation.
                        if (popupWindowDataBeans.size() > position) {
                            popupWindowDataBeans.remove(position);
                            deleteItem(v, position);
                        }
                    }
                });
            }

            @Override
            public void onAreaCodeChoose(View view, final int Position) {
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                // Each row shows its own popup bean, so rows do not share a popup list; the chosen
                // index is mapped through areaArray, so index 2 stores "+852" on that visitor.
                popupWindowUtils.showMyPopupWindow(AddPowerStationActivity.this, popupWindowDataBeans.get(Position));
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        addVisitorDataBean.get(Position).setArea_code(areaArray[index]);
                        addVisitorAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 收起动画结束后删除对应的访客条目
     *
     * @param view     要收起的View
     * @param position 访客位置
     */
    private void deleteItem(View view, final int position) {

        // The row leaves addVisitorDataBean only in onAnimationEnd, so the list still holds it
        // during the 300 ms collapse; position is the one captured when the delete was confirmed.
        collapse(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addVisitorDataBean.remove(position);
                addVisitorAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * 隐藏的时候的动画
     *
     * @param view     隐藏的View
     * @param listener 监听
     */
    public static void collapse(final View view, Animation.AnimationListener listener) {
        // The height measured before the animation starts is the starting point for every frame.
        final int originHeight = view.getMeasuredHeight();
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Shrinks linearly: with originHeight 120 and interpolatedTime 0.5 the height is
                // 120 - 60 = 60. At the final frame the original height is put back, so the view
                // is not left at height 0 once the row is removed and the list refreshed.
                if (interpolatedTime == 1) {
                    view.getLayoutParams().height = originHeight;
                } else {
                    view.getLayoutParams().height = originHeight - (int) (originHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (listener != null) {
            a.setAnimationListener(listener);
        }

        // After these 300 ms the listener's onAnimationEnd fires.
        a.setDuration(300);
        view.startAnimation(a);
    }

    /**
     * Reads the saved user info, role and jurisdiction, then shapes the form for an installer or
     * an owner; it must run after inject and before initTypeSelection and initListener.
     */
    private void initData() {
        String userInfoStr = (String) SPUtils.get(this, "userInfo", "");
        // With no saved user info, orgCode, phone, phoneCode and userName stay null, so the owner
        // branch below runs with them still null.
        if (!TextUtils.isEmpty(userInfoStr)) {
            UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
            orgCode = userInfo.getOrg_code();
            phone = userInfo.getPhone();
            phoneCode = userInfo.getPhone_code();
            userName = userInfo.getDisplay_name();
        }

        // Only the entry equal to phoneCode ends up true, so phoneCode "+852" gives {false, false,
        // true, false}; this replaces the field's initial default of +86.
        for (int i = 0; i < areaArray.length; i++) {
            if (areaArray[i].equals(phoneCode)) {
                areaArrayDefaultChecked[i] = true;
            } else {
                areaArrayDefaultChecked[i] = false;
            }
        }

        token = (String) SPUtils.get(this, "token", "");
        createStationFrom = getIntent().getStringExtra("OWNER_CREATE_STATION");
        // The stored jurisdiction string is tested with contains; the two markers checked choose
        // the default station type and whether the hk labels are shown.
        String jurisdiction = (String) SPUtils.get(AddPowerStationActivity.this, "Jurisdiction", "");

        if (!TextUtils.isEmpty(orgCode)) {
            isOrgOrOwner = true;
        } else {
            isOrgOrOwner = false;
        }

        // Exactly one of stationDefaultChecked[0] or [1] is set, matching the text put in
        // tvStationTypeValue, so the popup's checked row agrees with the shown type.
        if (jurisdiction.contains("sys_type_2")) {
            stationDefaultChecked[1] = true;
            tvStationTypeValue.setText(getString(R.string.Roof));
        } else {
            stationDefaultChecked[0] = true;
            tvStationTypeValue.setText(getString(R.string.Household_use));
        }

        if (jurisdiction.contains("area_type_1")) {
            tvYieldHkCompany.setVisibility(View.VISIBLE);
            tvInvestmentAmount.setText(getString(R.string.Investment_amount) + getString(R.string.hk));
        } else {
            tvYieldHkCompany.setVisibility(View.GONE);
            tvInvestmentAmount.setText(getString(R.string.Investment_amount));
        }

        // Created here, before the visitor adapter below takes addVisitorDataBean and before any
        // popup or visitor click can add to these lists.
        dataBeans = new ArrayList<>();
        addVisitorDataBean = new ArrayList<>();
        popupWindowDataBeans = new ArrayList<>();

        if (isOrgOrOwner) {
            //安装商
            rlInstallerShow.setVisibility(View.VISIBLE);
            rlOwnerShow.setVisibility(View.GONE);
            rlOwnerPhoneShow.setVisibility(View.GONE);
            viewOwnerShow.setVisibility(View.GONE);
        } else {
            //电站拥有者
            rlInstallerShow.setVisibility(View.GONE);
            rlOwnerShow.setVisibility(View.VISIBLE);
            rlOwnerPhoneShow.setVisibility(View.VISIBLE);
            viewOwnerShow.setVisibility(View.VISIBLE);
            // Always true in this branch, since isOrgOrOwner is false only when orgCode is empty:
            // the owner's own name, masked phone and area code are shown greyed and locked, and
            // the area-code icon loses the listener set by the injector.
            if (TextUtils.isEmpty(orgCode)) {
                edtOwnerName.setText(userName);
                edtOwnerPhone.setText(UiUtils.maskPhoneNumber(Base64Utils.decode(phone)));
                edtOwnerName.setTextColor(UiUtils.getColor(R.color.hint_color));
                edtOwnerPhone.setTextColor(UiUtils.getColor(R.color.hint_color));
                tvOwnerAreaCode.setTextColor(UiUtils.getColor(R.color.hint_color));
                ivOwnerAreaCode.setOnClickListener(null);
                edtOwnerName.setEnabled(false);
                edtOwnerPhone.setEnabled(false);
                tvOwnerAreaCode.setText(phoneCode);
            }
        }
        // initListener relies on addVisitorAdapter being created here.
        yieldAfterSetAdapter = new YieldAfterSetAdapter(AddPowerStationActivity.this);
        lvYieldAfterSet.setAdapter(yieldAfterSetAdapter);
        addVisitorAdapter = new AddVisitorAdapter(AddPowerStationActivity.this, addVisitorDataBean);
        lvVisitorList.setAdapter(addVisitorAdapter);


    }

    /**
     * Asks the server for the user's default yield rate and writes it into both the before-set
     * field and the after-set value. A non-zero code, empty rate, parse error or failed request is
     * ignored and the fields keep their current text, so addStation's empty-yield check can still
     * stop the submit.
     */
    private void getYield() {
        SelsalioAPIs.getSystemSettingByUserId(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String successResult) {
                try {
                    YieldResultBean yieldResultBean = JSON.parseObject(successResult, YieldResultBean.class);
                    int code = yieldResultBean.getCode();
                    if (code == 0) {
                        String yield = yieldResultBean.getData().getYield_rate();
                        if (!TextUtils.isEmpty(yield)) {
                            tvYieldAfterSetValue.setText(yield);
                            edtYieldBeforeSet.setText(yield);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String failedResult) {

            }
        });
    }

    /**
     * Each picker has its own bean and list, so checking a row in one does not touch another; the
     * four area-code beans all start from the same areaArrayDefaultChecked flags.
     */
    private PopupWindowDataBean stationTypeDataBean;
    private PopupWindowDataBean contributionWayDataBean;
    private PopupWindowDataBean OwnerDataBean;
    private PopupWindowDataBean StationContactDataBean;
    private PopupWindowDataBean InstallerDataBean;
    private PopupWindowDataBean InstallerInfoDataBean;
    private List<PopupWindowDataBean> popupWindowDataBeans;

    /**
     * Must run after initData has set stationDefaultChecked and areaArrayDefaultChecked, because
     * setData copies the flags at this moment; contributionWayDataBean starts with the first way
     * checked.
     */
    private void initTypeSelection() {
        stationTypeDataBean = new PopupWindowDataBean();
        List<PopupWindowDataBean.DataBean> data = setData(stationType, stationDefaultChecked);
        stationTypeDataBean.setData(data);
        contributionWayDataBean = new PopupWindowDataBean();
        data = setData(contributionWay, contributionWayDefaultChecked);
        contributionWayDataBean.setData(data);
        OwnerDataBean = new PopupWindowDataBean();
        data = setData(countryArray, areaArray, areaArrayDefaultChecked);
        OwnerDataBean.setData(data);
        StationContactDataBean = new PopupWindowDataBean();
        data = setData(countryArray, areaArray, areaArrayDefaultChecked);
        StationContactDataBean.setData(data);
        InstallerDataBean = new PopupWindowDataBean();
        data = setData(countryArray, areaArray, areaArrayDefaultChecked);
        InstallerDataBean.setData(data);
        InstallerInfoDataBean = new PopupWindowDataBean();
        data = setData(countryArray, areaArray, areaArrayDefaultChecked);
        InstallerInfoDataBean.setData(data);


    }

    /**
     * The parameters shadow the fields of the same names. array drives the loop, so areaArray and
     * the flags must be at least as long; each entry's name is the code, a space, then the country
     * label, such as "+886 " followed by the Taiwan_China string, with its checked flag copied
     * from the same index.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] array, String[] areaArray, boolean[] areaArrayDefaultChecked) {
        List<PopupWindowDataBean.DataBean> data = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            String name = areaArray[i] + " " + array[i];
            dataBean.setName(name);
            dataBean.setChecked(areaArrayDefaultChecked[i]);
            data.add(dataBean);
        }
        return data;
    }

    /**
     * Same as above for plain labels: the name is the label itself, and defaultChecked must be at
     * least as long as array.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] array, boolean[] defaultChecked) {
        List<PopupWindowDataBean.DataBean> data = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            dataBean.setName(array[i]);
            dataBean.setChecked(defaultChecked[i]);
            data.add(dataBean);
        }
        return data;
    }

    /**
     * setTitle("") clears the title before the toolbar becomes the action bar; the navigation icon
     * finishes the screen without saving anything.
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
     * ButterKnife.reset nulls the bound view fields, so no view field may be used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    /**
     * Single click entry for every view wired in the injector, chosen by id. Each popup case
     * creates a new PopupWindowUtils and registers its select listener after showing it; the index
     * passed back is a position in that bean's data list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://立即创建
                addStation();
                break;
            case R.id.rl_choose_address://选择电站地址
                chooseAddressByMap();
                break;
            case R.id.rl_choose_station_type://选择电站类型
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                popupWindowUtils.showMyPopupWindow(AddPowerStationActivity.this, stationTypeDataBean);
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        // The chosen name is compared with the Storage_Station label to set
                        // isChooseStorageStation, which addStation uses to require a battery
                        // capacity; choosing another type hides the battery rows but keeps their
                        // text, which is still sent when non-empty.
                        String type = stationTypeDataBean.getData().get(index).getName();
                        if (type.equals(getString(R.string.Storage_Station))) {
                            //选了储能电站时显示「电池容量」选项
                            isChooseStorageStation = true;
                            rlBatteryCapacity.setVisibility(View.VISIBLE);
                            viewBatteryCapacity.setVisibility(View.VISIBLE);
                        } else {
                            isChooseStorageStation = false;
                            rlBatteryCapacity.setVisibility(View.GONE);
                            viewBatteryCapacity.setVisibility(View.GONE);
                        }
                        tvStationTypeValue.setText(type);
                    }
                });
                break;
            case R.id.rl_choose_contribution://选择入账范围
                PopupWindowUtils popupWindowUtilstwo = new PopupWindowUtils();
                popupWindowUtilstwo.showMyPopupWindow(AddPowerStationActivity.this, contributionWayDataBean);
                popupWindowUtilstwo.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        // Shows the label only; addStation turns it back into range_type by
                        // searching contributionWay.
                        tvContributionValue.setText(contributionWayDataBean.getData().get(index).getName());
                    }
                });
                break;
            case R.id.iv_owner_area_code:
                PopupWindowUtils popupWindowUtilstwo1 = new PopupWindowUtils();
                popupWindowUtilstwo1.showMyPopupWindow(AddPowerStationActivity.this, OwnerDataBean);
                popupWindowUtilstwo1.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        // Writes the bare code, such as "+853" for index 3, not the combined popup
                        // name.
                        tvOwnerAreaCode.setText(areaArray[index]);
                    }
                });
                break;
            case R.id.iv_contact_area_code:
                PopupWindowUtils popupWindowUtilstwo2 = new PopupWindowUtils();
                popupWindowUtilstwo2.showMyPopupWindow(AddPowerStationActivity.this, StationContactDataBean);
                popupWindowUtilstwo2.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        tvContactAreaCode.setText(areaArray[index]);
                    }
                });
                break;
            case R.id.iv_installer_area_code:
                PopupWindowUtils popupWindowUtilstwo3 = new PopupWindowUtils();
                popupWindowUtilstwo3.showMyPopupWindow(AddPowerStationActivity.this, InstallerDataBean);
                popupWindowUtilstwo3.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        tvInstallerAreaCode.setText(areaArray[index]);
                    }
                });
                break;
            case R.id.iv_installer_info_area_code:
                PopupWindowUtils popupWindowUtilstwo4 = new PopupWindowUtils();
                popupWindowUtilstwo4.showMyPopupWindow(AddPowerStationActivity.this, InstallerInfoDataBean);
                popupWindowUtilstwo4.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int index) {
                        tvInstallerInfoAreaCode.setText(areaArray[index]);
                    }
                });
                break;
            case R.id.iv_add_visitor: //添加访客
                // A fresh popup bean per visitor row, built from the current default flags; adding
                // it and the empty visitor together keeps popupWindowDataBeans.get(i) paired with
                // row i.
                PopupWindowDataBean popupWindowDataBean = new PopupWindowDataBean();
                popupWindowDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
                popupWindowDataBeans.add(popupWindowDataBean);
                addVisitorDataBean.add(new AddVisitorBean.DataBean());
                addVisitorAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_more_settings://收益率设置
                Intent intent = new Intent(AddPowerStationActivity.this, YieldSettingActivity.class);
                // The list goes as a Serializable extra; when it is non-empty the current
                // after-set value is passed, otherwise the typed before-set value, so the settings
                // screen starts from what is shown.
                intent.putExtra("dataBeans", (Serializable) dataBeans);
                if (dataBeans.size() > 0) {
                    intent.putExtra("yieldAfter", tvYieldAfterSetValue.getText().toString().trim());
                } else {
                    intent.putExtra("yieldAfter", edtYieldBeforeSet.getText().toString().trim());
                }
                startActivityForResult(intent, YIELD_SETTING_REQUEST_SUCCESS);
                break;
            case R.id.iv_scan_installer_info://扫描安装商二维码
                checkPermissionAddCode();
                break;
        }
    }

    /**
     * Reads every field into an AddPowerStationRequestBean, then validates name, address, total
     * capacity, battery capacity for a storage station, yield and visitor rows in that order,
     * stopping with a prompt at the first failure. Only after all pass does the capacity decide
     * between a confirmation dialog, the installer-code prompt and a direct submit.
     */
    private void addStation() {

        AddPowerStationRequestBean addStationInfo = new AddPowerStationRequestBean();
        String pwAreaCode = "";
        // Later non-empty codes overwrite earlier ones, so the most specific wins: province "P",
        // city "C" and an empty region send "C".
        if (!TextUtils.isEmpty(province)) {
            addStationInfo.setPw_areacode(province);
            pwAreaCode = province;
        }
        if (!TextUtils.isEmpty(city)) {
            addStationInfo.setPw_areacode(city);
            pwAreaCode = city;
        }
        if (!TextUtils.isEmpty(region)) {
            addStationInfo.setPw_areacode(region);
            pwAreaCode = region;
        }

        // Outside the UiUtils.isTaiWanAreaCode case both detail and area address are sent as empty
        // strings; inside it the typed detail and the converted text from the map result are sent.
        String street = "";
        String word = edtInputDetailAddress.getText().toString().trim();
        String conversionCode = tvAddressByHf.getText().toString().trim();
        if (UiUtils.isTaiWanAreaCode(pwAreaCode)) {
            addStationInfo.setDetail_address(word);//详细地址
            addStationInfo.setArea_address(conversionCode);//转换后的地址
        } else {
            addStationInfo.setDetail_address(street);
            addStationInfo.setArea_address(street);
        }


        String stationName = edtStationName.getText().toString().trim();
        String address = tvStationAddress.getText().toString().trim();
        String stationType = tvStationTypeValue.getText().toString();
        String pwType = "";
        // Maps the shown label back to its fixed form by index; text matching no entry leaves
        // pw_type empty.
        for (int i = 0; i < this.stationType.length; i++) {
            if (this.stationType[i].equals(stationType)) {
                pwType = stationTypeSimplifiedForm[i];
                break;
            }
        }
        addStationInfo.setPw_type(pwType);
        String numberOfInverters = edtComponentsNum.getText().toString().trim();
        addStationInfo.setAs_amount(numberOfInverters);
        String totalCapacity = edtTotalComponents.getText().toString().trim();
        String batteryCapacity = edtBatteryCapacity.getText().toString().trim();
        String contributionScope = tvContributionValue.getText().toString().trim();
        // One-based: the first way gives 1, and 0 means the shown text matched none.
        int range_type = 0;
        for (int i = 0; i < contributionWay.length; i++) {
            if (contributionWay[i].equals(contributionScope)) {
                range_type = i + 1;
                break;
            }
        }
        addStationInfo.setRange_type(range_type);
        String yieldText = "";
        // Which yield is used follows dataBeans: empty means the typed single rate; otherwise the
        // after-set value plus one list entry per setting with its due date and rate.
        if (dataBeans.size() == 0) {
            //收益率设置前
            yieldText = edtYieldBeforeSet.getText().toString().trim();
        } else {
            //收益率设置后
            yieldText = tvYieldAfterSetValue.getText().toString().trim();
            List<AddPowerStationRequestBean.PwYieldrateListBean> pwYieldrateListBeans = new ArrayList<>();
            for (int i = 0; i < dataBeans.size(); i++) {
                AddPowerStationRequestBean.PwYieldrateListBean pwYieldrateListBean = new AddPowerStationRequestBean.PwYieldrateListBean();
                pwYieldrateListBean.setStat_date(dataBeans.get(i).getDue_date());
                pwYieldrateListBean.setYieldrate(dataBeans.get(i).getYield());
                pwYieldrateListBeans.add(pwYieldrateListBean);
            }
            addStationInfo.setPw_yieldrate_list(pwYieldrateListBeans);
        }

        // All values were read above; validation starts here and each failure returns before
        // anything is sent.
        if (TextUtils.isEmpty(stationName)) {
            //电站名称为空
            UiUtils.checkEditText(AddPowerStationActivity.this, getString(R.string.input_station_name), edtStationName);
            return;
        } else {
            addStationInfo.setPw_name(stationName);
        }
        if (TextUtils.isEmpty(address)) {
            //电站地址为空
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.getDailogWithTitle(AddPowerStationActivity.this
                    , getString(R.string.hint)
                    , getString(R.string.hint_choose_station_addresss)
                    , getString(R.string.i_see));
            return;
        } else {
            addStationInfo.setPw_address(address);
        }
        if (TextUtils.isEmpty(totalCapacity)) {
            //装机容量不能为空
            UiUtils.checkEditText(AddPowerStationActivity.this, getString(R.string.input_station_capacity), edtTotalComponents);
            return;
        } else {
            addStationInfo.setAs_capacity(totalCapacity);
        }
        // A blank battery capacity blocks only a storage station. A non-blank one is sent for any
        // type, and text Double.valueOf cannot parse is sent as 0.0 because the caught exception
        // leaves i at 0.
        if (TextUtils.isEmpty(batteryCapacity)) {
            //判断选择的储能电站的话，电池容量不能为空
            if (isChooseStorageStation) {
                UiUtils.checkEditText(AddPowerStationActivity.this, getString(R.string.input_battery_capacity), edtBatteryCapacity);
                return;
            }
        } else {
            double i = 0;
            try {
                i = Double.valueOf(batteryCapacity);
            } catch (Exception e) {

            }
            addStationInfo.setBattery_capacity(i);
        }
        // With settings in use an empty after-set value is let through and pw_yieldrate is not
        // set; without settings an empty rate stops the submit.
        if (TextUtils.isEmpty(yieldText)) {
            if (dataBeans.size() > 0) {

            } else {
                UiUtils.checkEditText(AddPowerStationActivity.this, getString(R.string.hint_input_rate), edtYieldBeforeSet);
                return;
            }
        } else {
            addStationInfo.setPw_yieldrate(yieldText);
        }
        addStationInfo.setPw_longitude(longitude + "");
        addStationInfo.setPw_latitude(latitude + "");
        // Investment is sent only when typed; remarks are sent untrimmed, even when empty.
        String numberOfPeople = edtInvestmentAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(numberOfPeople)) {
            addStationInfo.setInvestment(numberOfPeople);
        }
        addStationInfo.setNotes(etRemarks.getText().toString());
        String ownerName = edtOwnerName.getText().toString().trim();//电站拥有者姓名
        if (!TextUtils.isEmpty(ownerName)) {
            addStationInfo.setOwner_name(ownerName);
        }
        String ownerAreaCode = tvOwnerAreaCode.getText().toString().trim();//电站拥有者区域码
        if (!TextUtils.isEmpty(ownerAreaCode)) {
            addStationInfo.setOwner_phone_code(ownerAreaCode);
        }
        // An owner sends the stored phone from userInfo unchanged; an installer sends the typed
        // owner phone through Base64Utils.encode.
        String ownerPhone = phone;
        if (!TextUtils.isEmpty(orgCode)) {
            ownerPhone = Base64Utils.encode(edtOwnerPhone.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(ownerPhone)) {
            addStationInfo.setOwner_phone(ownerPhone);
        }

        String contactPhoneCode = tvContactAreaCode.getText().toString().trim();//电站联系人区域码
        if (!TextUtils.isEmpty(contactPhoneCode)) {
            addStationInfo.setContacts_phone_code(contactPhoneCode);
        }
        String phoneNumber = edtStationContact.getText().toString().trim();//电站联系人电话
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Phone numbers in the request, here and for installers and visitors, go through
            // Base64Utils.encode; area codes are sent as plain text.
            addStationInfo.setContacts_phone(Base64Utils.encode(phoneNumber));
        }
        // The two layouts use different views for the installer details. An installer sends its
        // own orgCode as org_code, while an owner sends the typed or scanned installer code as
        // org_code.
        if (isOrgOrOwner) {
            //安装商
            String installerPhone = edtInstallerPhone.getText().toString().trim();//安装商电话
            if (!TextUtils.isEmpty(installerPhone)) {
                addStationInfo.setInstaller_phone(Base64Utils.encode(installerPhone));
            }
            String installerCode = tvInstallerAreaCode.getText().toString().trim();//安装商区域码
            if (!TextUtils.isEmpty(installerCode)) {
                addStationInfo.setInstaller_phone_code(installerCode);
            }
            if (!TextUtils.isEmpty(orgCode)) {
                addStationInfo.setOrg_code(orgCode);//当前电站是安装商创建的orgCode为orgCode
            }
        } else {
            //电站拥有者
            String installerPhone = edtInstallerPhoneInfo.getText().toString().trim();//安装商电话
            if (!TextUtils.isEmpty(installerPhone)) {
                addStationInfo.setInstaller_phone(Base64Utils.encode(installerPhone));
            }
            String installerCode = edtInstallerCode.getText().toString().trim();//安装商代码
            if (!TextUtils.isEmpty(installerCode)) {
                addStationInfo.setOrg_code(installerCode);
            }
            String installerInfoCode = tvInstallerInfoAreaCode.getText().toString().trim();//安装商区域码
            if (!TextUtils.isEmpty(installerInfoCode)) {
                addStationInfo.setInstaller_phone_code(installerInfoCode);
            }
        }

        /**
         * 判断输入访客列表
         */
        addVisitorDataBeanHaveValue = new ArrayList<>();
        // A row with both name and phone empty is skipped; a row with only one of them stops the
        // submit with a dialog, so a name with an empty phone asks for the phone. Rows are checked
        // in order, so the first incomplete row is the one reported.
        for (int i = 0; i < addVisitorDataBean.size(); i++) {
            String name = addVisitorDataBean.get(i).getName();
            String phone = addVisitorDataBean.get(i).getPhone_num();
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone)) {
                if (TextUtils.isEmpty(name)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(
                            AddPowerStationActivity.this, getString(R.string.hint), getString(R.string.enter_visitor_name), getString(R.string.i_see));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(
                            AddPowerStationActivity.this, getString(R.string.hint), getString(R.string.hint_input_vistor_phone), getString(R.string.i_see));
                    return;
                }
                addVisitorDataBeanHaveValue.add(addVisitorDataBean.get(i));
            }
        }

        // Only rows that passed the check above are sent, in row order, each phone encoded;
        // visitor_id is included only when the row has one.
        if (addVisitorDataBeanHaveValue.size() > 0) {
            List<AddPowerStationRequestBean.ListPwvisitorBean> list_pwvisitor = new ArrayList<>();
            for (int i = 0; i < addVisitorDataBeanHaveValue.size(); i++) {
                AddPowerStationRequestBean.ListPwvisitorBean listPwvisitorBean = new AddPowerStationRequestBean.ListPwvisitorBean();
                listPwvisitorBean.setVisitor_name(addVisitorDataBeanHaveValue.get(i).getName());
                listPwvisitorBean.setVisitor_phone_code(addVisitorDataBeanHaveValue.get(i).getArea_code());
                listPwvisitorBean.setVisitor_phone(Base64Utils.encode(addVisitorDataBeanHaveValue.get(i).getPhone_num()));
                String id = addVisitorDataBeanHaveValue.get(i).getVisitor_id();
                if (!TextUtils.isEmpty(id)) {
                    listPwvisitorBean.setVisitor_id(id);
                }
                list_pwvisitor.add(listPwvisitorBean);
            }
            addStationInfo.setList_pwvisitor(list_pwvisitor);
        }
        try {
            // If the capacity text is not a number, the submit ends here with a prompt on the
            // capacity field and no request.
            inputCapacity = Double.valueOf(totalCapacity);
            // At 1000 or more the value is shown divided by 1000 with two decimals before sending,
            // so 2500 shows "2.50"; below that, installers submit at once and owners without an
            // installer code first see the prompt from showMyDialog.
            if (inputCapacity >= 1000) {
                String formatCapacity = new DecimalFormat("###.00").format(inputCapacity / 1000);
                myShowMyDialog(formatCapacity, addStationInfo);
            } else {
                if (!TextUtils.isEmpty(orgCode)) {
                    //安装商身份
                    addStationByServer(addStationInfo);
                } else {
                    if (TextUtils.isEmpty(edtInstallerCode.getText().toString().trim())) {
                        showMyDialog(addStationInfo);
                    } else {
                        addStationByServer(addStationInfo);
                    }
                }
            }
        } catch (NumberFormatException e) {
            UiUtils.checkEditText(AddPowerStationActivity.this, getString(R.string.input_station_capacity), edtTotalComponents);
        }
    }

    /**
     * Asks the user to confirm a large capacity; back and outside touches do not close it, so one
     * of its two buttons must be used. Confirm continues the same role path as addStation's
     * lower-capacity branch, using isOrgOrOwner, which equals a non-empty orgCode.
     */
    private void myShowMyDialog(String formatCapacity, final AddPowerStationRequestBean addStationInfo) {
        final MyDialog myDialog = new MyDialog(AddPowerStationActivity.this);
        myDialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.yield_hint_dialog);
        TextView textView = (TextView) view.findViewById(R.id.tv_cont2);
        textView.setText(formatCapacity + getString(R.string.please_confirm));
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm_cap);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel_cap);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (isOrgOrOwner) {
                    //安装商身份
                    addStationByServer(addStationInfo);
                } else {
                    if (TextUtils.isEmpty(edtInstallerCode.getText().toString().trim())) {
                        showMyDialog(addStationInfo);
                    } else {
                        addStationByServer(addStationInfo);
                    }
                }
            }
        });
        // Cancel sends the user back to the capacity field with the keyboard forced visible;
        // nothing is sent.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                edtTotalComponents.setFocusable(true);
                edtTotalComponents.setFocusableInTouchMode(true);
                edtTotalComponents.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setContentView(view);
        myDialog.show();
    }


    /**
     * Shown to an owner who left the installer code empty. Cancel returns focus to that field with
     * the keyboard open; confirm submits the request without the code.
     */
    private void showMyDialog(final AddPowerStationRequestBean addStationInfo) {
        final MyDialog myDialog2 = new MyDialog(AddPowerStationActivity.this);
        myDialog2.setCancelable(false);
        View orgView = UiUtils.getView(R.layout.entry_prompt);
        Button btnOrgCancel = (Button) orgView.findViewById(R.id.btn_org_cancel);
        Button btnOrgconfirm = (Button) orgView.findViewById(R.id.btn_org_confirm);
        btnOrgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog2.dismiss();
                edtInstallerCode.setFocusable(true);
                edtInstallerCode.setFocusableInTouchMode(true);
                edtInstallerCode.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        btnOrgconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog2.dismiss();
                addStationByServer(addStationInfo);
            }
        });
        myDialog2.setCanceledOnTouchOutside(false);
        myDialog2.setContentView(orgView);
        myDialog2.show();
    }

    /**
     * Sends the request with a progress dialog from UiUtils, which SelsalioAPIs.addPowerStation
     * also receives. On code 0 it keeps pw_id and posts CREATE_STATION_SUCCESS 2000 ms later,
     * leaving the dialog up until mHandler closes it; any other code closes the dialog at once and
     * is handled by the chain below.
     */
    private void addStationByServer(final AddPowerStationRequestBean addStationInfo) {
        progressDialog = UiUtils.progressDialogManger(AddPowerStationActivity.this);
        SelsalioAPIs.addPowerStation(progressDialog, token, addStationInfo, new DataReceiveListener() {
            @Override
            public void onSuccess(String successResult) {
                try {
                    JSONObject successJson = new JSONObject(successResult);
                    // getString and getInt throw when msg, code or data is missing; the catch then
                    // posts CREATE_STATION_FAILED, which only closes the progress dialog without a
                    // message.
                    String msg = successJson.getString("msg");
                    int code = successJson.getInt("code");
                    if (code == 0) {
                        String data = successJson.getString("data");
                        JSONObject dataJson = new JSONObject(data);
                        pw_id = dataJson.getString("pw_id");
                        // 添加电站成功
                        mHandler.sendEmptyMessageDelayed(CREATE_STATION_SUCCESS, 2000);
                    } else {
                        //添加电站失败
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    // Runs for every code after the success/failure split: each known error code
                    // marks the field it concerns or shows a dialog, code 0 falls into the empty
                    // branch so a successful reply shows nothing here, and unknown codes end in a
                    // short toast of msg.
                    if (code == 100100 || code == 100101) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtStationName);
                    } else if (code == 100102) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(
                                AddPowerStationActivity.this, getString(R.string.hint), getString(R.string.hint_choose_station_addresss), getString(R.string.i_see));
                    } else if (code == 100103) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtComponentsNum);
                    } else if (code == 100104 || code == 100105) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtTotalComponents);
                    } else if (code == 100107) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtInvestmentAmount);
                    } else if (code == 100109 || code == 100110) {
                        // Yield errors point at the typed rate field only when no settings list is
                        // in use; with settings the message goes to a dialog instead.
                        if (dataBeans.size() > 0) {
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.getDailogWithTitle(
                                    AddPowerStationActivity.this, getString(R.string.hint), msg, getString(R.string.i_see));
                        } else {
                            UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtYieldBeforeSet);
                        }
                    } else if (code == 100112 || code == 100116) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtOwnerName);
                    } else if (code == 100117 || code == 100118) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtOwnerPhone);
                    } else if (code == 100121 || code == 100113) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(
                                AddPowerStationActivity.this, getString(R.string.hint), msg, getString(R.string.i_see));
                    } else if (code == 100114 || code == 100115) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(
                                AddPowerStationActivity.this, getString(R.string.hint), msg, getString(R.string.i_see));
                    } else if (code == 100152 || code == 100153) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtBatteryCapacity);
                    } else if (code == 100154) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtInstallerCode);
                    } else if (code == 100119) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtInstallerPhone);
                    } else if (code == 100120) {
                        UiUtils.checkEditText(AddPowerStationActivity.this, msg, edtStationContact);
                    } else if (code == 0) {

                    } else {
                        Toast.makeText(AddPowerStationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(CREATE_STATION_FAILED);
                }
            }

            @Override
            public void onFailed(String failedResult) {
                // A failure reported by the request layer only closes the progress dialog; no
                // message is shown here.
                mHandler.sendEmptyMessage(CREATE_STATION_FAILED);
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed on the
     * main thread, so messages run on the main looper. Success closes the progress dialog and
     * navigates with the pw_id stored by addStationByServer; failure only closes the dialog.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CREATE_STATION_SUCCESS://添加电站成功
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    addStationSuccess(pw_id);
                    break;

                case CREATE_STATION_FAILED://添加电站失败
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }

    };

    /**
     * 获取了pw_id
     */
    private void addStationSuccess(String pw_id) {
        if (!TextUtils.isEmpty(createStationFrom) && createStationFrom.equals("OWN_NO_STATION")) {
            //电站拥有者没有电站创建
            Intent intent = new Intent();
            intent.setAction("com.refresh.add.station");
            sendBroadcast(intent);
            SPUtils.put(AddPowerStationActivity.this, "OWN_NO_STATION_CRETE", true);
            SPUtils.put(AddPowerStationActivity.this, "createStationId", pw_id);
        } else if (!TextUtils.isEmpty(createStationFrom) && createStationFrom.equals("OWN_ONE_STATION")) {
            //电站拥有者已经有电站and创建的时候是单个电站
            Intent intent = new Intent();
            intent.setAction("com.refresh.add.station");
            sendBroadcast(intent);
            Intent intentTwo = new Intent(AddPowerStationActivity.this, PlantDetailsActivity.class);
            intentTwo.putExtra("pw_id", pw_id);
            intentTwo.putExtra("isFromCreateStation", true);
            // The station name is read from the view again; addStation already required it to be
            // non-empty.
            intentTwo.putExtra("stationName", edtStationName.getText().toString().trim());
            startActivity(intentTwo);
        } else if (!TextUtils.isEmpty(createStationFrom) && createStationFrom.equals("OWN_HOME_PAGE_NO_STATION")) {
            Intent intent = new Intent();
            intent.setAction("com.refresh.add.station");
            sendBroadcast(intent);
            Intent intentTwo = new Intent(AddPowerStationActivity.this, PlantDetailsActivity.class);
            intentTwo.putExtra("pw_id", pw_id);
            intentTwo.putExtra("isFromCreateStation", true);
            intentTwo.putExtra("stationName", edtStationName.getText().toString().trim());
            startActivity(intentTwo);
        } else if (!TextUtils.isEmpty(createStationFrom) && (createStationFrom.equals("OWN_HOME_PAGE_HAS_ONE_STATION")
                || createStationFrom.equals("OWN_HOME_PAGE_HAS_MANY_STATION"))) {
            //电站拥有者已经有电站and首页有1个或者多个电站
            Intent intent = new Intent();
            intent.setAction("com.refresh.add.station");
            sendBroadcast(intent);
            Intent intentTwo = new Intent(AddPowerStationActivity.this, PlantDetailsActivity.class);
            intentTwo.putExtra("pw_id", pw_id);
            intentTwo.putExtra("isFromCreateStation", true);
            intentTwo.putExtra("stationName", edtStationName.getText().toString().trim());
            startActivity(intentTwo);
        } else {
            Intent intentTwo = new Intent(AddPowerStationActivity.this, PlantDetailsActivity.class);
            intentTwo.putExtra("pw_id", pw_id);
            intentTwo.putExtra("isFromCreateStation", true);
            intentTwo.putExtra("stationName", edtStationName.getText().toString().trim());
            setResult(1002, intentTwo);
            startActivity(intentTwo);
        }
        finish();

    }


    /**
     * 检查相机和存储权限后扫描安装商二维码
     */
    private void checkPermissionAddCode() {
        List<String> mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(AddPowerStationActivity.this, PermissionEnum.CAMERA_STORAGE.getType(), mPermissionList.toArray(new String[mPermissionList.size()]), SCAN_CAMERA_REQUEST_SUCCESS);
            } else {
                Intent intent = new Intent(AddPowerStationActivity.this, ScanerActivityAddPw.class);
                startActivityForResult(intent, SCAN_REQUEST);
            }
        } else {
            Intent intent = new Intent(AddPowerStationActivity.this, ScanerActivityAddPw.class);
            startActivityForResult(intent, SCAN_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SCAN_CAMERA_REQUEST_SUCCESS && Build.VERSION.SDK_INT >= 23) {
            // Only the camera permission is checked again, so denied storage permissions do not
            // block the scanner; otherwise PermissionUtils shows its settings dialog.
            if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(AddPowerStationActivity.this, ScanerActivityAddPw.class);
                startActivityForResult(intent, SCAN_REQUEST);
            } else {
                PermissionUtils.showSettingPermissionDialog(AddPowerStationActivity.this, 1);
            }
        }

    }

    /**
     * 在地图上选择电站地址
     */

    private void chooseAddressByMap() {
        // Without the GPS provider the map is not opened; the dialog's confirm goes to the system
        // location settings, and the user must tap the address row again afterwards.
        if (!isGPSOpen()) {
            if (dialogUt == null) {
                dialogUt = new DialogUtils();
            }
            dialogUt.getDailogWithoutTitle(AddPowerStationActivity.this, getString(R.string.hint_open_gps), getString(R.string.setting), getString(R.string.i_know));
            dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                @Override
                public void onConfirm() {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            //在地图上选择电站地址
            Intent intent = new Intent(AddPowerStationActivity.this, MapSearchActivity.class);
            Bundle bundle = new Bundle();
            // The current coordinates are the map's start point, 0 and 0 before any pick.
            bundle.putDouble("longitude", longitude);
            bundle.putDouble("latitude", latitude);
            intent.putExtras(bundle);
            startActivityForResult(intent, GET_SITE_FOR_MAPVIEW);
        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    private boolean isGPSOpen() {
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only GPS_PROVIDER counts; network location alone leaves this false.
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three request blocks are independent ifs, each checking its own request code.
        if (requestCode == GET_SITE_FOR_MAPVIEW && data != null) {
            // Only a GET_SITE_SUCCESS result updates the address. A new pick replaces the
            // coordinates and codes, clears any typed detail address, and the province comparison
            // below shows or hides the views named for Taiwan.
            if (resultCode == MapSearchActivity.GET_SITE_SUCCESS) {
                longitude = data.getDoubleExtra("longitude", 0);//经度
                latitude = data.getDoubleExtra("latitude", 0);//纬度

                String location = data.getStringExtra("location");//具体地址
                tvStationAddress.setText(location);
                String provinceCode = data.getStringExtra("provinceCode");
                String cityCode = data.getStringExtra("cityCode");
                String regionCode = data.getStringExtra("districtCode");
                province = provinceCode;
                city = cityCode;
                region = regionCode;
                street = "";

                String address = data.getStringExtra("locationByHF");
                tvAddressByHf.setText(address);
                edtInputDetailAddress.setText("");
                if ("710000".equals(province)) {
                    viewTaiwan.setVisibility(View.VISIBLE);
                    llTaiwanDetailAddress.setVisibility(View.VISIBLE);
                } else {
                    viewTaiwan.setVisibility(View.GONE);
                    llTaiwanDetailAddress.setVisibility(View.GONE);
                }
            }
        }
        // The result code is not checked here, only that data carries a non-null "data" extra,
        // which becomes the installer code.
        if (requestCode == SCAN_REQUEST && data != null) {
            //添加电站界面扫描结果数据展示
            String scanResult = data.getStringExtra("data");

            if (scanResult == null) {
                return;
            }

            edtInstallerCode.setText(scanResult);
        }

        if (requestCode == YIELD_SETTING_REQUEST_SUCCESS && resultCode == YieldSettingActivity.YIELD_SETTING_RESULT_SUCCESS) {
            //收益率设置界面返回的数据
            try {
                // A cast failure is caught and leaves the fields as they were; a null or empty
                // list returns the form to the single typed-rate layout, with yieldAfter shown in
                // the typed field.
                dataBeans = (List<YieldSettingBean.DataBean>) data.getSerializableExtra("dataBeans");
                yieldAfter = data.getStringExtra("yieldAfter");
            } catch (Exception e) {

            }

            if (dataBeans != null && dataBeans.size() > 0) {
                //收益率设置后
                lvYieldAfterSet.setVisibility(View.VISIBLE);
                rlYieldBeforeSet.setVisibility(View.GONE);
                rlYieldAfterSet.setVisibility(View.VISIBLE);
                viewYieldAfter.setVisibility(View.VISIBLE);
                yieldAfterSetAdapter.setData(dataBeans);
                yieldAfterSetAdapter.notifyDataSetChanged();
                tvYieldAfterSetValue.setText(yieldAfter);
            } else {
                //收益率设置前
                lvYieldAfterSet.setVisibility(View.GONE);
                rlYieldBeforeSet.setVisibility(View.VISIBLE);
                rlYieldAfterSet.setVisibility(View.GONE);
                viewYieldAfter.setVisibility(View.GONE);
                edtYieldBeforeSet.setText(yieldAfter);
            }
        }

    }

}
