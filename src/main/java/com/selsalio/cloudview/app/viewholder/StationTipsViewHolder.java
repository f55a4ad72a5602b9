package com.selsalio.cloudview.app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.view.ChangeColorTextView;

/**
 * One search suggestion row (item_station_tips): the result text, with the keyword coloured by
 * the adapter.
 */
public class StationTipsViewHolder extends RecyclerView.ViewHolder {
    public ChangeColorTextView tvResult;

    public StationTipsViewHolder(View itemView) {
        super(itemView);
        tvResult = (ChangeColorTextView) itemView.findViewById(R.id.tv_result);
    }
}
