/*
 * Shows a paged, pull-to-refresh list of equipment for one plant. onCreate binds the views, takes
 * the plant id from the hosting activity and sends the first request. Refresh and load-more
 * gestures reset or advance a shared page counter and call getDataFromServer again. Each response
 * either replaces or extends the accumulated list, depending on the isRefrsh flag, and hands it to
 * the adapter. Failed or empty pages roll the counter back so the same page is asked for again.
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
import com.selsalio.cloudview.singlestationmonitor.adapter.OtherAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.EquipmentDetailRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.OtherResultBean;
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

public class OtherFragment extends BaseFragment {



    /**
     * Filled by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in onDestroy, like
     * rlListNoData, srlList and tvNoDevice.
     */
    RecyclerView rvFullList;
    //暂无数据布局
    RelativeLayout rlListNoData;
    SmartRefreshLayout srlList;


    private View view;
    private String pwID;
    private EquipmentDetailRequestBean equipmentDetailRequestBean;
    /**
     * 1-based number of the page last requested; load-more raises it before the call and a failed
     * or empty page lowers it again.
     */
    private int initIndex = 1;//接口需要的参数
    private int pageSize = 50;
    /**
     * Holds only the rows from the latest response, while equipmentListData accumulates every page
     * handed to the adapter.
     */
    private List<OtherResultBean.DataBean.EquipmentListDataBean> equipment_list_data;
    private List<OtherResultBean.DataBean.EquipmentListDataBean> equipmentListData;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; decides whether a page
     * replaces or is appended to equipmentListData.
     */
    private boolean isRefrsh = true;
    private OtherAdapter otherAdapter;


    private ProgressDialog progressDialog;
    private String token;
    TextView tvNoDevice;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_other, null);
        ButterKnife.inject(this, view);

        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));

        token = (String) SPUtils.get(mContext, "token", "");
        equipmentListData = new ArrayList<OtherResultBean.DataBean.EquipmentListDataBean>();
        // pwID comes from whichever activity hosts the fragment; if the MainActivity lookup
        // throws, the exception is swallowed and pwID stays null for every request.
        if (mContext instanceof PlantDetailsActivity) {
            PlantDetailsActivity plantDetailsActivity = (PlantDetailsActivity) mContext;
            pwID = plantDetailsActivity.pwID;
        } else if (mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            try {
                pwID = mainActivity.singleStationDetailFragment.stationId;
            } catch (Exception e) {

            }
        }

        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        otherAdapter = new OtherAdapter(mContext);
        rvFullList.setAdapter(otherAdapter);

        // One request bean is built here and reused for every page; getDataFromServer only swaps
        // in a new page object.
        equipmentDetailRequestBean = new EquipmentDetailRequestBean();
        equipmentDetailRequestBean.setPw_id(pwID);
        equipmentDetailRequestBean.setQry_type(2);

        getDataFromServer(equipmentDetailRequestBean, initIndex);
        initListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView() {
        // Returns the view inflated in onCreate, so the layout is built once per fragment
        // instance.
        return view;
    }


    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the call; the response callbacks undo this if the
                // page comes back empty or fails.
                initIndex += 1;
                isRefrsh = false;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restart at page 1 in replace mode so the response overwrites the accumulated
                // list.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }
        });
    }


    /**
     * 设备列表数据
     *
     * @param equipmentDetailRequestBean
     */
    private void getDataFromServer(EquipmentDetailRequestBean equipmentDetailRequestBean, final int index) {


        EquipmentDetailRequestBean.PageBean pageBean = new EquipmentDetailRequestBean.PageBean();
        pageBean.setPageIndex(index);
        pageBean.setPageSize(pageSize);

        equipmentDetailRequestBean.setPage(pageBean);

        // A new progress dialog is created for each request and passed into the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);

        SelsalioAPIs.getEquipmentCollection(progressDialog, token, equipmentDetailRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                // ButterKnife.reset in onDestroy nulls the views, so a response arriving after
                // destruction is dropped here.
                if (srlList == null) {
                    return;
                }
                try {
                    OtherResultBean result = JSON.parseObject(response, OtherResultBean.class);
                    if (result.getCode() == 0) {
                        haveDeviceData();
                        finishLoadmoreTrue();

                       equipment_list_data = result.getData().getEquipment_list_data();//这次请求到的list
                        int records = result.getData().getRecords();//总共的数据条数

                        //判断当前是第几次请求数据
                        if ((equipment_list_data == null || equipment_list_data.size() == 0) && initIndex > 1) {
                            initIndex -= 1;
                        } else if ((equipment_list_data == null || equipment_list_data.size() == 0) && initIndex == 1) {
                            equipmentListData.clear();
                            noDeviceData();
                            if (records == 0) {
                                tvNoDevice.setVisibility(View.VISIBLE);
                            } else {
                                tvNoDevice.setVisibility(View.GONE);
                            }

                        } else {//首次或上滑获取
                            // Refresh adopts the response list itself as the accumulator, so later
                            // load-more pages are appended into that same list object.
                            if (isRefrsh) {
                                equipmentListData = equipment_list_data;
                            } else {
                                equipmentListData.addAll(equipment_list_data);
                            }

                        }
                        initDataFromServer(equipmentListData);
                    } else {
                        finishLoadmoreFalse();
                        // A load-more that did not succeed moves initIndex back to the page before
                        // the one this request sent, using the captured index.
                        if (!isRefrsh && index > 1) {
                            initIndex = index - 1;
                        }
                        // The placeholder is considered only when nothing is loaded yet, so rows
                        // already shown stay visible after a failed page.
                        if (equipmentListData.size() == 0) {
                            noDeviceData();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors or missing data fields land here and get the same rollback as a
                    // non-zero code.
                    finishLoadmoreFalse();
                    if (!isRefrsh && index > 1) {
                        initIndex = index - 1;
                    }
                    if (equipmentListData.size() == 0) {
                        noDeviceData();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (srlList == null) {
                    return;
                }
                // A network failure follows the same rollback path as a rejected response, then
                // stops both indicators.
                if (!isRefrsh && index > 1) {
                    initIndex = index - 1;
                }
                if (equipmentListData.size() == 0) {
                    noDeviceData();
                }
                finishLoadmoreFalse();
            }
        });
    }

    private void haveDeviceData() {
        // INVISIBLE hides the placeholder but keeps its layout space.
        rlListNoData.setVisibility(View.INVISIBLE);
    }

    private void noDeviceData() {

        // A failed or empty load-more leaves isRefrsh false, so it never puts the placeholder over
        // rows already listed.
        if (initIndex == 1 && isRefrsh) {
            //页面显示暂无数据
            rlListNoData.setVisibility(View.VISIBLE);
        }
    }

    public void finishLoadmoreFalse() {
        // Ends both the load-more and refresh animations as failed; calling both covers whichever
        // gesture started the request.
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
    }

    public void finishLoadmoreTrue() {
        // Same as finishLoadmoreFalse but marks both animations as successful.
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }


    private void initDataFromServer(List<OtherResultBean.DataBean.EquipmentListDataBean> dataBeanList) {
        // Gives the adapter the whole accumulated list and redraws every row, not just the rows
        // that were added.
        otherAdapter.setData(dataBeanList);
        otherAdapter.notifyDataSetChanged();
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; the request callbacks check srlList so they do not touch them
        // afterwards.
        ButterKnife.reset(this);
    }

}
