/*
 * Shows task sheets under three tabs, where type "1", "2" and "3" each have their own list and
 * adapter, fetched ten per page over a date range. initView reads stored flags. Only when a flag
 * is set does it wire pull-to-refresh, load-more, the date-filter popup and a "com.refresh"
 * broadcast receiver, then load the current month. Otherwise it shows a placeholder. Tab clicks,
 * refreshes, the popup and the receiver all share type, index, starttime and endtime, and all of
 * them call requestSheetlist. Its onSuccess writes into the list of the tab selected when the
 * response arrives, and it replaces that list when index is 1.
 */
package com.selsalio.cloudview.app.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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

public class TaskMangeFragment extends BaseFragment {
    /**
     * Package-private rather than private because the view injector assigns these directly.
     */
    RecyclerView recyclerView;
    TextView unaccepted;
    TextView unfinish;
    TextView finished;
    ImageView bottom_line;
    ImageView image_no_sheet;
    /**
     * refreshLayout_task holds the list and supports refresh and load-more. refresh_task is the
     * empty-state pane and only supports refresh. Exactly one of the two is made visible at a
     * time.
     */
    SmartRefreshLayout refreshLayout_task;
    SmartRefreshLayout refresh_task;
    private String token;
    private UnFinishedAdapter adapter1;
    private UnFinishedAdapter adapter2;
    private UnFinishedAdapter adapter3;
    /**
     * Accumulated horizontal offset of bottom_line in pixels, so each tab animation starts where
     * the previous one ended.
     */
    private int fromx = 0;
    /**
     * The three lists stay null unless initView takes the enabled branch. onSuccess checks tsList1
     * for null to detect that case.
     */
    private List<TaskBillList.DataBeanX.DataBean> tsList1;
    private List<TaskBillList.DataBeanX.DataBean> tsList2;
    private List<TaskBillList.DataBeanX.DataBean> tsList3;
    /**
     * Currently selected tab, 1 to 3. It starts at 1 to match adapter1, which initView sets first.
     */
    private int num = 1;
    private TextView filterButton;
    private LinearLayout pop_background;
    private TextView time_from;
    private TextView time_to;
    private PopupWindow popwindow;
    private LinearLayout toolbar_task;
    /**
     * Tab code sent to the server. It is kept in step with num, and onSuccess compares it to drop
     * responses for a tab the user has left.
     */
    private String type = "1";
    /**
     * Date bounds as year/month/day with a 1-based month and no zero padding. They are rewritten
     * by initView and by the popup buttons.
     */
    private String starttime = "";
    private String endtime = "";
    /**
     * Page last requested. A value of 1 tells onSuccess to replace the list instead of appending
     * to it.
     */
    private int index = 1;
    /**
     * update, task_view and ismaintenance are read once in initView. Any one of them being set
     * enables the task list, and onFailed repeats the same test.
     */
    private String update;
    private String task_view;
    private String ismaintenance;
    /**
     * Created only in the enabled branch, so onDestroyView unregisters it only when it is
     * non-null.
     */
    private RefreshBroadcastReciver refreshReceiver;

    public TaskMangeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View initView() {
        // The casts require the host to be MainActivity; any other host throws ClassCastException
        // here.
        View view = View.inflate(mContext, R.layout.fragment_task_manage, null);
        filterButton = ((MainActivity) mContext).filterButton;
        pop_background = ((MainActivity) mContext).pop_background;
        toolbar_task = ((MainActivity) mContext).llTop;
        // Must run before any use of the bound fields below, which are null until this call.
        ButterKnife.inject(this, view);
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        update = (String) SPUtils.get(getContext(), "task_update", "");
        task_view = (String) SPUtils.get(getContext(), "task_view", "");
        ismaintenance = (String) SPUtils.get(getContext(), "Is_maintenance", "");
        // Any single flag enables the list; otherwise the else branch shows a placeholder and sets
        // up no listeners or lists.
        if (update.equals("task_update") || task_view.equals("task_view") || ismaintenance.equals("1")) {
            refreshLayout_task.setRefreshHeader(new ClassicsHeader(mContext));
            refreshLayout_task.setRefreshFooter(new ClassicsFooter(mContext));
            refresh_task.setRefreshHeader(new ClassicsHeader(mContext));
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.refresh");
            refreshReceiver = new RefreshBroadcastReciver();
            getContext().registerReceiver(refreshReceiver, filter);
            tsList1 = new ArrayList<>();
            tsList2 = new ArrayList<>();
            tsList3 = new ArrayList<>();
            // The first click builds the popup through popularview and later clicks reuse it. Both
            // paths show pop_background, and the popup's dismiss listener hides it.
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 日期筛选栏：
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
                    // Pull-to-refresh restarts from page 1, and onSuccess then replaces the
                    // current tab's list.
                    index = 1;
                    requestSheetlist(type, starttime, endtime, "" + index, "10");
                }
            });
            refreshLayout_task.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // index is advanced before the request. If that page fails, onFailed steps it
                    // back so the next load-more asks for the same page again.
                    index = index + 1;
                    requestSheetlist(type, starttime, endtime, "" + index, "10");
                }
            });
            refresh_task.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    index = 1;
                    // The empty-state pane always reloads page 1 and resets index to match.
                    requestSheetlist(type, starttime, endtime, "1", "10");
                }
            });
            if (filterButton != null) {
                filterButton.setVisibility(View.VISIBLE);
            }
            adapter1 = new UnFinishedAdapter(mContext, tsList1);
            adapter2 = new UnFinishedAdapter(mContext, tsList2);
            adapter3 = new UnFinishedAdapter(mContext, tsList3);
            // Starts on adapter1 because num and type start on tab 1.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter1);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The default range runs from the 1st of the current month to today. For example, day
            // 17 of month 6 gives "…/6/1" to "…/6/17", and Calendar.MONTH needs the +1 because it
            // counts from 0.
            starttime = year + "/" + month + "/" + "1";
            endtime = year + "/" + month + "/" + day;
            requestSheetlist(type, starttime, endtime, "1", "10");
        } else {
            // Disabled state: the lists stay null, no receiver is registered and only the
            // empty-state pane is shown.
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
        // After reset, refreshLayout_task is null, and a request still in flight sees that and
        // returns early in onSuccess and onFailed.
        ButterKnife.reset(this);
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Tab click handler, wired up by the view injector. For each tab it saves the previous tab in
     * previousTab, recolours the labels, swaps the adapter, requests page 1 and sets dx to the number of
     * tabs to move.
     */
    public void onClick(View view) {
        // dx is signed. Moving from tab 3 to tab 1 gives dx = -2, and clicking the current tab
        // gives 0.
        int dx = 0;// 偏移量
        int previousTab = 0;
        switch (view.getId()) {
            case R.id.unaccepted:
                index = 1;
                type = "1";
                previousTab = num;
                // Called with the old num before num is overwritten, so the previous tab's label
                // is greyed.
                changtextcolor(unaccepted, previousTab);
                num = 1;
                recyclerView.setAdapter(adapter1);
                // The list is not cleared here; the new adapter shows whatever it held until
                // onSuccess replaces it with page 1.
                requestSheetlist(type, starttime, endtime, "1", "10");
                dx = 1 - previousTab;
                break;
            case R.id.unfinish:
                index = 1;
                type = "2";
                previousTab = num;
                changtextcolor(unfinish, previousTab);
                num = 2;
                recyclerView.setAdapter(adapter2);
                requestSheetlist(type, starttime, endtime, "1", "10");
                dx = 2 - previousTab;
                break;
            case R.id.finished:
                index = 1;
                type = "3";
                previousTab = num;
                changtextcolor(finished, previousTab);
                num = 3;
                recyclerView.setAdapter(adapter3);
                requestSheetlist(type, starttime, endtime, "1", "10");
                dx = 3 - previousTab;
                break;
        }
        // 动画
        int offerX = (unfinish.getLeft() - unaccepted.getLeft()) * dx;
        Animation animation = new TranslateAnimation(fromx, fromx + offerX, 0, 0);
        // A TranslateAnimation moves only the drawing, not the layout position, so the start
        // offset must be kept here for the next animation to begin from the line's visible place.
        fromx = fromx + offerX;
        // 保存动画的最终状态
        animation.setFillAfter(true);
        animation.setDuration(200);
        // 开启动画
        bottom_line.startAnimation(animation);
    }

    /**
     * Builds the filter popup once and keeps it in popwindow. time_from and time_to are fields so
     * the confirm button can read whatever dates the date dialog leaves in them.
     */
    private void popularview() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.task_suaixuan, null);
        TextView thismon = view.findViewById(R.id.this_month);
        TextView sx_confirm = view.findViewById(R.id.sx_confirm);
        time_from = view.findViewById(R.id.time_from);
        time_to = view.findViewById(R.id.time_to);
        //  创建PopupWindow对象
        popwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popwindow.setFocusable(true); //  获取焦点
        popwindow.setOutsideTouchable(true); //  设置允许在外点击消失
        popwindow.setContentView(view);
        popwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置背景
        Drawable dra = getResources().getDrawable(R.drawable.pop_background);
        //把背景给popwindow设置上去
        popwindow.setBackgroundDrawable(dra);
        // Hides the dimmed background however the popup closes, whether by confirm, by this-month
        // or by tapping outside.
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop_background.setVisibility(View.GONE);
            }
        });
        popwindow.showAsDropDown(toolbar_task);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The popup opens showing the current month, which matches the default range that initView
        // requested.
        time_from.setText(year + "/" + month + "/" + "1");
        time_to.setText(year + "/" + month + "/" + day);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.sx_confirm:
                        // Custom range: the bounds are taken from the text of the two date labels,
                        // which showDateDialog hands to DateSelectDialog.
                        filterButton.setText("自定义");
                        // Only the selected tab's list is cleared here, and index is reset to 1.
                        // onSuccess also clears when index is 1; this clear empties the list
                        // before the response arrives.
                        index = 1;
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
                        starttime = time_from.getText().toString();
                        endtime = time_to.getText().toString();
                        requestSheetlist(type, starttime, endtime, "1", "10");
                        popwindow.dismiss();
                        break;
                    case R.id.this_month:
                        // This-month resets both labels and the stored range to the 1st of the
                        // current month through today, then reloads page 1 of the current tab.
                        filterButton.setText("本月");
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        time_from.setText(year + "/" + month + "/" + "1");
                        time_to.setText(year + "/" + month + "/" + day);
                        index = 1;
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
                        starttime = year + "/" + month + "/" + "1";
                        endtime = year + "/" + month + "/" + day;
                        requestSheetlist(type, starttime, endtime, "1", "10");
                        popwindow.dismiss();
                        break;
                    case R.id.time_from:
                        // Each date label opens the dialog in its own mode, 1 for the start and 2
                        // for the end, and also passes the opposite label's current text.
                        String otherTime = time_to.getText().toString();
                        String currentTime = time_from.getText().toString();
                        showDateDialog(time_from, 1, otherTime, currentTime);
                        break;
                    case R.id.time_to:
                        String otherStart = time_from.getText().toString();
                        String currentEnd = time_to.getText().toString();
                        showDateDialog(time_to, 2, otherStart, currentEnd);
                        break;
                }
            }
        };
        sx_confirm.setOnClickListener(onClickListener);
        time_from.setOnClickListener(onClickListener);
        time_to.setOnClickListener(onClickListener);
        thismon.setOnClickListener(onClickListener);
    }

    /**
     * Marks selectedLabel as selected and greys the label of tab previousTab. A previousTab outside 1..3 greys nothing.
     */
    private void changtextcolor(TextView selectedLabel, int previousTab) {
        // When previousTab equals the tab being selected, that label is greyed and then recoloured
        // below, so it ends up selected.
        switch (previousTab) {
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
        selectedLabel.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    private void showDateDialog(TextView text_start_time, int type, String otherTime, String selTime) {
        DateSelectDialog dialog = new DateSelectDialog(getContext(), type, text_start_time, otherTime, selTime);
        dialog.show();
    }

    private void requestSheetlist(String type, String startday, String endday, String pagenum, String pagesize) {
        // Each request gets its own progress dialog, and both callbacks dismiss it.
        ProgressDialog progressDialog = UiUtils.progressDialogManger(getContext());
        progressDialog.show();
        SelsalioAPIs.queryTaskSheetlist(token, type, startday, endday, pagenum, pagesize, new DataReceiveGenericListener<TaskBillList>() {
            @Override
            public void onSuccess(TaskBillList taskBillList) {
                progressDialog.dismiss();
                // Returns if the view was torn down while the request was in flight; the progress
                // dialog is dismissed first.
                if (refreshLayout_task == null) {
                    return;
                }
                // Finishes every refresh indicator, whichever one triggered the request.
                refreshLayout_task.finishRefresh(true);
                refreshLayout_task.finishLoadmore(true);
                refresh_task.finishRefresh(true);
                // type here is the parameter captured at request time. A response for a tab other
                // than the current one is dropped, as is any response in the disabled state, where
                // tsList1 is null.
                if (!type.equals(TaskMangeFragment.this.type) || tsList1 == null) {
                    return;
                }
                // the currently selected tab decides which list receives the result
                if (TaskMangeFragment.this.type.equals("1")) {
                    // Replacement depends on the field index, not on the pagenum this request was
                    // sent with.
                    if (index == 1) {
                        tsList1.clear();
                    }
                    tsList1.addAll(taskBillList.getData().getData());
                    // An empty first page swaps to the empty-state pane. The same response also
                    // carries the counts shown on the other two tab labels.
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
                    // The other tabs show a count only when it is non-zero; a zero count leaves
                    // the bare label.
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
                    if (index == 1) {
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
                    if (index == 1) {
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
            public void onFailed(String msg) {
                progressDialog.dismiss();
                // Steps back only a failed load-more for the page index still points at. For
                // example, if index is 2 and page "2" fails, index becomes 1. A failure for an
                // older page leaves index alone.
                if (!"1".equals(pagenum) && pagenum.equals("" + index)) {
                    index = index - 1;
                }
                if (refreshLayout_task == null) {
                    return;
                }
                refreshLayout_task.finishRefresh(false);
                refreshLayout_task.finishLoadmore(false);
                refresh_task.finishRefresh(false);
                // This is the inverse of initView's enabling test, so a failure switches to the
                // empty-state pane only in the disabled state.
                if (!update.equals("task_update") && !task_view.equals("task_view") && !ismaintenance.equals("1")) {
                    refreshLayout_task.setVisibility(View.GONE);
                    refresh_task.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class RefreshBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sender of this action makes the current tab reload page 1 with the current date
            // range.
            if ("com.refresh".equals(intent.getAction())) {
                index = 1;
                requestSheetlist(type, starttime, endtime, "1", "10");
            }
        }
    }
}
