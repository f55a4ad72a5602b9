/*
 * Edits the contact details of one power station: owner, station contact, installer and a list of
 * visitors, and sends the edits to the server. The station arrives as a serialized extra in the
 * launching intent. onCreate injects the views, builds the area-code popup models, fills the
 * fields in initData and wires the visitor adapter callbacks. The stored user info decides whether
 * the installer or the owner layout is used, and setEditableButton decides whether the owner
 * fields stay editable. saveContactInfo reads the fields back, Base64-encodes the phone numbers,
 * checks the visitors, calls updatePowerStation and routes each error code to a field or a dialog.
 */
package com.selsalio.cloudview.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.AddVisitorAdapter;
import com.selsalio.cloudview.app.bean.AddPowerStationRequestBean;
import com.selsalio.cloudview.app.bean.AddVisitorBean;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

/**
 * NonConstantResourceId is suppressed because onViewClicked uses R.id values as switch case
 * labels.
 */
@SuppressLint("NonConstantResourceId")
public class ModifyContactInfoActivity extends BaseActivity {

    @InjectView(R.id.edt_owner_name)
    EditText edtOwnerName;
    @InjectView(R.id.edt_owner_phone)
    EditText edtOwnerPhone;
    @InjectView(R.id.lv_visitor_list)
    MyListView lvVisitorList;
    @InjectView(R.id.edt_station_contact)
    EditText edtStationContact;
    @InjectView(R.id.edt_installer_phone)
    EditText edtInstallerPhone;
    @InjectView(R.id.rl_installer_show)
    RelativeLayout rlInstallerShow;
    @InjectView(R.id.edt_installer_code)
    EditText edtInstallerCode;
    @InjectView(R.id.rl_owner_show)
    RelativeLayout rlOwnerShow;
    @InjectView(R.id.view_owner_show)
    View viewOwnerShow;
    @InjectView(R.id.edt_installer_phone_info)
    EditText edtInstallerPhoneInfo;
    @InjectView(R.id.rl_owner_phone_show)
    RelativeLayout rlOwnerPhoneShow;
    @InjectView(R.id.tv_owner_area_code)
    TextView tvOwnerAreaCode;
    @InjectView(R.id.tv_contact_area_code)
    TextView tvContactAreaCode;
    @InjectView(R.id.tv_installer_area_code)
    TextView tvInstallerAreaCode;
    @InjectView(R.id.tv_installer_info_area_code)
    TextView tvInstallerInfoAreaCode;
    /**
     * Unlike the other area-code icons, this one is kept as a field so that setEditableButton can
     * remove its click listener.
     */
    @InjectView(R.id.iv_owner_area_code)
    ImageView ivOwnerAreaCode;

    private StationEssentialResultBean stationEssentialResultBean;
    /**
     * Holds one popup model per visitor row, at the same index as that row in addVisitorDataBean.
     * Each add or remove on the visitor list is matched here, because onAreaCodeChoose looks up
     * the model by the row position.
     */
    private List<PopupWindowDataBean> popupWindowDataBeans;
    private ProgressDialog progressDialog;
    /**
     * owner_phone holds the decoded owner phone loaded from the station. jurisdiction is the
     * stored permission string that setEditableButton searches.
     */
    private String token, phoneCode, orgCode, owner_phone, jurisdiction;
    /**
     * countryArray, areaArray and areaArrayDefaultChecked are parallel by index, with four entries
     * each. setData loops over the country length and reads the other two arrays at the same
     * index, so a shorter code or flag array throws ArrayIndexOutOfBoundsException.
     */
    private final String[] countryArray = {MyApplication.getContext().getString(R.string.China), MyApplication.getContext().getString(R.string.Taiwan_China), MyApplication.getContext().getString(R.string.Hongkong_China), MyApplication.getContext().getString(R.string.Macao_China)};//国家名称数组
    /**
     * The onSelect callbacks use the chosen popup row as an index into this array. Choosing row 1,
     * for example, writes "+886" into the target field.
     */
    private final String[] areaArray = {"+86", "+886", "+852", "+853"};//区号数组
    private final boolean[] areaArrayDefaultChecked = {true, false, false, false};//区号默认选中
    /**
     * Request code for the scanner activity, checked in onActivityResult.
     */
    private static final int SCAN_REQUEST = 10;

    /**
     * Each of the four area-code pickers gets its own model, so their item objects and checked
     * flags are never shared.
     */
    private PopupWindowDataBean OwnerDataBean;//国家地区对话框
    private PopupWindowDataBean StationContactDataBean;
    private PopupWindowDataBean InstallerDataBean;
    private PopupWindowDataBean InstallerInfoDataBean;

    private AddVisitorAdapter addVisitorAdapter;
    private ArrayList<AddVisitorBean.DataBean> addVisitorDataBean; //访客信息
    /**
     * Rebuilt on every save attempt. It holds only the visitor rows in which both the name and the
     * phone were filled.
     */
    private ArrayList<AddVisitorBean.DataBean> addVisitorDataBeanHaveValue; //访客信息，输入值不为空
    /**
     * True when the stored user info has a non-empty org code. It decides which installer row is
     * shown in initData and which installer fields saveContactInfo reads.
     */
    private boolean isOrgOrOwner = false;//是否安装商
    /**
     * Runs the delayed finish after a successful save.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_contact_info);
        // Must run before initData and initListener, because both use the injected views.
        ButterKnife.inject(this);
        initToolbar();
        initTypeSelection();
        initData();
        initListener();
    }

    private void initData() {
        // When no user info is stored, orgCode and phoneCode stay null, isOrgOrOwner ends up
        // false, and the owner area code starts out blank.
        String userInfo = (String) SPUtils.get(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo resultBean = JSON.parseObject(userInfo, UserInfo.class);
            orgCode = resultBean.getOrg_code();
            phoneCode = resultBean.getPhone_code();
        }
        // This is the user's own phone code, used as the default. It is replaced further down when
        // the station has its own owner area code.
        tvOwnerAreaCode.setText(phoneCode);
        token = (String) SPUtils.get(this, "token", "");
        // "org_list" is the fallback passed in case nothing is stored under this key.
        jurisdiction = (String) SPUtils.get(this, "Jurisdiction", "org_list");
        // May be null if the extra is missing. The first getData call inside the try then throws,
        // and the catch locks the owner fields.
        stationEssentialResultBean = (StationEssentialResultBean) getIntent().getSerializableExtra("stationEssentialResultBean");
        popupWindowDataBeans = new ArrayList<>();
        addVisitorDataBean = new ArrayList<>();
        if (!TextUtils.isEmpty(orgCode)) {
            isOrgOrOwner = true;
        } else {
            isOrgOrOwner = false;
        }
        // Installers see the installer-phone row. Other users see the owner name and phone rows
        // and the installer info row instead.
        if (isOrgOrOwner) {
            rlInstallerShow.setVisibility(View.VISIBLE);
            rlOwnerShow.setVisibility(View.GONE);
            rlOwnerPhoneShow.setVisibility(View.GONE);
            viewOwnerShow.setVisibility(View.GONE);
        } else {
            rlInstallerShow.setVisibility(View.GONE);
            rlOwnerShow.setVisibility(View.VISIBLE);
            rlOwnerPhoneShow.setVisibility(View.VISIBLE);
            viewOwnerShow.setVisibility(View.VISIBLE);
        }
        // The adapter wraps this same list instance, so later changes to addVisitorDataBean appear
        // after notifyDataSetChanged.
        addVisitorAdapter = new AddVisitorAdapter(this, addVisitorDataBean);
        lvVisitorList.setAdapter(addVisitorAdapter);
        // Any exception in this block stops the remaining fills. Fields set before the failure
        // keep their values, and the catch applies the locked state.
        try {
            List<StationEssentialResultBean.DataBean.ListPwvisitorBean> listMpvisitor = stationEssentialResultBean.getData().getList_pwvisitor();

            for (int i = 0; i < listMpvisitor.size(); i++) {
                AddVisitorBean.DataBean bean = new AddVisitorBean.DataBean();
                bean.setName(listMpvisitor.get(i).getVisitor_name());
                bean.setArea_code(listMpvisitor.get(i).getVisitor_phone_code());
                bean.setVisitor_id(listMpvisitor.get(i).getVisitor_id());
                String visitor_phone = listMpvisitor.get(i).getVisitor_phone();
                // Only non-empty phones are Base64-decoded. An empty or null phone is stored
                // unchanged.
                if (!StringUtils.isEmpty(listMpvisitor.get(i).getVisitor_phone())) {
                    visitor_phone = Base64Utils.decode(visitor_phone);
                }
                bean.setPhone_num(visitor_phone);
                addVisitorDataBean.add(bean);
                //为每个弹窗赋值
                PopupWindowDataBean popupWindowDataBean = new PopupWindowDataBean();
                popupWindowDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
                popupWindowDataBeans.add(popupWindowDataBean);
            }
            addVisitorAdapter.notifyDataSetChanged();
            String ownerName = stationEssentialResultBean.getData().getOwner_name();
            if (!TextUtils.isEmpty(ownerName)) {
                edtOwnerName.setText(ownerName);
            }
            String ownerAreaCode = stationEssentialResultBean.getData().getOwner_phone_code();
            if (!TextUtils.isEmpty(ownerAreaCode)) {
                tvOwnerAreaCode.setText(ownerAreaCode);
            }
            // This local variable hides the field. The field is assigned only when a phone is
            // present, so it stays null when the station has no owner phone.
            String owner_phone = stationEssentialResultBean.getData().getOwner_phone();
            if (!StringUtils.isEmpty(owner_phone)) {//base64解码
                this.owner_phone = Base64Utils.decode(owner_phone);
            }
            // Called before the phone is shown. With a privileged jurisdiction, an empty owner
            // phone leaves the owner fields editable, and a present one locks them.
            setEditableButton(this.owner_phone);
            if (!TextUtils.isEmpty(this.owner_phone)) {
                edtOwnerPhone.setText(this.owner_phone);
            }
            String contacts_phone_code = stationEssentialResultBean.getData().getContacts_phone_code();
            if (!TextUtils.isEmpty(contacts_phone_code)) {
                tvContactAreaCode.setText(contacts_phone_code);
            }
            String org_code = stationEssentialResultBean.getData().getOrg_code();
            if (!TextUtils.isEmpty(org_code)) {
                edtInstallerCode.setText(org_code);
            }
            String contacts_phone = stationEssentialResultBean.getData().getContacts_phone();
            String phone = "";
            if (!StringUtils.isEmpty(contacts_phone)) {//base64解码
                phone = Base64Utils.decode(contacts_phone);
            }
            if (!TextUtils.isEmpty(phone)) {
                edtStationContact.setText(phone);
            }
            // Installers fill edtInstallerPhone and tvInstallerAreaCode. Everyone else fills the
            // separate info fields shown in the owner layout.
            if (isOrgOrOwner) {
                String installer_phone = stationEssentialResultBean.getData().getInstaller_phone();
                String installerPhone = "";
                if (!StringUtils.isEmpty(installer_phone)) {//base64解码
                    installerPhone = Base64Utils.decode(installer_phone);
                }
                if (!TextUtils.isEmpty(installerPhone)) {
                    edtInstallerPhone.setText(installerPhone);
                }
                String installer_phone_code = stationEssentialResultBean.getData().getInstaller_phone_code();
                if (!TextUtils.isEmpty(installer_phone_code)) {
                    tvInstallerAreaCode.setText(installer_phone_code);
                }
            } else {
                String installer_phone = stationEssentialResultBean.getData().getInstaller_phone();
                if (!TextUtils.isEmpty(installer_phone)) {
                    installer_phone = Base64Utils.decode(installer_phone);
                    edtInstallerPhoneInfo.setText(installer_phone);
                }
                String installer_phone_code = stationEssentialResultBean.getData().getInstaller_phone_code();
                if (!TextUtils.isEmpty(installer_phone_code)) {
                    tvInstallerInfoAreaCode.setText(installer_phone_code);
                }
            }
        } catch (Exception ignored) {
            // Any non-empty argument locks the owner fields when the jurisdiction grants org
            // access, so a station that fails to load cannot have its owner data edited. The
            // area-code lock removes the picker listener as well.
            setEditableButton("不可编辑");
        }
    }

    /**
     * Three outcomes. A non-empty jurisdiction without either org permission locks the owner
     * fields. An empty jurisdiction leaves the fields as they are. A jurisdiction with either
     * permission unlocks the fields when owner_phone is empty and locks them otherwise.
     */
    private void setEditableButton(String owner_phone) {
        if (TextUtils.isEmpty(jurisdiction) || !(jurisdiction.contains("android_login_powerstation_list_org") || jurisdiction.contains("app_user_org_type"))) {
            // An empty jurisdiction reaches this point and changes nothing, so the fields keep
            // their layout defaults.
            if (!TextUtils.isEmpty(jurisdiction)) {
                ivOwnerAreaCode.setOnClickListener(null);
                edtOwnerName.setEnabled(false);
                edtOwnerPhone.setEnabled(false);
                edtOwnerName.setTextColor(UiUtils.getColor(R.color.hint_color));
                edtOwnerPhone.setTextColor(UiUtils.getColor(R.color.hint_color));
                tvOwnerAreaCode.setTextColor(UiUtils.getColor(R.color.hint_color));
            }
        } else {
            if (TextUtils.isEmpty(owner_phone)) {
                edtOwnerName.setEnabled(true);
                edtOwnerPhone.setEnabled(true);
                edtOwnerName.setTextColor(UiUtils.getColor(R.color.color_txt_333333));
                edtOwnerPhone.setTextColor(UiUtils.getColor(R.color.color_txt_333333));
                tvOwnerAreaCode.setTextColor(UiUtils.getColor(R.color.color_txt_666666));
            } else {
                // Locking also sets the area-code icon's listener to null, so the owner area-code
                // popup can no longer open.
                ivOwnerAreaCode.setOnClickListener(null);
                edtOwnerName.setEnabled(false);
                edtOwnerPhone.setEnabled(false);
                edtOwnerName.setTextColor(UiUtils.getColor(R.color.hint_color));
                edtOwnerPhone.setTextColor(UiUtils.getColor(R.color.hint_color));
                tvOwnerAreaCode.setTextColor(UiUtils.getColor(R.color.hint_color));
            }
        }
    }

    private void initListener() {
        // The adapter reports row positions. Both callbacks index popupWindowDataBeans and
        // addVisitorDataBean with the same position.
        addVisitorAdapter.setOnClickListener(new AddVisitorAdapter.OnClickListener() {
            @Override
            public void onDeleteVisitorClick(final View view, final int position) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(ModifyContactInfoActivity.this, getString(R.string.hint), getString(R.string.hint_delete_visitor), getString(R.string.delete), getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        // The popup model is removed at once, but the visitor row is removed only
                        // when the 300 ms collapse ends. During that window the two lists differ
                        // in length by one.
                        popupWindowDataBeans.remove(position);
                        deleteItem(view, position);//执行列表删除动画
                    }
                });
            }

            @Override
            public void onAreaCodeChoose(View view, final int position) {
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                // position is the visitor row index, and the popup model at that index keeps this
                // row's own selection.
                popupWindowUtils.showMyPopupWindow(ModifyContactInfoActivity.this, popupWindowDataBeans.get(position));
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position2) {
                        // position2 is the popup row index into areaArray. Picking row 2, for
                        // example, sets the visitor's code to "+852".
                        addVisitorDataBean.get(position).setArea_code(areaArray[position2]);
                        addVisitorAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Focusing the installer code field shows the notice dialog only. Passing false means its
        // confirm button just closes the dialog and does not start the scanner.
        edtInstallerCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPromptDialog(false);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by the back key or by an outside touch, so only the two
     * buttons close it. With isScan true, confirm goes on to the permission check and the scanner.
     */
    private void showPromptDialog(final boolean isScan) {
        final MyDialog dialog = new MyDialog(ModifyContactInfoActivity.this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.modify_code_hints);
        Button btnOrgCancel = view.findViewById(R.id.btn_org_cancel);
        Button btnOrgConfirm = view.findViewById(R.id.btn_org_confirm);
        btnOrgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOrgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isScan) {
                    checkPermission();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * From Android M on, camera and both storage permissions are checked at runtime, and the
     * scanner starts only when none are missing.
     */
    private void checkPermission() {
        List<String> failpermission = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                failpermission.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                failpermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                failpermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (failpermission.size() != 0) {
                // When any permission is missing, the settings dialog is shown with request code
                // 100 and the scanner is not started in this call.
                PermissionUtils.showSettingPermissionDialog(ModifyContactInfoActivity.this, PermissionEnum.CAMERA_STORAGE.getType(), failpermission.toArray(new String[failpermission.size()]), 100);
            } else {
                startActivityForResult(new Intent(ModifyContactInfoActivity.this, ScanerActivity.class), SCAN_REQUEST);
            }
        } else {
            // Below Android M, permissions are granted at install time, so the scanner starts
            // directly.
            startActivityForResult(new Intent(ModifyContactInfoActivity.this, ScanerActivity.class), SCAN_REQUEST);
        }
    }

    /**
     * The row's data is removed only after the collapse animation ends, so the adapter refreshes
     * once the view has shrunk.
     */
    private void deleteItem(View view, final int position) {
        ModifyContactInfoActivity.collapse(view, new Animation.AnimationListener() {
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
     * Shrinks v from its measured height to zero. With initHeight 200 and interpolatedTime 0.25,
     * the height becomes 200 - 50 = 150.
     */
    public static void collapse(final View v, Animation.AnimationListener al) {
        final int initHeight = v.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the original height is restored, so the view is not left at
                // zero height if the adapter reuses it after the data change.
                if (interpolatedTime == 1) {
                    v.getLayoutParams().height = initHeight;
                } else {
                    v.getLayoutParams().height = initHeight - (int) (initHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // A null listener is allowed. The animation then runs without callbacks.
        if (al != null) {
            anim.setAnimationListener(al);
        }
        anim.setDuration(300);
        v.startAnimation(anim);
    }

    /**
     * Each picker gets a freshly built item list from setData, so checking an item in one picker
     * never changes another picker's items.
     */
    private void initTypeSelection() {
        OwnerDataBean = new PopupWindowDataBean();
        OwnerDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
        StationContactDataBean = new PopupWindowDataBean();
        StationContactDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
        InstallerDataBean = new PopupWindowDataBean();
        InstallerDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
        InstallerInfoDataBean = new PopupWindowDataBean();
        InstallerInfoDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
    }

    /**
     * Builds the popup items as code + " " + country. For index 2 the name is "+852 " followed by
     * the localized region name, and it is checked only where isSelected is true.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] country, String[] codeArray, boolean[] isSelected) {
        List<PopupWindowDataBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < country.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            dataBean.setName(codeArray[i] + " " + country[i]);
            dataBean.setChecked(isSelected[i]);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    /**
     * Uses each string as the item name unchanged. isSelected must be at least as long as data.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] data, boolean[] isSelected) {
        List<PopupWindowDataBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            dataBean.setName(data[i]);
            dataBean.setChecked(isSelected[i]);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    /**
     * The title is blanked so that only the toolbar's own content shows. The navigation click
     * finishes the activity without saving.
     */
    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setTitle("");
        mToolbar.setNavigationIcon(R.drawable.nav_back);
        mToolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset the injected fields are null, so no callback that runs later may use them.
        ButterKnife.reset(this);
    }

    /**
     * One handler for every bound click. The ids must match the ones the injector wires up.
     */
    @OnClick({R.id.iv_add_visitor, R.id.tv_save, R.id.iv_contact_area_code, R.id.iv_installer_area_code, R.id.iv_owner_area_code, R.id.iv_installer_info_area_code,R.id.iv_scan_installer_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_visitor: //添加访客
                // The popup model is added before the empty visitor row, so the new row at index n
                // finds its model at index n.
                PopupWindowDataBean popupWindowDataBean = new PopupWindowDataBean();
                popupWindowDataBean.setData(setData(countryArray, areaArray, areaArrayDefaultChecked));
                popupWindowDataBeans.add(popupWindowDataBean);
                addVisitorDataBean.add(new AddVisitorBean.DataBean());
                addVisitorAdapter.setData(addVisitorDataBean);
                addVisitorAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_contact_area_code: //区号选择
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                popupWindowUtils.showMyPopupWindow(ModifyContactInfoActivity.this, StationContactDataBean);
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        // Only the dialing code is written to the field. The country name is not
                        // kept.
                        tvContactAreaCode.setText(areaArray[position]);
                    }
                });
                break;
            case R.id.iv_installer_area_code://区号选择
                PopupWindowUtils popupWindowUtils1 = new PopupWindowUtils();
                popupWindowUtils1.showMyPopupWindow(ModifyContactInfoActivity.this, InstallerDataBean);
                popupWindowUtils1.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        tvInstallerAreaCode.setText(areaArray[position]);
                    }
                });
                break;
            case R.id.iv_installer_info_area_code://区号选择
                PopupWindowUtils popupWindowUtils2 = new PopupWindowUtils();
                popupWindowUtils2.showMyPopupWindow(ModifyContactInfoActivity.this, InstallerInfoDataBean);
                popupWindowUtils2.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        tvInstallerInfoAreaCode.setText(areaArray[position]);
                    }
                });
                break;
            case R.id.iv_owner_area_code://区号选择
                PopupWindowUtils popupWindowUtils3 = new PopupWindowUtils();
                popupWindowUtils3.showMyPopupWindow(ModifyContactInfoActivity.this, OwnerDataBean);
                popupWindowUtils3.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        tvOwnerAreaCode.setText(areaArray[position]);
                    }
                });
                break;
            case R.id.tv_save: //保存按钮
                saveContactInfo();
                break;
            case R.id.iv_scan_installer_info:
                // With isScan true, confirming the notice continues into checkPermission and the
                // scanner.
                showPromptDialog(true);
                break;
            default: //忽略其他情况
                break;
        }
    }

    /**
     * Builds the update request from the current field values. Empty fields leave their request
     * properties unset.
     */
    private void saveContactInfo() {
        AddPowerStationRequestBean addPowerStationRequestBean = new AddPowerStationRequestBean();
        String ownerName = edtOwnerName.getText().toString().trim();
        if (!TextUtils.isEmpty(ownerName)) {
            addPowerStationRequestBean.setOwner_name(ownerName);
        }
        String ownerAreaCode = tvOwnerAreaCode.getText().toString().trim();
        if (!TextUtils.isEmpty(ownerAreaCode)) {
            addPowerStationRequestBean.setOwner_phone_code(ownerAreaCode);
        }
        String ownerPhone = edtOwnerPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(ownerPhone)) {
            // Phone numbers are Base64-encoded before sending, matching the decoding in initData.
            addPowerStationRequestBean.setOwner_phone(Base64Utils.encode(ownerPhone));
        }
        String contactAreaCode = tvContactAreaCode.getText().toString().trim();
        if (!TextUtils.isEmpty(contactAreaCode)) {
            addPowerStationRequestBean.setContacts_phone_code(contactAreaCode);
        }
        String stationContant = edtStationContact.getText().toString().trim();
        if (!StringUtils.isEmpty(stationContant)) {
            addPowerStationRequestBean.setContacts_phone(Base64Utils.encode(stationContant));
        }
        // An installer's own org code takes priority over whatever is typed in edtInstallerCode.
        if (!TextUtils.isEmpty(orgCode)) {
            addPowerStationRequestBean.setOrg_code(orgCode);
        } else {
            String installerCode = edtInstallerCode.getText().toString().trim();
            if (!TextUtils.isEmpty(installerCode)) {
                addPowerStationRequestBean.setOrg_code(installerCode);
            }
        }
        // Rows with both the name and the phone empty are skipped. The first row with only one of
        // them filled stops the save with a dialog. For rows ("Tom", "") and ("", ""), the first
        // row triggers the missing-phone dialog and nothing is sent.
        addVisitorDataBeanHaveValue = new ArrayList<>();
        for (int j = 0; j < addVisitorDataBean.size(); j++) {
            String name = addVisitorDataBean.get(j).getName();//拿到每个访客的手机号和昵称
            String phone = addVisitorDataBean.get(j).getPhone_num();
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone)) {
                if (TextUtils.isEmpty(name)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(ModifyContactInfoActivity.this, getString(R.string.hint), getString(R.string.enter_visitor_name), getString(R.string.i_see));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDailogWithTitle(ModifyContactInfoActivity.this, getString(R.string.hint), getString(R.string.hint_input_vistor_phone), getString(R.string.i_see));
                    return;
                }
                addVisitorDataBeanHaveValue.add(addVisitorDataBean.get(j));
            }
        }
        if (addVisitorDataBeanHaveValue.size() > 0) {
            List<AddPowerStationRequestBean.ListPwvisitorBean> listPwvisitor = new ArrayList<>();
            for (int i = 0; i < addVisitorDataBeanHaveValue.size(); i++) {
                AddPowerStationRequestBean.ListPwvisitorBean listPwvisitorBean = new AddPowerStationRequestBean.ListPwvisitorBean();
                listPwvisitorBean.setVisitor_name(addVisitorDataBeanHaveValue.get(i).getName());
                listPwvisitorBean.setVisitor_phone_code(addVisitorDataBeanHaveValue.get(i).getArea_code());
                listPwvisitorBean.setVisitor_phone(Base64Utils.encode(addVisitorDataBeanHaveValue.get(i).getPhone_num()));//手机号base64编码
                String visitor_id = addVisitorDataBeanHaveValue.get(i).getVisitor_id();
                // Only rows loaded from the station carry a visitor_id. Rows added through the add
                // button have none.
                if (!TextUtils.isEmpty(visitor_id)) {
                    listPwvisitorBean.setVisitor_id(visitor_id);
                }
                listPwvisitor.add(listPwvisitorBean);
            }
            addPowerStationRequestBean.setList_pwvisitor(listPwvisitor);
        } else {
            // When no visitors remain, an empty list is sent explicitly instead of leaving the
            // property unset.
            addPowerStationRequestBean.setList_pwvisitor(new ArrayList<AddPowerStationRequestBean.ListPwvisitorBean>());
        }
        if (isOrgOrOwner) {
            String installerPhone = edtInstallerPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(installerPhone)) {
                addPowerStationRequestBean.setInstaller_phone(Base64Utils.encode(installerPhone));
            }
            String installerAreaCode = tvInstallerAreaCode.getText().toString().trim();
            if (!TextUtils.isEmpty(installerAreaCode)) {
                addPowerStationRequestBean.setInstaller_phone_code(installerAreaCode);
            }
        } else {
            String installerPhone = edtInstallerPhoneInfo.getText().toString().trim();
            if (!TextUtils.isEmpty(installerPhone)) {
                addPowerStationRequestBean.setInstaller_phone(Base64Utils.encode(installerPhone));
            }
            // This branch runs only when orgCode is empty, so it writes the same typed value
            // already set above.
            String installerCode = edtInstallerCode.getText().toString().trim();
            if (!TextUtils.isEmpty(installerCode)) {
                addPowerStationRequestBean.setOrg_code(installerCode);
            }
            String installerInfoAreaCode = tvInstallerInfoAreaCode.getText().toString().trim();
            if (!TextUtils.isEmpty(installerInfoAreaCode)) {
                addPowerStationRequestBean.setInstaller_phone_code(installerInfoAreaCode);
            }
        }
        // Identifies the station to update by the pw_id from the bean passed in the intent.
        addPowerStationRequestBean.setPw_id(stationEssentialResultBean.getData().getPw_id());
        addPowerStationRequestBean.setType("2");
        // The progress dialog is handed to the API call together with the request.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.updatePowerStation(progressDialog, token, addPowerStationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A response without "msg" or "code" throws, and the catch shows the
                    // network-failure toast instead.
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // The success bubble lasts 2000 ms. The finish is posted 2500 ms later, so
                        // the bubble is gone before the activity closes.
                        success(getString(R.string.save_success));
                        // Clears any finish that is still pending, so repeated successful saves do
                        // not queue more than one finish.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(1004);
                                finish();
                            }
                        }, 2500);
                    } else if (code == 100112) {
                        // Each error code below either highlights the field it concerns through
                        // checkEditText with the server message, or shows the message in a dialog.
                        UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtOwnerName);
                    } else if (code == 100116) {
                        UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtOwnerName);
                    } else if (code == 100117 || code == 100118) {
                        UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtOwnerPhone);
                    } else if (code == 100121 || code == 100113) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(ModifyContactInfoActivity.this, getString(R.string.hint), msg, getString(R.string.i_see));
                    } else if (code == 100114 || code == 100115) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(ModifyContactInfoActivity.this, getString(R.string.hint), msg, getString(R.string.i_see));
                    } else if (code == 100120) {
                        UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtStationContact);
                    } else if (code == 100119) {
                        // 100119 points at whichever installer phone field the current layout
                        // shows.
                        if (isOrgOrOwner) {
                            UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtInstallerPhone);
                        } else {
                            UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtInstallerPhoneInfo);
                        }
                    } else if (code == 100154 || code == 100028) {
                        UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtInstallerCode);
                    } else if (code == 100157) {
                        UiUtils.checkEditText(ModifyContactInfoActivity.this, msg, edtOwnerPhone);
                    } else if (code == 100156) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(ModifyContactInfoActivity.this, getString(R.string.hint), msg, getString(R.string.i_see));
                    } else {
                        // Any code not listed above only shows the server message as a toast.
                        Toast.makeText(ModifyContactInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    //解析异常
                    Toast.makeText(ModifyContactInfoActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(final String result) {
                // The failure text from the API layer is shown as it is.
                Toast.makeText(ModifyContactInfoActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a non-null "data" string fills the installer code. The result code
        // is not checked.
        if (requestCode == SCAN_REQUEST && data != null) {
            String code = data.getStringExtra("data");
            if (code == null) return;
            edtInstallerCode.setText(code);
        }
    }

    /**
     * Shows the blue confirmation bubble for 2000 ms.
     */
    private void success(String message) {
        LemonBubble.getRightBubbleInfo().setTitle(message)
                .setTitleFontSize(12).setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(this, 2000);
    }

    private void failed(String message) {
        // Shows an error bubble with the message for 2000 ms.
        LemonBubble.showError(this, message, 2000);
    }

}
