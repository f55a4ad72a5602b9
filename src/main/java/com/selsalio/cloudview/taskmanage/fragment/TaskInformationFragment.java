/*
 * Shows the details of one task sheet and lets the user dial the listed contacts or open a map app
 * for navigation. initView inflates the layout, binds views, reads the "sheettype" argument, sets
 * an adapter over warnlist, registers a receiver for "com.refreshfault" and reads two preference
 * flags. initData then fetches the sheet named by the "id" argument, fills the text views, reveals
 * optional rows and appends the warnings to warnlist. Clicks act only when one of the two
 * preference flags passes. The image_dh click opens a bottom popup of map apps, with the hosting
 * activity's bj_popur shown behind it until the popup closes.
 */
package com.selsalio.cloudview.taskmanage.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.taskmanage.activity.TaskFinishedActivity;
import com.selsalio.cloudview.taskmanage.adapter.GaojingInfoAdapter;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationFragment extends BaseFragment {

    TextView stationResource;
    LinearLayout llStationResource;
    TextView sheet_type;
    TextView alarmtitle;
    TextView taskinfo_text;
    TextView taskinfo;
    TextView dispatch_time;
    TextView sheet_state;
    TextView dispatcher_name;
    TextView phone_No;
    TextView station_name;
    TextView warn_remark;
    TextView station_address;
    TextView owner_name;
    TextView owner_telNo;
    MyListView gaojing_listview;
    /**
     * 0 means a direct mission list, which shows task info in place of the alarm title; also
     * passed to the adapter.
     */
    private int sheettype;
    private String id;
    /**
     * The same list instance is held by taskadapter, so changes made here by the request callback
     * and the receiver appear after notifyDataSetChanged.
     */
    private List<TaskSheetDetail.DataBean.WarningListBean> warnlist;
    private GaojingInfoAdapter taskadapter;
    LinearLayout ll_finish_time;
    TextView finish_time;
    private RefreshBroadcastReciv refreshReceiv;
    /**
     * Together with isMaintenance this gates onClick: actions run only if update is "task_update"
     * or isMaintenance is "1".
     */
    private String update;
    LinearLayout ll_owner_telNo;
    LinearLayout ll_owner_name;
    LinearLayout ll_station_address;
    LinearLayout ll_station_name;
    /**
     * Null means the next image_dh click builds a fresh popup, and each menu choice resets it to
     * null.
     */
    private PopupWindow mPopupWindow;
    private View window_goto;
    private LinearLayout bj_popur;
    private double searchLat = 31.775144;//纬度
    private double searchLng = 119.928574;//经度
    /**
     * Resolved through the application context because field initializers run before the fragment
     * is attached to an activity.
     */
    private String searchAddress = MyApplication.getContext().getString(R.string.selsalio);
    /**
     * Station id from the response, passed to PlantDetailsActivity. It stays null if icon_station
     * is tapped before the response arrives.
     */
    private String pw_id;
    private ProgressDialog progressDialog;
    private String isMaintenance;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be a TaskFinishedActivity, or this cast throws. The backdrop view it
        // exposes is toggled around the popup.
        bj_popur = ((TaskFinishedActivity) activity).bj_popur;
    }

    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_task_information);
        ButterKnife.inject(this, view);
        // A missing "sheettype" key reads as 0 and is treated as a direct mission list, but
        // getArguments itself must not be null.
        sheettype = getArguments().getInt("sheettype");
        if (sheettype == 0) {
            sheet_type.setText(getString(R.string.Direct_Mission_List));
            alarmtitle.setVisibility(View.GONE);
            taskinfo_text.setVisibility(View.VISIBLE);
            taskinfo.setVisibility(View.VISIBLE);
        }
        warnlist = new ArrayList<>();
        // warnlist is still empty here. It fills when the detail response arrives.
        taskadapter = new GaojingInfoAdapter(getContext(), warnlist, 5, sheettype);
        gaojing_listview.setAdapter(taskadapter);
        refreshReceiv = new RefreshBroadcastReciv();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.refreshfault");
        // Registered on getContext(), so onDestroyView must unregister through the same context.
        getContext().registerReceiver(refreshReceiv, intentFilter);
        // Both flags default to "" when unset, which keeps the equals calls in onClick from seeing
        // null.
        update = (String) SPUtils.get(getContext(), "task_update", "");
        isMaintenance = (String) SPUtils.get(getContext(), "Is_maintenance", "");
        return view;
    }

    @Override
    protected void initData() {
        id = getArguments().getString("id");
        requestSheetDetails(id);
    }

    /**
     * 工单详情
     */
    private void requestSheetDetails(String id) {
        String token = String.valueOf(SPUtils.get(getContext(), "token", ""));
        // The field is replaced on every request, so onDestroyView dismisses only the latest
        // dialog.
        progressDialog = UiUtils.progressDialogManger(getContext());
        progressDialog.show();
        SelsalioAPIs.queryTaskSheetDetails(token, id, new DataReceiveGenericListener<TaskSheetDetail>() {
            @Override
            public void onSuccess(TaskSheetDetail date) {
                // Dismissed before the isAdded check so the dialog never outlives a detached
                // fragment.
                progressDialog.dismiss();
                // getArguments, getResources and the views are not usable once the fragment is
                // detached, so a late response is dropped.
                if (!isAdded()) {
                    return;
                }
                // With no data object nothing is filled, and the warning list stays empty.
                if (date.getData()!=null){
                    dispatch_time.setText(date.getData().getCreateTime());
                    sheet_state.setText(changState(date.getData().getStatus()));
                    pw_id = date.getData().getPowerstation_id();
                    // The "type" argument, not the sheet status, picks the styling. For example,
                    // type 5 or 6 gives red state text and hides the finish row, while type 7
                    // gives green text and shows update_time as the finish time.
                    if (getArguments().getInt("type") == 5 || getArguments().getInt("type") == 6) {
                        sheet_state.setTextColor(getResources().getColor(R.color.color_task_red));
                        ll_finish_time.setVisibility(View.GONE);
                    } else {
                        sheet_state.setTextColor(getResources().getColor(R.color.text_8cc44d));
                        ll_finish_time.setVisibility(View.VISIBLE);
                        finish_time.setText(date.getData().getUpdate_time());
                    }
                    dispatcher_name.setText(date.getData().getDistributeName());
                    phone_No.setText(date.getData().getDistributePhone());
                    // Each optional row is made visible only when its value is non-empty.
                    // Otherwise the row keeps its layout visibility.
                    if (!TextUtils.isEmpty(date.getData().getThird_dealertype())) {
                        llStationResource.setVisibility(View.VISIBLE);
                        stationResource.setText(date.getData().getThird_dealertype());
                    }
                    if (!StringUtils.isEmpty(date.getData().getPowerStationName())) {
                        ll_station_name.setVisibility(View.VISIBLE);
                        station_name.setText(date.getData().getPowerStationName());
                    }
                    if (!StringUtils.isEmpty(date.getData().getAddress())) {
                        ll_station_address.setVisibility(View.VISIBLE);
                        station_address.setText(date.getData().getAddress());
                    }
                    if (!StringUtils.isEmpty(date.getData().getOwnerName())) {
                        ll_owner_name.setVisibility(View.VISIBLE);
                        owner_name.setText(date.getData().getOwnerName());

                    }
                    if (!StringUtils.isEmpty(date.getData().getOwnerPhone())) {
                        ll_owner_telNo.setVisibility(View.VISIBLE);
                        owner_telNo.setText(date.getData().getOwnerPhone());
                    }


                    warn_remark.setText(date.getData().getRemark());
                    if (sheettype == 0) {
                        taskinfo_text.setText(date.getData().getInfo());
                    }
                    // Appends rather than replaces, so the list holds one response's warnings per
                    // initData run.
                    warnlist.addAll(date.getData().getWarningList());
                    taskadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String error) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * All four click sources route here. When neither flag passes, every click is ignored.
     */
    public void onClick(View view) {
        if (update.equals("task_update") || isMaintenance.equals("1")) {
            switch (view.getId()) {
                case R.id.phone_No: {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone_No.getText().toString());
                    intent.setData(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                }
                case R.id.icon_station:
                    Intent intent = new Intent(getContext(), PlantDetailsActivity.class);
                    intent.putExtra("pw_id", pw_id);
                    startActivity(intent);
                    break;
                case R.id.owner_telNo: {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + owner_telNo.getText().toString());
                    intent1.setData(data);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    break;
                }
                // The first tap builds the popup. Later taps reshow the same instance unless a
                // menu choice has nulled it.
                case R.id.image_dh:
                    bj_popur.setVisibility(View.VISIBLE);
                    if (mPopupWindow == null) {
                        showWindow();
                    } else {
                        mPopupWindow.showAtLocation(window_goto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;

            }
        }
    }

    /**
     * Maps status codes 1 to 8 to display strings. For example, 4 gives the not_finished string,
     * and any other code yields "", leaving the state text blank.
     */
    private String changState(int status) {
        String str = "";
        switch (status) {
            case 1:
                str = MyApplication.getContext().getString(R.string.Missed_order);
                break;
            case 2:
                str = MyApplication.getContext().getString(R.string.send_back);
                break;
            case 3:
                str = MyApplication.getContext().getString(R.string.Retracted);
                break;
            case 4:
                str = MyApplication.getContext().getString(R.string.not_finished);
                break;
            case 5:
                str = MyApplication.getContext().getString(R.string.Solved_to_confirmed);
                break;
            case 6:
                str = MyApplication.getContext().getString(R.string.Unresolved_to_confirmed);
                break;
            case 7:
                str = MyApplication.getContext().getString(R.string.Confirmation_of_resolution);
                break;
            case 8:
                str = MyApplication.getContext().getString(R.string.Confirmation_of_unresolved);
                break;
        }
        return str;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refreshReceiv is set in initView, so this check only guards against initView not having
        // run.
        if (refreshReceiv != null) {
            getContext().unregisterReceiver(refreshReceiv);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Marks one device of one warning as processed when a "com.refreshfault" broadcast arrives,
     * then redraws the list.
     */
    public class RefreshBroadcastReciv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.refreshfault".equals(action)) {
                // "pozition" indexes warnlist and "position" indexes that warning's device list,
                // both defaulting to 0.
                int position = intent.getIntExtra("position", 0);
                int pozition = intent.getIntExtra("pozition", 0);
                int status = 1;
                // Out-of-range indexes are ignored. For example, with 3 warnings, pozition 3
                // returns early, and pozition 1 with a 2-device list and position 2 also returns
                // without change.
                if (pozition < 0 || pozition >= warnlist.size()) {
                    return;
                }
                if (warnlist.get(pozition).getDeviceList() == null
                        || position < 0
                        || position >= warnlist.get(pozition).getDeviceList().size()) {
                    return;
                }
                // Status 1 is the only value this receiver writes.
                warnlist.get(pozition).getDeviceList().get(position).setProcessorStatus(status);
                taskadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone_No.getText().toString());
                    intent.setData(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.PHONE.getType(), new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
                break;
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + owner_telNo.getText().toString());
                    intent1.setData(data);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else {
                    PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.PHONE.getType(), new String[]{Manifest.permission.CALL_PHONE}, 222);
                }
                break;
        }
    }

    /**
     * 高德打开外部导航
     */

    public static void startNative_Gaode(Context context, double lat, double lon, String name) {
        // Builds a reverse-geocode view URI from lat and lon and limits the intent to the package
        // com.autonavi.minimap.
        Uri uri = Uri.parse("androidamap://viewReGeo?sourceApplication=" + "某某公司" + "&lat=" + lat + "&lon=" + lon + "&dev=0");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Any exception is caught and printed, so a failed launch gives the user no feedback.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 百度打开外部导航
     */
    public static void startNative_Baidu(Context context, double lat, double lon, String name) {
        Intent intent = null;

        try {
            // Parses an intent: URI that fixes the scheme and package. The destination is the
            // URI-encoded name, and parse or launch exceptions are caught and printed.
            intent = Intent.getIntent("intent://map/direction?destination=" + Uri.encode(name) + "&mode=transit&src=xxxx#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 底部弹出框
     */
    private void showWindow() {

        // The root is kept in a field because onClick reuses it as the anchor when reshowing the
        // popup.
        window_goto = View.inflate(getContext(), R.layout.window_goto, null);

        // 高德地图
        RelativeLayout rl_gaode = (RelativeLayout) window_goto.findViewById(R.id.rl_gaode);
        // 百度地图
        RelativeLayout rl_baidu = (RelativeLayout) window_goto.findViewById(R.id.rl_baidu);
        // Google Maps
        RelativeLayout rl_Google_maps = (RelativeLayout) window_goto.findViewById(R.id.rl_Google_maps);
        // 取消
        RelativeLayout rl_cancel = (RelativeLayout) window_goto.findViewById(R.id.rl_cancel);

        // 高德导航
        rl_gaode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each map row follows the same steps: check the package is installed, launch or
                // toast, then dismiss and drop the popup.
                if (isAvilible(getContext(), "com.autonavi.minimap")) {
                    startNative_Gaode(getContext(), searchLat, searchLng, searchAddress);
                } else {
                    Toast.makeText(getContext(), getString(R.string.Uninstalled_Golden_Map), Toast.LENGTH_SHORT).show();
                }

                // Dismissing fires the dismiss listener, which hides bj_popur. Nulling makes the
                // next image_dh tap rebuild the popup.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        // 百度地图
        rl_baidu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAvilible(getContext(), "com.baidu.BaiduMap")) {
                    startNative_Baidu(getContext(), searchLat, searchLng, searchAddress);
                } else {
                    Toast.makeText(getContext(), getString(R.string.Uninstalled_Baidu_Map), Toast.LENGTH_SHORT).show();
                }

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
        // Google maps
        rl_Google_maps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAvilible(getContext(), "com.google.android.apps.maps")) {
                    // With the default coordinates this is
                    // "google.navigation:q=31.775144,119.928574".
                    Uri navigationUri = Uri.parse("google.navigation:q=" + searchLat + "," + searchLng);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(getContext(), getString(R.string.Uninstalled_Google_Map), Toast.LENGTH_SHORT).show();
                }

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
        // 取消
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window_cancel();
            }
        });

        // 创建弹出框
        mPopupWindow = new PopupWindow(window_goto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 点击弹出框以外，消失
        mPopupWindow.setTouchable(true);
        // Outside touches dismiss the popup only when a background is set, hence the empty
        // BitmapDrawable above.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.BottomToTopAnim);

        // Hides the backdrop however the popup closes: a menu choice, cancel, or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bj_popur.setVisibility(View.GONE);
            }
        });

        mPopupWindow.showAtLocation(window_goto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 遍历手机软件 是否存在
     */
    private boolean isAvilible(Context context, String packageName) {
        // Lists every installed package and checks for an exact name match. It returns false when
        // the list is null.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 取消选择
     */
    private void window_cancel() {
        // Cancel dismisses and drops the popup just like a map choice, and also restores the
        // window alpha to 1, fully opaque.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

        //设置屏幕的背景透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }
}
