/*
 * Shows a paged, pull-to-refresh list of recently browsed inverters and opens an inverter's detail
 * screen when a row is tapped. initView inflates the layout and attaches the adapter. initData
 * then reads the stored token, requests page 1 and installs the listeners. Every load goes through
 * getInverterCollectionFromServer, which reads initIndex, pageSize and isRefrsh, so callers set
 * those fields first. Refresh and returning from the detail screen reset to page 1 and replace the
 * rows, while load-more moves to the next page and appends. A tap fetches the station's base info
 * first: code 100088 shows a no-permission dialog, and any other reply starts
 * InverterDetailsActivity with request code 8888.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceDetailBean;
import com.selsalio.cloudview.realtimemonitor.adapter.RecentBrowsingAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.RecentBrowsingResultBean;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterRequestBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近浏览
 */

public class RecentBrowsingFragment extends BaseFragment {

    @InjectView(R.id.lv_recent_browsing)
    ListView lvRecentBrowsing;
    @InjectView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @InjectView(R.id.sv_fragment_recent)
    SmartRefreshLayout svFragmentRecent;
    /**
     * Rows currently shown. A refresh replaces this with the list the server returned, a load-more
     * appends to it, and the item-click handler reads it by position.
     */
    private List<RecentBrowsingResultBean.DataBean> dataBeanLists;
    /**
     * One-based page number sent to the server. It is raised before a load-more and lowered again
     * when that page comes back empty or fails, so the next load-more asks for the same page.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    private RecentBrowsingAdapter recentBrowsingAdapter;
    /**
     * True means the next response replaces dataBeanLists and false means it is appended. It is
     * set together with initIndex before each request.
     */
    private boolean isRefrsh = true;
    /**
     * Session token read in initData and sent with every request. It is null until initData runs.
     */
    private String token;
    private ProgressDialog progressDialog;
    /**
     * Last no-permission dialog built, kept so its confirm button can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_recent_browsing, null);
        // Injection must run before the three view fields are touched below, because until then
        // they are null.
        ButterKnife.inject(this, view);
        svFragmentRecent.setEnableRefresh(true);
        // The classic footer and header give both pull-up load-more and pull-down refresh a
        // visible indicator.
        svFragmentRecent.setRefreshFooter(new ClassicsFooter(mContext));
        svFragmentRecent.setRefreshHeader(new ClassicsHeader(mContext));
        // Starts empty so the click handler and the empty-result branches have a list before the
        // first response arrives.
        dataBeanLists = new ArrayList<>();
        recentBrowsingAdapter = new RecentBrowsingAdapter(mContext);
        // The adapter starts with no rows, and initData(list) fills it after each response.
        lvRecentBrowsing.setAdapter(recentBrowsingAdapter);
        return view;
    }

    @Override
    protected void initData() {
        // The token must be loaded before the first request, which sends it. An empty string is
        // used when nothing is stored.
        token = (String) SPUtils.get(mContext, "token", "");
        getInverterCollectionFromServer();
        initListener();
    }

    private void initListener() {

        // 1.滑动条处理
        svFragmentRecent.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Example: with pages 1 and 2 shown, initIndex becomes 3 and the rows that come
                // back are appended.
                initIndex++;
                isRefrsh = false;
                getInverterCollectionFromServer();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Going back to page 1 in replace mode means the response discards all previously
                // loaded pages.
                initIndex = 1;
                isRefrsh = true;
                getInverterCollectionFromServer();
            }
        });


        lvRecentBrowsing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //判断是否有权限
                String stationId = dataBeanLists.get(position).getPw_id();
                // The position indexes dataBeanLists, which matches the adapter's rows because
                // initData(list) is always handed that same list after a response.
                final String inverterSN = dataBeanLists.get(position).getSn();
                progressDialog = UiUtils.progressDialogManger(mContext);
                // Station base info for this inverter decides both whether the user may open it
                // and which extras the detail screen receives.
                SelsalioAPIs.getInverterBaseInfoByStationId(progressDialog, token, stationId, inverterSN, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        TLog.log("result=" + result);
                        try {
                            //判断是否有权限   错误同一为result={"code":"100088"}
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply whose code is 100088 means no permission, so the dialog is
                            // shown and parsing stops. A reply without a readable code only prints
                            // the JSONException and falls through to the Gson parse.
                            String code = jsonObject.getString("code");
                            if ("100088".equals(code)) {
                                //没有权限 提示
                                noSearchTip();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            Gson gson = new Gson();
                            ResponseDeviceDetailBean responseDeviceDetailBean = gson.fromJson(result, ResponseDeviceDetailBean.class);
                            // With no data section there is nothing to open, so the tap ends
                            // without any message.
                            if (responseDeviceDetailBean == null || responseDeviceDetailBean.getData() == null) {
                                return;
                            }
                            Intent intent = new Intent(mContext, InverterDetailsActivity.class);
                            intent.putExtra("inverterSN", inverterSN);

                            // Station id, the two flags and the names are added only when info is
                            // present. Otherwise the detail screen gets inverterSN plus whatever
                            // is set below.
                            if (responseDeviceDetailBean.getData().getInfo() != null) {
                                intent.putExtra("stationId", responseDeviceDetailBean.getData().getInfo().getPowerstation_id());
                                // Both flags are passed as strings built with String.valueOf, not
                                // as booleans.
                                intent.putExtra("isMaster", String.valueOf(responseDeviceDetailBean.getData().getInfo().isOnly_bpu()));
                                intent.putExtra("powerstation_type", String.valueOf(responseDeviceDetailBean.getData().getInfo().isIs_stored()));
                                String inverterName = responseDeviceDetailBean.getData().getEquipment() != null
                                        ? responseDeviceDetailBean.getData().getEquipment().getTitle() : null;
                                // A missing equipment title, or the literal text null, becomes an
                                // empty name.
                                if (TextUtils.isEmpty(inverterName) || "null".equals(inverterName)) {
                                    inverterName = "";
                                }
                                intent.putExtra("inverter_name", inverterName);
                                intent.putExtra("stationName", responseDeviceDetailBean.getData().getInfo().getStationname());
                            }
                            if(responseDeviceDetailBean.getData().getEquipment() != null)
                                intent.putExtra("relation_id",responseDeviceDetailBean.getData().getEquipment().getRelationId());
                            if (responseDeviceDetailBean.getFunction() != null) {
                                intent.putExtra("permissions", responseDeviceDetailBean.getFunction().toString());
                            }
                            // Request code 8888 is matched in onActivityResult, so returning from
                            // the detail screen reloads the list from page 1.
                            startActivityForResult(intent, 8888);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });
    }

    /**
     * 没有搜索到设备
     */
    private void noSearchTip() {
        // Inflates the no-device layout and wires its confirm button to dismissAlertDialog. By the
        // time the button can be clicked, upgradeAlertDialog has stored the dialog in alertDialog.
        final View viewChild = View.inflate(getActivity(), R.layout.activity_diagnosis_no_device_dialog, null);
        TextView confirm = viewChild.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        upgradeAlertDialog(viewChild);
    }

    /**
     * Builds and shows a titleless dialog around the given view, centred and sized to 70% of the
     * screen width.
     */
    private void upgradeAlertDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        alertDialog = builder.create();
        // An empty ColorDrawable replaces the default dialog background, so only the inflated
        // view's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Touching outside does not close the dialog. Back can still cancel it, which runs the
        // empty cancel listener.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int windowWidth = metrics.widthPixels;
        // This is called before show(), because window features must be requested before the
        // dialog's content is installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a 1080-pixel-wide screen gives a 756-pixel dialog. The cast truncates any
        // fraction.
        layoutParams.width = (int) (windowWidth * 0.7);// 宽度
        alertDialog.getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    private void dismissAlertDialog() {
        // The null check covers calls made before any dialog has been built.
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the three injected view fields so the fragment stops holding those views after it
        // is destroyed.
        ButterKnife.reset(this);
    }

    private void getInverterCollectionFromServer() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        InverterRequestBean inverterRequestBean = new InverterRequestBean();
        // Query type 2 is sent as is, together with the current initIndex and pageSize. This means
        // initIndex and isRefrsh must already be set by the caller.
        inverterRequestBean.setQry_type(2);
        InverterRequestBean.PageBean pageBean = new InverterRequestBean.PageBean();
        pageBean.setPageIndex(initIndex);
        pageBean.setPageSize(pageSize);
        inverterRequestBean.setPage(pageBean);

        SelsalioAPIs.getInverterCollection(progressDialog, token, inverterRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Indicators are stopped as successful before parsing, so they end even if
                    // parsing throws.
                    finishLoadmoreTrue();
                    // If parsing throws or yields null, control jumps to the catch below and the
                    // shown rows stay unchanged.
                    RecentBrowsingResultBean recentBrowsingResultBean = JSON.parseObject(result, RecentBrowsingResultBean.class);
                    List<RecentBrowsingResultBean.DataBean> dataBeans = recentBrowsingResultBean.getData();

                    // An empty page beyond the first keeps the rows and steps the page back. For
                    // example, initIndex 3 becomes 2, so the next load-more retries page 3.
                    if ((dataBeans == null || dataBeans.size() == 0) && initIndex > 1) {
                        initIndex--;
                    } else if ((dataBeans == null || dataBeans.size() == 0) && initIndex == 1) {
                        // An empty first page clears the rows and shows the no-data view.
                        dataBeanLists.clear();
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                        if (isRefrsh) {
                            // A refresh keeps the server's list object itself, so later load-more
                            // pages are appended into that list.
                            dataBeanLists = dataBeans;
                        } else {
                            dataBeanLists.addAll(dataBeans);
                        }
                    }
                    // Runs after all three branches and pushes the current dataBeanLists to the
                    // adapter.
                    initData(dataBeanLists);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String result) {
                // Both indicators end as failed. A failed load-more lowers initIndex so the same
                // page is requested next time, and the no-data view appears only when no rows are
                // held.
                finishLoadmoreFalse();
                if (!isRefrsh) {
                    initIndex--;
                }
                if (dataBeanLists == null || dataBeanLists.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Ends both indicators, because either gesture may have started the request.
     */
    public void finishLoadmoreFalse() {
        svFragmentRecent.finishLoadmore(false);
        svFragmentRecent.finishRefresh(false);
    }

    public void finishLoadmoreTrue() {
        svFragmentRecent.finishLoadmore(true);
        svFragmentRecent.finishRefresh(true);
    }

    private void initData(List<RecentBrowsingResultBean.DataBean> dataBeans) {
        // Each call hands the adapter a list and forces a redraw.
        recentBrowsingAdapter.setData(dataBeans);
        recentBrowsingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 and replaces the rows, as a refresh does.
        if (requestCode == 8888) {
            initIndex = 1;
            isRefrsh = true;
            getInverterCollectionFromServer();
        }
    }
}
