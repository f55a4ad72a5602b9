/*
 * Shows a message center: a pull-to-refresh list of message categories loaded from the server with
 * the stored token, plus fixed category rows and a settings entry that each open their own screen.
 * initView binds the views, and initData then wires the adapter, the refresh callbacks, the row
 * listeners and a broadcast receiver, and hides rows based on stored permission and demo flags.
 * onResume starts one load per resume cycle, guarded by loadFlag, which onPause resets.
 * getMessageCenterList parses the reply, switches between the list and the empty layout, and
 * clears the new-message mark when no category has unread items. The receiver, registered in
 * initData and unregistered in onDestroy, reloads the list when a notification is opened while
 * that mark is NEW.
 */
package com.selsalio.cloudview.messagecenter.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.activity.DeviceAlarmMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceRunStatusMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.GenerationMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.ReceiveMessageSettingActivity;
import com.selsalio.cloudview.messagecenter.activity.SystemServiceMessageActivity;
import com.selsalio.cloudview.messagecenter.adapter.MessageCenterListAdapter;
import com.selsalio.cloudview.messagecenter.bean.MessageCenterListExBean;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NotificationUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MessageCenterFragment extends BaseFragment {


    /**
     * Filled once from SharedPreferences by getToken; every list request sends whatever it holds
     * at that moment, which is empty when nothing is stored.
     */
    private String token = "";
    private LinearLayout rlNoMessage;
    private SmartRefreshLayout srlMessageList;
    private RecyclerView rvMessageList;
    /**
     * Set true after onResume starts a load and reset in onPause, so each pause and resume pair
     * triggers exactly one fetch.
     */
    private boolean loadFlag = false;
    private MessageCenterListAdapter messageCenterListAdapter;
    /**
     * Category list from the latest successful reply; item-click positions from the adapter index
     * straight into it, so it must match what the adapter shows.
     */
    private List<MessageCenterListExBean.DataBean.UserMessageCollectionsBean> userMessageCollections;
    /**
     * Replaced by a new dialog on every request and handed to the API call.
     */
    private ProgressDialog progressDialog;
    private RefreshMessageCenterBroadcastReceiver refreshBroadcastReceiver;
    private IntentFilter intentFilter;
    /**
     * Holds the most recently built push-permission dialog so either dialog button can dismiss it.
     */
    private AlertDialog alertDialog;
    private TextView tvMessageSettingsTips;
    private RelativeLayout rlStationFault;
    private RelativeLayout rlSystemService;
    private RelativeLayout rlStationSecretary;
    private RelativeLayout rlHealthyDiagnosis;
    private RelativeLayout rlStationRunning;
    private View vLine2;


    @Override
    protected View initView() {
        // Every view field used by initData and the listeners is assigned here, so initData would
        // throw a NullPointerException if it ran before this.
        View inflate = UiUtils.getView(R.layout.activity_message_center);
        rlNoMessage = (LinearLayout) inflate.findViewById(R.id.rl_no_message);
        srlMessageList = (SmartRefreshLayout) inflate.findViewById(R.id.srl_message_list);
        rvMessageList = (RecyclerView) inflate.findViewById(R.id.rv_message_list);
        tvMessageSettingsTips = (TextView) inflate.findViewById(R.id.tv_message_settings_tips);
        rlStationFault = (RelativeLayout) inflate.findViewById(R.id.rl_station_fault);
        rlSystemService = (RelativeLayout) inflate.findViewById(R.id.rl_system_service);
        rlStationSecretary = (RelativeLayout) inflate.findViewById(R.id.rl_station_secretary);
        rlHealthyDiagnosis = (RelativeLayout) inflate.findViewById(R.id.rl_healthy_diagnosis);
        rlStationRunning = (RelativeLayout) inflate.findViewById(R.id.rl_station_running);
        vLine2 = inflate.findViewById(R.id.v_line2);
        tvSetting = inflate.findViewById(R.id.tv_setting);

        return inflate;
    }

    /**
     * Copied from each reply; false makes the message-settings tip visible.
     */
    private boolean openTotal = false;
    private TextView tvSetting;

    @Override
    protected void initData() {

        // The click position handed to onItemClick is used as an index into
        // userMessageCollections.
        messageCenterListAdapter = new MessageCenterListAdapter(mContext);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(messageCenterListAdapter);
        messageCenterListAdapter.setOnItemClickListener(new MessageCenterListAdapter.MessageCenterListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                goActivityByMessageType(position);
            }
        });

        //上下拉刷新
        srlMessageList.setEnableRefresh(true);

        // 设置刷新头部和底部
        srlMessageList.setRefreshFooter(new ClassicsFooter(mContext));
        srlMessageList.setRefreshHeader(new ClassicsHeader(mContext));

        srlMessageList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });


        // Clearing first hides the empty layout and empties the adapter; the reload then ends the
        // refresh animation through loadSuccess or loadFail.
        srlMessageList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                clearMessageCenterData(); //清除之前数据
                getMessageCenterList();
            }
        });

        getToken();

        // The prompt appears only while the shared state is OPEN and the state is immediately set
        // to CLOSE, so later initData runs skip it until something sets OPEN again.
        if (AppStateManager.getInstance().getNotificationTip() == AppStateManager.NotificationTip.OPEN) {
            promptIfNotificationsDisabled();
            AppStateManager.getInstance().setNotificationTip(AppStateManager.NotificationTip.CLOSE);
        }
        createMessageReceiveBroadcast();
        initListener();

        // The default "" makes the check false, so with no stored value the diagnosis row and its
        // divider are removed from the layout.
        String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if(!isOrganizationSuperOwner(jurisdiction)){
            rlHealthyDiagnosis.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the settings entry's space in the layout for demo
        // accounts.
        if(isDemoAccount()){
            tvSetting.setVisibility(View.INVISIBLE);
        }else{
            tvSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plain substring test on the stored string: for example "x,app_user_org_type" returns true. A
     * null argument would throw, which is why the caller passes a default of "".
     */
    public boolean isOrganizationSuperOwner(String Jurisdiction) {
        return Jurisdiction.contains("app_user_org_type") || Jurisdiction.contains("android_login_powerstation_list_org");
    }

    /**
     * The cast assumes the stored value under "isDemoAccount" is a Boolean; when the key is absent
     * the default false is returned.
     */
    private boolean isDemoAccount() {
        return (boolean) SPUtils.get(mContext, "isDemoAccount",false);
    }


    /**
     * Each fixed row passes its own type code to goActivityByMessageType_V2; row code 4 is the
     * diagnosis row that initData may hide.
     */
    private void initListener() {
        rlStationFault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityByMessageType_V2(1);
            }
        });
        rlSystemService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityByMessageType_V2(2);
            }
        });
        rlStationRunning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityByMessageType_V2(5);
            }
        });
        rlStationSecretary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityByMessageType_V2(3);
            }
        });
        rlHealthyDiagnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityByMessageType_V2(4);
            }
        });
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ReceiveMessageSettingActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * The type comes from the reply entry at the clicked position, and the activity class starts
     * as DeviceAlarmMessageActivity, so a type outside 1 to 5 also opens that screen. For example,
     * type 3 opens GenerationMessageActivity with extra "messagetype" = 3.
     */
    private void goActivityByMessageType(int position) {
        Class activityClass = DeviceAlarmMessageActivity.class;
        int messagetype = userMessageCollections.get(position).getMessageType();
        //1 设备告警消息；2 系统服务消息；3 发电日报消息；4 运维诊断消息；5 站点运行消息
        if (messagetype == 1) {
            activityClass = DeviceAlarmMessageActivity.class;
        } else if (messagetype == 2) {
            activityClass = SystemServiceMessageActivity.class;
        } else if (messagetype == 3) {
            activityClass = GenerationMessageActivity.class;
        } else if (messagetype == 4) {
            activityClass = HealthyDiagnosisMessageActivity.class;
        } else if (messagetype == 5) {
            activityClass = DeviceRunStatusMessageActivity.class;
        }

        Intent intent = new Intent(mContext, activityClass);
        intent.putExtra("messagetype", messagetype);
        startActivity(intent);
    }


    /**
     * Same mapping as goActivityByMessageType, but the code comes from the caller instead of the
     * list; an unmatched code such as 7 opens DeviceAlarmMessageActivity with extra 7.
     */
    private void goActivityByMessageType_V2(int type) {
        Class activityClass = DeviceAlarmMessageActivity.class;
        int messagetype = type;
        //1 设备告警消息；2 系统服务消息；3 发电日报消息；4 运维诊断消息；5 站点运行消息
        if (messagetype == 1) {
            activityClass = DeviceAlarmMessageActivity.class;
        } else if (messagetype == 2) {
            activityClass = SystemServiceMessageActivity.class;
        } else if (messagetype == 3) {
            activityClass = GenerationMessageActivity.class;
        } else if (messagetype == 4) {
            activityClass = HealthyDiagnosisMessageActivity.class;
        } else if (messagetype == 5) {
            activityClass = DeviceRunStatusMessageActivity.class;
        }

        Intent intent = new Intent(mContext, activityClass);
        intent.putExtra("messagetype", messagetype);
        startActivity(intent);
    }

    private void autoClickItem(int position) {
    }

    private void getToken() {

        token = (String) SPUtils.get(mContext, "token", "");
    }


    /**
     * Reloads on each return to the foreground and resets the app badge to zero every time.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (!loadFlag) {
            getMessageCenterList();
            loadFlag = true;
        }
        JPushInterface.setBadgeNumber(getActivity(), 0);

    }

    /**
     * The permission dialog is shown only when NotificationUtils reports notifications as
     * disabled.
     */
    private boolean promptIfNotificationsDisabled() {
        if (!NotificationUtils.isNotificationEnabled(getActivity())) {
            openPushTip();
            return true;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        loadFlag = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver was registered on mContext in createMessageReceiveBroadcast, so it is
        // unregistered on the same context; the null check covers a destroy before registration.
        if (null != refreshBroadcastReceiver) {
            mContext.unregisterReceiver(refreshBroadcastReceiver);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void openPushTip() {
        // Both buttons dismiss the dialog; only confirm continues to the system notification
        // settings through NotificationUtils.gotoSet.
        View openPushTip = View.inflate(getActivity(), R.layout.message_open_push_dialog, null);
        TextView tv_cancel = (TextView) openPushTip.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) openPushTip.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
                NotificationUtils.gotoSet(getActivity());
            }
        });
        pushAlertDialog(openPushTip);
    }

    /**
     * Builds, shows and sizes the dialog. The width is 70 percent of the screen width, so a 1080
     * px screen gives (int)(1080 * 0.7) = 756 px.
     */
    private void pushAlertDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(view);
        alertDialog = builder.create();
        // A no-argument ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // Touches outside do not close the dialog; the back key still cancels it, and the cancel
        // listener does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // Window features have to be requested before show(), so this call has to stay ahead of
        // the show call.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        // The width and gravity are applied after show() because they change the window that
        // show() has already created.
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (widthPixels * 0.7); // 宽度
        alertDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    /**
     * Sends the stored token and an empty second argument; the listener runs both the success and
     * failure branches against this fragment's views.
     */
    private void getMessageCenterList() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterList(progressDialog, token, "", new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                TLog.log(json);
                try {
                    Gson gson = new Gson();
                    MessageCenterListExBean exBean = gson.fromJson(json, MessageCenterListExBean.class);
                    // A missing data object throws a NullPointerException here, which the outer
                    // catch turns into the empty layout.
                    userMessageCollections = exBean.getData().getUserMessageCollections();

                    openTotal = exBean.getData().isOpenTotal();

                    if (openTotal) {
                        tvMessageSettingsTips.setVisibility(View.GONE);
                    } else {
                        tvMessageSettingsTips.setVisibility(View.VISIBLE);
                    }

                    // An empty list shows the empty layout and leaves the adapter's previous
                    // contents in place, hidden behind it.
                    if (userMessageCollections.size() > 0) {
                        messageCenterListAdapter.setDataList(userMessageCollections);
                        messageCenterListAdapter.notifyDataSetChanged();
                        noDataInvisible();

                        boolean bHaveNotread = false;
                        // Stops at the first category with a positive unread_count; a category
                        // whose message data cannot be read counts as 0.
                        for (int i = 0; i < userMessageCollections.size(); i++) {
                            int unread_count = 0;
                            try {
                                unread_count = userMessageCollections.get(i).getMessageData().getUnread_count();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (unread_count > 0) {
                                bHaveNotread = true;
                                break;
                            } else {
                                bHaveNotread = false;
                            }
                        }
                        // 没有未读消息时清除新消息标记
                        if (!bHaveNotread) {
                            AppStateManager.getInstance().setNotificationMark(AppStateManager.NotificationMark.OLD);
                            Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
                            mContext.sendBroadcast(intent);
                        }


                    } else {
                        //无数据
                        noDataVisible();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    //无数据
                    noDataVisible();
                }
                // Runs even after a parse error, so the refresh finishes as successful while the
                // empty layout is shown.
                loadSuccess();

            }

            @Override
            public void onFailed(String message) {
                // Shows the failure message as a toast, switches to the empty layout and ends the
                // refresh as failed.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                noDataVisible();
                loadFail();
            }
        });
    }

    /**
     * Called at the start of a pull-to-refresh; before the first successful reply the list is
     * null, and only the empty layout is hidden.
     */
    private void clearMessageCenterData() {
        noDataInvisible();
        if (null != userMessageCollections) {
            userMessageCollections.clear();
            messageCenterListAdapter.setDataList(userMessageCollections);
            messageCenterListAdapter.notifyDataSetChanged();
        }

    }

    private Context getAppContext() {
        return MyApplication.getContext();
    }


    /**
     * Closes both the load-more and refresh states, since either gesture may be in progress.
     */
    private void loadSuccess() {
        srlMessageList.finishLoadmore(true);
        srlMessageList.finishRefresh(true);
    }

    private void loadFail() {
        srlMessageList.finishLoadmore(false);
        srlMessageList.finishRefresh(false);
    }

    /**
     * Shows the list and removes the empty-state layout.
     */
    private void noDataInvisible() {
        rvMessageList.setVisibility(View.VISIBLE);
        rlNoMessage.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the empty-state layout.
     */
    private void noDataVisible() {
        rvMessageList.setVisibility(View.GONE);
        rlNoMessage.setVisibility(View.VISIBLE);
    }


    /**
     * 创建接收消息的广播接收器
     */
    private void createMessageReceiveBroadcast() {
        // Only the JPush notification-opened action is received, via ACTION_NOTIFICATION_OPENED.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFICATION_OPENED);
        refreshBroadcastReceiver = new RefreshMessageCenterBroadcastReceiver();
        //注册广播接收器
        mContext.registerReceiver(refreshBroadcastReceiver, intentFilter);
    }

    /**
     * 刷新消息列表界面的广播接收器
     */
    public class RefreshMessageCenterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only while the shared mark is NEW; once a load finds nothing unread, the
            // mark becomes OLD and later notification openings no longer refetch.
            if(AppStateManager.getInstance().getNotificationMark()== AppStateManager.NotificationMark.NEW){
                getMessageCenterList();
            }

        }
    }

    /**
     * Action string matched by the receiver's IntentFilter; it must stay equal to the action JPush
     * broadcasts when a notification is tapped.
     */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

}
