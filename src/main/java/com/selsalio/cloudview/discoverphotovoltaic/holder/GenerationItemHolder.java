/*
 * Caches the views of one list row holding a date, a generation value and weather, so an adapter
 * can fill each row through public fields without repeated view lookups.
 */
package com.selsalio.cloudview.discoverphotovoltaic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

public class GenerationItemHolder extends RecyclerView.ViewHolder {
    public TextView tvDate;
    public TextView tvGenerationValue;
    public ImageView ivWeather;
    public TextView tvWeather;
    public LinearLayout llGenerationItem;
    public RelativeLayout rlWeather;

    public GenerationItemHolder(View itemView) {
        super(itemView);

        // These lookups run once per inflated row; a field stays null when the layout lacks that
        // id, and a view of another type fails its cast here.
        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvGenerationValue = (TextView) itemView.findViewById(R.id.tv_generation_value);
        ivWeather = (ImageView) itemView.findViewById(R.id.iv_weather);
        tvWeather = (TextView) itemView.findViewById(R.id.tv_weather);
        rlWeather = (RelativeLayout) itemView.findViewById(R.id.rl_weather);
        llGenerationItem = (LinearLayout) itemView.findViewById(R.id.ll_generation_item);

    }
}
