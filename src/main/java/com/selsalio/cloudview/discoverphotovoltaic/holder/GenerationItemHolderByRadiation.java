/*
 * Holds the views of a list row that adds a radiation dose to the date, generation value and
 * weather, letting an adapter bind each row through public fields.
 */
package com.selsalio.cloudview.discoverphotovoltaic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

public class GenerationItemHolderByRadiation extends RecyclerView.ViewHolder {
    public TextView tvDate;
    public TextView tvGenerationValue;
    public ImageView ivWeather;

    public LinearLayout rlGenerationItem;
    public TextView tvRadiationDose;
    public LinearLayout llWeather;
    public TextView tvWeather;

    /**
     * Built once per inflated row; any id missing from that layout leaves its field null.
     */
    public GenerationItemHolderByRadiation(View itemView) {
        super(itemView);

        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvGenerationValue = (TextView) itemView.findViewById(R.id.tv_generation_value);
        ivWeather = (ImageView) itemView.findViewById(R.id.iv_weather);
        llWeather = (LinearLayout) itemView.findViewById(R.id.ll_weather);
        tvWeather = (TextView) itemView.findViewById(R.id.tv_weather);
        // The view with id rl_generation_item must be a LinearLayout, or this cast throws
        // ClassCastException when the holder is built.
        rlGenerationItem = (LinearLayout) itemView.findViewById(R.id.rl_generation_item);
        tvRadiationDose = (TextView) itemView.findViewById(R.id.tv_radiation_dose);

    }
}
