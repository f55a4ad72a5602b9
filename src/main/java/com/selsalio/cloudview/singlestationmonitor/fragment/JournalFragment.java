/*
 * Shows a power station's user log entries, fetched page by page with a query type of all or only
 * mine, with pull-to-refresh, load-more, deletion after confirmation and a toggle between the two
 * query types. onCreate inflates and binds the layout, reads the station ID, permissions and edit
 * flag from the host, then sends the first request. Each full reload sets initIndex to 1 and
 * isRefrsh to true before calling getDataFromServer, while load-more increments initIndex and sets
 * isRefrsh to false. The response handler uses these two fields to replace or append rows and to
 * step the page index back when a page is empty or fails.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.fragment.SingleStationDetailFragment;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.AddUserLogActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.LogListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.UserNotepadRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.UserNotepadResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JournalFragment extends MBaseFragment {

    /**
     * These fields are package-private so JournalFragment$$ViewInjector can assign them, and
     * ButterKnife.reset nulls them in onDestroy.
     */
    ListView lvLogList;
    ImageView ivJustMine;
    TextView tvJustMine;
    TextView tvHintNoLog;
    RelativeLayout rlNoData;
    RelativeLayout rlEditLog;
    SmartRefreshLayout srlList;

    /**
     * Root view inflated in onCreate and handed back by initView.
     */
    private View view;


    /**
     * 查询类型:0=全部，1=仅我的
     */
    private int qryType = 0;
    /**
     * 初始页
     */
    private int initIndex = 1;
    /**
     * 每页显示个数
     */
    private int pageSize = 50;
    /**
     * token
     */
    private String token;
    /**
     * 电站ID
     */
    private String stationID;
    /**
     * 是否可编辑电站日志
     */
    private boolean is_ownerpower;
    /**
     * 电站权限
     */
    private String permissions;

    /**
     * 日志LIST
     */
    private List<UserNotepadResultBean.DataBeanX.DataBean> dataBeansLists;
    /**
     * 日志Adapter
     */
    private LogListAdapter logListAdapter;
    /**
     * 是否刷新，true为刷新，false为加载
     */
    private boolean isRefrsh = true;
    /**
     * dialog
     */
    private ProgressDialog progressDialog;

    /**
     * Progress dialog for the delete request, kept apart from the one used for list loads.
     */
    private ProgressDialog progressDialog1;

    /**
     * Checked in onActivityResult to recognise the return from AddUserLogActivity.
     */
    private final static int ADD_LOG_REQUEST_CODE = 10001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and binding here means the bound fields exist before the refresh layout and
        // list are set up below.
        view = View.inflate(mContext, R.layout.fragment_journal, null);
        ButterKnife.inject(this, view);
        dataBeansLists = new ArrayList<>();
        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));
        // Token from shared preferences, sent with every list and delete request.
        token = (String) SPUtils.get(mContext, "token", "");
        logListAdapter = new LogListAdapter(mContext);
        lvLogList.setAdapter(logListAdapter);
        // Which host supplies the station data depends on the activity; if neither branch applies,
        // stationID stays null and is_ownerpower stays false.
        if (mContext instanceof PlantDetailsActivity) {
            PlantDetailsActivity activity = (PlantDetailsActivity) mContext;
            stationID = activity.pwID;
            permissions = activity.permissions;
            is_ownerpower = activity.is_ownerpower;
        } else if (mContext instanceof MainActivity) {
            // Under MainActivity the fragment sits inside a parent fragment, so the loop searches
            // the parent's fragment manager and takes the first SingleStationDetailFragment it
            // finds.
            Fragment mFragment = getParentFragment();
            List<Fragment> fragments = mFragment.getFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof SingleStationDetailFragment) {
                    SingleStationDetailFragment mfragment = (SingleStationDetailFragment) fragment;
                    stationID = mfragment.stationId;
                    permissions = mfragment.permissions;
                    is_ownerpower = mfragment.is_ownerpower;
                    break;
                }
            }
        }
        // Without edit permission the editing bar is hidden and the list becomes INVISIBLE,
        // leaving the no-permission hint in its place.
        if (is_ownerpower) {
            rlEditLog.setVisibility(View.VISIBLE);
            lvLogList.setVisibility(View.VISIBLE);
        } else {
            rlEditLog.setVisibility(View.GONE);
            tvHintNoLog.setText(getString(R.string.no_station_log_perm));
            lvLogList.setVisibility(View.INVISIBLE);
        }
        // The first request goes out before initListener runs, which is fine because the response
        // arrives asynchronously.
        getDataFromServer(qryType);
        initListener();
    }

    private void initListener() {
        // The position is captured and only used after the user confirms the dialog.
        logListAdapter.setOnItemClickListener(new LogListAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(mContext,
                        getString(R.string.hint),
                        getString(R.string.hint_delete_journal),
                        getString(R.string.delete), getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        deleteUserLog(position);
                    }
                });
            }
        });
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the response handlers step it back if
                // the page is empty or fails.
                initIndex++;
                isRefrsh = false;
                getDataFromServer(qryType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1 and replaces the list.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(qryType);
            }
        });
    }

    /**
     * 删除日志
     *
     * @param position item
     */
    private void deleteUserLog(int position) {
        try {
            // If the position is outside the current list, get throws and the outer catch ends the
            // method before any request is sent.
            String id = dataBeansLists.get(position).getId();
            progressDialog1 = UiUtils.progressDialogManger(mContext);
            SelsalioAPIs.removeUserNotepad(progressDialog1, token, id, new DataReceiveListener() {
                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        // Only code 0 triggers a reload, and it starts from page 1 because
                        // removing an entry shifts the entries on later pages.
                        if (code == 0) {
                            initIndex = 1;
                            isRefrsh = true;
                            getDataFromServer(qryType);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailed(String error) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 完成加载，传入false，失败，不关闭
     */
    public void finishLoadmoreFalse() {
        // Both calls are made because the same handler answers refresh and load-more requests, and
        // only the active one is affected.
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
    }


    /**
     * Success counterpart of finishLoadmoreFalse, closing whichever of refresh or load-more is
     * running.
     */
    public void finishLoadmoreTrue() {
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    /**
     * 加载日志
     */
    private void getDataFromServer(final int qry_type) {
        // For example, after two load-mores initIndex is 3, so this asks for page 3 with 50
        // entries per page.
        UserNotepadRequestBean userNotepadRequestBean = new UserNotepadRequestBean();
        userNotepadRequestBean.setPw_id(stationID);
        userNotepadRequestBean.setQry_type(qry_type);
        UserNotepadRequestBean.PageBean pageBean = new UserNotepadRequestBean.PageBean();
        pageBean.setPageIndex(initIndex);
        pageBean.setPageSize(pageSize);
        userNotepadRequestBean.setPage(pageBean);
        // Each call creates a new progress dialog and hands it to the request.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getPowerStationUserNotepad(progressDialog, token, userNotepadRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // No-data visibility starts out from the permission flag; the empty-page
                    // branch below can still show it.
                    if (is_ownerpower) {
                        rlNoData.setVisibility(View.INVISIBLE);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                    UserNotepadResultBean userNotepadResultBean = JSON.parseObject(result, UserNotepadResultBean.class);
                    if (userNotepadResultBean.getCode() == 0) {
                        // Any other code leaves the list unchanged.
                        finishLoadmoreTrue();
                        List<UserNotepadResultBean.DataBeanX.DataBean> data = userNotepadResultBean.getData().getData();
                        // An empty page past the first means load-more ran past the end. For
                        // example, with 50 rows, load-more sets the index to 2, the page comes
                        // back empty, and the index drops back to 1 so the next load-more asks for
                        // page 2 again.
                        if (data == null || data.size() == 0) {
                            if (initIndex > 1) {
                                initIndex--;
                            } else {
                                dataBeansLists.clear();
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A refresh replaces the list reference with the parsed list, and a
                            // load-more appends to it.
                            if (isRefrsh) {
                                dataBeansLists = data;
                            } else {
                                dataBeansLists.addAll(data);
                            }
                        }

                        // The adapter is refreshed even when an empty later page left the list
                        // unchanged.
                        logListAdapter.setData(dataBeansLists);
                        logListAdapter.notifyDataSetChanged();
                    } else {
                        finishLoadmoreFalse();
                        // A failed load-more undoes its page increment; a refresh needs no
                        // rollback because it is already on page 1.
                        if (!isRefrsh && initIndex > 1) {
                            initIndex--;
                        }
                    }
                } catch (Exception e) {
                    // srlList is null once ButterKnife.reset has run in onDestroy, so a late or
                    // unparsable response must not touch it.
                    if (srlList != null) {
                        finishLoadmoreFalse();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // Same guard for failures that arrive after the views have been released.
                if (srlList == null) {
                    return;
                }
                finishLoadmoreFalse();
                if (!isRefrsh && initIndex > 1) {
                    initIndex--;
                }
                // The no-data panel appears only if nothing is loaded; rows already shown stay
                // visible after a failed request.
                if (dataBeansLists == null || dataBeansLists.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Nothing to do; all setup happens in onCreate.
     */
    @Override
    protected void lazyLoad() {
    }


    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    /**
     * Shared click handler for the four views wired in JournalFragment$$ViewInjector.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_add_log:
            case R.id.tv_add_log:
                Intent intent = new Intent(mContext, AddUserLogActivity.class);
                intent.putExtra("stationId", stationID);
                startActivityForResult(intent, ADD_LOG_REQUEST_CODE);
                break;
            case R.id.iv_just_mine:
            case R.id.tv_just_mine:
                // The label shows the action the next click will take, so switching to only mine
                // (1) sets the text to view all.
                if (qryType == 0) {
                    qryType = 1;
                    tvJustMine.setText(getString(R.string.View_all));
                    ivJustMine.setImageResource(R.drawable.log_ic_all);
                } else {
                    qryType = 0;
                    tvJustMine.setText(getString(R.string.View_Only_Mine));
                    ivJustMine.setImageResource(R.drawable.log_ic_target);
                }
                // A changed filter makes the current pages invalid, so the list is reloaded from
                // page 1.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(qryType);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_LOG_REQUEST_CODE:
                switch (resultCode) {
                    // Only result code 10002 reloads the list; any other result leaves it as it
                    // was.
                    case 10002:
                        initIndex = 1;
                        isRefrsh = true;
                        getDataFromServer(qryType);
                        break;
                }
                break;
        }
    }

}
