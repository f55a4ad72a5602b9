/*
 * Binds a list of task records to rows in a RecyclerView and opens a detail screen when a row is
 * tapped. onBindViewHolder fills each row from the record at its position: task number, sheet type
 * and badge, either task information or power station and cause, remark, a shortened creation
 * time, and a coloured status label from changState. The click handler uses the record's status to
 * choose between AlarmUnansweredActivity and TaskFinishedActivity and passes a "type" code plus
 * the sheet type, id and task number as extras. The list is kept by reference and read again on
 * each bind and click.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.taskmanage.activity.AlarmUnansweredActivity;
import com.selsalio.cloudview.taskmanage.activity.TaskFinishedActivity;
import com.selsalio.cloudview.taskmanage.bean.TaskBillList;
import com.selsalio.utils.MyApplication;

import java.util.Calendar;
import java.util.List;

public class UnFinishedAdapter extends RecyclerView.Adapter<UnFinishedAdapter.MyViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    private List<TaskBillList.DataBeanX.DataBean> mList;
    private Context mContext;
    /**
     * Shared by every row's click handler and replaced on each click, so it only holds the last
     * intent built.
     */
    private Intent intent;

    public UnFinishedAdapter(Context mContext, List<TaskBillList.DataBeanX.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_unfinished, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.uf_taskNo.setText(MyApplication.getContext().getString(R.string.Task_number) + mList.get(position).getTask_no());
        // Task type 0 shows the task information line and hides cause and station; any other value
        // is treated as an alarm sheet, which shows station and cause and hides task information.
        if (mList.get(position).getTasktype() == 0) {
            holder.uf_sheet_type.setText(MyApplication.getContext().getString(R.string.Direct_dispatch_list));
            holder.task_info.setVisibility(View.VISIBLE);
            holder.uf_cause.setVisibility(View.GONE);
            holder.uf_powstation_name.setVisibility(View.GONE);
            holder.task_info.setText(MyApplication.getContext().getString(R.string.Task_information) + mList.get(position).getInfo());
        } else {
            holder.uf_sheet_type.setText(MyApplication.getContext().getString(R.string.Alarm_sheet));
            // The remark line is made visible only here; the type 0 branch leaves its visibility
            // as the layout or a recycled row had it.
            holder.uf_remark.setVisibility(View.VISIBLE);
            holder.task_info.setVisibility(View.GONE);
            holder.uf_powstation_name.setVisibility(View.VISIBLE);
            holder.uf_cause.setVisibility(View.VISIBLE);
            holder.uf_powstation_name.setText(mList.get(position).getPowerstations_name());
            holder.uf_cause.setText(mList.get(position).getError_info_cn());
        }
        holder.uf_remark.setText(MyApplication.getContext().getString(R.string.Remarks) + ": " + mList.get(position).getRemark());
        // The creation time is read by fixed character positions: 0–4 year, 5–7 month, 8–10 day
        // and 11–16 hour:minute, so it must have a year-month-day hour:minute layout at least 16
        // characters long or substring throws.
        Calendar calendar = Calendar.getInstance();
        String year = mList.get(position).getCreate_time().substring(0, 4);
        String month = mList.get(position).getCreate_time().substring(5, 7);
        String day = mList.get(position).getCreate_time().substring(8, 10);
        // Today shows only characters 11–16 (hour:minute), another day this year shows characters
        // 5–10 (month-day), and another year shows the full first 10 characters.
        if (calendar.get(Calendar.YEAR) == Integer.parseInt(year)) {
            // Calendar.MONTH counts from zero, hence the +1 before comparing with the month taken
            // from the string.
            if (calendar.get(Calendar.MONTH) + 1 == Integer.parseInt(month) && Integer.parseInt(day) == calendar.get(Calendar.DAY_OF_MONTH)) {
                holder.uf_time.setText(mList.get(position).getCreate_time().substring(11, 16));
            } else {
                holder.uf_time.setText(mList.get(position).getCreate_time().substring(5, 10));
            }
        } else {
            holder.uf_time.setText(mList.get(position).getCreate_time().substring(0, 10));
        }
        // Status 1 is grey (hint colour), 7 and 8 are green, and every other value, including ones
        // changState has no text for, is red.
        if (mList.get(position).getStatus() == 1) {
            holder.uf_sheet_state.setText(changState(mList.get(position).getStatus()));
            holder.uf_sheet_state.setTextColor(mContext.getResources().getColor(R.color.hint_color));
        } else if (mList.get(position).getStatus() == 7 || mList.get(position).getStatus() == 8) {
            holder.uf_sheet_state.setText(changState(mList.get(position).getStatus()));
            holder.uf_sheet_state.setTextColor(mContext.getResources().getColor(R.color.text_8cc44d));
        } else {
            holder.uf_sheet_state.setText(changState(mList.get(position).getStatus()));
            holder.uf_sheet_state.setTextColor(mContext.getResources().getColor(R.color.color_task_red));
        }
        // The badge background follows the same task type split as above: green for 0, red for the
        // rest.
        if (mList.get(position).getTasktype() == 0) {
            holder.uf_sheet_type.setBackgroundResource(R.drawable.choosed_green);
        } else {
            holder.uf_sheet_type.setBackgroundResource(R.drawable.choosed_red);
        }

        // The listener uses the position captured at bind time, so the record opened is the one at
        // that index when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 goes to AlarmUnansweredActivity, 7 and 8 to TaskFinishedActivity, 5 and
                // 6 are sent to TaskFinishedActivity from the else branch below, and 2, 3 and 4
                // stay on AlarmUnansweredActivity; in each case "type" equals the status.
                if (mList.get(position).getStatus() == 1) {
                    intent = new Intent(mContext, AlarmUnansweredActivity.class);
                    intent.putExtra("type", 1);
                } else if (mList.get(position).getStatus() == 7 || mList.get(position).getStatus() == 8) {
                    intent = new Intent(mContext, TaskFinishedActivity.class);
                    if (mList.get(position).getStatus() == 7) {
                        intent.putExtra("type", 7);
                    } else {
                        intent.putExtra("type", 8);
                    }
                } else {
                    // Any status outside 1–8 (for example 0 or 9) opens AlarmUnansweredActivity
                    // with no "type" extra.
                    intent = new Intent(mContext, AlarmUnansweredActivity.class);
                    if (mList.get(position).getStatus() == 2) {
                        intent.putExtra("type", 2);
                    } else if (mList.get(position).getStatus() == 3) {
                        intent.putExtra("type", 3);
                    } else if (mList.get(position).getStatus() == 4) {
                        intent.putExtra("type", 4);
                    } else if (mList.get(position).getStatus() == 5) {
                        intent = new Intent(mContext, TaskFinishedActivity.class);
                        intent.putExtra("type", 5);
                    } else if (mList.get(position).getStatus() == 6) {
                        intent = new Intent(mContext, TaskFinishedActivity.class);
                        intent.putExtra("type", 6);
                    }
                }

                // The "sheettype" extra is reduced to two values: 0 for task type 0, and 1 for any
                // other task type.
                if (mList.get(position).getTasktype() == 0) {
                    intent.putExtra("sheettype", 0);
                } else {
                    intent.putExtra("sheettype", 1);
                }
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("taskNo", mList.get(position).getTask_no());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the constructor looks up all
     * eight text views once so binding does not search the row again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView uf_taskNo, uf_sheet_type, uf_powstation_name, uf_cause, uf_remark, uf_sheet_state, uf_time, task_info;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            uf_taskNo = (TextView) itemView.findViewById(R.id.uf_taskNo);
            uf_sheet_type = (TextView) itemView.findViewById(R.id.uf_sheet_type);
            uf_sheet_state = (TextView) itemView.findViewById(R.id.uf_sheet_state);
            uf_powstation_name = (TextView) itemView.findViewById(R.id.uf_powstation_name);
            uf_cause = (TextView) itemView.findViewById(R.id.uf_cause);
            uf_remark = (TextView) itemView.findViewById(R.id.uf_remark);
            uf_time = (TextView) itemView.findViewById(R.id.uf_time);
            task_info = (TextView) itemView.findViewById(R.id.task_info);
        }
    }

    /**
     * Maps status codes 1 to 8 to their string resources; any other code falls through the switch
     * and returns an empty string, which leaves the status label blank.
     */
    public String changState(int state) {
        switch (state) {
            case 1:
                return MyApplication.getContext().getString(R.string.Missed_order);//漏单
            case 2:
                return MyApplication.getContext().getString(R.string.send_back);//退回
            case 3:
                return MyApplication.getContext().getString(R.string.Retracted);//已撤回
            case 4:
                return MyApplication.getContext().getString(R.string.not_finished);//未完成
            case 5:
                return MyApplication.getContext().getString(R.string.Solved_to_confirmed);//待确认处理完成
            case 6:
                return MyApplication.getContext().getString(R.string.Unresolved_to_confirmed);//待确认未处理完成
            case 7:
                return MyApplication.getContext().getString(R.string.Confirmation_of_resolution);//已确认处理完成
            case 8:
                return MyApplication.getContext().getString(R.string.Confirmation_of_unresolved);//已确认未处理完
        }
        return "";
    }
}
