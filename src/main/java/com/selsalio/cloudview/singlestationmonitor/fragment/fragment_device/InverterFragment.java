/*
 * Shows one station's inverters as a paged list with pull-to-refresh, three sortable columns, a
 * selectable second feature column, status counts and an add-device entry. initView reads the
 * station id, name and permissions from the host activity, builds one shared request bean and page
 * bean, starts the feature-key load and the first-page load, then wires listeners and a broadcast
 * receiver. Every reload path sets initIndex and isRefrsh and then calls
 * getInverterListFromServer, whose success callback replaces or extends inverterDataList. Sort
 * clicks change the shared pageBean, so later pages keep the chosen order. Adding a device goes
 * through a popup, runtime permission checks and AddDeviceActivity, and the result either reloads
 * the list or sends a broadcast.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.AddDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.InvertersListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterListResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterResultBean;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.HouseAppliancePicturesPopwindow;
import com.selsalio.view.MyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单站监控-设备-逆变器列表
 */
public class InverterFragment extends BaseFragment {


    /**
     * Request code for InverterDetailsActivity. On return, the list reloads only when
     * Constants.IsNeedRefresh is true.
     */
    private static final int INVERTER_DETAILS_REQUEST_CODE = 1001;
    //逆变器
    ImageView ivFirstSort;
    /**
     * These view fields are filled by InverterFragment$$ViewInjector.inject and set to null by its
     * reset. The network callbacks test srlList to tell whether that reset has already happened.
     */
    TextView tvSecondFeature;
    TextView tvSecondFeatureCompany;
    ImageView ivSecondSort;
    RelativeLayout rlSecondFeature;
    RecyclerView rvFullList;
    RelativeLayout rlListNoData;
    SmartRefreshLayout srlList;
    TextView tvFeatureSelection;
    ImageView ivInverterSort;
    TextView tvShutDown;
    TextView tvOffLine;
    TextView tvStandby;
    TextView tvGenerate;
    RelativeLayout rlAddInverter;
    RelativeLayout rlTop;
    ImageView ivNoInverter;
    TextView tvNoInverter;
    TextView tvInverterNum;
    TextView tvAddInverter;

    //二级特征选择的字段名
    private String target_key = "eday";
    /**
     * Read from SPUtils with an empty-string default and sent with every API call in this class.
     */
    private String token;
    private String pwID;
    private String staName;
    private String stationName;
    /**
     * The list the adapter shows. On refresh it is replaced by the list object from the response;
     * on load-more that page is appended to it.
     */
    private List<Map<String, String>> inverterDataList;
    /**
     * 1-based index of the page last requested. Load-more raises it before the request; the
     * failure paths and the empty-page path lower it again.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    /**
     * Built by initDatas. It stays null until the feature list arrives.
     */
    private PopupWindowDataBean featureSelectionDataBean;
    //排序状态：0 未排序，1 升序，2 降序
    private int inverterSort = 0;
    private int pacSort = 0;
    /**
     * At most one of the three sort states is non-zero at a time, because each sort click sets the
     * other two to 0.
     */
    private int secondFeatureSort = 0;
    /**
     * The same object is passed to inverterRequestBean.setPage, so the sort fields set on it stay
     * in force for every later page.
     */
    private InverterRequestBean.PageBean pageBean;
    private InvertersListAdapter invertersListAdapter;
    private InverterRequestBean inverterRequestBean;

    //判断是否在刷新
    private boolean isRefrsh = true;
    /**
     * Kept after parsing so that the feature popup can look up units by the selected position.
     */
    private InverterResultBean inverterResultBean;
    /**
     * targetKey and type are parallel arrays indexed by popup position; initDatas fills both from
     * the same list.
     */
    private String[] targetKey;
    private String[] type;
    private RefreshAddDataCollectorPageReceiver refreshAddDataCollectorPageReceiver;
    /**
     * A new dialog is created for each getInverterListFromServer call.
     */
    private ProgressDialog progressDialog;

    /**
     * Order matters here: inject has to come before any field use, pageBean has to exist before
     * the first getInverterListFromServer call, and the adapter has to exist before initListener
     * registers its item listener.
     */
    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_inverter, null);
        ButterKnife.inject(this, view);

        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));

        token = (String) SPUtils.get(mContext, "token", "");

        inverterDataList = new ArrayList<>();
        // Station data comes from whichever host activity holds the fragment. With any other host,
        // pwID, stationName, permissions and powerStationType stay null.
        if (mContext instanceof PlantDetailsActivity) {
            pwID = ((PlantDetailsActivity) mContext).pwID;
            stationName = ((PlantDetailsActivity) mContext).staName;
            permissions = ((PlantDetailsActivity) mContext).permissions;
            powerStationType = ((PlantDetailsActivity) mContext).powerStationType;
        } else if (mContext instanceof MainActivity) {
            // An exception here, for example singleStationDetailFragment being null, is ignored
            // and leaves any field it had not yet reached unchanged.
            try {
                pwID = ((MainActivity) mContext).singleStationDetailFragment.stationId;
                stationName = ((MainActivity) mContext).singleStationDetailFragment.stationName;
                permissions = ((MainActivity) mContext).singleStationDetailFragment.permissions;
                powerStationType = ((MainActivity) mContext).singleStationDetailFragment.powerStationType;
            } catch (Exception e) {
            }
        }
        // INVISIBLE rather than GONE keeps the add button's space in the layout.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("INVERTER_A")) {
            rlAddInverter.setVisibility(View.VISIBLE);
        } else {
            rlAddInverter.setVisibility(View.INVISIBLE);
        }
        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter starts with the default key "eday" until the user picks another feature.
        invertersListAdapter = new InvertersListAdapter(mContext, target_key);
        rvFullList.setAdapter(invertersListAdapter);

        // The feature-key request runs on its own and does not wait for, or affect, the list
        // request below.
        getFeatureSelectionFromServer();
        inverterRequestBean = new InverterRequestBean();
        inverterRequestBean.setQry_type(0);
        inverterRequestBean.setPw_id(pwID);

        pageBean = new InverterRequestBean.PageBean();
        pageBean.setPageSize(pageSize);
        pageBean.setPageIndex(initIndex);
        inverterRequestBean.setPage(pageBean);
        // Loads page 1 with isRefrsh at its initial true value, so the result replaces the list.
        getInverterListFromServer(inverterRequestBean, initIndex);

        initListener();

        //注册广播接收器，收到后刷新逆变器列表
        IntentFilter intentFilter = new IntentFilter();
        // Another component's broadcast of this action makes the receiver reload page 1. This
        // fragment itself broadcasts a different action, "com.refresh.add.inverter.page", after
        // adding a data collector or preventer.
        intentFilter.addAction("com.refresh.add.dataCollector.page");
        refreshAddDataCollectorPageReceiver = new RefreshAddDataCollectorPageReceiver();
        // Registered on mContext and unregistered in onDestroy.
        mContext.registerReceiver(refreshAddDataCollectorPageReceiver, intentFilter);

        return view;
    }

    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // initIndex is raised before the request; the failure paths in
                // getInverterListFromServer lower it back if no newer request has changed it.
                initIndex++;
                isRefrsh = false;
                getInverterListFromServer(inverterRequestBean, initIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts from page 1 as a refresh, so the response replaces
                // inverterDataList.
                initIndex = 1;
                isRefrsh = true;
                getInverterListFromServer(inverterRequestBean, initIndex);
            }
        });

        invertersListAdapter.setOnInverterItemListener(new OnInverterItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes inverterDataList, the same list last handed to the adapter through
                // initList, so rows and positions match.
                String sn = inverterDataList.get(pos).get("sn");
                String name = inverterDataList.get(pos).get("name");
                String relationId = inverterDataList.get(pos).get("relation_id");
                String isMaster = inverterDataList.get(pos).get("master");

                Intent intent = new Intent(mContext, InverterDetailsActivity.class);
                intent.putExtra("stationId", pwID);
                intent.putExtra("inverterSN", sn);
                intent.putExtra("inverter_name", name);
                intent.putExtra("permissions", permissions);
                intent.putExtra("relation_id", relationId);
                intent.putExtra("stationName", stationName);
                intent.putExtra("powerstation_type", powerStationType);
                intent.putExtra("isMaster", isMaster);
                // The result comes back through onActivityResult with
                // INVERTER_DETAILS_REQUEST_CODE.
                startActivityForResult(intent, INVERTER_DETAILS_REQUEST_CODE);
            }
        });
    }

    /**
     * index is captured so the callbacks can check whether initIndex still equals it before
     * rolling it back.
     */
    private void getInverterListFromServer(final InverterRequestBean inverterRequestBean, final int index) {
        pageBean.setPageIndex(index);
        inverterRequestBean.setPage(pageBean);
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getInverterList(progressDialog, token, inverterRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // A null srlList means reset already ran, so a late response is dropped before it
                // touches any view.
                if (srlList == null) {
                    return;
                }
                Log.e("TAG", "result==" + json);
                try {
                    // If getData() returns null, the next line throws, and the catch block below
                    // handles it like a server error.
                    InverterListResultBean inverterListResultBean = JSON.parseObject(json, InverterListResultBean.class);
                    List<Map<String, String>> inverterData = inverterListResultBean.getData().getInverter_data();
                    int records = inverterListResultBean.getData().getRecords();

                    if (inverterListResultBean.getCode() == 0) {
                        //请求成功先隐藏占位图
                        haveInverterData();
                        // For example, records = 12 gives "(12" followed by the unit string and
                        // ")".
                        tvInverterNum.setText("(" + records + getString(R.string.equip_unit) + ")");
                        finishLoadmoreTrue();

                        // Cases: a non-empty page is stored. An empty or null page 1 clears the
                        // list and shows the placeholder. An empty page past page 1 lowers
                        // initIndex. For example, load-more asks for page 3, gets nothing, and
                        // initIndex goes back to 2, so the next load-more asks for page 3 again.
                        if ((inverterData != null && inverterData.size() != 0) || initIndex <= 1) {
                            if ((inverterData != null && inverterData.size() != 0) || initIndex != 1) {
                                if (isRefrsh) {
                                    // The list reference itself is replaced, and the adapter
                                    // receives this new list in initList.
                                    inverterDataList = inverterData;
                                } else {
                                    inverterDataList.addAll(inverterData);
                                }
                            } else {
                                // Page 1 came back empty, so stale rows are removed before the
                                // placeholder shows.
                                inverterDataList.clear();
                                noInverterData();
                                // noInverterData may have just made the text visible. It stays
                                // visible only when the server also reports zero records.
                                if (records == 0) {
                                    tvNoInverter.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoInverter.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            initIndex--;
                        }
                        // Runs for every success case, including the empty-page rollback, so the
                        // adapter always holds the current list.
                        initList(inverterDataList);
                        initStatusNum(inverterListResultBean);
                    } else {
                        finishLoadmoreFalse();
                        // Rolls back only a load-more that is still the latest request. For
                        // example, page 3 fails while initIndex is 3, so initIndex becomes 2; if a
                        // refresh has since reset initIndex to 1, nothing changes.
                        if (!isRefrsh && initIndex == index) {
                            initIndex = index - 1;
                        }
                        // The placeholder shows only when nothing is loaded, with its text hidden;
                        // rows already on screen stay.
                        if (inverterDataList.size() == 0) {
                            noInverterData();
                            tvNoInverter.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                    if (!isRefrsh && initIndex == index) {
                        initIndex = index - 1;
                    }
                    if (inverterDataList.size() == 0) {
                        noInverterData();
                        tvNoInverter.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (srlList == null) {
                    return;
                }
                finishLoadmoreFalse();
                if (!isRefrsh && initIndex == index) {
                    initIndex = index - 1;
                }
                if (inverterDataList.size() == 0) {
                    noInverterData();
                    tvNoInverter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Created in onActivityResult before the delayed request and passed to
     * getInverterListFromServerDelay.
     */
    private ProgressDialog progressDialog3;

    /**
     * Handles the response like getInverterListFromServer, except that it uses progressDialog3,
     * logs nothing, and leaves initIndex unchanged on its error paths.
     */
    private void getInverterListFromServerDelay(final InverterRequestBean inverterRequestBean, final int index) {
        pageBean.setPageIndex(index);
        inverterRequestBean.setPage(pageBean);
        SelsalioAPIs.getInverterList(progressDialog3, token, inverterRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                if (srlList == null) {
                    return;
                }
                try {
                    InverterListResultBean inverterListResultBean = JSON.parseObject(json, InverterListResultBean.class);
                    List<Map<String, String>> inverterData = inverterListResultBean.getData().getInverter_data();
                    int records = inverterListResultBean.getData().getRecords();

                    if (inverterListResultBean.getCode() == 0) {
                        //请求成功先隐藏占位图
                        haveInverterData();
                        tvInverterNum.setText("(" + records + getString(R.string.equip_unit) + ")");
                        finishLoadmoreTrue();

                        // Same three cases as in getInverterListFromServer: store the page, clear
                        // for an empty page 1, or lower initIndex for an empty later page.
                        if ((inverterData != null && inverterData.size() != 0) || initIndex <= 1) {
                            if ((inverterData != null && inverterData.size() != 0) || initIndex != 1) {
                                if (isRefrsh) {
                                    inverterDataList = inverterData;
                                } else {
                                    inverterDataList.addAll(inverterData);
                                }
                            } else {
                                inverterDataList.clear();
                                noInverterData();
                                if (records == 0) {
                                    tvNoInverter.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoInverter.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            initIndex--;
                        }
                        initList(inverterDataList);
                        initStatusNum(inverterListResultBean);
                    } else {
                        finishLoadmoreFalse();
                        if (inverterDataList.size() == 0) {
                            noInverterData();
                            tvNoInverter.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                    if (inverterDataList.size() == 0) {
                        noInverterData();
                        tvNoInverter.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (srlList == null) {
                    return;
                }
                finishLoadmoreFalse();
                if (inverterDataList.size() == 0) {
                    noInverterData();
                    tvNoInverter.setVisibility(View.GONE);
                }
            }
        });
    }

    //设备列表有设备时
    private void haveInverterData() {
        // INVISIBLE keeps the overlay's space while rlTop is shown again.
        rlListNoData.setVisibility(View.INVISIBLE);
        rlTop.setVisibility(View.VISIBLE);
    }

    //设备列表没有设备时
    private void noInverterData() {
        // The placeholder appears only for a page-1 refresh; a failed or empty load-more leaves
        // the rows on screen. Callers may override tvNoInverter's visibility right after this.
        if (initIndex == 1 && isRefrsh) {
            rlListNoData.setVisibility(View.VISIBLE);
            tvNoInverter.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.GONE);
        }
    }

    //刷新失败
    public void finishLoadmoreFalse() {
        // Both finish calls run, so whichever gesture is in progress, pull or load-more, ends.
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
    }

    //有添加权限时只提示一次添加设备
    public void showHint() {
        // The "add_inverter" flag is written false before the popup shows, so the hint appears at
        // most once for each stored preference.
        if (!TextUtils.isEmpty(permissions) && permissions.contains("INVERTER_A")
                && (Boolean) SPUtils.get(mContext, "add_inverter", true)) {
            SPUtils.put(mContext, "add_inverter", false);
            // Posting defers the popup to the view's message queue, which runs once the anchor
            // view is attached.
            tvAddInverter.post(new Runnable() {
                @Override
                public void run() {
                    // The popup is anchored to tvAddInverter with an offset of 70 dp converted to
                    // pixels.
                    new PopupWindowUtils().showTipPopupWindow(tvAddInverter,
                            getString(R.string.hint_add_device), false,
                            UiUtils.dip2px(mContext, 70f), new View.OnClickListener() {
                                // Clicking the hint does nothing beyond what the popup itself
                                // does.
                                @Override
                                public void onClick(View v) {
                                }
                            });
                }
            });
        }
    }

    //刷新成功
    public void finishLoadmoreTrue() {
        // Ends both refresh and load-more as successful.
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    //初始化设备状态的地方
    private void initStatusNum(InverterListResultBean
                                       inverterListResultBean) {
        // The four status counts come from the same response as the list, so they refresh on every
        // successful page load.
        int shut_down = inverterListResultBean.getData().getShut_down();
        int off_line = inverterListResultBean.getData().getOff_line();
        int standby = inverterListResultBean.getData().getStandby();
        int generate = inverterListResultBean.getData().getGenerate();
        // The int is concatenated with "" so that setText receives text; setText(int) would treat
        // the number as a resource id.
        tvShutDown.setText(shut_down + "");
        tvOffLine.setText(off_line + "");
        tvStandby.setText(standby + "");
        tvGenerate.setText(generate + "");
    }

    private void initList(List<Map<String, String>> inverterData) {
        // The adapter gets the list reference and is told that all rows may have changed.
        invertersListAdapter.setData(inverterData);
        invertersListAdapter.notifyDataSetChanged();
    }

    /**
     * The selector is shown first and hidden on a non-zero code, a parse error or a failure, so it
     * stays visible only if feature data arrived.
     */
    private void getFeatureSelectionFromServer() {
        tvFeatureSelection.setVisibility(View.VISIBLE);
        // Passes null where the list calls pass a progress dialog.
        SelsalioAPIs.getInvertersTarget(null, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Stored in a field because onViewClicked later reads units from it by
                    // position.
                    inverterResultBean = JSON.parseObject(json, InverterResultBean.class);
                    if (inverterResultBean.getCode() == 0) {
                        List<InverterResultBean.DataBean> data = inverterResultBean.getData();
                        initDatas(data);
                    } else {
                        tvFeatureSelection.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    tvFeatureSelection.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailed(String error) {
                tvFeatureSelection.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * featureSelectionDataBean is recreated on every call. It is left without data when the list
     * is empty.
     */
    private void initDatas(List<InverterResultBean.DataBean> data) {
        featureSelectionDataBean = new PopupWindowDataBean();
        //当返回的逆变器列表没有特征值时,不展示下拉框
        if (data == null || data.size() == 0) {
            tvFeatureSelection.setVisibility(View.INVISIBLE);
        } else {
            type = new String[data.size()];
            targetKey = new String[data.size()];
            boolean[] isCheck = new boolean[data.size()];
            // Only the first entry starts checked. data is non-empty here, so index 0 exists.
            isCheck[0] = true;
            for (int i = 0; i < data.size(); i++) {
                type[i] = data.get(i).getTarget_name();
                targetKey[i] = data.get(i).getTarget_key();
            }
            List<PopupWindowDataBean.DataBean> datas = setData(type, isCheck);
            featureSelectionDataBean.setData(datas);
        }
    }


    /**
     * name and isCheck must have the same length; a shorter isCheck throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] name, boolean[] isCheck) {
        List<PopupWindowDataBean.DataBean> dataList = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            dataBean.setName(name[i]);
            dataBean.setChecked(isCheck[i]);
            dataList.add(dataBean);
        }
        return dataList;
    }

    /**
     * Shared click handler for all views wired by the injector, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_first_feature://按照功率排序
                // Every sort click restarts paging at page 1 as a refresh, so the sorted result
                // replaces the list.
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                // Cycle: 0 goes to 1 (asc), 1 goes to 2 (desc), 2 goes back to 1 (asc). The first
                // tap sorts ascending, and later taps toggle. screen_3 marks asc, screen_2 marks
                // desc, and screen is the neutral icon.
                if (pacSort == 0) {
                    ivInverterSort.setImageResource(R.drawable.screen);
                    ivFirstSort.setImageResource(R.drawable.screen_3);
                    ivSecondSort.setImageResource(R.drawable.screen);
                    inverterSort = 0;
                    pacSort = 1;
                    secondFeatureSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("pac");
                    inverterRequestBean.setPage(pageBean);
                } else if (pacSort == 1) {
                    ivInverterSort.setImageResource(R.drawable.screen);
                    ivFirstSort.setImageResource(R.drawable.screen_2);
                    ivSecondSort.setImageResource(R.drawable.screen);
                    inverterSort = 0;
                    pacSort = 2;
                    secondFeatureSort = 0;
                    pageBean.setSord("desc");
                    pageBean.setSidx("pac");
                    inverterRequestBean.setPage(pageBean);
                } else if (pacSort == 2) {
                    ivInverterSort.setImageResource(R.drawable.screen);
                    ivFirstSort.setImageResource(R.drawable.screen_3);
                    ivSecondSort.setImageResource(R.drawable.screen);
                    inverterSort = 0;
                    pacSort = 1;
                    secondFeatureSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("pac");
                    inverterRequestBean.setPage(pageBean);
                }
                getInverterListFromServer(inverterRequestBean, initIndex);
                break;
            case R.id.rl_inverter://按照名字排序
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                // Same three-state cycle as the power column, with sort field "name".
                if (inverterSort == 0) {
                    ivInverterSort.setImageResource(R.drawable.screen_3);
                    ivFirstSort.setImageResource(R.drawable.screen);
                    ivSecondSort.setImageResource(R.drawable.screen);
                    inverterSort = 1;
                    pacSort = 0;
                    secondFeatureSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("name");
                    inverterRequestBean.setPage(pageBean);
                } else if (inverterSort == 1) {
                    ivInverterSort.setImageResource(R.drawable.screen_2);
                    ivFirstSort.setImageResource(R.drawable.screen);
                    ivSecondSort.setImageResource(R.drawable.screen);
                    inverterSort = 2;
                    pacSort = 0;
                    secondFeatureSort = 0;
                    pageBean.setSord("desc");
                    pageBean.setSidx("name");
                    inverterRequestBean.setPage(pageBean);
                } else if (inverterSort == 2) {
                    ivInverterSort.setImageResource(R.drawable.screen_3);
                    ivFirstSort.setImageResource(R.drawable.screen);
                    ivSecondSort.setImageResource(R.drawable.screen);
                    inverterSort = 1;
                    pacSort = 0;
                    secondFeatureSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("name");
                    inverterRequestBean.setPage(pageBean);
                }
                getInverterListFromServer(inverterRequestBean, initIndex);
                break;
            case R.id.rl_second_feature://按照特征值排序
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                // Sorts by whichever key target_key holds at click time.
                if (secondFeatureSort == 0) {
                    ivInverterSort.setImageResource(R.drawable.screen);
                    ivFirstSort.setImageResource(R.drawable.screen);
                    ivSecondSort.setImageResource(R.drawable.screen_3);
                    inverterSort = 0;
                    pacSort = 0;
                    secondFeatureSort = 1;
                    pageBean.setSord("asc");
                    pageBean.setSidx(target_key);
                    inverterRequestBean.setPage(pageBean);
                } else if (secondFeatureSort == 1) {
                    ivInverterSort.setImageResource(R.drawable.screen);
                    ivFirstSort.setImageResource(R.drawable.screen);
                    ivSecondSort.setImageResource(R.drawable.screen_2);
                    inverterSort = 0;
                    pacSort = 0;
                    secondFeatureSort = 2;
                    pageBean.setSord("desc");
                    pageBean.setSidx(target_key);
                    inverterRequestBean.setPage(pageBean);
                } else if (secondFeatureSort == 2) {
                    ivInverterSort.setImageResource(R.drawable.screen);
                    ivFirstSort.setImageResource(R.drawable.screen);
                    ivSecondSort.setImageResource(R.drawable.screen_3);
                    inverterSort = 0;
                    pacSort = 0;
                    secondFeatureSort = 1;
                    pageBean.setSord("asc");
                    pageBean.setSidx(target_key);
                    inverterRequestBean.setPage(pageBean);
                }
                getInverterListFromServer(inverterRequestBean, initIndex);
                break;
            case R.id.tv_feature_selection:
                PopupWindowUtils utils = new PopupWindowUtils();
                // The popup lists the entries that initDatas built from the feature response.
                utils.showMyPopupWindow(getActivity(), featureSelectionDataBean);
                utils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        // Choosing a feature changes only the displayed column key and labels. It
                        // does not send a new request, and pageBean keeps its old sort field until
                        // the next sort click.
                        target_key = targetKey[position];
                        tvSecondFeature.setText(type[position]);
                        // The units come from the same position in inverterResultBean. Empty units
                        // leave the previous unit text on screen.
                        String units = inverterResultBean.getData().get(position).getUnits();
                        if (!TextUtils.isEmpty(units)) {
                            tvSecondFeatureCompany.setText("(" + units + ")");
                        }
                        invertersListAdapter.setTargetKey(target_key);
                        invertersListAdapter.notifyDataSetChanged();
                    }
                });
                break;
            // Both add views share one path: the type picker if permissions contain "INVERTER_A",
            // otherwise a plain dialog.
            case R.id.rl_add_inverter:
            case R.id.tv_add_inverter:
                if (!TextUtils.isEmpty(permissions) && permissions.contains("INVERTER_A")) {
                    // itemsOnClick handles the confirm button of this popup.
                    mPopwindow = new HouseAppliancePicturesPopwindow(getActivity(), deviceTypeLabels, itemsOnClick);
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showDialog();
                }
                break;
        }
    }

    /**
     * The dialog cannot be cancelled or closed by an outside touch; only btn_accept dismisses it.
     */
    private void showDialog() {
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.dialog_simple, null);
        Button btnOk = (Button) view.findViewById(R.id.btn_accept);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Empty: all loading starts in initView.
     */
    @Override
    protected void initData() {

    }


    /**
     * Request code for AddDeviceActivity. Only result code 11 with this code is acted on in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 10;
    private HouseAppliancePicturesPopwindow mPopwindow;
    /**
     * Label order must match the position values handled in itemsOnClick: positions 0, 1 and 2 map
     * to these three labels.
     */
    private String[] deviceTypeLabels = {MyApplication.getContext().getString(R.string.inverter)
            , MyApplication.getContext().getString(R.string.Data_collector)
            , MyApplication.getContext().getString(R.string.Countercurrent_preventer)};
    private String permissions;
    private String powerStationType;
    /**
     * Set from the chosen position in itemsOnClick, then read in onActivityResult and
     * onRequestPermissionsResult to build the intent and pick the refresh path.
     */
    private String equipmentType = "5";


    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_appele_confirm:
                    if (mPopwindow != null) {
                        mPopwindow.dismiss();
                        mPopwindow.backgroundAlpha(getActivity(), 1);
                    }
                    // Positions 0, 1 and 2 set "5", "1" and "2". Any other value only dismisses
                    // the popup.
                    int intAppPos = Constants.IntAppPos;
                    if (intAppPos == 0) {
                        equipmentType = "5";
                        checkPermission();
                    } else if (intAppPos == 1) {
                        equipmentType = "1";
                        checkPermission();
                    } else if (intAppPos == 2) {
                        equipmentType = "2";
                        checkPermission();
                    }
                    break;
            }
        }

    };

    /**
     * Collects the permissions still missing. If any are missing, it requests them with code 100
     * and onRequestPermissionsResult starts the activity; otherwise the activity starts here. The
     * intent built here is used only when nothing needs requesting.
     */
    private void checkPermission() {
        List<String> mPermissionList = new ArrayList<>();
        Intent intent = new Intent(mContext, AddDeviceActivity.class);
        intent.putExtra("station_ID", pwID);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("powerstation_type", powerStationType);
        intent.putExtra("stationName", stationName);
        // Below API 23, permissions are granted at install time, so the activity starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                requestPermissions(mPermissionList.toArray(
                        new String[mPermissionList.size()]), 100);

            } else {
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            startActivityForResult(intent, REQUEST_CODE);
        }

    }


    private Handler handler = new Handler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an inverter is added, the list reloads after a 1000 ms delay. For the other two
        // types, a broadcast is sent instead.
        if (requestCode == REQUEST_CODE && resultCode == 11) {
            if ("5".equals(equipmentType)) {
                //逆变器
                initIndex = 1;
                isRefrsh = true;
                // Created now so the delayed call can use it; onDestroy removes the pending
                // runnable if the fragment goes away first.
                progressDialog3 = UiUtils.progressDialogManger(mContext);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getInverterListFromServerDelay(inverterRequestBean, initIndex);
                    }
                }, 1000);
            } else if ("1".equals(equipmentType) || "2".equals(equipmentType)) {
                //数据采集器/防逆流仪
                Intent intent = new Intent();
                // Lets other screens reload their lists; this fragment's own receiver listens for
                // a different action.
                intent.setAction("com.refresh.add.inverter.page");
                mContext.sendBroadcast(intent);
            }
        } else if (requestCode == INVERTER_DETAILS_REQUEST_CODE && Constants.IsNeedRefresh) {
            // The flag is cleared before reloading, so a later return from the details screen does
            // not reload again unless the flag is set anew.
            Constants.IsNeedRefresh = false;
            initIndex = 1;
            isRefrsh = true;
            getInverterListFromServer(inverterRequestBean, initIndex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("station_ID", pwID);
        intent.putExtra("powerstation_type", powerStationType);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", stationName);

        switch (requestCode) {
            case 100:
                // An empty grantResults means the request was interrupted. Only CAMERA is checked
                // again, so denied storage permissions alone do not block the activity.
                if (grantResults.length > 0
                        && getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    // Without camera permission, the user is sent to the settings dialog.
                    PermissionUtils.showSettingPermissionDialog(getActivity(), 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (refreshAddDataCollectorPageReceiver != null) {
            mContext.unregisterReceiver(refreshAddDataCollectorPageReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    //刷新请求逆变器列表的广播接收器
    public class RefreshAddDataCollectorPageReceiver extends BroadcastReceiver {
        /**
         * As an inner class, the receiver can reset the fragment's paging fields directly. A
         * matching action reloads page 1 as a refresh.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.add.dataCollector.page".equals(intent.getAction())) {
                initIndex = 1;
                isRefrsh = true;
                getInverterListFromServer(inverterRequestBean, initIndex);
            }
        }
    }
}
