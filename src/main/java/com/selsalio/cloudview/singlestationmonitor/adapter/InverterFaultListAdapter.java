/*
 * Feeds a RecyclerView with inverter fault records, one row per record showing the fault title,
 * start time and duration. setData supplies the list and setOnFaultItemListener the click
 * callback. Both are read only when rows bind, so after setData the caller has to notify the
 * adapter before new rows show. Each bind stripes the row background by position and puts "--" in
 * place of empty texts. It colours the texts red when status is 0 and reports row clicks with the
 * bound position.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterFaultListResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class InverterFaultListAdapter extends RecyclerView.Adapter<InverterFaultListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0, so no row binds.
     */
    private List<InverterFaultListResultBean.DataBean.AlarmListDataBean> data;
    private OnFaultItemListener mItemListener;

    public InverterFaultListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public InverterFaultListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InverterFaultListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_inverter_fault_list, parent, false));
    }

    @Override
    public void onBindViewHolder(InverterFaultListAdapter.ViewHolder holder, final int position) {
        // Even positions get white and odd ones the alarm item colour; position 3 gives 3 % 2 == 1
        // and so the alarm colour. Both branches set a colour because a recycled row keeps its old
        // background.
        if (position % 2 == 0) {
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // Any exception while reading the record, such as a null entry, lands in the catch, which
        // shows placeholders and grey text.
        try {
            String err_title = data.get(position).getErr_title();
            if (TextUtils.isEmpty(err_title)) err_title = "--";
            holder.tvFaultStatus.setText(err_title);

            String happen_time = data.get(position).getHappen_time();
            if (TextUtils.isEmpty(happen_time)) happen_time = "--";
            holder.tvHappenTime.setText(happen_time);

            String continue_time = data.get(position).getContinue_time();
            if (TextUtils.isEmpty(continue_time)) continue_time = "--";
            holder.tvDuration.setText(continue_time);

            int vStatus = data.get(position).getStatus();
            // Status 0 paints all three texts red, and any other value restores grey, which a
            // recycled row needs after a red binding.
            if (vStatus == 0) {
                holder.tvFaultStatus.setTextColor(Color.RED);
                holder.tvHappenTime.setTextColor(Color.RED);
                holder.tvDuration.setTextColor(Color.RED);
            } else {
                holder.tvFaultStatus.setTextColor(UiUtils.getColor(R.color.color_6e6e6e));
                holder.tvHappenTime.setTextColor(UiUtils.getColor(R.color.color_6e6e6e));
                holder.tvDuration.setTextColor(UiUtils.getColor(R.color.color_6e6e6e));
            }

            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        // position is the value captured at bind time, so a click reports that
                        // index.
                        mItemListener.onItemClick(v, position);
                    }
                }
            });
        } catch (Exception e) {
            holder.tvFaultStatus.setText("--");
            holder.tvHappenTime.setText("--");
            holder.tvDuration.setText("--");
            holder.tvFaultStatus.setTextColor(UiUtils.getColor(R.color.color_6e6e6e));
            holder.tvHappenTime.setTextColor(UiUtils.getColor(R.color.color_6e6e6e));
            holder.tvDuration.setTextColor(UiUtils.getColor(R.color.color_6e6e6e));
            // Removes the listener so a row recycled from a valid record does not report a click
            // for this failed one.
            holder.rlContent.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_fault_status)
        TextView tvFaultStatus;
        @InjectView(R.id.tv_happen_time)
        TextView tvHappenTime;
        @InjectView(R.id.tv_duration)
        TextView tvDuration;
        @InjectView(R.id.rl_content)
        RelativeLayout rlContent;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the view mapping; they stay null without
            // this call.
            ButterKnife.inject(this, itemView);
        }
    }

    public void setData(List<InverterFaultListResultBean.DataBean.AlarmListDataBean> data) {
        this.data = data;
    }

    public void setOnFaultItemListener(OnFaultItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    /**
     * position is the adapter position, which here equals the index into the list given to setData
     * because there is no header row.
     */
    public interface OnFaultItemListener {
        public void onItemClick(View view, int position);
    }
}
