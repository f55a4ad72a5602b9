/*
 * Lists faults per device: serial number, an optional display name, duration and occurrence count.
 * setData replaces the list that getItemCount and onBindViewHolder read, without notifying the
 * RecyclerView. onBindViewHolder alternates row colours, shows "--" for empty texts and hides the
 * name when it would only repeat the serial number.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.FaultStatisticsResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class FaultListByDeviceAdapter extends RecyclerView.Adapter<FaultListByDeviceAdapter.ViewHolder> {
    private final Context mContext;
    private List<FaultStatisticsResultBean.DataBean> data;

    public FaultListByDeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_fault_list_by_device, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An exception at any step is swallowed, and views after it keep the text of the row that
        // last used this recycled holder.
        try {
            // Even positions white, odd ones the alarm-item colour.
            if (position%2 == 0){
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
            } else {
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
            }

            String sn = data.get(position).getSn();
            // From here sn is never null, which lets the equals call below run without its own
            // null check; an empty serial number becomes "--".
            sn = TextUtils.isEmpty(sn) ? "--":sn;
            holder.tvSn.setText(sn);

            String name = data.get(position).getName();
            // The name is hidden when empty or equal to the shown serial number, e.g. sn "A1" with
            // name "A1". Visibility is set in both branches because a recycled holder may carry
            // the other state.
            if (TextUtils.isEmpty(name) || sn.equals(name)){
                holder.tvSnName.setVisibility(View.GONE);
            } else {
                holder.tvSnName.setText(name);
                holder.tvSnName.setVisibility(View.VISIBLE);
            }

            String continue_time_title = data.get(position).getContinue_time_title();
            continue_time_title = TextUtils.isEmpty(continue_time_title) ? "--" : continue_time_title;
            holder.tvDuring.setText(continue_time_title);

            int happen_count = data.get(position).getHappen_count();
            // Concatenation gives text such as "3"; passing the int itself to setText would be
            // read as a resource id.
            String happen_count_str = happen_count + "";
            happen_count_str = TextUtils.isEmpty(happen_count_str) ? "--" : happen_count_str;
            holder.tvHappenTimes.setText(happen_count_str);

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<FaultStatisticsResultBean.DataBean> data) {
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSn;
        TextView tvSnName;
        TextView tvDuring;
        TextView tvHappenTimes;
        LinearLayout llContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
