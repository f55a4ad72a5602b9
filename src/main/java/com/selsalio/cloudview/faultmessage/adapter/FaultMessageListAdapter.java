/*
 * Displays fault records from a search response in a RecyclerView, with one row per DataBean. The
 * owner hands in rows through setDataList and a tap callback through setOnItemClickListener.
 * setDataList only stores the list and does not notify the view, so callers request a refresh
 * after it. Each bind reads the current list and fills in the station name, fault name, a
 * reformatted happen time and the duration. Rows are striped by position parity, and a tap passes
 * the row view and its position to the callback.
 */
package com.selsalio.cloudview.faultmessage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.faultmessage.bean.ResponseFaultMessageSearchBean;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class FaultMessageListAdapter extends RecyclerView.Adapter<FaultMessageListAdapter.FaultMessageViewHolder> {
    private Context mContext;
    private List<ResponseFaultMessageSearchBean.DataBean> dataBeanList;
    /**
     * Optional callback; while it is null, row taps do nothing.
     */
    private FaultMessageListOnItemClick onItemClickListener;

    public void setOnItemClickListener(FaultMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface FaultMessageListOnItemClick {
        void onItemClick(View view, int position);
    }

    public FaultMessageListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<ResponseFaultMessageSearchBean.DataBean> dataBeanList) {
        // A null list is ignored and the previous list stays. Any other list is kept by reference,
        // so later changes to it show up on the next bind.
        if (dataBeanList == null) return;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public FaultMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fault_message, parent, false);
        return new FaultMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaultMessageViewHolder holder, final int position) {
        if (dataBeanList != null && dataBeanList.get(position) != null) {
            // Empty or null values are written as an empty string rather than skipped, so a
            // recycled holder never keeps text from the row it showed before.
            if (!TextUtils.isEmpty(dataBeanList.get(position).getStationname())) {
                holder.tvStationName.setText(dataBeanList.get(position).getStationname());
            } else {
                holder.tvStationName.setText("");
            }
            if (!TextUtils.isEmpty(dataBeanList.get(position).getWarningname())) {
                holder.tvFaultName.setText(dataBeanList.get(position).getWarningname());
            } else {
                holder.tvFaultName.setText("");
            }
            // A present time is shown as the string returned by InputValUtils.cutOutTimeV2. A
            // missing time shows "--" rather than a blank.
            String happentime = dataBeanList.get(position).getHappentime();
            if (!TextUtils.isEmpty(happentime)) {
                String cutTime = InputValUtils.cutOutTimeV2(happentime);
                holder.tvHappenTime.setText(cutTime);
            } else {
                holder.tvHappenTime.setText("--");
            }
            String continue_time = dataBeanList.get(position).getContinue_time();
            if (!TextUtils.isEmpty(continue_time)) {
                holder.tvDuring.setText(continue_time);
            } else {
                holder.tvDuring.setText("");
            }
            // Even positions are white and odd ones use the alarm-item color: position 0 is white,
            // 1 is tinted, 2 is white again.
            if (position % 2 == 0) {
                holder.llFaultMessageItem.setBackgroundColor(UiUtils.getColor(R.color.white));
            } else {
                holder.llFaultMessageItem.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
            }
            // A new listener is attached on every bind. It checks the callback at tap time, so a
            // callback set after binding still receives taps.
            holder.llFaultMessageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a non-null list has been set.
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not search
     * the view tree again.
     */
    public class FaultMessageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llFaultMessageItem;//root view
        private TextView tvStationName;
        private TextView tvFaultName;
        private TextView tvHappenTime;
        private TextView tvDuring;

        public FaultMessageViewHolder(View view) {
            super(view);
            llFaultMessageItem = (LinearLayout) view.findViewById(R.id.ll_fault_message_item);
            tvStationName = (TextView) view.findViewById(R.id.tv_station_name);
            tvFaultName = (TextView) view.findViewById(R.id.tv_fault_name);
            tvHappenTime = (TextView) view.findViewById(R.id.tv_happen_time);
            tvDuring = (TextView) view.findViewById(R.id.tv_during);
        }
    }
}
