/*
 * Shows one power station's details as tabs and offers a title menu to share a screenshot, collect
 * or uncollect the station, and delete it. onCreate reads the station id, token and jurisdiction
 * string from the intent and preferences. It then asks the server for the station's function list
 * and base info, and only when that succeeds does it build the tabs and hook the survey tab's
 * callbacks. Which tabs and menu rows appear depends on substring checks against jurisdiction
 * (stored locally) and permissions (the server's function list as a string). The collected state
 * isCollect is first reported by SurveyFragment and then flipped after each successful collect
 * request. A successful delete broadcasts refresh actions, sets result 8888 and finishes.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationFunctionResultBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.DiagnosisFaultFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.JournalFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.SubHealthFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.SurveyFragment;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ScreenUtil;
import com.selsalio.utils.StoragePathUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlantDetailsActivity extends BaseActivity {

    /**
     * These four view fields are assigned by PlantDetailsActivity$$ViewInjector, so they are
     * package-visible rather than private. They are nulled again in onDestroy.
     */
    ImageView ivTitleFeatureSelect;
    TabLayout tabLayout;
    ViewPager pagers;
    TextView tvStationName;
    private Toolbar toolbar;
    private List<String> titleList;
    /**
     * Pages shown by the pager. Each entry pairs by index with titleList.
     */
    List<MBaseFragment> list = new ArrayList<>();
    public String powerStationType;
    private SurveyFragment surveyFragment;
    private PopupWindow mPopupWindow;
    private ProgressDialog progressDialog,progressDialog1,progressDialog3;
    /**
     * Holds the server function list as List.toString() text, such as "[DELETE, UNBIND]". It stays
     * null until the station request succeeds, and the menu only does substring tests on it.
     */
    public String permissions;
    public boolean is_ownerpower;
    private String token, modeType, jurisdiction;
    public String pwID;
    /**
     * 1 means the station is collected and 0 means it is not. Starts at 1 until SurveyFragment
     * reports the real value.
     */
    private int isCollect = 1;
    public String stationName, staName = MyApplication.getContext().getString(R.string.station_real_time);
    /**
     * Chooses between the two delete warning texts. The value 1 selects hint_del_station2.
     */
    private int pw_isnoticemsg = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_details);
        // Injection has to come before initData, which posts a runnable on ivTitleFeatureSelect.
        ButterKnife.inject(this);

        // initData sets token, pwID, jurisdiction and titleList, all of which are read by the
        // request below and later by initTab.
        initData();
        initToolbar();

        getStationJurisdiction();
    }

    //获取站点权限
    private void getStationJurisdiction() {
        progressDialog1 = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getFunctionAndBaseInfoByPowerstationId(progressDialog1, token, pwID, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    StationFunctionResultBean resultBean = JSON.parseObject(result, StationFunctionResultBean.class);
                    // Only the string code "0" is treated as success. Any other code leaves the
                    // activity with an empty pager and no tabs.
                    if ("0".equals(resultBean.getCode())) {
                        List<String> list = resultBean.getFunction();
                        // Reassigned from the response, so menu checks made after this point see
                        // the server's list.
                        permissions = list.toString();

                        stationName = resultBean.getData().getInfo().getStationname();
                        powerStationType = resultBean.getData().getInfo().getPowerstation_type();
                        pw_isnoticemsg = resultBean.getData().getInfo().getPw_isnoticemsg();
                        // The chained getData().getInfo() calls throw if either part is missing,
                        // and the catch below then shows the exception message as a toast.
                        is_ownerpower = resultBean.getData().getInfo().isIs_ownerpower();

                        // initTab creates surveyFragment, and initListener registers on it, so the
                        // two must run in this order.
                        initTab();
                        initListener();
                    }
                } catch (Exception e) {
                    Toast.makeText(PlantDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /**
     * Receives the collected flag and the display name from the survey tab. Those are the only
     * sources of isCollect apart from collectOrCancel.
     */
    private void initListener() {
        surveyFragment.setOnSubFragmentCallbackListener(new SurveyFragment.OnSubFragmentCallbackListener() {
            @Override
            public void onLoadDataSuccess(int is_collect) {
                isCollect = is_collect;
            }

            @Override
            public void onLoadStationNameSuccess(String staName){
                PlantDetailsActivity.this.staName = staName;
                // An empty or null name falls back to the generic real-time station title.
                if (!TextUtils.isEmpty(PlantDetailsActivity.this.staName)) {
                    tvStationName.setText(PlantDetailsActivity.this.staName);
                } else {
                    tvStationName.setText(getString(R.string.station_real_time));
                }
            }
        });
    }

    /**
     * Tab order is Survey at position 0, Device, then the optional Diagnosis and Sub-health tabs,
     * then Journal last. For example, a jurisdiction containing only menu_app_alarm_power gives
     * four tabs: survey, device, diagnosis, journal. Each fragment and its title are added
     * together so the two lists stay the same length.
     */
    private void initTab() {
        surveyFragment = new SurveyFragment();
        list.add(surveyFragment);
        titleList.add(MyApplication.getContext().getString(R.string.survey));

        list.add(new DeviceFragment());
        titleList.add(MyApplication.getContext().getString(R.string.Device));

        //判断是否需要检测（权限控制）
        if (jurisdiction.contains("menu_app_alarm_power")) {
        list.add(new DiagnosisFaultFragment());
        titleList.add(MyApplication.getContext().getString(R.string.diagnosis_fault));
        }

        //判断亚健康检测（权限控制）
        if (jurisdiction.contains("menu_app_subhealthy_power")) {
            list.add(new SubHealthFragment());
            titleList.add(MyApplication.getContext().getString(R.string.sub_health));
        }

        //日志一直显示
        list.add(new JournalFragment());
        titleList.add(MyApplication.getContext().getString(R.string.journal));

        // The adapter is created only after both lists are filled, because its count is taken from
        // titleList.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(pagers);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                //将ViewPage的位置设置到tab的位置
                pagers.setCurrentItem(i);

                // The title menu icon is shown only while position 0, the survey tab, is selected.
                if (i == 0) {
                    ivTitleFeatureSelect.setVisibility(View.VISIBLE);
                } else {
                    ivTitleFeatureSelect.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次选中
            }
        });
    }

    /**
     * Serves the prebuilt fragments in list, titled from titleList. getCount reads titleList, so a
     * position beyond list's size would fail in getItem.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public MBaseFragment getItem(int position) {
            return list.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    private void initData() {
        titleList = new ArrayList<>();
        // The preference defaults to true and is set to false at once, so the favorites tip
        // appears only on the first visit.
        boolean isFirstVerMessgae = (boolean) SPUtils.get(this, "station_favorites", true);
        if (isFirstVerMessgae) {
            SPUtils.put(this, "station_favorites", false);

            // Posting defers the tip until the icon has been laid out, so the popup can anchor to
            // it.
            ivTitleFeatureSelect.post(new Runnable() {
                @Override
                public void run() {
                    PopupWindowUtils utils = new PopupWindowUtils();
                    utils.showTipPopupWindow(ivTitleFeatureSelect, getString(R.string.hint_station_fav), false, UiUtils.dip2px(PlantDetailsActivity.this, 198), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            });
        }

        pwID = getIntent().getStringExtra("pw_id");
        token = (String) SPUtils.get(this, "token", "");
        // Both preferences default to an empty string, so the contains checks below simply return
        // false instead of failing on null.
        jurisdiction = (String) SPUtils.get(this, "Jurisdiction", "");

        boolean isFromCreateStation = getIntent().getBooleanExtra("isFromCreateStation", false);
        // The success dialog is shown only when opened right after creating a station and the
        // jurisdiction contains sys_type_2.
        if (isFromCreateStation) {
            //弹窗
            if (jurisdiction.contains("sys_type_2")) {
                addStationSuccessDialog(pwID);
            }
        }

    }

    /**
     * Offers to open PlantInfoActivity for the new station. permissions is read when the confirm
     * button is tapped, so it holds the server list only if the station request has already
     * succeeded by then.
     */
    private void addStationSuccessDialog(String pw_id) {
        DialogUtils utils = new DialogUtils();
        utils.getDailogWithTitleAndTwo(PlantDetailsActivity.this, getString(R.string.hint), getString(R.string.hint_add_station_success), getString(R.string.Add_immediately), getString(R.string.Next_Time));
        utils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(PlantDetailsActivity.this, PlantInfoActivity.class);
                intent.putExtra("stationId", pw_id);
                intent.putExtra("isFromCreateStation", true);
                intent.putExtra("permissions",permissions);
                startActivity(intent);
            }
        });
        // Cancelling just closes the dialog with no further action.
        utils.setOnCancelListener(new DialogUtils.OnCancel() {
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The back arrow finishes the activity directly.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
     * Click target bound by the view injector for the title icon.
     */
    public void onViewClicked() {
        showPopTitle(ivTitleFeatureSelect);
    }

    /**
     * Builds a new popup on each tap. Each row's visibility, label and icon are decided from
     * isCollect, permissions and jurisdiction as they stand at that moment.
     */
    private void showPopTitle(View view) {
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_station_feature_selection, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The x offset of -100 shifts the menu left of the icon's left edge.
        mPopupWindow.showAsDropDown(view, -100, 0);
        //设置点击事件

        RelativeLayout rl_share = (RelativeLayout) mPopupWindow.getContentView().findViewById(R.id.rl_share);
        final TextView tv_cancel_collection_station = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_cancel_collection_station);
        ImageView iv_cancel_collection_station = (ImageView) mPopupWindow.getContentView().findViewById(R.id.iv_cancel_collection_station);
        RelativeLayout rl_cancel_collection_station = (RelativeLayout) mPopupWindow.getContentView().findViewById(R.id.rl_cancel_collection_station);
        View view_cancel_collection_station = (View) mPopupWindow.getContentView().findViewById(R.id.view_cancel_collection_station);
        // With isCollect 1 the row offers to cancel the collection, and with any other value it
        // offers to collect.
        if (isCollect == 1) {
            tv_cancel_collection_station.setText(getString(R.string.Cancel_collection));
            iv_cancel_collection_station.setImageResource(R.drawable.ic_pop_uncollect);
        } else {
            tv_cancel_collection_station.setText(getString(R.string.Collection_power_station));
            iv_cancel_collection_station.setImageResource(R.drawable.ic_pop_collect);
        }
        RelativeLayout rl_delete_station = (RelativeLayout) mPopupWindow.getContentView().findViewById(R.id.rl_delete_station);
        View view_delete_station = (View) mPopupWindow.getContentView().findViewById(R.id.view_delete_station);

        //判断是否需要把菜单栏中收藏电站和删除电站按钮隐藏
        if (!TextUtils.isEmpty(permissions)&&(permissions.contains("DELETE")||permissions.contains("UNBIND"))) {
            rl_delete_station.setVisibility(View.VISIBLE);
            view_delete_station.setVisibility(View.VISIBLE);
        } else {
            rl_delete_station.setVisibility(View.GONE);
            view_delete_station.setVisibility(View.GONE);
        }
        // The collect row is controlled by the locally stored jurisdiction, not by the server
        // function list.
        if (!TextUtils.isEmpty(jurisdiction)&&jurisdiction.contains("menu_app_powerstation_collection")){
            rl_cancel_collection_station.setVisibility(View.VISIBLE);
            view_cancel_collection_station.setVisibility(View.VISIBLE);
        }else {
            rl_cancel_collection_station.setVisibility(View.GONE);
            view_cancel_collection_station.setVisibility(View.GONE);
        }

        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from dismissing or starting the share is swallowed.
                try {
                    mPopupWindow.dismiss();
                    checkPermissionByShare();
                } catch (Exception e) {
                }
            }
        });
        rl_cancel_collection_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Going from not collected to collected sends mode "1". hasCollect is read and
                // then set to true before branching. On the first collect it reads false, so the
                // hint dialog is shown and the request waits for its confirm; on later collects it
                // reads true and the request is sent directly.
                if (isCollect == 0) {
                    modeType = "1";
                    boolean isFirstMessgae = (boolean) SPUtils.get(PlantDetailsActivity.this, "hasCollect", false);
                    SPUtils.put(PlantDetailsActivity.this, "hasCollect", true);
                    if (isFirstMessgae) {
                        collectOrCancel();
                    } else {
                        hintCollectStation();
                    }
                } else {
                    // Removing a collection always sends mode "0" without a hint.
                    modeType = "0";
                    collectOrCancel();
                }
            }
        });
        rl_delete_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                String message = "";
                // The warning text depends on pw_isnoticemsg, and the delete request is sent only
                // after the user confirms.
                if(pw_isnoticemsg==1){
                    message = getString(R.string.hint_del_station2);
                }else{
                    message = getString(R.string.hint_del_station);
                }
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(PlantDetailsActivity.this, getString(R.string.hint), message, getString(R.string.confirm), getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        delStation();
                    }
                });
            }
        });
    }

    /**
     * One-button hint, and the collect request is sent only from its confirm. Closing the dialog
     * any other way sends nothing.
     */
    private void hintCollectStation() {
        DialogUtils utils = new DialogUtils();
        utils.getDailogWithTitle(PlantDetailsActivity.this, getString(R.string.hint), getString(R.string.hint_collect_station), getString(R.string.i_know));
        utils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                collectOrCancel();
            }
        });
    }

    /**
     * Sends the current modeType for pwID. The server message is toasted whatever the code is, but
     * isCollect flips only when code is 0, so a rejected request keeps the old state. Any JSON
     * parse error is ignored silently.
     */
    private void collectOrCancel() {
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.savePowerStationCollection(progressDialog, token, pwID, modeType, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    Toast.makeText(PlantDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if (code == 0) {
                        if (isCollect == 0) {
                            isCollect = 1;
                        } else {
                            isCollect = 0;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /**
     * Sends the removal request with the literal argument "false". The result code is compared as
     * a string here, unlike the integer comparison in collectOrCancel.
     */
    private void delStation() {
        progressDialog3 = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.removePowerStation(progressDialog3,pwID, "false", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    String msg = obj.getString("msg");
                    if ("0".equals(code)) {
                        Toast.makeText(PlantDetailsActivity.this, getString(R.string.hint_success_delete), Toast.LENGTH_SHORT).show();

                        // A non-empty jurisdiction without android_login_powerstation_list_org
                        // leads to a recount of the user's stations before finishing. An empty
                        // jurisdiction or one containing that flag broadcasts and finishes
                        // directly.
                        if (!TextUtils.isEmpty(jurisdiction)&&!jurisdiction.contains("android_login_powerstation_list_org")){
                            getStationNumberFromNet();
                        }else {
                            Intent intent = new Intent();
                            intent.setAction("com.refresh.delete.device");
                            sendBroadcast(intent);

                            // A stored noinverter of "10" is cleared and announced through its own
                            // broadcast. The same step appears in getStationNumberFromNet.
                            String noinverter = (String) SPUtils.get(PlantDetailsActivity.this, "noinverter", "");
                            if (noinverter.equals("10")) {
                                SPUtils.put(PlantDetailsActivity.this, "noinverter", "");
                                Intent intent2 = new Intent();
                                intent2.setAction("com.refresh.noinverter");
                                sendBroadcast(intent2);
                            }

                            // Result code 8888 tells the caller that the station was deleted.
                            setResult(8888);
                            finish();
                        }
                    } else {
                        Toast.makeText(PlantDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PlantDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(PlantDetailsActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the first page of up to 50 stations with every filter empty. If one or none remain,
     * it sends the delete.station broadcast, then performs the same noinverter handling, result
     * and finish as the direct path. A null bean returns early, leaving the activity open.
     */
    private void getStationNumberFromNet() {
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "50", "", "", "", "", "", new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean bean) {
                progressDialog.dismiss();
                if(bean==null) return;
                if (bean.getData().size()<=1) {
                    Intent intent3 = new Intent();
                    intent3.setAction("com.refresh.delete.station");
                    sendBroadcast(intent3);
                }

                String noinverter = (String) SPUtils.get(PlantDetailsActivity.this, "noinverter", "");
                if (noinverter.equals("10")) {
                    SPUtils.put(PlantDetailsActivity.this, "noinverter", "");
                    Intent intent2 = new Intent();
                    intent2.setAction("com.refresh.noinverter");
                    sendBroadcast(intent2);
                }

                setResult(8888);
                finish();
            }

            @Override
            public void onFailed(String result) {
                progressDialog.dismiss();
                Toast.makeText(PlantDetailsActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * From Android M onward it gathers any storage permissions not yet granted. If any are
     * missing, it shows the settings dialog with request code 101, which
     * onRequestPermissionsResult handles. Otherwise, and on older versions, it shares at once.
     */
    private void checkPermissionByShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {//有禁止的权限
                PermissionUtils.showSettingPermissionDialog(PlantDetailsActivity.this, PermissionEnum.STORAGE.getType(), permissions.toArray(new String[permissions.size()]), 101);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }


    /**
     * getImage writes plant_details.jpg synchronously before its path is handed to the share UI,
     * so the shared image is the capture just taken.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        getImage();//获取图片
        //最后显示的图片
        oks.setImagePath(StoragePathUtils.getInstance().storagePath + "plant_details.jpg");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Stream and bitmap of the most recent capture, replaced on every share.
     */
    private FileOutputStream out;
    private Bitmap bitmap;

    /**
     * Runs only when external storage is mounted, and overwrites plant_details.jpg each time at
     * JPEG quality 90. The output stream is opened before composing, so a null bitmap leaves an
     * empty file. The finally block flushes and closes the stream whenever it was opened.
     */
    private void getImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //文件夹路径
            String foldername = StoragePathUtils.getInstance().storagePath;
            File file = new File(foldername);
            //判断如果不存在这个文件夹的话就直接创建一个
            if (!file.exists()) {
                file.mkdirs();
            }
            File stockFile = new File(foldername, "plant_details.jpg");
            try {
                out = new FileOutputStream(stockFile);
                bitmap = composeBitmap();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (FileNotFoundException e) {
                Log.e("TAG", "" + e.getMessage());
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Captures the activity (given the toolbar) and the full content of the survey fragment's
     * svContent, compresses each, and merges them into one bitmap. It depends on surveyFragment,
     * which exists only after initTab has run.
     */
    private Bitmap composeBitmap() {
        Bitmap cutBitmap_topScreen = ScreenUtil.compressImage(ScreenUtil.shotActivity(PlantDetailsActivity.this, toolbar));
        Bitmap scrollViewBitmap = ScreenUtil.compressImage(ScreenUtil.shotScrollView(surveyFragment.svContent));
        return BitmapUtils.mergeBitmap_TB(cutBitmap_topScreen, scrollViewBitmap, false);
    }


    /**
     * For request 101 it re-checks both storage permissions directly instead of reading
     * grantResults. Sharing goes ahead only when both are granted; otherwise it falls back to the
     * settings dialog with type 2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showShare();
                } else {//禁止了
                    PermissionUtils.showSettingPermissionDialog(PlantDetailsActivity.this, 2);
                }
                break;
        }
    }

}
