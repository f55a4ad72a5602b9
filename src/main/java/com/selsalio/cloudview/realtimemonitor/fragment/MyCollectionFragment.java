/*
 * Lists the user's collected inverters page by page, with pull-to-refresh and load-more, and opens
 * a detail screen when a row is tapped. getInverterCollectionFromServer is the single fetch path.
 * It reads display keys from the hosting FavoritesBrowseActivity and requests page initIndex with
 * 50 rows. On success it replaces dataBeanList or appends to it, depending on isRefrsh, and passes
 * the list to the adapter. Refresh, a return from request code 8888 and the
 * "com.refresh.choose.feature" broadcast each reset to page 1 and refetch. Load-more advances the
 * page and steps back when that page is empty or the call fails.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceDetailBean;
import com.selsalio.cloudview.realtimemonitor.activity.FavoritesBrowseActivity;
import com.selsalio.cloudview.realtimemonitor.adapter.MyCollectionAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.MyCollectionResultBean;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionFragment extends BaseFragment {

	private String token;
	private ProgressDialog progressDialog;
	private AlertDialog alertDialog;
	private List<Map<String, String>> dataBeanList;
	private String target_key;
	private String target_name;
	private String units;
	private RefreshChooseFeatureReceiver refreshChooseFeatureReceiver;

	/**
	 * 初始化加载页码，获取数据 每次加载数
	 */
	private int initIndex = 1;

	private MyCollectionAdapter myCollectionAdapter;

	/**
	 * Number of rows asked for on each page request.
	 */
	private int pageSize = 50;
	ListView lvCollectionList;
	RelativeLayout rlNoData;
	SmartRefreshLayout svMyCollection;
	/**
	 * True means the next successful result replaces the list; false means it is appended.
	 */
	private boolean isRefrsh = true;

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.fragment_my_collection, null);
		// Must run before svMyCollection and lvCollectionList are used below.
		ButterKnife.inject(this, view);
		svMyCollection.setEnableRefresh(true);
		ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
		svMyCollection.setRefreshFooter(classicsFooter);
		ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
		svMyCollection.setRefreshHeader(classicsHeader);
		dataBeanList = new ArrayList<>();
		myCollectionAdapter = new MyCollectionAdapter(mContext);
		lvCollectionList.setAdapter(myCollectionAdapter);
		//注册刷新数据广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.refresh.choose.feature");
		refreshChooseFeatureReceiver = new RefreshChooseFeatureReceiver();
		// Registered on the host activity; onDestroy unregisters it.
		getActivity().registerReceiver(refreshChooseFeatureReceiver, intentFilter);
		return view;
	}

	@Override
	protected void initData() {
		token = (String) SPUtils.get(mContext, "token", "");
		getInverterCollectionFromServer();
		//设置界面监听
		initListener();
	}

	private void initListener() {
		//设置上拉加载下拉刷新监听
		svMyCollection.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// For example, with page 3 shown, load-more requests page 4; if page 4 comes back
				// empty or fails, initIndex returns to 3.
				initIndex++;
				isRefrsh = false;
				getInverterCollectionFromServer();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				initIndex = 1;
				isRefrsh = true;
				getInverterCollectionFromServer();
			}
		});
		lvCollectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes dataBeanList, the list last handed to the adapter; each
				// row is a map read by the keys pw_id and sn.
				final String pwId = dataBeanList.get(position).get("pw_id");
				final String inverterSN = dataBeanList.get(position).get("sn");
				progressDialog = UiUtils.progressDialogManger(mContext);
				SelsalioAPIs.getInverterBaseInfoByStationId(progressDialog, token, pwId, inverterSN, new DataReceiveListener() {
					@Override
					public void onSuccess(String result) {
						TLog.log("result=" + result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							//判断code码 为100088说明这个逆变器已经没有
							String code = jsonObject.getString("code");
							// Code 100088 shows a tip dialog instead of opening details. If the
							// result is not valid JSON, the exception is printed and parsing falls
							// through to Gson.
							if ("100088".equals(code)) {
								noSearchTip();
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							ResponseDeviceDetailBean inverterBaseInfoByStationId = new Gson().fromJson(result, ResponseDeviceDetailBean.class);
							// A response without data does nothing: no screen opens and no message
							// is shown.
							if (inverterBaseInfoByStationId == null || inverterBaseInfoByStationId.getData() == null) {
								return;
							}
							Intent intent = new Intent(mContext, InverterDetailsActivity.class);
							intent.putExtra("inverterSN", inverterSN);
							// Station fields are added only when info is present; the two booleans
							// are passed as the strings "true" or "false".
							if (inverterBaseInfoByStationId.getData().getInfo() != null) {
								intent.putExtra("stationId", inverterBaseInfoByStationId.getData().getInfo().getPowerstation_id());
								intent.putExtra("isMaster", String.valueOf(inverterBaseInfoByStationId.getData().getInfo().isOnly_bpu()));
								intent.putExtra("powerstation_type", String.valueOf(inverterBaseInfoByStationId.getData().getInfo().isIs_stored()));
								String title = inverterBaseInfoByStationId.getData().getEquipment() != null ? inverterBaseInfoByStationId.getData().getEquipment().getTitle() : null;
								// An empty title, or the literal text "null", is sent as an empty
								// string.
								intent.putExtra("inverter_name", TextUtils.isEmpty(title) || "null".equals(title) ? "" : title);
								intent.putExtra("stationName", inverterBaseInfoByStationId.getData().getInfo().getStationname());
							}
							if (inverterBaseInfoByStationId.getData().getEquipment() != null) {
								intent.putExtra("relation_id", inverterBaseInfoByStationId.getData().getEquipment().getRelationId());
							}
							if (inverterBaseInfoByStationId.getFunction() != null) {
								intent.putExtra("permissions", inverterBaseInfoByStationId.getFunction().toString());
							}
							// 8888 is the request code onActivityResult checks to reload page 1
							// when the details screen returns.
							startActivityForResult(intent, 8888);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(String error) {
						Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	private void noSearchTip() {
		View viewTip = View.inflate(getActivity(), R.layout.activity_diagnosis_no_device_dialog, null);
		TextView tvConfirm = (TextView) viewTip.findViewById(R.id.tv_confirm);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAlertDialog();
			}
		});
		//更新提示对话框
		upgradeAlertDialog(viewTip);
	}

	private void upgradeAlertDialog(View viewTip) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(viewTip);
		alertDialog = builder.create();
		// A plain ColorDrawable has color 0, which makes the dialog's default window background
		// transparent around the custom view.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		alertDialog.setCanceledOnTouchOutside(false);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		// Window features must be requested before show adds the content.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.show();
		
		// Width is applied after show, at 70% of the screen width; for example, 1080 pixels gives
		// 756.
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = (int) (width * 0.7);
		alertDialog.getWindow().setAttributes(p);
		window.setGravity(Gravity.CENTER);
	}
	/**
	 * 关闭提示框
	 */
	private void dismissAlertDialog() {
		// alertDialog stays null until the first tip dialog is created.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
	private void getInverterCollectionFromServer() {
		//需要数据投影时获取activity的key和name
		FavoritesBrowseActivity favoritesBrowseActivity = (FavoritesBrowseActivity) mContext;
		target_key = favoritesBrowseActivity.target_key;
		target_name = favoritesBrowseActivity.target_name;
		units = favoritesBrowseActivity.units;
		progressDialog = UiUtils.progressDialogManger(mContext);
		InverterRequestBean inverterRequestBean = new InverterRequestBean();
		inverterRequestBean.setQry_type(1);
		InverterRequestBean.PageBean pageBean = new InverterRequestBean.PageBean();
		pageBean.setPageIndex(initIndex);
		pageBean.setPageSize(pageSize);
		inverterRequestBean.setPage(pageBean);
		SelsalioAPIs.getInverterCollection(progressDialog, token, inverterRequestBean, new DataReceiveListener() {
			@Override
			public void onSuccess(String result) {
				try {
					// Both loading indicators stop and the empty view is hidden before parsing, so
					// they are reset even if parsing then throws.
					finishLoadmoreTrue();
					rlNoData.setVisibility(View.GONE);
					MyCollectionResultBean myCollectionResultBean = JSON.parseObject(result, MyCollectionResultBean.class);
					final List<Map<String, String>> data = myCollectionResultBean.getData();
					// 没有更多数据时,页码减1
					if ((data == null || data.size() == 0) && initIndex > 1) {
						initIndex--;
					} else if ((data == null || data.size() == 0) && initIndex == 1) {
						dataBeanList.clear();
						rlNoData.setVisibility(View.VISIBLE);
					} else {
						// 下拉刷新或者第一次加载数据
						if (isRefrsh) {
							// On refresh the list becomes the parsed response list itself rather
							// than a copy into the old list.
							dataBeanList = data;
						} else {
							// 添加数据到集合
							dataBeanList.addAll(data);
						}
					}
					// Any exception from parsing or binding is swallowed, leaving the list as it
					// was.
					initData(dataBeanList);
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailed(String error) {
				finishLoadmoreFalse();
				// A failed load-more steps the page back, so the next attempt asks for the same
				// page; a failed refresh keeps page 1.
				if (!isRefrsh && initIndex > 1) {
					initIndex--;
				}
				// The empty view appears only when nothing has been loaded; rows already shown
				// stay visible.
				if (dataBeanList == null || dataBeanList.size() == 0) {
					rlNoData.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initData(List<Map<String, String>> data_dates) {
		// The adapter receives the key, name and units read from the activity at the last fetch.
		myCollectionAdapter.setData(data_dates, target_key, target_name, units);
		myCollectionAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 8888) {
			//刷新收藏数据
			initIndex = 1;
			isRefrsh = true;
			getInverterCollectionFromServer();
		}
	}

	public void finishLoadmoreFalse() {
		svMyCollection.finishLoadmore(false);
		svMyCollection.finishRefresh(false);
	}

	public void finishLoadmoreTrue() {
		svMyCollection.finishLoadmore(true);
		svMyCollection.finishRefresh(true);
	}

	@Override
	public void onDestroy() {
		// getActivity can be null if the fragment is already detached, so unregistering is skipped
		// then.
		if (refreshChooseFeatureReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(refreshChooseFeatureReceiver);
		}
		super.onDestroy();
		ButterKnife.reset(this);
	}

	public class RefreshChooseFeatureReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action is registered, so any delivered broadcast restarts loading from
			// page 1.
			if ("com.refresh.choose.feature".equals(intent.getAction())) {
				initIndex = 1;
				isRefrsh = true;
				getInverterCollectionFromServer();
			}
		}
	}
}
