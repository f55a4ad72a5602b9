/*
 * Shows nearby stations in a RecyclerView. Each row holds the name, distance, capacity, a weather
 * icon and a status image. setStationList stores the list that onBindViewHolder reads on each
 * bind. The weather code comes from the first HeWeather6 entry's current condition. A tap on a row
 * goes to the OnNearMapListener with its position, and rows alternate between two background
 * colors.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.viewholder.NearMapItemHolder;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WeatherImageUtil;

import java.util.List;

public class NearMapListAdapter extends RecyclerView.Adapter<NearMapItemHolder> {
    private Context mContext;
    private List<NearStationsBean.DataBean> list;

    public void setOnNearMapListener(OnNearMapListener onNearMapListener) {
        mOnNearMapListener = onNearMapListener;
    }

    private OnNearMapListener mOnNearMapListener;
    public NearMapListAdapter(Context context) {
        mContext=context;
    }

    @Override
    public NearMapItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_nearmap, parent, false);
        //获得布局里面的控件
        NearMapItemHolder holder = new NearMapItemHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(NearMapItemHolder holder, final int position) {
        // 999 stays as the code when any step of the weather chain is null, empty or not a number.
        // WeatherImageUtil then receives that value, and the bind goes on.
        int cond_code=999;
        try {
            cond_code = Integer.valueOf(list.get(position).getWeather().getHeWeather6().get(0).getNow().getCond_code());
        } catch (Exception e) {

        }
        // These reads are outside any try, so a null list or entry throws out of onBindViewHolder.
        int status = list.get(position).getStatus();
        holder.tvStationName.setText(list.get(position).getStationname());
        holder.tvDistance.setText(list.get(position).getDistance());
        holder.tvStationCapacity.setText(list.get(position).getCapacity());
        holder.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(cond_code, 58));
        // -1 selects ash, 0 yellow, 1 green and 2 ted. Any other status sets no image.
        switch (status) {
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
        holder.layoutNearmapList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, row taps do nothing. Otherwise the listener receives the
                // position this row was bound with.
                if (mOnNearMapListener != null) {
                    mOnNearMapListener.onItemClick(v, position);
                }
            }
        });
        // Even positions are white and odd positions use the alarm-item color, as in
        // MonitoringListAdapter.
        if (position%2==0) {
            holder.layoutNearmapList.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.layoutNearmapList.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setStationList is called, shows no rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces the list without notifying observers, so call notifyDataSetChanged to redraw.
     */
    public void setStationList(List<NearStationsBean.DataBean> list) {
        this.list = list;
    }

    public interface OnNearMapListener {
        void onItemClick(View v, int position);
    }
}
