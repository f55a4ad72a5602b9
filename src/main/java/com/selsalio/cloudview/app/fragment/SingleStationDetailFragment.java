/*
 * Shows one power station's detail screen, with Survey, Device and Journal tabs and a title-bar
 * menu to share, collect or delete the station. initData reads the saved token and asks the server
 * for the station list, then keeps the first station's id and name. It then requests that
 * station's functions and info, and initTab builds the pager only after that second reply. The
 * menu works from fields set by those replies (permissions, pw_isnoticemsg) and by its own actions
 * (isCollect, modeType). Sharing checks storage permissions, draws the title bar above the Survey
 * tab's scroll content into a JPEG file, and opens the share dialog on that file.
 */
package com.selsalio.cloudview.app.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationFunctionResultBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.DeviceFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.JournalFragment;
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

/**
 * The view fields without modifiers are filled by the generated ViewInjector in the same package
 * and set back to null in onDestroyView.
 */
public class SingleStationDetailFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager pagers;
    RelativeLayout rlToolbar;
    /**
     * Holds the three page fragments in tab order; initTab refills it and MyAdapter.getItem reads
     * it, so its size must match strings.
     */
    List<MBaseFragment> list = new ArrayList<>();
    /**
     * Tab titles, in the same order as list; MyAdapter.getCount returns this length, 3, so the
     * pager asks for exactly three pages.
     */
    private String[] strings = {MyApplication.getContext().getString(R.string.survey),
            MyApplication.getContext().getString(R.string.Device),
            MyApplication.getContext().getString(R.string.journal)};
    private Toolbar toolbar;
    /**
     * 请求参数
     */
    private String token;
    //电站名称
    public String stationName;
    private PopupWindow mPopupWindow;
    /**
     * Starts as collected before any server reply; only collectOrCancel flips it, and only when
     * the server answers with code 0.
     */
    private int isCollect = 1; //是否收藏，0--未收藏，1--已收藏
    private String modeType; //操作方式
    /**
     * progressDialog is shared by the two station-list queries and collectOrCancel,
     * progressDialog1 by the permission request, and progressDialog3 by deletion.
     */
    private ProgressDialog progressDialog, progressDialog1, progressDialog3;////弹出等待框
    /**
     * Set from the station info reply; it picks which warning text the delete dialog shows.
     */
    private int pw_isnoticemsg = 1;//0--没提示，1--有提示
    public String stationId;//电站ID
    //存放电站拥有的权限
    public String permissions;
    //电站类型
    public String powerStationType;
    //当前用户是否是该电站的所有者
    public boolean is_ownerpower;
    /**
     * 截屏
     */
    private Bitmap bitmap;
    /**
     * Kept as a field so that getImage's finally block can flush and close the screenshot stream.
     */
    private FileOutputStream out;
    /**
     * Used to reach the Survey page's scroll content when composing the screenshot; it is assigned
     * only in initTab.
     */
    private SurveyFragment surveyFragment;
    ImageView ivTitleFeatureSelectOwner;
    TextView tvTitle;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.activity_plant_details, null);
        // Fills the view fields through the generated injector, so tabLayout, pagers, rlToolbar
        // and the other bound fields are null before this line.
        ButterKnife.inject(this, view);
        toolbar = view.findViewById(R.id.toolbar);
        // The layout's own toolbar is hidden and the rlToolbar title bar is shown instead;
        // rlToolbar also forms the top part of the shared screenshot.
        toolbar.setVisibility(View.GONE);
        rlToolbar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected void initData() {
        // The token defaults to an empty string when none is saved; every request in this class
        // passes it, so it is read before the first request starts.
        token = (String) SPUtils.get(mContext, "token", "");
        getStationIdByServer();

        // One-time hint: the flag defaults to true and is set to false before the popup is shown,
        // so the tip appears only on the first visit.
        if ((boolean) SPUtils.get(mContext, "station_favorites", true)) {
            SPUtils.put(mContext, "station_favorites", false);
            // Posted to the anchor view, so the tip popup is shown from the view's message queue
            // rather than directly inside initData.
            ivTitleFeatureSelectOwner.post(new Runnable() {
                @Override
                public void run() {
                    new PopupWindowUtils().showTipPopupWindow(ivTitleFeatureSelectOwner, getString(R.string.hint_station_fav), false,
                            UiUtils.dip2px(mContext, 266), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                }
            });
        }
    }

    /**
     * 获取电站的权限
     */
    private void getStationJurisdiction() {
        progressDialog1 = UiUtils.progressDialogManger(mContext);
        // Needs stationId from getStationIdByServer, and is called only from that method's success
        // path.
        SelsalioAPIs.getFunctionAndBaseInfoByPowerstationId(progressDialog1, token, stationId, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    StationFunctionResultBean bean = JSON.parseObject(result, StationFunctionResultBean.class);
                    // The code is compared as the string "0"; any other code leaves permissions,
                    // the title fields and the tabs untouched.
                    if ("0".equals(bean.getCode())) {
                        List<String> function = bean.getFunction();
                        // Stores the list's text, e.g. [VIEW, DELETE], so showPopTitle can test
                        // for a permission name with contains.
                        permissions = function.toString();
                        stationName = bean.getData().getInfo().getStationname();
                        powerStationType = bean.getData().getInfo().getPowerstation_type();
                        pw_isnoticemsg = bean.getData().getInfo().getPw_isnoticemsg();
                        is_ownerpower = bean.getData().getInfo().isIs_ownerpower();
                        // The pager is built only here, after the station's info has arrived.
                        initTab();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    //获取电站Id
    private void getStationIdByServer() {
        progressDialog = UiUtils.progressDialogManger(getActivity());
        // Requests page 1 with up to 50 stations and all filters empty; this screen only uses the
        // first entry.
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "50", "", "", "", "", "", new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean bean) {
                progressDialog.dismiss();
                if (bean == null) {
                    return;
                }
                // An empty list stops here with no station id, so no permission request is made
                // and the tabs are never built.
                if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
                    stationId = bean.getData().get(0).getPowerstation_id();
                    stationName = bean.getData().get(0).getStationname();
                    // A station without a name falls back to the generic real-time title.
                    if (TextUtils.isEmpty(stationName)) {
                        tvTitle.setText(getString(R.string.station_real_time));
                    } else {
                        tvTitle.setText(stationName);
                    }
                    getStationJurisdiction();
                }
            }

            @Override
            public void onFailed(String result) {
                // On failure the title and tabs stay empty and nothing is retried.
                progressDialog.dismiss();
            }
        });
    }

    private void initTab() {
        // Cleared first, so a second call does not append three more pages after the first three.
        list.clear();
        // Survey is page 0; the reference is kept for composeBitmap.
        list.add(surveyFragment = new SurveyFragment());
        list.add(new DeviceFragment());
        list.add(new JournalFragment());
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        pagers.setAdapter(adapter);
        tabLayout.setupWithViewPager(pagers);
        // This listener is added next to the one that setupWithViewPager installs. It shows the
        // owner-menu icon only on page 0, the Survey tab, which is the page the share screenshot
        // uses.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                pagers.setCurrentItem(position);
                if (position == 0) {
                    ivTitleFeatureSelectOwner.setVisibility(View.VISIBLE);
                } else {
                    ivTitleFeatureSelectOwner.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called by the injector's click listener on the menu icon; only that id is handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_feature_select_owner:
                showPopTitle(ivTitleFeatureSelectOwner);
                break;
        }
    }

    private void showPopTitle(View anchorView) {
        // A new popup is built on every click and replaces the earlier one in mPopupWindow; the
        // menu listeners below dismiss this field.
        mPopupWindow = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_station_feature_selection, null);
        mPopupWindow.setContentView(view); //设置包含的布局
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        mPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        // With a focusable, outside-touchable popup and a background set, a touch outside the
        // popup closes the menu.
        mPopupWindow.setOutsideTouchable(true);
        // Shown just below the anchor, shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(anchorView, -100, 0);
        TextView tvShare = mPopupWindow.getContentView().findViewById(R.id.tv_share);
        TextView tvCancelCollectionStation = mPopupWindow.getContentView().findViewById(R.id.tv_cancel_collection_station);
        // The label follows the current isCollect: 1 offers to cancel the collection, 0 offers to
        // collect.
        if (isCollect == 1) {
            tvCancelCollectionStation.setText(getString(R.string.Cancel_collection));
        } else {
            tvCancelCollectionStation.setText(getString(R.string.Collection_power_station));
        }
        TextView tvDeleteStation = mPopupWindow.getContentView().findViewById(R.id.tv_delete_station);
        View viewDeleteStation = mPopupWindow.getContentView().findViewById(R.id.view_delete_station);
        //存在权限
        if (!TextUtils.isEmpty(permissions) && (permissions.contains("DELETE") || permissions.contains("UNBIND"))) {
            tvDeleteStation.setVisibility(View.VISIBLE);
            viewDeleteStation.setVisibility(View.VISIBLE);
        } else {
            tvDeleteStation.setVisibility(View.GONE);
            viewDeleteStation.setVisibility(View.GONE);
        }
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from the permission check or share setup are shown as a toast and do
                // not propagate.
                try {
                    //分享电站页面截图
                    mPopupWindow.dismiss();
                    checkPermissionByShare();
                } catch (Exception e) {
                    Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //是否取消收藏或收藏电站
        tvCancelCollectionStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // modeType "1" asks the server to collect and "0" to cancel; collectOrCancel reads
                // it from the field.
                if (0 == isCollect) {
                    modeType = "1";
                    // The flag is read and then set to true at once, so only the first collect
                    // shows the hint dialog, whose confirm button then performs the collect.
                    boolean hasCollect = (boolean) SPUtils.get(mContext, "hasCollect", false);
                    SPUtils.put(mContext, "hasCollect", true);
                    if (hasCollect) {
                        collectOrCancel();
                    } else {
                        hintCollectStation();
                    }
                } else {
                    modeType = "0";
                    collectOrCancel();
                }
            }
        });
        tvDeleteStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                String del_station_Hint;
                // Chooses the warning by pw_isnoticemsg from the station info; it keeps its
                // initial value 1 if that reply never arrived.
                if (pw_isnoticemsg == 1) {
                    del_station_Hint = getString(R.string.hint_del_station2);    //需要显示告警信息
                } else {
                    del_station_Hint = getString(R.string.hint_del_station);
                }
                // Only a confirm listener is set, so delStation runs only from that button.
                DialogUtils utils = new DialogUtils();
                utils.getDailogWithTitleAndTwo(mContext, getString(R.string.hint), del_station_Hint,
                        getString(R.string.confirm), getString(R.string.cancel));
                utils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        mPopupWindow.dismiss();
                        delStation();
                    }
                });
            }
        });
    }

    //删除电站
    private void delStation() {
        progressDialog3 = ProgressDialogManager.getProgressDialog(mContext);
        // On code "0" a success toast is shown and the station list is queried again; any other
        // code shows the server's msg.
        SelsalioAPIs.removePowerStation(progressDialog3, stationId, "false", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    if ("0".equals(code)) {
                        Toast.makeText(mContext, getString(R.string.hint_success_delete), Toast.LENGTH_SHORT).show();
                        //刷新电站页面
                        getStationNumberFromNet();
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(mContext, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs after a successful delete: it repeats the station-list query and uses the returned
     * count to decide whether to broadcast a refresh.
     */
    private void getStationNumberFromNet() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.queryPowerStationMonitor(token, "1", "50", "", "", "", "", "",
                new DataReceiveGenericListener<FullMapStationsBean>() {
                    @Override
                    public void onSuccess(FullMapStationsBean bean) {
                        progressDialog.dismiss();
                        if (bean == null) {
                            return;
                        }
                        // A reply with 0 or 1 stations broadcasts com.refresh.delete.station; 2 or
                        // more stations send nothing.
                        if (bean.getData().size() <= 1) {

                            Intent intent = new Intent();
                            intent.setAction("com.refresh.delete.station");
                            mContext.sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //提示收藏电站
    private void hintCollectStation() {
        DialogUtils dialogUtils = new DialogUtils();
        // A single-button dialog whose confirm runs collectOrCancel, with modeType already set to
        // "1" by the caller.
        dialogUtils.getDailogWithTitle(mContext, getString(R.string.hint), getString(R.string.hint_collect_station), getString(R.string.i_know));
        dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                collectOrCancel();
            }
        });
    }

    //收藏和取消电站
    private void collectOrCancel() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.savePowerStationCollection(progressDialog, token, stationId, modeType, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Here the code is read as an int, unlike the string code in delStation; the
                    // server's msg is shown whatever the code is.
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    // isCollect flips only on code 0, so a failed request, or a reply that cannot
                    // be parsed, keeps the menu label as it was.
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

    //检查存储权限后分享
    private void checkPermissionByShare() {
        // Collects only the storage permissions not yet granted; the request code 101 matches the
        // one onRequestPermissionsResult checks.
        List<String> mPerssionList = new ArrayList<>();
        // Below Android 6.0 permissions are granted at install time, so sharing goes ahead
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPerssionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPerssionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPerssionList.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.STORAGE.getType(), mPerssionList.toArray(new String[mPerssionList.size()]), 101);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    //弹出分享框
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //获取截图
        getImage();
        //设置分享图片
        StoragePathUtils.getInstance();
        // Must name the same file that getImage writes: storagePath plus plant_details.jpg. If
        // storage is not mounted nothing new is written, and this path names whatever file is
        // already there, if any.
        oks.setImagePath(StoragePathUtils.storagePath + "plant_details" + ".jpg");
        //分享GUI
        oks.show(getActivity());
    }

    /**
     * 获取Bitmap图片
     */
    private void getImage() {
        // Writes only when external storage is mounted; the directory is created if missing, and
        // every share overwrites the same file name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StoragePathUtils.getInstance();
            String storagePath = StoragePathUtils.storagePath;
            File fileDir = new File(storagePath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(storagePath, "plant_details" + ".jpg");
            try {
                out = new FileOutputStream(file);
                bitmap = composeBitmap();
                if (bitmap != null) {
                    // JPEG at quality 90; if composeBitmap returns null the file stays empty,
                    // because opening the stream already truncated it.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (FileNotFoundException e) {
                Log.e("TAG", e.getMessage() + "");
                e.printStackTrace();
            } finally {
                // Runs whether or not the write succeeded, flushing and closing the stream held in
                // out.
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
     * @return 组合两张图
     */
    private Bitmap composeBitmap() {
        // The title bar goes on top and the Survey page's full scroll content below, each
        // compressed first; surveyFragment is set only in initTab, so the tabs must exist before
        // this runs.
        Bitmap a = ScreenUtil.compressImage(ScreenUtil.shotView_V2(rlToolbar));
        Bitmap b = ScreenUtil.compressImage(ScreenUtil.shotScrollView(surveyFragment.svContent));
        return BitmapUtils.mergeBitmap_TB(a, b, false);
    }

    //授权后的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request 101 from checkPermissionByShare. It checks both permissions again
        // on the activity instead of reading grantResults, and a refusal opens the settings dialog
        // instead of sharing.
        if (requestCode == 101) {
            if (grantResults.length > 0 && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                //表示用户允许了该权限
                showShare();
            } else {
                //表示用户拒绝
                PermissionUtils.showSettingPermissionDialog(getActivity(), 2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected view fields back to null through the generated reset.
        ButterKnife.reset(this);
    }

    /**
     * A pager adapter over list and strings; FragmentPagerAdapter keeps the page fragments it
     * creates in the child fragment manager and asks getItem only for pages it has not yet added.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public MBaseFragment getItem(int position) {
            // Returns the instance stored by initTab, so the same fragment comes back for a
            // position on every call.
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }
    }

}
