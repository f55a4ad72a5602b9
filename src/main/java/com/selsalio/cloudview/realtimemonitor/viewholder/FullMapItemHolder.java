/*
 * Holds the views of one full-map station list row, looked up once when the holder is created so
 * binding code can set name, capacity, today's energy and status without repeated searches.
 */
package com.selsalio.cloudview.realtimemonitor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

public class FullMapItemHolder extends RecyclerView.ViewHolder {
    public TextView tvStationName;
    public TextView tvStationCapacity;//装机容量
    public TextView tvTodayEle;//今日能量
    public ImageView ivStatus;//电站状态
    public LinearLayout layoutFullmapList;//点击item面板

    /**
     * Each lookup returns null if the item layout lacks that id.
     */
    public FullMapItemHolder(View itemView) {
        super(itemView);
        tvStationName = itemView.findViewById(R.id.tv_station_name);
        tvStationCapacity = itemView.findViewById(R.id.tv_station_capacity);
        tvTodayEle = itemView.findViewById(R.id.tv_today_ele);
        ivStatus = itemView.findViewById(R.id.iv_status);
        layoutFullmapList = itemView.findViewById(R.id.layout_fullmap_list);
    }
}
