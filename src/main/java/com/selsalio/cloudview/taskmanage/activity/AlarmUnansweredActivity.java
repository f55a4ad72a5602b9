/*
 * Shows the detail of one work sheet named by intent extras and offers actions on it:
 * TuihuiActivity, question submission, requestJieshou, dialing and map navigation. onCreate reads
 * the stored token and two flags. initview then sets visibility from the type and sheettype
 * extras, attaches the warning list adapter and starts requestSheetDetails, whose response fills
 * the bound views, the warning list and the navigation coordinates. onClick acts only when one of
 * the two flags allows it. A 333 result from a child screen, or a successful requestJieshou,
 * broadcasts "com.refresh" and finishes. Whether the solve button is enabled is recomputed from
 * every warning device's processor status after the response and after each 111 result.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.Manifest;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.taskmanage.adapter.GaojingInfoAdapter;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AlarmUnansweredActivity extends BaseActivity {

    /**
     * Filled by the view injector, which is why these fields are package-private; they are nulled
     * again in onDestroy.
     */
    TextView stationResource;
    LinearLayout llStationResource;
    LinearLayout layout;
    TextView back_reason;
    TextView text_reason;
   TextView gaojing_back;
    TextView gaojing_unsolve;
    TextView gaojing_solve;
    TextView sheet_type;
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
    TextView alarmtitle;
    TextView taskinfo;
    TextView taskinfo_text;
    LinearLayout bj_pop;
    LinearLayout ll_station_name;
    LinearLayout ll_station_address;
    LinearLayout ll_owner_name;
    LinearLayout ll_owner_telNo;



    /**
     * Fallback coordinates for the navigation popup. They are replaced only when the response
     * carries non-null latitude or longitude strings.
     */
    private double searchLat = 31.775144, searchLng = 119.928574;
    /**
     * Initialised when the activity object is constructed, through the application context.
     * Nothing in this class reassigns it, and it is what startNative_Baidu receives as dName.
     */
    private String searchAddress = MyApplication.getContext().getString(R.string.selsalio);
    private ProgressDialog progressDialog;
    private ProgressDialog acceptProgressDialog;
    /**
     * Station id from the response. It is null until requestSheetDetails succeeds, so an
     * icon_station tap before then passes a null pw_id extra.
     */
    private String pw_id;

    /**
     * Backing list shared with taskadapter. It is filled in place and followed by
     * notifyDataSetChanged, so the list object must not be replaced.
     */
    private List<TaskSheetDetail.DataBean.WarningListBean> warnlist;
    private GaojingInfoAdapter taskadapter;

    private View window_goto;
    /**
     * Null whenever no popup exists. The map handlers and window_cancel null it after dismissing,
     * so the next image_dh tap rebuilds it through showWindow.
     */
    private PopupWindow mPopupWindow;

    private String token;
    /**
     * update and isMaintenance together gate every action in onClick.
     */
    private String update;
    private String isMaintenance;

    private Toolbar toolbar;

    private TextView alarm_title;
    private TextView chuli_jilu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_unanswered);
        // Must follow setContentView, since the injector looks up the layout's ids and fails on
        // any missing one.
        ButterKnife.inject(this);
        setTitle("");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);

        alarm_title = (TextView) findViewById(R.id.alarm_title);
        chuli_jilu = (TextView) findViewById(R.id.chuli_jilu);
        // The taskNo extra is used only as the title text here.
        alarm_title.setText(getIntent().getStringExtra("taskNo"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once per creation, so later changes to the stored values do not reach this screen
        // until it is recreated.
        update  = (String) SPUtils.get(AlarmUnansweredActivity.this, "task_update", "");
        isMaintenance = (String) SPUtils.get(AlarmUnansweredActivity.this, "Is_maintenance", "");
        token = String.valueOf(SPUtils.get(AlarmUnansweredActivity.this, "token", ""));

        initview();
    }

    private int type;
    private int sheettype;
    private String sheetid;

    private void initview() {
        warnlist = new ArrayList<>();
        // Both default to 0 when the extra is missing, which makes a missing sheettype take the
        // sheettype 0 layout.
        type = getIntent().getIntExtra("type",0);
        sheettype = getIntent().getIntExtra("sheettype",0);
        // May be null. It is still passed to requestSheetDetails and to the child screens, while
        // only the btn_receive branch checks it.
        sheetid = getIntent().getStringExtra("id");
        chuli_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AlarmUnansweredActivity.this,HandleResultActivity.class);
                intent.putExtra("id", sheetid);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });


        // sheettype 0 shows the info block and hides the alarm title; any other value only changes
        // the sheet type label.
        if (sheettype ==0) {
            sheet_type.setText(getString(R.string.Direct_Mission_List));
            taskinfo.setVisibility(View.VISIBLE);
            taskinfo_text.setVisibility(View.VISIBLE);
            alarmtitle.setVisibility(View.GONE);
        }else {
            sheet_type.setText(getString(R.string.Warning_Task_Sheet));
        }
        // type picks the action set: 0 and 1 keep the default layout, 2 and 3 hide layout, and 4
        // hides layout but shows the three gaojing buttons. Values outside 0 to 4 change nothing.
        switch (type){
            case 0:
            case 1:
                break;
            case 2:
            case 3:
                layout.setVisibility(View.GONE);
                break;
            case 4:
                gaojing_back.setVisibility(View.VISIBLE);
                gaojing_unsolve.setVisibility(View.VISIBLE);
                gaojing_solve.setVisibility(View.VISIBLE);
                // Solve starts disabled for type 4. For sheettype 0 it is enabled at once;
                // otherwise requestSheetDetails or a 111 result may enable it once all devices are
                // processed.
                gaojing_solve.setClickable(false);
                layout.setVisibility(View.GONE);
                if(sheettype==0){
                    gaojing_solve.setClickable(true);
                    gaojing_solve.setBackgroundResource(R.drawable.round_blue_line);
                    gaojing_solve.setTextColor(getResources().getColor(R.color.color_alarm_title_line));
                }
                break;
        }
        // The adapter gets the same warnlist reference, so additions made in the response callback
        // show after notifyDataSetChanged.
        taskadapter = new GaojingInfoAdapter(AlarmUnansweredActivity.this, warnlist, type,sheettype);
        gaojing_listview.setAdapter(taskadapter);
        // Started last, so the adapter and visibility are set before the callback touches them.
        requestSheetDetails(sheetid);

    }

    /**
     * Shared click target for every clickable view bound by the injector; the branch is chosen by
     * view id.
     */
    public void onClick(View view) {
        // When update is not "task_update" and isMaintenance is not "1", every tap is ignored,
        // including the call and navigation taps.
        if(update.equals("task_update") || isMaintenance.equals("1")) {
            switch (view.getId()) {
                case R.id.btn_receive://接收
                    if (sheetid != null) {
                        requestJieshou(sheetid);
                    }
                    break;
                case R.id.btn_back://退回
                // btn_back and gaojing_back share one branch. Both open TuihuiActivity with code
                // 333, so a 333 result closes this screen.
                case R.id.gaojing_back:
                    Intent intent1 = new Intent(AlarmUnansweredActivity.this,TuihuiActivity.class);
                    intent1.putExtra("id", sheetid);
                    intent1.putExtra("type", type);
                    startActivityForResult(intent1, 333);
                    break;
                // bj_pop is shown before the popup and hidden again by the popup's dismiss
                // listener.
                case R.id.image_dh:
                    bj_pop.setVisibility(View.VISIBLE);
                    // A popup kept from an earlier tap is shown again; once a handler has nulled
                    // it, it is rebuilt.
                    if (mPopupWindow == null) {
                        showWindow();
                    } else {
                        //显示PopupWindow
                        mPopupWindow.showAtLocation(window_goto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;
                case R.id.icon_station:
                    Intent intent = new Intent(AlarmUnansweredActivity.this, PlantDetailsActivity.class);
                    intent.putExtra("pw_id", pw_id);
                    startActivity(intent);
                    break;
                // gaojing_unsolve and gaojing_solve open the same screen and differ only in the
                // type extra, 1 or 2. sheettype goes as a string, so 0 becomes "0".
                case R.id.gaojing_unsolve:
                    Intent intent2 = new Intent(AlarmUnansweredActivity.this, QuestionSubmitActivity.class);
                    intent2.putExtra("type", 1);
                    intent2.putExtra("id", sheetid);
                    intent2.putExtra("sheettype", sheettype+"");
                    startActivityForResult(intent2, 333);//问题提交界面
                    break;
                case R.id.gaojing_solve://问题解决
                    Intent intent3 = new Intent(AlarmUnansweredActivity.this, QuestionSubmitActivity.class);
                    intent3.putExtra("type", 2);
                    intent3.putExtra("id", sheetid);
                    intent3.putExtra("sheettype", sheettype+"");
                    startActivityForResult(intent3, 333);//问题提交界面
                    break;
                case R.id.phone_No://拨打电话
                    // ACTION_DIAL only opens the dialer prefilled with the number shown in the
                    // view, so this path needs no call permission.
                    Intent intent4 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_No.getText().toString()));
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent4);
                    break;
                case R.id.owner_telNo://拨打电话
                    Intent intent5 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner_telNo.getText().toString()));
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent5);
                    break;

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles codes 1111 and 2222 only; any other code is ignored.
        switch (requestCode) {
            case 1111://拨打电话
                // Only the first result is checked. An empty array, as on an interrupted request,
                // counts as denied.
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent4 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_No.getText().toString()));
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent4);
                } else {
                    PermissionUtils.showSettingPermissionDialog(AlarmUnansweredActivity.this, PermissionEnum.PHONE.getType(), new String[]{Manifest.permission.CALL_PHONE},1111);
                }
                break;
            // Mirrors 1111 but dials owner_telNo.
            case 2222://拨打电话
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent4 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner_telNo.getText().toString()));
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent4);
                } else {
                    PermissionUtils.showSettingPermissionDialog(AlarmUnansweredActivity.this, PermissionEnum.PHONE.getType(), new String[]{Manifest.permission.CALL_PHONE},2222);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields. A details response arriving after this sees dispatch_time null
        // and returns early.
        ButterKnife.reset(this);
        // Both dialogs are dismissed here so that neither outlives the window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (acceptProgressDialog != null) {
            acceptProgressDialog.dismiss();
        }
    }

    /*
        获取待接收工单详情
         */
    private void requestSheetDetails(final String id) {
        // progressDialog is replaced on each call. Both callbacks dismiss it before anything else.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.queryTaskSheetDetails(token, id, new DataReceiveGenericListener<TaskSheetDetail>() {
            @Override
            public void onSuccess(TaskSheetDetail result) {
                progressDialog.dismiss();
                // Guards against a response arriving after onDestroy reset the bound fields; the
                // dialog has already been dismissed above.
                if (dispatch_time == null) {
                    return;
                }
                dispatch_time.setText(result.getData().getCreateTime());
                changState(result.getData().getStatus());
                dispatcher_name.setText(result.getData().getDistributeName());
                phone_No.setText(result.getData().getDistributePhone());

                // Each optional row keeps its layout state unless its value is non-empty; in that
                // case the row is made visible and filled.
                if (!TextUtils.isEmpty(result.getData().getThird_dealertype())) {
                    llStationResource.setVisibility(View.VISIBLE);
                    stationResource.setText(result.getData().getThird_dealertype());
                }

                if (!TextUtils.isEmpty(result.getData().getPowerStationName())) {
                    ll_station_name.setVisibility(View.VISIBLE);
                    station_name.setText(result.getData().getPowerStationName());
                }
                if (!TextUtils.isEmpty(result.getData().getAddress())) {
                    ll_station_address.setVisibility(View.VISIBLE);
                    station_address.setText(result.getData().getAddress());
                }
                if (!TextUtils.isEmpty(result.getData().getOwnerName())) {
                    ll_owner_name.setVisibility(View.VISIBLE);
                    owner_name.setText(result.getData().getOwnerName());
                }
                if (!TextUtils.isEmpty(result.getData().getOwnerPhone())) {
                    ll_owner_telNo.setVisibility(View.VISIBLE);
                    owner_telNo.setText(result.getData().getOwnerPhone());
                }

                if (type==1){
                    sheet_state.setTextColor(getResources().getColor(R.color.black_8a8a8a));
                }

                // Status 2 maps to R.string.send_back in changState. It is the only status that
                // shows the cancel reason.
                if (result.getData().getStatus()==2){
                    back_reason.setVisibility(View.VISIBLE);
                    text_reason.setVisibility(View.VISIBLE);
                    text_reason.setText(result.getData().getCancel_reason());
                }
                if(sheettype==0) {
                    taskinfo_text.setText( result.getData().getInfo());
                }

                // Status text comes from changState; an unknown status leaves the label empty.
                sheet_state.setText(changState(result.getData().getStatus()));
                warn_remark.setText(result.getData().getRemark());
                pw_id = result.getData().getPowerstation_id();
                // Latitude and longitude are handled independently, so a response with only one of
                // them keeps the fallback for the other.
                if(result.getData().getLatitude()!=null){
                    searchLat = Double.parseDouble(result.getData().getLatitude());
                }
                if(result.getData().getLongitude()!=null){
                    searchLng =  Double.parseDouble(result.getData().getLongitude());
                }
                // Warnings are appended to the list, not swapped in. The loops leave isallsolve
                // true only if every device of every warning has processor status 1. Example:
                // devices [1,1] and [1,0] give false, and the button keeps its earlier state. A
                // warning with no devices does not change the result.
                if(result.getData().getWarningList().size()>0) {
                    warnlist.addAll(result.getData().getWarningList());
                    taskadapter.notifyDataSetChanged();
                    Boolean isallsolve = true;
                    for(int i =0;i<warnlist.size();i++){
                        for(int j =0;j<warnlist.get(i).getDeviceList().size();j++){
                            if(warnlist.get(i).getDeviceList().get(j).getProcessorStatus() == 1){
                                if(isallsolve){
                                    isallsolve = true;
                                }else{
                                    isallsolve = false;
                                }
                            }else{
                                isallsolve = false;
                            }
                        }
                    }
                    // This only enables the button; nothing here disables one that initview
                    // already enabled for sheettype 0.
                    if(isallsolve){
                        gaojing_solve.setClickable(true);
                        gaojing_solve.setBackgroundResource(R.drawable.round_blue_line);
                        gaojing_solve.setTextColor(getResources().getColor(R.color.color_alarm_title_line));
                    }
                }else{
                    // With no warnings at all, solve is enabled and the alarm title hidden.
                    gaojing_solve.setClickable(true);
                    gaojing_solve.setBackgroundResource(R.drawable.round_blue_line);
                    gaojing_solve.setTextColor(getResources().getColor(R.color.color_alarm_title_line));
                    alarmtitle.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(String result) {
                // Failure only closes the dialog; the screen keeps its initial content.
                progressDialog.dismiss();
            }
        });
    }


    /*
     工单接收请求
     */

    private void requestJieshou(String sheetId) {
        acceptProgressDialog = UiUtils.progressDialogManger(this);
        // The dialog is handed to the API call together with the fixed value "4". On success the
        // "com.refresh" broadcast is sent before finish.
        SelsalioAPIs.requestJieshou(token, sheetId, "4", acceptProgressDialog, new DataReceiveGenericListener<String>() {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent();
                intent.setAction("com.refresh");
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    /**
     * Builds the navigation popup from window_goto and shows it at the bottom. Each map row
     * launches its app only if its package is installed, otherwise shows a toast, and then
     * dismisses and drops the popup.
     */
    private void showWindow() {
        //获得popview
        window_goto = View.inflate(this, R.layout.window_goto, null);
        RelativeLayout rl_gaode = (RelativeLayout) window_goto.findViewById(R.id.rl_gaode);
        RelativeLayout rl_baidu = (RelativeLayout) window_goto.findViewById(R.id.rl_baidu);
        RelativeLayout rl_Google_maps = (RelativeLayout) window_goto.findViewById(R.id.rl_Google_maps);
        RelativeLayout rl_cancel = (RelativeLayout) window_goto.findViewById(R.id.rl_cancel);

        rl_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(AlarmUnansweredActivity.this, "com.autonavi.minimap")) {
                    startNative_Gaode(AlarmUnansweredActivity.this, searchLat, searchLng, searchAddress);
                } else {
                    Toast.makeText(AlarmUnansweredActivity.this, getString(R.string.Uninstalled_Golden_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss(); // 关闭
                    mPopupWindow = null;
                }
            }
        });
        rl_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(AlarmUnansweredActivity.this, "com.baidu.BaiduMap")) {
                    startNative_Baidu(AlarmUnansweredActivity.this, searchLat, searchLng, searchAddress);
                } else {
                    Toast.makeText(AlarmUnansweredActivity.this, getString(R.string.Uninstalled_Baidu_Map), Toast.LENGTH_SHORT).show();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        rl_Google_maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isAvilible(AlarmUnansweredActivity.this, "com.google.android.apps.maps")) {
                    // The coordinates go straight into the URI; for example, lat 30.5 and lng
                    // 120.1 give "google.navigation:q=30.5,120.1".
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" +searchLat + ","+ searchLng);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }else
                    Toast.makeText(AlarmUnansweredActivity.this, getString(R.string.Uninstalled_Google_Map), Toast.LENGTH_SHORT).show();
                if(mPopupWindow !=null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        // Cancel goes through window_cancel, which also dismisses and nulls the popup.
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_cancel();
            }
        });
        //创建PopupWindow对象，指定宽度和高度
        mPopupWindow = new PopupWindow(window_goto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可触摸
        mPopupWindow.setTouchable(true);
        //设置可以触摸弹出框以外的区域
        mPopupWindow.setOutsideTouchable(true);
        // 设置透明背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setAnimationStyle(R.style.BottomToTopAnim);
        // Every dismissal, whether from a row handler, window_cancel or an outside tap, hides
        // bj_pop again. This pairs with the VISIBLE set in onClick.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                bj_pop.setVisibility(View.GONE);
            }
        });
        //显示PopupWindow
        mPopupWindow.showAtLocation(window_goto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    // 判断是否安装了指定包名的应用
    private boolean isAvilible(Context context, String packageName) {
        // Collects the package name of every installed package and checks membership; a null list
        // gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    // 启动高德地图APP
    public static void startNative_Gaode(Context context, double dlat, double dlon, String dName) {

        try {
            // Only the coordinates reach the app, and dName is not part of this URI. Any
            // exception, such as no activity to handle the intent, is caught and printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://viewReGeo?sourceApplication=xxxx&lat="+dlat+"&lon="+dlon+"&dev=0"));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    // 启动百度地图APP
    public static void startNative_Baidu(Context context, double dlat, double dlon, String dName) {
        try {
            // Intent.getIntent parses the intent URI string. The destination is the URL-encoded
            // dName, not the coordinates. Parse and start failures are caught and printed.
            Intent intent = Intent
                    .getIntent("intent://map/direction?" + "destination="+ Uri.encode(dName) +"&"
                            + "mode=transit&"
                            + "src=xxxx"
                            + "#Intent;"
                            +"scheme=bdapp;"
                            +"package=com.baidu.BaiduMap;"
                            +"end"
                    );
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //根据工单状态返回状态文字
   private String changState(int i) {

       // Maps status codes 1 to 8 to string resources; any other code returns the empty string.
       String s = "";
        switch (i) {
            case 1:
                s = MyApplication.getContext().getString(R.string.Missed_order);
                break;
            case 2://"已退回"
                s = MyApplication.getContext().getString(R.string.send_back);
                break;
            case 3://"已撤回"
                s = MyApplication.getContext().getString(R.string.Retracted);
                break;
           case 4://"未解决"
               s = MyApplication.getContext().getString(R.string.not_finished);
               break;
           case 5://"已解决待确认"
               s = MyApplication.getContext().getString(R.string.Solved_to_confirmed);
               break;
           case 6://"未解决待确认"
               s = MyApplication.getContext().getString(R.string.Unresolved_to_confirmed);
               break;
           case 7://"已解决已确认"
               s = MyApplication.getContext().getString(R.string.Confirmation_of_resolution);
               break;
           case 8://"未解决已确认"
               s = MyApplication.getContext().getString(R.string.Confirmation_of_unresolved);
               break;
       }
         return s;
    }



    private void window_cancel() {
        if(mPopupWindow !=null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // Restores full window opacity on every cancel, whether or not a popup existed.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

    }

   /*
    子页面返回后的处理
    */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 333 comes from the TuihuiActivity and QuestionSubmitActivity launches. A 333 result
        // broadcasts "com.refresh" and closes this screen; other result codes leave it open.
        switch (requestCode){
            case 333:
                if(resultCode==333) {
                    Intent intent2 = new Intent();
                    intent2.setAction("com.refresh");
                    sendBroadcast(intent2);
                    finish();
                }
                break;
            // A 111 result carries two indexes: "pozition" selects the warning and "position" the
            // device in it, both defaulting to 0. Example: pozition 1 and position 0 mark the
            // first device of the second warning as processed, and then the all-devices check from
            // requestSheetDetails runs again.
            case 111:
                if(resultCode == 111){
                    int position = data.getIntExtra("position",0);
                    int pozition = data.getIntExtra("pozition",0);
                    // The indexes are used unchecked, so they must be valid for the current
                    // warnlist and its device lists.
                    warnlist.get(pozition).getDeviceList().get(position).setProcessorStatus(1);
                    taskadapter.notifyDataSetChanged();
                    Boolean isallsolve = true;
                    for(int i =0;i<warnlist.size();i++){
                        for(int j =0;j<warnlist.get(i).getDeviceList().size();j++){
                            if(warnlist.get(i).getDeviceList().get(j).getProcessorStatus() == 1){
                                if(isallsolve){
                                    isallsolve = true;
                                }else{
                                    isallsolve = false;
                                }
                            }else{
                                isallsolve = false;
                            }
                        }
                    }
                    if(isallsolve){
                        gaojing_solve.setClickable(true);
                        gaojing_solve.setBackgroundResource(R.drawable.round_blue_line);
                        gaojing_solve.setTextColor(getResources().getColor(R.color.color_alarm_title_line));
                    }
                }
                break;
        }
    }
}
