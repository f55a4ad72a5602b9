/*
 * Shows a paged list of task sheets split into three tabs, with pull-to-refresh, load-more and a
 * date-range filter popup. Tab clicks, the popup, the refresh listeners and a broadcast receiver
 * all update the shared fields type, starttime, endtime and index, then call requestSheetlist. Its
 * callback fills the selected tab's list, toggles between the list and an empty-state layout, and
 * updates the three tab labels. Full setup happens only when one of three stored preference flags
 * allows it; otherwise only a placeholder image is shown.
 */
package com.selsalio.cloudview.taskmanage.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.taskmanage.adapter.UnFinishedAdapter;
import com.selsalio.cloudview.taskmanage.bean.TaskBillList;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.DateSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The views it borrows from the host activity (filter button, toolbar, dim backdrop) must be
 * captured in onAttach before initView uses them.
 */
public class TaskMangeFragment extends BaseFragment {

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.unaccepted)
    TextView unaccepted;
    @InjectView(R.id.unfinish)
    TextView unfinish;
    @InjectView(R.id.finished)
    TextView finished;
    @InjectView(R.id.bottom_line)
    ImageView bottom_line;
    @InjectView(R.id.image_no_sheet)
    ImageView image_no_sheet;
    @InjectView(R.id.refreshLayout_task)
    SmartRefreshLayout refreshLayout_task;
    @InjectView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;

    /**
     * Taken from MainActivity in onAttach, not inflated here, so they are shared with the
     * activity's toolbar.
     */
    private TextView filterButton;
    private Toolbar toolbar_task;
    private LinearLayout pop_background;
    private TextView time_from, time_to;

    /**
     * Read once from preferences in initView. onFailed checks them again to decide whether to show
     * the empty-state layout.
     */
    private String token, update, task_view, ismaintenance;
    private PopupWindow popwindow;
    /**
     * One list and one adapter per tab, indexed 1, 2, 3 in the same order as type. The lists are
     * cleared and refilled in place, so each adapter keeps seeing the same instance.
     */
    private List<TaskBillList.DataBeanX.DataBean> tsList1, tsList2, tsList3;
    private UnFinishedAdapter adapter1, adapter2, adapter3;
    /**
     * fromx is the underline's current x offset in pixels; num is the selected tab, 1 to 3, and
     * starts at 1 to match the first tab.
     */
    private int fromx = 0, num = 1;
    /**
     * type is the selected tab's code sent to the server. The two dates use the form
     * year/month/day with no zero padding.
     */
    private String type = "1", starttime = "", endtime = "";
    /**
     * Current page number. It is 1 after any refresh, tab change or filter change, and is raised
     * by load-more.
     */
    private int index = 1;
    private RefreshBroadcastReciver refreshReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is MainActivity; attaching to any other activity fails at this cast.
        MainActivity activity = (MainActivity) context;
        filterButton = activity.filterButton;
        pop_background = activity.pop_background;
        toolbar_task = activity.toolbar;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_task_manage, null);
        ButterKnife.inject(this, view);
        token = String.valueOf(SPUtils.get(mContext, "token", ""));

        update = (String) SPUtils.get(getContext(), "task_update", "");
        task_view = (String) SPUtils.get(getContext(), "task_view", "");
        ismaintenance = (String) SPUtils.get(getContext(), "Is_maintenance", "");

        // Setup runs only if any one of the three flags matches. In the else branch, no receiver,
        // lists, adapters or initial request are created; only the empty-state image is shown.
        if (update.equals("task_update") || task_view.equals("task_view") || ismaintenance.equals("1")) {


            // refreshLayout_task wraps the list and supports refresh and load-more. refresh_task
            // wraps the empty state and only has a refresh header. The callbacks show one of the
            // two and hide the other.
            refreshLayout_task.setRefreshHeader(new ClassicsHeader(mContext));
            refreshLayout_task.setRefreshFooter(new ClassicsFooter(mContext));
            refresh_task.setRefreshHeader(new ClassicsHeader(mContext));

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.refresh");
            refreshReceiver = new RefreshBroadcastReciver();
            // Registered only in this branch. onDestroyView unregisters it only when it is
            // non-null.
            getContext().registerReceiver(refreshReceiver, filter);

            tsList1 = new ArrayList<>();
            tsList2 = new ArrayList<>();
            tsList3 = new ArrayList<>();

            // The popup is built on the first click and reused afterwards. The backdrop is shown
            // in both cases and hidden again by the popup's dismiss listener.
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示pop
                    if (popwindow != null) {
                        pop_background.setVisibility(View.VISIBLE);
                        popwindow.showAsDropDown(toolbar_task);
                    } else {
                        pop_background.setVisibility(View.VISIBLE);
                        popularview();
                    }
                }
            });

            refreshLayout_task.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting index to 1 before the request makes onSuccess clear the list
                    // instead of appending to it.
                    index = 1;
                    requestSheetlist(type, starttime, endtime, index + "", "10");
                }
            });
            refreshLayout_task.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The page is advanced before the request. If that page then fails while it is
                    // still current, onFailed rolls index back.
                    index++;
                    requestSheetlist(type, starttime, endtime, index + "", "10");
                }
            });

            refresh_task.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    index = 1;
                    // The empty-state layout always reloads page 1.
                    requestSheetlist(type, starttime, endtime, 1 + "", "10");
                }
            });

            if (filterButton != null)
                filterButton.setVisibility(View.VISIBLE);


            adapter1 = new UnFinishedAdapter(mContext, tsList1);

            adapter2 = new UnFinishedAdapter(mContext, tsList2);
            adapter3 = new UnFinishedAdapter(mContext, tsList3);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // Starts on the first tab, matching the initial num = 1 and type = "1".
            recyclerView.setAdapter(adapter1);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DATE);

            // Calendar.MONTH is zero-based, hence the +1. For example, on day 15 of month 3 the
            // range is year/3/1 to year/3/15.
            starttime = year + "/" + month + "/1";
            endtime = year + "/" + month + "/" + date;

            requestSheetlist(type, starttime, endtime, 1 + "", "10");
        } else {
            // The tab labels stay clickable here, and a request started from them is stopped in
            // onSuccess by the tsList1 null check.
            image_no_sheet.setImageDrawable(getResources().getDrawable(R.drawable.construction));
            refreshLayout_task.setVisibility(View.GONE);
            refresh_task.setVisibility(View.VISIBLE);
        }


        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the views are nulled, request callbacks that arrive late see refreshLayout_task as
        // null and return before touching any view.
        ButterKnife.reset(this);
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }


    @OnClick({R.id.unaccepted, R.id.unfinish, R.id.finished})
    public void onClick(View view) {
        // newx starts at fromx, so an id matching no case leaves the underline where it is.
        int newx = fromx;
        int lenght = fromx;
        switch (view.getId()) {
            case R.id.unaccepted:
                index = 1;
                type = "1";
                //索引变化的长度
                newx = lenght + (1 - num) * (unfinish.getLeft() - unaccepted.getLeft());
                // Called with the old num before num is updated, so the previously selected label
                // can be greyed.
                changtextcolor(unaccepted, num);
                num = 1;
                // Swapping adapters shows this tab's cached rows at once while the new request is
                // in flight.
                recyclerView.setAdapter(adapter1);
                requestSheetlist(type, starttime, endtime, 1 + "", "10");
                break;
            case R.id.unfinish:
                index = 1;
                type = "2";
                newx = lenght + (2 - num) * (unfinish.getLeft() - unaccepted.getLeft());
                changtextcolor(unfinish, num);
                num = 2;
                recyclerView.setAdapter(adapter2);
                requestSheetlist(type, starttime, endtime, 1 + "", "10");
                break;
            case R.id.finished:
                index = 1;
                type = "3";
                newx = lenght + (3 - num) * (unfinish.getLeft() - unaccepted.getLeft());
                changtextcolor(finished, num);
                num = 3;
                recyclerView.setAdapter(adapter3);
                requestSheetlist(type, starttime, endtime, 1 + "", "10");
                break;
            default:
                break;
        }
        //为动画设置效果、
        Animation animation = new TranslateAnimation(fromx, newx, 0, 0);
        fromx = newx;
        animation.setFillAfter(true);
        animation.setDuration(200);
        bottom_line.startAnimation(animation);
    }

    /**
     * Builds the filter popup, shows it below the toolbar, and fills in this month's range. One
     * shared listener handles its four views by id.
     */
    private void popularview() {
        //弹出pop
        View popupview = LayoutInflater.from(getContext()).inflate(R.layout.task_suaixuan, null);
        TextView button_thismonth = (TextView) popupview.findViewById(R.id.this_month);
        TextView button_confirm = (TextView) popupview.findViewById(R.id.sx_confirm);
        time_from = (TextView) popupview.findViewById(R.id.time_from);
        time_to = (TextView) popupview.findViewById(R.id.time_to);
        // Focusable plus outside-touchable lets a tap outside close the popup. Closing always
        // triggers the dismiss listener that hides the backdrop.
        popwindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popwindow.setFocusable(true);
        popwindow.setOutsideTouchable(true);
        popwindow.setContentView(popupview);
        popwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_background));
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop_background.setVisibility(View.GONE);
            }
        });
        popwindow.showAsDropDown(toolbar_task);
        //自定义时间初始化
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        time_from.setText(year + "/" + month + "/1");
        time_to.setText(year + "/" + month + "/" + date);

        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.sx_confirm:
                        //自定义确认后，cleadr置空，更新数据
                        filterButton.setText("自定义");
                        // Only the selected tab's list is emptied, and the adapter is notified, so
                        // old rows disappear before the filtered page arrives.
                        if (type.equals("1")) {
                            tsList1.clear();
                        }
                        if (type.equals("2")) {
                            tsList2.clear();
                        }
                        if (type.equals("3")) {
                            tsList3.clear();
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // Takes whatever text the two date fields hold at confirm time, in the
                        // same year/month/day form the request sends.
                        starttime = time_from.getText().toString();
                        endtime = time_to.getText().toString();
                        index = 1;
                        requestSheetlist(type, starttime, endtime, 1 + "", "10");
                        popwindow.dismiss();

                        break;
                    case R.id.this_month:
                        //刚进来显示当月 ，先默认筛选
                        filterButton.setText("本月");
                        // Unlike the date fields, which only change text, this button applies the
                        // current-month range and reloads at once.
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int date = calendar.get(Calendar.DATE);
                        time_from.setText(year + "/" + month + "/1");
                        time_to.setText(year + "/" + month + "/" + date);
                        if (type.equals("1")) {
                            tsList1.clear();
                        }
                        if (type.equals("2")) {
                            tsList2.clear();
                        }
                        if (type.equals("3")) {
                            tsList3.clear();
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        starttime = year + "/" + month + "/1";
                        endtime = year + "/" + month + "/" + date;
                        index = 1;
                        requestSheetlist(type, starttime, endtime, 1 + "", "10");
                        popwindow.dismiss();
                        break;
                    case R.id.time_from:
                        // The mode is 1 for the start field and 2 for the end field. The two
                        // string arguments are in opposite order between the calls: here the end
                        // text comes first, below the start text does.
                        showDateDialog(time_from, 1, time_to.getText().toString(), time_from.getText().toString());
                        break;
                    case R.id.time_to:
                        showDateDialog(time_to, 2, time_from.getText().toString(), time_to.getText().toString());
                        break;
                }
            }


        };
        button_confirm.setOnClickListener(onclick);
        time_from.setOnClickListener(onclick);
        time_to.setOnClickListener(onclick);
        button_thismonth.setOnClickListener(onclick);
    }

    //改变textview变颜色
    private void changtextcolor(TextView textView, int index) {
        switch (index) {
            case 1:
                unaccepted.setTextColor(getResources().getColor(R.color.hint_color));
                break;
            case 2:
                unfinish.setTextColor(getResources().getColor(R.color.hint_color));
                break;
            case 3:
                finished.setTextColor(getResources().getColor(R.color.hint_color));
                break;
        }
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    //开始结束时间
    private void showDateDialog(TextView textView, int i, String wangfromShijian, String wangtoShijian) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getContext(), i, textView, wangfromShijian, wangtoShijian);
        dateSelectDialog.show();
    }


    /**
     * Requests one page for a tab. index is the page number and limit is the page size (always
     * "10" here). The parameters shadow the fields. A result for a tab that is no longer selected
     * is dropped.
     */
    private void requestSheetlist(String type, String starttime, String endtime, String index, String limit) {
        // Each request gets its own progress dialog, and both callbacks dismiss it.
        final ProgressDialog dialog = UiUtils.progressDialogManger(getContext(), "数据获取中...");
        dialog.show();
        SelsalioAPIs.queryTaskSheetlist(token, type, starttime, endtime, index, limit, new DataReceiveGenericListener<TaskBillList>() {
            @Override
            public void onSuccess(TaskBillList taskBillList) {
                dialog.dismiss();
                // Views are null after ButterKnife.reset, so a response that arrives after
                // onDestroyView changes nothing on screen.
                if (refreshLayout_task == null) {
                    return;
                }
                // All three indicators are finished whatever started the request, so no spinner is
                // left running.
                refreshLayout_task.finishRefresh(true);
                refreshLayout_task.finishLoadmore(true);
                refresh_task.finishRefresh(true);
                // The type parameter is the tab this request was made for. tsList1 is null only
                // when initView skipped setup, and that case is dropped here as well.
                if (!type.equals(TaskMangeFragment.this.type) || tsList1 == null) {
                    return;
                }
                if (TaskMangeFragment.this.type.equals("1")) {
                    // Checks the field index, not the requested page: page 1 replaces the list,
                    // and any later page appends.
                    if (TaskMangeFragment.this.index == 1) {
                        tsList1.clear();
                    }
                    tsList1.addAll(taskBillList.getData().getData());
                    // An empty result shows the empty-state layout and a bare label. The selected
                    // tab's label carries a count only when it has rows; the other two get a count
                    // only when it is non-zero.
                    if (tsList1.size() == 0) {
                        refreshLayout_task.setVisibility(View.GONE);
                        refresh_task.setVisibility(View.VISIBLE);
                        unaccepted.setText("未接单");
                    } else {
                        refreshLayout_task.setVisibility(View.VISIBLE);
                        refresh_task.setVisibility(View.GONE);
                        adapter1.notifyDataSetChanged();
                        unaccepted.setText("未接单 " + taskBillList.getData().getUnOrderReceiving());
                    }
                    if (taskBillList.getData().getUnfinishedCount() != 0) {
                        unfinish.setText("未完成 " + taskBillList.getData().getUnfinishedCount());
                    } else {
                        unfinish.setText("未完成");
                    }

                    if (taskBillList.getData().getFinishedCount() != 0) {
                        finished.setText("已完成 " + taskBillList.getData().getFinishedCount());
                    } else {
                        finished.setText("已完成");
                    }

                } else if (TaskMangeFragment.this.type.equals("2")) {
                    if (TaskMangeFragment.this.index == 1) {
                        tsList2.clear();
                    }
                    tsList2.addAll(taskBillList.getData().getData());

                    if (tsList2.size() == 0) {
                        refreshLayout_task.setVisibility(View.GONE);
                        refresh_task.setVisibility(View.VISIBLE);
                        unfinish.setText("未完成");
                    } else {
                        refreshLayout_task.setVisibility(View.VISIBLE);
                        refresh_task.setVisibility(View.GONE);
                        adapter2.notifyDataSetChanged();
                        unfinish.setText("未完成 " + taskBillList.getData().getUnfinishedCount());
                    }
                    if (taskBillList.getData().getUnOrderReceiving() != 0) {
                        unaccepted.setText("未接单 " + taskBillList.getData().getUnOrderReceiving());
                    } else {
                        unaccepted.setText("未接单");
                    }
                    if (taskBillList.getData().getFinishedCount() != 0) {
                        finished.setText("已完成 " + taskBillList.getData().getFinishedCount());
                    } else {
                        finished.setText("已完成");
                    }

                } else {
                    if (TaskMangeFragment.this.index == 1) {
                        tsList3.clear();
                    }
                    tsList3.addAll(taskBillList.getData().getData());
                    if (tsList3.size() == 0) {
                        refreshLayout_task.setVisibility(View.GONE);
                        refresh_task.setVisibility(View.VISIBLE);
                        finished.setText("已完成");
                    } else {
                        refreshLayout_task.setVisibility(View.VISIBLE);
                        refresh_task.setVisibility(View.GONE);
                        adapter3.notifyDataSetChanged();
                        finished.setText("已完成 " + taskBillList.getData().getFinishedCount());
                    }
                    if (taskBillList.getData().getUnOrderReceiving() != 0) {
                        unaccepted.setText("未接单 " + taskBillList.getData().getUnOrderReceiving());
                    } else {
                        unaccepted.setText("未接单");
                    }
                    if (taskBillList.getData().getUnfinishedCount() != 0) {
                        unfinish.setText("未完成 " + taskBillList.getData().getUnfinishedCount());
                    } else {
                        unfinish.setText("未完成");
                    }
                }

            }

            @Override
            public void onFailed(String reason) {
                dialog.dismiss();
                // Example: load-more raises index from 2 to 3 and page 3 fails. Index returns to
                // 2, so the next load-more asks for page 3 again. A stale failure, where index has
                // since moved on, is left alone.
                if (!"1".equals(index) && index.equals("" + TaskMangeFragment.this.index)) {
                    TaskMangeFragment.this.index--;
                }
                if (refreshLayout_task == null) {
                    return;
                }
                refreshLayout_task.finishRefresh(false);
                refreshLayout_task.finishLoadmore(false);
                refresh_task.finishRefresh(false);
                // Same flag test as in initView: without any of the flags a failure shows the
                // empty-state layout.
                if (!(update.equals("task_update") || task_view.equals("task_view") || ismaintenance.equals("1"))) {
                    refreshLayout_task.setVisibility(View.GONE);
                    refresh_task.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Any broadcast with the action com.refresh reloads page 1 of the selected tab with the
     * current date range.
     */
    public class RefreshBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh".equals(intent.getAction())) {
                index = 1;
                requestSheetlist(type, starttime, endtime, 1 + "", "10");
            }
        }
    }
}
