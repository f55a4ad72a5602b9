/*
 * Holds the views of one nearby-station list row (name, capacity, weather icon, distance, status
 * and the clickable panel), looked up once per holder so rows can be rebound on recycling without
 * searching again.
 */
package com.selsalio.cloudview.realtimemonitor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

public class NearMapItemHolder extends RecyclerView.ViewHolder {

    public TextView tvStationName;//电站名称
    public TextView tvStationCapacity;//装机容量
    public ImageView ivWeather;//天气
    public TextView tvDistance;//距离
    public ImageView ivStatus;//电站状态
    public LinearLayout layoutNearmapList;//点击item面板

    /**
     * The passed item view must contain all six ids; a missing one leaves its field null.
     */
    public NearMapItemHolder(View itemView) {
        super(itemView);
        tvStationName = itemView.findViewById(R.id.tv_station_name);
        tvStationCapacity = itemView.findViewById(R.id.tv_station_capacity);
        ivWeather = itemView.findViewById(R.id.iv_weather);
        tvDistance = itemView.findViewById(R.id.tv_distance);
        ivStatus = itemView.findViewById(R.id.iv_status);
        layoutNearmapList = itemView.findViewById(R.id.layout_nearmap_list);
    }
}
