/*
 * Caches the four views of one logistics status row, so a RecyclerView adapter can set the date,
 * status, content and icon without searching the layout again.
 */
package com.selsalio.cloudview.discoverphotovoltaic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

/**
 * 物流状态行（item_logsitics_details_status）的视图：ivStatus 在 RelativeLayout 中，tvContent 在 LinearLayout 中
 */
public class LogisticsViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDate;
    public TextView tvStatus;
    public TextView tvContent;
    public ImageView ivStatus;

    public LogisticsViewHolder(View itemView) {
        // The ids are looked up once per inflated row. If the layout lacks one, that field is
        // null, and binding to it would throw.
        super(itemView);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvContent = itemView.findViewById(R.id.tv_content);
        ivStatus = itemView.findViewById(R.id.iv_status);
    }
}
