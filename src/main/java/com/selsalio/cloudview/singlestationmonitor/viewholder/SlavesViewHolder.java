/*
 * Holds the three text views of one RecyclerView row, looked up once by id when the holder is
 * created so the adapter can set their text on each bind without searching again.
 */
package com.selsalio.cloudview.singlestationmonitor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

public class SlavesViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public TextView tvSn;
    public TextView tvSnTips;

    public SlavesViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSn = itemView.findViewById(R.id.tv_sn);
        tvSnTips = itemView.findViewById(R.id.tv_sn_tips);
    }
}
