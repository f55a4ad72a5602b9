/*
 * Shows a station's environment-monitoring equipment as a paged list with pull-to-refresh and
 * load-more. onCreate inflates and binds the layout itself, finds the station ID from the host
 * activity, builds the request and fetches page 1, while initView only returns that view. Refresh
 * resets to page 1 and replaces the list, and load-more advances initIndex and appends. The shared
 * initIndex and isRefrsh fields tell the reply callback which of the two to do, and they are
 * rolled back when a load-more page comes back empty or fails. The adapter is always handed the
 * whole collected list.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.EnvMonitorListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.EnvMonitorResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.EquipmentDetailRequestBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class EnvMonitorFragment extends BaseFragment {
    private EnvMonitorListAdapter envMonitorListAdapter;
    private EquipmentDetailRequestBean equipmentDetailRequestBean;
    private List<EnvMonitorResultBean.DataBean.EquipmentListDataBean> equipmentListData;
    private List<EnvMonitorResultBean.DataBean.EquipmentListDataBean> equipment_list_data;
    private ProgressDialog progressDialog;
    private String pwID;
    RelativeLayout rlListNoData;
    RecyclerView rvFullList;
    SmartRefreshLayout srlList;
    private String token;
    TextView tvNoDevice;
    private View view;
    /**
     * One-based index of the page most recently requested.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    /**
     * True while the current request should replace the list, and false while it should append a
     * load-more page.
     */
    private boolean isRefrsh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once, with no parent, when the fragment is created, and initView
        // returns this same object.
        view = View.inflate(mContext, R.layout.fragment_env_monitor, null);
        ButterKnife.inject(this, view);
        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));
        token = (String) (SPUtils.get(mContext, "token", ""));
        equipmentListData = new ArrayList<>();
        if(mContext instanceof PlantDetailsActivity){
            pwID = ((PlantDetailsActivity) mContext).pwID;
        }else if(mContext instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) mContext;
            // If singleStationDetailFragment is null, the exception is swallowed and pwID stays
            // null.
            try {
                pwID = mainActivity.singleStationDetailFragment.stationId;
            }catch (Exception e){
            }
        }

        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        envMonitorListAdapter = new EnvMonitorListAdapter(mContext);
        rvFullList.setAdapter(envMonitorListAdapter);
        equipmentDetailRequestBean = new EquipmentDetailRequestBean();
        equipmentDetailRequestBean.setPw_id(pwID);
        equipmentDetailRequestBean.setQry_type(1);

        // The first request goes out before the listeners are attached, and srlList is already
        // bound, so the reply callback can use it.
        getDataFromServer(equipmentDetailRequestBean, initIndex);
        initListener();
    }

    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {

    }

    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is raised before the request, and an empty or failed reply lowers it
                // again.
                initIndex++;
                isRefrsh = false;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }
        });
    }


    /**
     * A fresh PageBean replaces the page on the shared request bean each time, so only pageIndex
     * changes between calls. The parameter is the same object as the field in every call.
     */
    private void getDataFromServer(final EquipmentDetailRequestBean equipmentDetailRequestBean, int pageIndex) {
        EquipmentDetailRequestBean.PageBean pageBean = new EquipmentDetailRequestBean.PageBean();
        pageBean.setPageIndex(pageIndex);
        //每页默认显示50条数据
        pageBean.setPageSize(pageSize);
        equipmentDetailRequestBean.setPage(pageBean);
        //请求设备列表
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getEquipmentCollection(progressDialog,token, equipmentDetailRequestBean, new DataReceiveListener() {

            @Override
            public void onSuccess(String response) {
                // A null srlList means reset has run, so the reply is ignored.
                if (srlList == null) {
                    return;
                }
                try {
                    EnvMonitorResultBean envMonitorResultBean = JSON.parseObject(response, EnvMonitorResultBean.class);
                    // Any reply with code 0 ends both animations as a success, even when the page
                    // turns out to be empty.
                    if (envMonitorResultBean.getCode() == 0) {
                        haveDeviceData();
                        finishLoadmoreTrue();
                        equipment_list_data = envMonitorResultBean.getData().getEquipment_list_data();
                        int records = envMonitorResultBean.getData().getRecords();
                        // Suppose pages 1 to 3 are loaded and load-more asks for page 4, which
                        // comes back empty. initIndex drops back to 3, so the next load-more asks
                        // for page 4 again. An empty first page clears the list, and the no-device
                        // label appears only when the server's record total is also zero.
                        if (equipment_list_data == null || equipment_list_data.size() == 0) {
                            if (initIndex > 1) {
                                //如果不是第一页
                                initIndex--;
                            } else {
                                //如果是第一页
                                equipmentListData.clear();
                                noDeviceData();
                                if (records == 0) {
                                    tvNoDevice.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoDevice.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A refresh takes over the server's list object, and later load-more
                            // pages are appended into it.
                            if (isRefrsh) {
                                equipmentListData = equipment_list_data;
                            } else {
                                equipmentListData.addAll(equipment_list_data);
                            }
                        }
                        // This also runs when the page was empty: after clearing, the adapter
                        // shows no rows, and after an empty later page it gets the same list
                        // again.
                        initDataFromServer(equipmentListData);
                    } else {
                        // The placeholder is considered only when nothing has been loaded, so rows
                        // already shown stay visible after a failed load-more.
                        if (equipmentListData.size() == 0) {
                            //为空显示没有设备
                            noDeviceData();
                        }
                        finishLoadmoreFalse();
                    }

                } catch (Exception e) {
                    //解析出错
                    finishLoadmoreFalse();
                    if (equipmentListData.size() == 0) {
                        //为空显示没有设备
                        noDeviceData();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (srlList == null) {
                    return;
                }
                if (equipmentListData.size() == 0) {
                    //为空显示没有设备
                    noDeviceData();
                }
                finishLoadmoreFalse();
            }
        });
    }

    private void haveDeviceData() {
        rlListNoData.setVisibility(View.INVISIBLE);
    }

    /**
     * 没有数据
     */
    private void noDeviceData() {
        // The placeholder appears only for a refresh of page 1, never for a load-more. Nothing
        // here hides it again; haveDeviceData does that.
        if (initIndex == 1 && isRefrsh) {
            rlListNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The adapter receives the list reference itself, and notifyDataSetChanged redraws every row.
     */
    private void initDataFromServer(List<EnvMonitorResultBean.DataBean.EquipmentListDataBean> resultList) {
        envMonitorListAdapter.setData(resultList);
        envMonitorListAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and the load-more animation, because the callbacks do not track which
     * one is running. A failed load-more steps the page index back.
     */
    public void finishLoadmoreFalse() {
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
        if (!isRefrsh && initIndex > 1) {
            initIndex--;
        }
    }


    /**
     * The success counterpart of finishLoadmoreFalse, which leaves the page index unchanged.
     */
    public void finishLoadmoreTrue() {
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    /**
     * Bindings are cleared here rather than in onDestroyView, matching the binding done in
     * onCreate. Afterwards srlList is null, so pending replies return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

}
