/*
 * Shows a RecyclerView list of stations. Each row holds a status image, the station name, its
 * capacity and one more figure chosen by a target key. setData stores the station list and that
 * key, and onBindViewHolder reads both on every bind. Each figure is found in the station's
 * target_data list by key through setText and getPositonByTargetKey. Row taps go to the
 * MonitoringListClickListener with the bound position, and rows alternate between two background
 * colors.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class MonitoringListAdapter extends RecyclerView.Adapter<MonitoringListAdapter.MonitoringListHolder> {
    private final Context mContext;
    private List<StationListResultBean.DataBean.DetailListDataBean> datas;
    private String stationFeatureSelectionTargetkey;
    private MonitoringListClickListener mClickListener;

    public MonitoringListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MonitoringListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_fullmap, parent, false);
        return new MonitoringListHolder(view);
    }

    @Override
    public void onBindViewHolder(MonitoringListHolder holder, final int position) {
        // Binding is wrapped so that any exception, for example a null list, silently stops the
        // rest of this row's binding. Views set before the failure keep their new values.
        try {
            int station_status = datas.get(position).getStation_status();
            // Status selects the image: -1 ash, 0 yellow, 1 green and 2 ted. Any other value sets
            // no image.
            switch (station_status) {
                case -1:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ash));
                    break;
                case 0:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.yellow));
                    break;
                case 1:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.green));
                    break;
                case 2:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ted));
                    break;
            }
            String station_name = datas.get(position).getStation_name();
            // A null or empty name shows "--".
            if (TextUtils.isEmpty(station_name)) {
                station_name="--";
            }
            holder.tvStationName.setText(station_name);
            List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data = datas.get(position).getTarget_data();
            // Capacity is always looked up under the fixed key "pw_capacity". The second figure
            // uses the key passed to setData.
            setText(holder.tvStationCapacity,target_data,"pw_capacity");
            setText(holder.tvTodayEle,target_data,stationFeatureSelectionTargetkey);
            holder.layoutFullmapList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClickListener) {
                        // The listener receives the position this row was bound with, captured as
                        // a final.
                        mClickListener.onItemClick(v, position);
                    }
                }
            });
            // Even positions get white and odd positions get the alarm-item color, so rows 0, 1, 2
            // show white, colored, white.
            if (position%2==0) {
                holder.layoutFullmapList.setBackgroundColor(UiUtils.getColor(R.color.white));
            } else {
                holder.layoutFullmapList.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
            }
        } catch (Exception e) {

        }

    }

    public void setMonitoringListClickListener(MonitoringListClickListener listClickListener) {
        mClickListener = listClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Observers are not notified here; call notifyDataSetChanged after setting. A null key shows
     * "--" for the second figure.
     */
    public void setData(List<StationListResultBean.DataBean.DetailListDataBean> data, String stationFeatureSelectionTargetkey) {
        this.datas = data;
        this.stationFeatureSelectionTargetkey = stationFeatureSelectionTargetkey;
    }

    /**
     * Views are filled in the constructor by ButterKnife.inject, which uses the matching injector
     * class for this holder.
     */
    public class MonitoringListHolder extends RecyclerView.ViewHolder {

        ImageView ivStatus;
        TextView tvStationName;
        TextView tvStationCapacity;
        TextView tvTodayEle;
        LinearLayout layoutFullmapList;

        public MonitoringListHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public interface MonitoringListClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Writes the value stored under key, or "--" when the key is not found or its value is empty.
     * For example, target_data without "pw_capacity" shows "--" for capacity.
     */
    private void setText(TextView tv, List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data,String key) {
        int positonByTargetKey = getPositonByTargetKey(key,target_data);
        if (positonByTargetKey == -1) {
            tv.setText("--");
        } else {
            String target_value = target_data.get(positonByTargetKey).getTarget_value();
            if (TextUtils.isEmpty(target_value)) {
                target_value="--";
            }
            tv.setText(target_value);
        }
    }

    /**
     * Linear search that returns the index of the first entry whose key matches, or -1. For
     * example, keys ["pw_capacity", "eday"] with key "eday" give 1. A null list or key gives -1.
     */
    private int getPositonByTargetKey(String key, List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data) {
        int positonByTargetKey=-1;
        for (int i2 = 0; target_data != null && i2 < target_data.size(); i2++) {
            if (key != null && key.equals(target_data.get(i2).getTarget_key())) {
                positonByTargetKey=i2;
                break;
            }
        }
        return positonByTargetKey;
    }
}
