/*
 * Shows a paged list of one power station's devices, lets the user add, rename, replace or delete
 * them, and keeps the list in step with the server. Station id, name, type and permission string
 * are read from the hosting activity in onCreate, then getDataFromServer loads page 1 into
 * equipmentListData and hands it to DataCollectorAdapter. Pull-to-refresh, load-more, the reload
 * broadcast, rename and the replace and add results all set the shared initIndex and isRefrsh
 * before calling a loader. The loader callbacks read both fields to decide whether to replace the
 * list, append to it or roll the page back.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_device;

import android.Manifest;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.AddDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.DataCollectorAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.DataCollectorResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.EquipmentDetailRequestBean;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.ProgressDialogManager;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DataCollectorFragment extends BaseFragment {
    private View view;
    private DataCollectorAdapter dataCollectorAdapter;
    private EquipmentDetailRequestBean equipmentDetailRequestBean;
    private String token;
    private String pwID;
    private String powerStationType;
    private String staName;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialog3;
    private String permissions;
    private String equipmentType;
    /**
     * Labels for the add-device menu. Their order matters because itemsOnClick maps menu position
     * 0, 1 and 2 (Constants.IntAppPos) to equipmentType "5", "1" and "2". They are read from the
     * application context when the fragment instance is created.
     */
    private String[] deviceTypeLabels = {MyApplication.getContext().getString(R.string.inverter), MyApplication.getContext().getString(R.string.Data_collector), MyApplication.getContext().getString(R.string.Countercurrent_preventer)};
    private HouseAppliancePicturesPopwindow mPopwindow;
    /**
     * Last page the server returned, kept so onSuccess can either adopt it as the whole list on
     * refresh or append it on load-more.
     */
    private List<DataCollectorResultBean.DataBean.EquipmentListDataBean> equipment_list_data;
    /**
     * Backing list for the adapter, indexed by row position in every item action. A refresh
     * replaces it with the server's list object, so it can be a different instance after each
     * page-1 load. It starts empty so the size checks in failure paths do not see null.
     */
    private List<DataCollectorResultBean.DataBean.EquipmentListDataBean> equipmentListData;
    /**
     * Page index, 1-based. onLoadmore bumps it before the request, and it is stepped back if that
     * page comes back empty or fails.
     */
    private int initIndex = 1;
    /**
     * Rows requested per page; with 50, page 3 covers rows 101 to 150.
     */
    private int pageSize = 50;
    /**
     * Tells the loader callbacks whether the current request is a refresh, which replaces the
     * list, or a load-more, which appends to it. It is set just before each loader call.
     */
    private boolean isRefrsh = true;//false loadmore
    /**
     * Runs the delayed reload after a device is added; pending callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();
    private RefreshAddInverterPageReceiver refreshAddInverterPageReciver;
    private PopupWindow mPopupWindow;
    /**
     * Row chosen for deletion, -1 when none. DelInventerFromServer trims the list at this field,
     * not at its own argument.
     */
    private int deletePosition = -1;
    @InjectView(R.id.rv_full_list)
    RecyclerView rvFullList;
    @InjectView(R.id.rl_list_no_data)
    RelativeLayout rlListNoData;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.rl_add_device)
    RelativeLayout rlAddDevice;
    @InjectView(R.id.tv_no_device)
    TextView tvNoDevice;
    /**
     * Request code for AddDeviceActivity; onActivityResult acts on it only when that screen
     * returns result code 11.
     */
    private static final int REQUEST_CODE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound here rather than in initView, so every bound field is
        // ready before initView just returns this view.
        view = View.inflate(mContext, R.layout.fragment_data_collector, null);
        ButterKnife.inject(this, view);
        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));
        // Stored token, or an empty string when none is saved; it is sent with every request.
        token = (String) SPUtils.get(mContext, "token", "");
        equipmentListData = new ArrayList<>();
        // Station details come from whichever activity hosts the fragment. In the MainActivity
        // branch any exception leaves them null, so the add button stays hidden and requests carry
        // a null station id.
        if (mContext instanceof PlantDetailsActivity) {
            pwID = ((PlantDetailsActivity) mContext).pwID;
            permissions = ((PlantDetailsActivity) mContext).permissions;
            powerStationType = ((PlantDetailsActivity) mContext).powerStationType;
            staName = ((PlantDetailsActivity) mContext).staName;
        } else if (mContext instanceof MainActivity) {
            try {
                pwID = ((MainActivity) mContext).singleStationDetailFragment.stationId;
                permissions = ((MainActivity) mContext).singleStationDetailFragment.permissions;
                powerStationType = ((MainActivity) mContext).singleStationDetailFragment.powerStationType;
                staName = ((MainActivity) mContext).singleStationDetailFragment.stationName;

            } catch (Exception e) {

            }
        }
        Log.e("TAG", "permissions==" + permissions);
        // The add button is visible only when the permission string contains INVERTER_A; a null or
        // empty string hides it. INVISIBLE keeps its space in the layout.
        if (!TextUtils.isEmpty(permissions)) {
            if (permissions.contains("INVERTER_A")) {
                rlAddDevice.setVisibility(View.VISIBLE);
            } else {
                rlAddDevice.setVisibility(View.INVISIBLE);
            }
        } else {
            rlAddDevice.setVisibility(View.INVISIBLE);
        }
        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        dataCollectorAdapter = new DataCollectorAdapter(mContext);
        rvFullList.setAdapter(dataCollectorAdapter);
        // One request bean serves every load. qry_type 0 and the station id are set once here, and
        // each load only swaps in a new page object.
        equipmentDetailRequestBean = new EquipmentDetailRequestBean();
        equipmentDetailRequestBean.setPw_id(pwID);
        equipmentDetailRequestBean.setQry_type(0);
        getDataFromServer(equipmentDetailRequestBean, initIndex);

        initListener();
        // Other screens can ask for a page-1 reload with the com.refresh.add.inverter.page
        // broadcast. The receiver is registered on the host context and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.refresh.add.inverter.page");
        refreshAddInverterPageReciver = new RefreshAddInverterPageReceiver();
        mContext.registerReceiver(refreshAddInverterPageReciver, intentFilter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView() {
        return view;
    }

    /**
     * Refresh resets to page 1 and replaces the list. Load-more moves to the next page before the
     * request, and the loader steps back if nothing arrives, so a failed page 3 leaves initIndex
     * at 2.
     */
    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                initIndex++;
                isRefrsh = false;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }
        });
        // A row tap opens the edit menu only when the permissions contain INVERTER_E; otherwise it
        // does nothing.
        dataCollectorAdapter.setOnItemListener(new OnInverterItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!TextUtils.isEmpty(permissions)) {
                    if (permissions.contains("INVERTER_E")) {
                        showWindow(position);
                    }
                }
            }
        });
    }

    /**
     * Dims the activity window to 60% opacity and shows a bottom menu for the row at position with
     * rename, replace, delete and cancel. Each action dismisses the popup and restores full
     * opacity before it goes on. The dismiss listener restores opacity again for taps outside, so
     * the window is not left dimmed either way. The captured position refers to equipmentListData
     * as it was when the menu opened.
     */
    private void showWindow(final int position){
        final Window window = getActivity().getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.6f;
        window.setAttributes(wl);
        View view = View.inflate(getActivity(), R.layout.window_add_del_mod, null);
        RelativeLayout rlChangeName = (RelativeLayout) view.findViewById(R.id.rl_change_name);
        RelativeLayout rlReplace = (RelativeLayout) view.findViewById(R.id.rl_replace);
        RelativeLayout rlDel = (RelativeLayout) view.findViewById(R.id.rl_del);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);

        rlChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
                changeInverterName(position);
            }
        });

        rlReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
                // Replace does not set deletePosition. Only delete relies on it.
                showDelDialog(position, 2, equipmentListData.get(position).getType());
            }
        });

        rlDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                wl.alpha = 1.0f;
                window.setAttributes(wl);
                // Stored so the delete success handler knows which row to remove once the server
                // confirms.
                deletePosition = position;
                showDelDialog(position, 1, equipmentListData.get(position).getType());
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_cancel();
            }
        });

        //声明一个弹出框
        mPopupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置弹出框点击空白处消失
        BitmapDrawable dw = new BitmapDrawable(getResources(), (Bitmap) null);
        mPopupWindow.setBackgroundDrawable(dw);
        //设置弹出框的位置
        mPopupWindow.showAtLocation(rvFullList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        //添加关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复透明度.
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });


    }

    /**
     * Same teardown as the action buttons: dismiss the popup, drop the reference so the next
     * showWindow builds a new one, and undim the window.
     */
    private void window_cancel(){
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);

    }

    /**
     * Confirmation dialog for delete (flag 1) or replace (any other flag; callers pass 2). Delete
     * shows two fixed messages and hides the second when type is "1". Replace hides them and shows
     * the instruction list instead: five hints for type "5", four for any other type. Cancel and
     * outside touch are off, so only the two buttons close it.
     */
    private void showDelDialog(final int position, final int flag, String type) {
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.del_inventer);
        TextView tvContent1 = (TextView) view.findViewById(R.id.tv_cotent1);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_cotent2);
        LinearLayout layoutInstruction = (LinearLayout) view.findViewById(R.id.layout_instruction);
        TextView tvContentHint0 = (TextView) view.findViewById(R.id.tv_content_hint0);
        TextView tvContentHint1 = (TextView) view.findViewById(R.id.tv_content_hint1);
        TextView tvContentHint2 = (TextView) view.findViewById(R.id.tv_content_hint2);
        TextView tvContentHint3 = (TextView) view.findViewById(R.id.tv_content_hint3);
        TextView tvContentHint4 = (TextView) view.findViewById(R.id.tv_content_hint4);

        if (flag == 1) {
            tvContent1.setVisibility(View.VISIBLE);
            if ("1".equals(type)) {
                tvContent2.setVisibility(View.GONE);
            }else {
                tvContent2.setVisibility(View.VISIBLE);
            }
            layoutInstruction.setVisibility(View.GONE);

        } else {
            tvContent1.setVisibility(View.GONE);
            tvContent2.setVisibility(View.GONE);
            layoutInstruction.setVisibility(View.VISIBLE);
            if ("5".equals(type)) {
                tvContentHint0.setText(getString(R.string.delete_inverter_tips1));
                tvContentHint1.setText(getString(R.string.delete_inverter_tips2));
                tvContentHint2.setText(getString(R.string.delete_inverter_tips3));
                tvContentHint3.setText(getString(R.string.delete_inverter_tips4));
                tvContentHint4.setText(getString(R.string.delete_inverter_tips5));
                tvContentHint4.setVisibility(View.VISIBLE);
            }else {
                tvContentHint0.setText(getString(R.string.delete_device_tips1));
                tvContentHint1.setText(getString(R.string.delete_device_tips2));
                tvContentHint2.setText(getString(R.string.delete_device_tips3));
                tvContentHint3.setText(getString(R.string.delete_device_tips4));
                tvContentHint4.setVisibility(View.GONE);
            }

        }

        Button btnOrgCancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btnOrgConfirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btnOrgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOrgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (flag == 1) {
                    DelInventerFromServer(position);
                }else {
                    // The replace screen gets the station and the row's name, serial number,
                    // storage flag and type. Its result, request code 1234, triggers a page-1
                    // reload in onActivityResult.
                    Intent intent = new Intent(getActivity(), ChangDeviceActivity.class);
                    intent.putExtra("stationID", pwID);
                    intent.putExtra("stationName", staName);
                    intent.putExtra("invertername", equipmentListData.get(position).getName());
                    intent.putExtra("inverterno", equipmentListData.get(position).getSn());
                    intent.putExtra("powerstation_type", equipmentListData.get(position).getIs_stored());
                    intent.putExtra("inver_type", equipmentListData.get(position).getType());

                    startActivityForResult(intent, 1234);
                }

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Deletes the row's device by relation id and type. When the relation id is null or empty,
     * nothing is sent and no message is shown. Only a response whose code string is "0" counts as
     * success.
     */
    private void DelInventerFromServer(final int position) {
        String equipmentID = equipmentListData.get(position).getRelation_id();
        String equipmentTyp = equipmentListData.get(position).getType();
        if (!TextUtils.isEmpty(equipmentID)){
            progressDialog2 = ProgressDialogManager.getProgressDialog(getActivity());
            SelsalioAPIs.RemovePowerStationEquipments(progressDialog2, equipmentID, equipmentTyp, token, new DataReceiveListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if ("0".equals(jsonObject.getString("code"))) {
                            Toast.makeText(getActivity(), getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction("com.refresh.delete.device");
                            // Other screens learn of the deletion through the
                            // com.refresh.delete.device broadcast.
                            getActivity().sendBroadcast(intent);
                            // With more than one row, the row at deletePosition is removed locally
                            // without another request; for example, 3 rows with deletePosition 1
                            // drop to 2 and the adapter redraws. Deleting the only row reloads
                            // page 1 instead, so the empty result goes through the loader's
                            // no-data handling.
                            if (deletePosition != -1 && equipmentListData.size() >1) {
                                equipmentListData.remove(deletePosition);
                                dataCollectorAdapter.notifyItemRemoved(deletePosition);
                                dataCollectorAdapter.notifyDataSetChanged();
                            }else if (deletePosition != -1 && equipmentListData.size() == 1){
                                initIndex = 1;
                                isRefrsh = true;
                                getDataFromServer(equipmentDetailRequestBean, initIndex);
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.Delete_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String content) {
                    Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
                }
            });

        }

    }



    /**
     * Shows the row's current name and serial number with a field for the new name. Confirm trims
     * the input and passes it, with the row's relation id, serial number and type, to
     * changeNameFromNet. The new name is not checked for emptiness here.
     */
    private void changeInverterName(final int position){
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.change_inverter_name);
        TextView tvOldName = (TextView) view.findViewById(R.id.tv_old_name);
        final TextView tvSnNumber = (TextView) view.findViewById(R.id.tv_sn_number);
        final EditText edtNewName = (EditText) view.findViewById(R.id.edt_new_name);
        tvSnNumber.setText(equipmentListData.get(position).getSn());
        tvOldName.setText(equipmentListData.get(position).getName());
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String newName = edtNewName.getText().toString().trim();
                String relationId = equipmentListData.get(position).getRelation_id();
                String sn = equipmentListData.get(position).getSn();
                String type = equipmentListData.get(position).getType();

                changeNameFromNet(newName, relationId, sn, type);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Reloads page 1 as a refresh when the com.refresh.add.inverter.page broadcast arrives. The
     * action check ignores any other action delivered to it.
     */
    public class RefreshAddInverterPageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.add.inverter.page".equals(intent.getAction())) {

                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(equipmentDetailRequestBean, initIndex);
            }
        }
    }

    /**
     * Sends the rename only when both relation id and serial number are non-empty. Code 0 shows a
     * success toast and reloads page 1 so the list shows the new name; any other code shows the
     * server's msg. A network failure shows nothing.
     */
    private void changeNameFromNet(String newName, String relationId, String sn, String type) {
        progressDialog1 = UiUtils.progressDialogManger(getActivity());
        if (!TextUtils.isEmpty(relationId) && !TextUtils.isEmpty(sn)) {
            SelsalioAPIs.updatePowerStationEquipments(progressDialog1, token, pwID, relationId, newName, sn, type, new DataReceiveListener() {
                @Override
                public void onFailed(String content) {

                }

                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            Toast.makeText(getActivity(),getString(R.string.Change_Name_Success),Toast.LENGTH_SHORT).show();
                            initIndex = 1;
                            isRefrsh = true;
                            getDataFromServer(equipmentDetailRequestBean, initIndex);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }else {
            Toast.makeText(getActivity(), "relation id or sn is empty!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends both the load-more and refresh animations as failed, so whichever gesture started the
     * request stops spinning.
     */
    public void finishLoadmoreFalse(){
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
    }

    public void finishLoadmoreTrue(){
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    /**
     * Requests one page for the station and merges it into equipmentListData. The parameter
     * initIndex shadows the field: it is the page that was asked for, while
     * DataCollectorFragment.this.initIndex is what the callbacks read and roll back. Every
     * callback returns early when srlList is null, which is the case after ButterKnife.reset in
     * onDestroy.
     */
    private void getDataFromServer(EquipmentDetailRequestBean equipmentDetailRequestBean, final int initIndex) {

        EquipmentDetailRequestBean.PageBean pageBean = new EquipmentDetailRequestBean.PageBean();
        pageBean.setPageIndex(initIndex);
        pageBean.setPageSize(pageSize);
        // The page object is replaced on the shared bean, so each call sets the page that bean
        // sends.
        equipmentDetailRequestBean.setPage(pageBean);
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getEquipmentCollection(progressDialog, token, equipmentDetailRequestBean, new DataReceiveListener() {
            @Override
            public void onFailed(String content) {
                if (srlList == null) {
                    return;
                }
                // A failed load-more steps the page index back, so the next attempt asks for the
                // same page again. A refresh stays on page 1.
                if (!isRefrsh && initIndex > 1) {
                    DataCollectorFragment.this.initIndex = initIndex - 1;
                }
                if (equipmentListData.size() == 0) {
                    noDeviceData();
                }
                finishLoadmoreFalse();
            }

            @Override
            public void onSuccess(String json) {
                if (srlList == null) {
                    return;
                }
                try {
                    DataCollectorResultBean inverterResultBean = JSON.parseObject(json, DataCollectorResultBean.class);
                    if (inverterResultBean.getCode() == 0) {
                        haveDeviceData();
                        finishLoadmoreTrue();
                        equipment_list_data = inverterResultBean.getData().getEquipment_list_data();
                        int records = inverterResultBean.getData().getRecords();
                        // An empty page past the first merges nothing and steps the index back.
                        // For example, a load-more from page 2 to 3 that returns no rows puts
                        // initIndex back to 2 and leaves the list as it was.
                        if ((equipment_list_data == null || equipment_list_data.size() == 0) && DataCollectorFragment.this.initIndex > 1) {
                            DataCollectorFragment.this.initIndex--;
                        }else {
                            // If rows arrived, or the page is past the first, a refresh adopts the
                            // returned list object as the whole list and a load-more appends it.
                            if ((equipment_list_data != null && equipment_list_data.size() != 0) || DataCollectorFragment.this.initIndex != 1) {
                                if (DataCollectorFragment.this.isRefrsh) {
                                    equipmentListData = equipment_list_data;
                                } else {
                                    equipmentListData.addAll(equipment_list_data);
                                }
                            }else {
                                // Page 1 with no rows empties the list and shows the no-data view.
                                // tvNoDevice appears only when records is 0, so a nonzero total
                                // with an empty first page hides that text.
                                equipmentListData.clear();
                                noDeviceData();
                                if (records == 0){
                                    tvNoDevice.setVisibility(View.VISIBLE);
                                }else {
                                    tvNoDevice.setVisibility(View.GONE);
                                }
                            }

                        }

                        // The adapter gets equipmentListData and redraws after every code-0
                        // response, including the empty and rolled-back cases.
                        initDataFromServer(equipmentListData);
                    }else {
                        // A non-zero code is handled like a network failure: animations end as
                        // failed, a load-more rolls its page back, and an empty list shows the
                        // no-data view.
                        finishLoadmoreFalse();
                        if (!isRefrsh && initIndex > 1) {
                            DataCollectorFragment.this.initIndex = initIndex - 1;
                        }
                        // 加截到0条，页面提示没有数据
                        if (equipmentListData.size() == 0) {
                            noDeviceData();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, or a null data object, land here and take the same path as a
                    // failed request.
                    finishLoadmoreFalse();
                    if (!isRefrsh && initIndex > 1) {
                        DataCollectorFragment.this.initIndex = initIndex - 1;
                    }
                    // 加截到0条，页面提示没有数据
                    if (equipmentListData.size() == 0) {
                        noDeviceData();
                    }
                }
            }
        });
    }

    /**
     * Same page loader as getDataFromServer, used only after a device of type "1" or "2" is added.
     * It reuses progressDialog3, which onActivityResult creates before the one-second delay,
     * instead of making its own. Its failure paths do not roll initIndex back; its only caller
     * passes page 1 with isRefrsh true.
     */
    private void getDataFromServerDelay(EquipmentDetailRequestBean equipmentDetailRequestBean, final int initIndex) {

        EquipmentDetailRequestBean.PageBean pageBean = new EquipmentDetailRequestBean.PageBean();
        pageBean.setPageIndex(initIndex);
        pageBean.setPageSize(pageSize);
        equipmentDetailRequestBean.setPage(pageBean);
        SelsalioAPIs.getEquipmentCollection(progressDialog3, token, equipmentDetailRequestBean, new DataReceiveListener() {
            @Override
            public void onFailed(String content) {
                if (srlList == null) {
                    return;
                }
                if (equipmentListData.size() == 0) {
                    noDeviceData();
                }
                finishLoadmoreFalse();
            }

            @Override
            public void onSuccess(String json) {
                if (srlList == null) {
                    return;
                }
                try {
                    DataCollectorResultBean dataCollectorResultBean = JSON.parseObject(json, DataCollectorResultBean.class);
                    if (dataCollectorResultBean.getCode() == 0) {
                        haveDeviceData();
                        finishLoadmoreTrue();
                        equipment_list_data = dataCollectorResultBean.getData().getEquipment_list_data();
                        int records = dataCollectorResultBean.getData().getRecords();
                        if ((equipment_list_data == null || equipment_list_data.size() == 0) && DataCollectorFragment.this.initIndex > 1) {
                            DataCollectorFragment.this.initIndex--;
                        }else {
                            if ((equipment_list_data != null && equipment_list_data.size() != 0) || DataCollectorFragment.this.initIndex != 1) {
                                if (DataCollectorFragment.this.isRefrsh) {
                                    equipmentListData = equipment_list_data;
                                } else {
                                    equipmentListData.addAll(equipment_list_data);
                                }
                            }else {
                                equipmentListData.clear();
                                noDeviceData();
                                if (records == 0){
                                    tvNoDevice.setVisibility(View.VISIBLE);
                                }else {
                                    tvNoDevice.setVisibility(View.GONE);
                                }
                            }
                        }
                        initDataFromServer(equipmentListData);
                    }else {
                        finishLoadmoreFalse();
                        // 加截到0条，页面提示没有数据
                        if (equipmentListData.size() == 0) {
                            noDeviceData();
                        }
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                    // 加截到0条，页面提示没有数据
                    if (equipmentListData.size() == 0) {
                        noDeviceData();
                    }
                }
            }
        });
    }

    /**
     * Hides the no-data view; called on every code-0 response before the list is rebuilt.
     */
    private void haveDeviceData() {
        rlListNoData.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the no-data view only during a page-1 refresh, so an empty or failed load-more never
     * covers rows already on screen.
     */
    private void noDeviceData() {
        if (initIndex == 1 && isRefrsh == true) {
            rlListNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initDataFromServer(List<DataCollectorResultBean.DataBean.EquipmentListDataBean> equipmentListDataBeanList) {
        dataCollectorAdapter.setData(equipmentListDataBeanList);
        dataCollectorAdapter.notifyDataSetChanged();
    }

    /**
     * Tap handler for the add button, wired by the view injector. With INVERTER_A the device-type
     * menu opens with itemsOnClick as its handler. Otherwise, including a null permission string,
     * the simple notice dialog appears.
     */
    @OnClick({R.id.rl_add_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_device:
                if (!TextUtils.isEmpty(permissions)) {
                    if (permissions.contains("INVERTER_A")) {
                        mPopwindow = new HouseAppliancePicturesPopwindow(getActivity(), deviceTypeLabels, itemsOnClick);
                        mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    } else {
                        showDialog();
                    }
                } else {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Plain dialog built from dialog_simple. Cancel and outside touch are both off, so only its
     * button closes it.
     */
    private void showDialog() {
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.dialog_simple, null);
        Button btn = (Button) view.findViewById(R.id.btn_accept);
        btn.setOnClickListener(new View.OnClickListener() {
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
     * Handles the confirm tap in the type menu. It dismisses the menu and restores window opacity,
     * then maps the chosen position in Constants.IntAppPos (0, 1, 2) to equipmentType "5", "1" or
     * "2" and goes on to the camera check. Any other position leaves equipmentType unchanged and
     * opens nothing.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_appele_confirm:
                    if (mPopwindow != null) {
                        mPopwindow.dismiss();
                        mPopwindow.backgroundAlpha(getActivity(), 1f);
                    }
                    if (Constants.IntAppPos == 0) {
                        equipmentType = "5";
                        checkPermission();
                    } else if (Constants.IntAppPos == 1) {
                        equipmentType = "1";
                        checkPermission();
                    } else if (Constants.IntAppPos == 2) {
                        equipmentType = "2";
                        checkPermission();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens AddDeviceActivity with the station id, station type, name and chosen equipmentType. On
     * Android 6.0 and later the camera permission must be granted first. If it is missing, a
     * runtime request with code 100 is made, the prepared intent is dropped, and
     * onRequestPermissionsResult builds it again.
     */
    private void checkPermission(){
        List<String> permissionList = new ArrayList<>();
        Intent intent = new Intent(mContext, AddDeviceActivity.class);
        intent.putExtra("station_ID", pwID);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("powerstation_type", powerStationType);
        intent.putExtra("stationName", staName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager
                    .PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);
            } else {
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * After an add (request 10, result 11), a type "5" device is announced with the
     * com.refresh.add.dataCollector.page broadcast instead of a reload here. Types "1" and "2"
     * reload page 1 after a one-second delay through the handler. After a replace (request 1234
     * with ChangDeviceActivity.RESULT_CODE), page 1 reloads at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 11) {
            if ("5".equals(equipmentType)) {
                Intent intent = new Intent();
                intent.setAction("com.refresh.add.dataCollector.page");
                mContext.sendBroadcast(intent);
            }else if ("1".equals(equipmentType) || "2".equals(equipmentType)){
                initIndex = 1;
                isRefrsh = true;
                // Created before the wait; getDataFromServerDelay takes the dialog from this field
                // rather than creating one.
                progressDialog3 = UiUtils.progressDialogManger(mContext);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDataFromServerDelay(equipmentDetailRequestBean, initIndex);
                    }
                }, 1000);
            }

        }else if (requestCode == 1234 && resultCode == ChangDeviceActivity.RESULT_CODE){

            initIndex = 1;
            isRefrsh = true;
            getDataFromServer(equipmentDetailRequestBean, initIndex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("station_ID", pwID);
        intent.putExtra("powerstation_type", powerStationType);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("stationName", staName);
        if (requestCode == 100) {
            if (grantResults.length > 0 && getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                PermissionUtils.showSettingPermissionDialog(getActivity(), 1);
            }
        }
    }

    /**
     * ButterKnife.reset nulls the bound views, which is what the loader callbacks test through
     * srlList. Then the receiver is unregistered and any pending delayed reload is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (refreshAddInverterPageReciver != null) {
            mContext.unregisterReceiver(refreshAddInverterPageReciver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
