/*
 * Shows a paged, filterable list of alarms, with per-level alarm counts above it, and lets the
 * user expand an alarm to see its details, follow or unfollow it, limit the list to one station,
 * or open that station's monitor screen. Filter taps, refreshes and item callbacks all edit the
 * shared requestBean together with the fields nowStatus, status and stationID, then call getAlarm
 * for the list and upDateTopStatus for the counts. Network callbacks parse the JSON reply and post
 * a message code to mHandler, whose handleMessage appends the page to alarmInfoList and ends the
 * refresh or load-more animation. Because the adapter holds the same alarmInfoList instance, each
 * change to the list is followed by a notify call.
 */
package com.selsalio.cloudview.alarmmanage.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.alarmmanage.OnItemClickListener;
import com.selsalio.cloudview.alarmmanage.WarringLevel;
import com.selsalio.cloudview.alarmmanage.adapter.AlarmManagerAdapter;
import com.selsalio.cloudview.alarmmanage.bean.AlarmDetailBean;
import com.selsalio.cloudview.alarmmanage.bean.AlarmListBean;
import com.selsalio.cloudview.alarmmanage.bean.RequestAlarmBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the alarm list UI; BaseFragment supplies mContext and calls initView and
 * initData, and initData relies on the views found in initView.
 */
public class AlarmManageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Values for Message.what, posted by the network callbacks and switched on in
     * mHandler.handleMessage.
     */
    private static final int REQUEST_ALARM_SUCCESS = 1000;
    private static final int REQUEST_ALARM_FAIL = 1001;
    private static final int REQUEST_ALARM_DETAIL_SUCCESS = 1100;
    private static final int REQUEST_ALARM_DETAIL_FAIL = 1101;
    private static final int ATTENTION_ALARM_SUCCESS = 1200;
    private static final int ATTENTION_ALARM_FAIL = 1201;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private TextView alarmStatus;
    private ImageView ivStatusChoose;
    private RelativeLayout rlStatus;
    private LinearLayout llStatus;
    private View viewLine;
    private TextView tvHint;
    private TextView tvNormal;
    private TextView tvSerious;
    private TextView tvTotal;
    private TextView tvHappen;
    private TextView tvRecovery;
    private RelativeLayout rlHint;
    private RelativeLayout rlNormal;
    private RelativeLayout rlSerious;
    private ImageView ivNoAlarm;
    private TextView tvNoAlarm;
    private TextView tvShowHint;
    private TextView tvShowNormal;
    private TextView tvShowSerious;
    private ImageButton ivBtObsStation;

    private int hint = 0;
    private int Normal = 0;
    private int serious = 0;
    /**
     * Shared with the adapter as one instance; it is cleared before every page-1 request and grows
     * as mHandler appends each page.
     */
    private LinkedList<AlarmListBean.DataBean> alarmInfoList;
    private AlarmManagerAdapter mAlarmManagerAdapter;
    private LinearLayoutManager layoutManager;
    private String token;
    private String orgCode;
    private RequestAlarmBean requestBean;
    private AlarmListBean mAlarmListBean;
    private AlarmDetailBean mDetailBean;
    /**
     * Set by a successful follow or unfollow; the next click that collapses a row then moves the
     * row at selectPos to the top of the list.
     */
    private boolean isChangeAttention = false;
    private int selectPos = 0;

    /**
     * Filled from the latest detail reply by splitting on '|', then handed to the adapter when
     * REQUEST_ALARM_DETAIL_SUCCESS is handled.
     */
    private String[] reasons;
    private String[] suggestions;
    private String third_dealertype;
    private String brand;
    private ProgressDialog progressDialog;
    /**
     * Warning-level filter as a string, sent with the count request; getAllAlarm pairs "7" with
     * WarringLevel.ALL, and the level tabs set "1", "2" or "4".
     */
    private String nowStatus = "7";
    /**
     * Status filter; it starts at 0, and the click handlers set 2 for happening, 1 for recovered
     * and 3 for total.
     */
    private int status = 0;
    /**
     * Station filter; it stays empty until a row's station is chosen in onDisplayStation, and
     * iv_obs_station clears it again.
     */
    private String stationID = "";

    /**
     * Inflates the layout and looks up every view; initData and the listeners use these
     * references, so they must be set first.
     */
    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_alarm, null);

        alarmStatus = (TextView) view.findViewById(R.id.status1);
        rlStatus = (RelativeLayout) view.findViewById(R.id.rl_status);
        llStatus = (LinearLayout) view.findViewById(R.id.ll_status);
        ivStatusChoose = (ImageView) view.findViewById(R.id.iv_status_choose);
        viewLine = view.findViewById(R.id.view_line);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_alarm_list);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout_alarm);

        ivBtObsStation = (ImageButton) view.findViewById(R.id.iv_obs_station);

        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvNormal = (TextView) view.findViewById(R.id.tv_normal);
        tvSerious = (TextView) view.findViewById(R.id.tv_serious);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        tvHappen = (TextView) view.findViewById(R.id.tv_happen);
        tvRecovery = (TextView) view.findViewById(R.id.tv_recovery);
        rlHint = (RelativeLayout) view.findViewById(R.id.rl_hint);
        rlNormal = (RelativeLayout) view.findViewById(R.id.rl_normal);
        rlSerious = (RelativeLayout) view.findViewById(R.id.rl_serious);
        ivNoAlarm = (ImageView) view.findViewById(R.id.iv_no_alarm);
        tvNoAlarm = (TextView) view.findViewById(R.id.tv_no_alarm);

        tvShowHint = (TextView) view.findViewById(R.id.hint);
        tvShowSerious = (TextView) view.findViewById(R.id.tvserious);
        tvShowNormal = (TextView) view.findViewById(R.id.tvnormal);

        return view;
    }

    @Override
    protected void initData() {
        // Builds the first request from the default filters (status 0, level "7", no station)
        // before any listener can change them.
        resetQuest();
        // Token from SharedPreferences, passed to every API call in this fragment.
        token = SPUtils.get(mContext, "token", "").toString();
        String userInfo = (String) SPUtils.get(getActivity(), "userInfo", "");
        // orgCode is parsed only when a user-info string is stored; otherwise it stays null.
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo info = JSON.parseObject(userInfo, UserInfo.class);
            orgCode = info.getOrg_code();
        }
        alarmInfoList = new LinkedList<>();
        // The adapter is given this exact list, so later clear and addAll calls on alarmInfoList
        // change what it displays.
        mAlarmManagerAdapter = new AlarmManagerAdapter(mContext, alarmInfoList);

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAlarmManagerAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Listeners must be registered before autoRefresh so that the refresh reaches onRefresh
        // and from there getAlarm.
        initListener();
        // First count request, made straight from initData instead of through the thread pool.
        getPowerStationWariningCountForMobile();
        mRefreshLayout.autoRefresh();   //第一次进入触发自动刷新
    }

    /**
     * Replaces requestBean with a fresh bean of page size 15 at page 1, carrying over the current
     * status, nowStatus and stationID; after stationID is cleared this drops the station filter.
     */
    private void resetQuest() {
        requestBean = new RequestAlarmBean();
        requestBean.setPage_size(15);
        requestBean.setPage_index(1);
        requestBean.setStatus(status);
        requestBean.setWarninglevel(nowStatus);
        requestBean.setStationid(stationID);
    }

    private void initListener() {
        ivBtObsStation.setOnClickListener(this);
        rlHint.setOnClickListener(this);
        rlNormal.setOnClickListener(this);
        rlSerious.setOnClickListener(this);
        rlStatus.setOnClickListener(this);
        tvTotal.setOnClickListener(this);
        tvHappen.setOnClickListener(this);
        tvRecovery.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and empties the list, because mHandler
                // appends rather than replaces.
                requestBean.setPage_index(1);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                upDateTopStatus();
                getAlarm();

            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; for example, after page 1 the index becomes 2
                // and the reply of up to 15 items is appended after the first page.
                refreshlayout.autoLoadmore();
                requestBean.setPage_index(requestBean.getPage_index() + 1);
                getAlarm();
            }
        });

        mAlarmManagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, boolean isExpanded, View itemView) {
                // A click on an already expanded row collapses it; the size check keeps a stale
                // position from indexing past the list.
                if (isExpanded && alarmInfoList.size()>postion) {
                    alarmInfoList.get(postion).setExpand(false);
                    if (isChangeAttention) {
                        if (selectPos < alarmInfoList.size()) {
                            // Moves the followed row to the top: addFirst shifts every index by
                            // one, so the original copy now sits at selectPos + 1 and is removed
                            // there. For example, with selectPos 3 the row is added at 0, the old
                            // one moves to 4, and index 4 is removed.
                            alarmInfoList.addFirst(alarmInfoList.get(selectPos));
                            alarmInfoList.remove(selectPos + 1);
                            isChangeAttention = false;
                            mAlarmManagerAdapter.notifyDataSetChanged();
                        }
                    } else
                        mAlarmManagerAdapter.notifyItemChanged(mAlarmManagerAdapter.getHidPosition());
                } else if (alarmInfoList.size()>postion) {
                    // Expanding a new row first collapses the one recorded as hidPosition, then
                    // marks the clicked row as expanded and fetches its details.
                    alarmInfoList.get(mAlarmManagerAdapter.getHidPosition()).setExpand(false);
                    mAlarmManagerAdapter.notifyItemChanged(mAlarmManagerAdapter.getHidPosition());
                    alarmInfoList.get(postion).setExpand(true);
                    mAlarmManagerAdapter.setHidPosition(postion);
                    getPowerStationWariningDetailInfo(alarmInfoList.get(postion).getStationId(),
                            alarmInfoList.get(postion).getWarningid(), alarmInfoList.get(postion).getDevicesn(),
                            postion);
                }
                // Repaints the clicked row in both the collapse and the expand branch.
                mAlarmManagerAdapter.notifyItemChanged(postion);
            }

            @Override
            public void onDisplayStation(View view, int postion) {
                // Limits the list to the clicked row's station and scrolls back to the top; the
                // button that clears this filter becomes visible.
                mAlarmManagerAdapter.setHidPosition(0);
                mAlarmManagerAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(0);
                ivBtObsStation.setVisibility(View.VISIBLE);
                // The station id must be read before alarmInfoList.clear() below, or the position
                // would no longer index a row.
                stationID = alarmInfoList.get(postion).getStationId();
                requestBean.setStationid(stationID);
                requestBean.setWarninglevel(nowStatus);
                requestBean.setPage_index(1);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                getAlarm();
                upDateTopStatus();
            }

            @Override
            public void onFollowAlarm(View view, int postion, ImageView ivAttention, String isAttention) {
                String id = alarmInfoList.get(postion).getStationId();
                String warningId = alarmInfoList.get(postion).getWarningid();
                // Sends the opposite of the row's current attention flag: "1" sends "0", and any
                // other value sends "1".
                if (isAttention.equals("1")) {
                    setPowerStationWariningAttention(id, warningId, "0", postion);
                } else
                    setPowerStationWariningAttention(id, warningId, "1", postion);
            }

            @Override
            public void onToStationHome(View itemView, int postion) {
                // Opens the real-time monitor for the row's station, passing its id as the "pw_id"
                // extra.
                Intent intent = new Intent(getActivity(), RealTimeMonitorActivity.class);
                intent.putExtra("pw_id", alarmInfoList.get(postion).getStationId());
                startActivity(intent);
            }

        });
    }

    /**
     * Runs the count request on the shared pool thread; it reads nowStatus, status and stationID
     * when it runs, so callers set these fields before calling it.
     */
    private void upDateTopStatus() {
        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
            @Override
            public void run() {
                getPowerStationWariningCountForMobile();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each filter branch resets the page to 1, clears selectPos and the list, updates the
        // highlight, then reloads both the list and the counts.
        switch (v.getId()) {
            case R.id.iv_obs_station:
                // Drops the station filter and hides its button; resetQuest then rebuilds the
                // request with the current level and status.
                stationID = "";
                ivBtObsStation.setVisibility(View.GONE);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                resetQuest();
                getAlarm();
                upDateTopStatus();
                break;
            case R.id.rl_hint:
                // Tapping the level that is already selected switches back to all levels; for
                // example, with nowStatus "1", tapping rl_hint calls getAllAlarm.
                if ("1".equals(nowStatus)){
                    getAllAlarm();
                    break;
                }
                requestBean.setWarninglevel(String.valueOf(WarringLevel.HINT));
                tvShowHint.setBackgroundResource(R.drawable.choosed);
                tvShowNormal.setBackgroundResource(0);
                tvShowSerious.setBackgroundResource(0);
                requestBean.setPage_index(1);
                requestBean.setStationid(stationID);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                // nowStatus is updated before upDateTopStatus so that the count request uses the
                // new level.
                nowStatus = "1";
                getAlarm();
                upDateTopStatus();
                break;
            case R.id.rl_normal:
                if ("2".equals(nowStatus)){
                    getAllAlarm();
                    break;
                }
                requestBean.setWarninglevel(String.valueOf(WarringLevel.COMMON));
                tvShowNormal.setBackgroundResource(R.drawable.choosed);
                tvShowHint.setBackgroundResource(0);
                tvShowSerious.setBackgroundResource(0);
                requestBean.setPage_index(1);
                requestBean.setStationid(stationID);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                nowStatus = "2";
                getAlarm();
                upDateTopStatus();
                break;
            case R.id.rl_serious:
                if ("4".equals(nowStatus)){
                    getAllAlarm();
                    break;
                }
                requestBean.setWarninglevel(String.valueOf(WarringLevel.SEVERITY));
                tvShowSerious.setBackgroundResource(R.drawable.choosed);
                tvShowHint.setBackgroundResource(0);
                tvShowNormal.setBackgroundResource(0);
                requestBean.setPage_index(1);
                requestBean.setStationid(stationID);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                nowStatus = "4";
                getAlarm();
                upDateTopStatus();
                break;
            case R.id.rl_status:
                // Only opens or closes the status dropdown and flips its arrow icon; no request is
                // sent, and mHandler closes the dropdown after each list reply.
                if (llStatus.getVisibility() == View.GONE) {
                    llStatus.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    ivStatusChoose.setImageResource(R.drawable.dropup_1);
                } else {
                    llStatus.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    ivStatusChoose.setImageResource(R.drawable.dropdown_1);
                }

                break;
            case R.id.tv_happen:
                // Status 2 asks for happening alarms; the next lines reset the paging and mark
                // this tab in the highlight colour.
                status = 2;
                requestBean.setStatus(status);
                requestBean.setStationid(stationID);
                requestBean.setPage_index(1);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                tvHappen.setTextColor(getResources().getColor(R.color.blueUsual));
                tvRecovery.setTextColor(getResources().getColor(R.color.hint_color));
                tvTotal.setTextColor(getResources().getColor(R.color.hint_color));
                getAlarm();
                upDateTopStatus();
                break;
            case R.id.tv_recovery:
                // Status 1 asks for recovered alarms.
                status = 1;
                requestBean.setStatus(status);
                requestBean.setStationid(stationID);
                requestBean.setPage_index(1);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                tvRecovery.setTextColor(getResources().getColor(R.color.blueUsual));
                tvHappen.setTextColor(getResources().getColor(R.color.hint_color));
                tvTotal.setTextColor(getResources().getColor(R.color.hint_color));
                getAlarm();
                upDateTopStatus();
                break;
            case R.id.tv_total:
                // Status 3 asks for all statuses; here the page and list are reset before the
                // status is written, and the outcome is the same.
                status = 3;
                requestBean.setPage_index(1);
                selectPos = 0;
                alarmInfoList.clear();
                mAlarmManagerAdapter.notifyDataSetChanged();
                requestBean.setStatus(status);
                requestBean.setStationid(stationID);
                tvHappen.setTextColor(getResources().getColor(R.color.hint_color));
                tvRecovery.setTextColor(getResources().getColor(R.color.hint_color));
                tvTotal.setTextColor(getResources().getColor(R.color.blueUsual));
                getAlarm();
                upDateTopStatus();
                break;
        }
    }

    /**
     * Clears the level filter: it sets WarringLevel.ALL, removes every level highlight and sets
     * nowStatus to "7" before reloading.
     */
    private void getAllAlarm() {
        requestBean.setWarninglevel(String.valueOf(WarringLevel.ALL));
        tvShowHint.setBackgroundResource(0);
        tvShowNormal.setBackgroundResource(0);
        tvShowSerious.setBackgroundResource(0);
        requestBean.setPage_index(1);
        requestBean.setStationid(stationID);
        selectPos = 0;
        alarmInfoList.clear();
        mAlarmManagerAdapter.notifyDataSetChanged();
        nowStatus = "7";
        getAlarm();
        upDateTopStatus();
    }

    /**
     * 获取告警信息
     */
    private void getAlarm() {
        // Resets the expanded-row index before the list is replaced.
        if (requestBean.getPage_index() == 1)
            mAlarmManagerAdapter.setHidPosition(0);
        // A new dialog is created for each call and kept in the field so onDestroyView can dismiss
        // the latest one.
        progressDialog = UiUtils.progressDialogManger(mContext, "加载中...");
        SelsalioAPIs.getAlarmReport(progressDialog, token, requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String value) {
                try {
                    // A reply with code 0 is parsed whole into mAlarmListBean; the list itself is
                    // only changed later in mHandler.
                    JSONObject object = new JSONObject(value);
                    String msg = object.getString("msg");
                    int code = object.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        mAlarmListBean = gson.fromJson(value, AlarmListBean.class);
                        mHandler.sendEmptyMessage(REQUEST_ALARM_SUCCESS);
                    } else {
                        // A non-zero code shows the server's msg and still posts the failure code,
                        // so the refresh and load-more animations stop.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessage(REQUEST_ALARM_FAIL);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing "code" or "msg" key or a Gson failure, is
                    // treated as a parse failure.
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据解析失败！", Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessage(REQUEST_ALARM_FAIL);
                }

            }

            @Override
            public void onFailed(String error) {
                // Network failure also posts REQUEST_ALARM_FAIL so that the animations stop.
                Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(REQUEST_ALARM_FAIL);
            }
        });
    }

    /**
     * 获取具体告警信息详情
     */
    private void getPowerStationWariningDetailInfo(String pw_id, String warningId, String devicesn, final int pos) {
        // Fetches details for one alarm, identified by station id, warning id and device serial
        // number; pos is the row to repaint when the reply arrives.
        SelsalioAPIs.getPowerStationWariningDetailInfo(token, pw_id, warningId, devicesn, new DataReceiveListener() {
            @Override
            public void onSuccess(String value) {
                try {
                    JSONObject object = new JSONObject(value);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 0) {
                        Gson gson = new Gson();
                        mDetailBean = gson.fromJson(value, AlarmDetailBean.class);
                        // split takes a regex, so the '|' is escaped to match it literally; for
                        // example, "a|b" becomes ["a", "b"].
                        reasons = mDetailBean.getData().getReason().split("\\|");
                        suggestions = mDetailBean.getData().getSuggestion().split("\\|");
                        third_dealertype = mDetailBean.getData().getThird_dealertype();
                        brand = mDetailBean.getData().getBrand();
                        Message message = new Message();
                        // The row position travels in arg1 so that the handler repaints only that
                        // row.
                        message.arg1 = pos;
                        message.what = REQUEST_ALARM_DETAIL_SUCCESS;
                        mHandler.sendMessage(message);
                    } else {
                        // On a non-zero code only a toast is shown; the row stays expanded without
                        // new details.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "网络连接异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                mHandler.sendEmptyMessage(REQUEST_ALARM_DETAIL_FAIL);
            }
        });
    }

    private void getPowerStationWariningCountForMobile() {
        // Sends the current level, the status converted to a string, the station filter, and an
        // empty final argument.
        SelsalioAPIs.getPowerStationWariningCountForMobile(token, nowStatus, status + "", stationID, "", new DataReceiveListener() {
            @Override
            public void onSuccess(String value) {
                try {
                    JSONObject object = new JSONObject(value);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        // Reads the three counts from "data"; for example, a tipWarningCount of 3
                        // sets tvHint to "3".
                        int mHint = dataObject.getInt("tipWarningCount");
                        int mNormal = dataObject.getInt("commonWarningCount");
                        int mSereious = dataObject.getInt("seriousWarningCount");
                        tvHint.setText(mHint + "");
                        tvNormal.setText(mNormal + "");
                        tvSerious.setText(mSereious + "");
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 设置告警关注状态
     */
    private void setPowerStationWariningAttention(String powerstationid, String id, String attention, final int position) {
        // Sends the new attention value for one alarm; on success the row takes the value the
        // server returns, not the requested one.
        SelsalioAPIs.setPowerStationWariningAttention(token, powerstationid, id, attention, new DataReceiveListener() {
            @Override
            public void onSuccess(String value) {
                try {
                    JSONObject object = new JSONObject(value);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        String attention = dataObject.getString("attention");
                        alarmInfoList.get(position).setAttention(attention);
                        // Records which row changed so that the next collapse click in onItemClick
                        // moves it to the top of the list.
                        selectPos = position;
                        isChangeAttention = true;
                        mAlarmManagerAdapter.notifyItemChanged(position);
                        mHandler.sendEmptyMessage(ATTENTION_ALARM_SUCCESS);
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismisses the last loading dialog so that it does not outlive the fragment's view.
        super.onDestroyView();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; callbacks post codes here, and the list and view updates happen in
     * handleMessage.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_ALARM_SUCCESS:
                    // Every list reply, success or failure, closes the status dropdown if it is
                    // open.
                    if (llStatus.getVisibility() == View.VISIBLE) {
                        llStatus.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                        ivStatusChoose.setImageResource(R.drawable.dropdown_1);
                    }
                    try {
                        // Appends the page to the list, which was already emptied for page-1
                        // loads; if the data or the bean is null the exception is caught and the
                        // list keeps its current rows.
                        alarmInfoList.addAll(mAlarmListBean.getData());
                    } catch (Exception e) {
                        if (alarmInfoList == null)
                            alarmInfoList = new LinkedList<>();
                    }
                    // Shows the empty-state image and text only when no rows remain after the
                    // append.
                    if (alarmInfoList.size() == 0) {
                        ivNoAlarm.setVisibility(View.VISIBLE);
                        tvNoAlarm.setVisibility(View.VISIBLE);
                    } else {
                        ivNoAlarm.setVisibility(View.GONE);
                        tvNoAlarm.setVisibility(View.GONE);
                    }
                    mAlarmManagerAdapter.setData(alarmInfoList);
                    mAlarmManagerAdapter.notifyDataSetChanged();
                    // One message code serves both refresh and load-more, so both are finished;
                    // passing true marks success.
                    mRefreshLayout.finishRefresh(true);
                    mRefreshLayout.finishLoadmore(true);
                    break;
                case REQUEST_ALARM_FAIL:
                    if (llStatus.getVisibility() == View.VISIBLE) {
                        llStatus.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                        ivStatusChoose.setImageResource(R.drawable.dropdown_1);
                    }
                    // Passing false marks the refresh and load-more as failed.
                    mRefreshLayout.finishRefresh(false);
                    mRefreshLayout.finishLoadmore(false);
                    break;

                case REQUEST_ALARM_DETAIL_SUCCESS:

                    // Hands the latest detail fields to the adapter, then repaints the row whose
                    // position came in arg1.
                    mAlarmManagerAdapter.setDetailInfo(reasons, suggestions, third_dealertype, brand);
                    mAlarmManagerAdapter.notifyItemChanged(msg.arg1);

                    break;
            }
        }
    };
}
