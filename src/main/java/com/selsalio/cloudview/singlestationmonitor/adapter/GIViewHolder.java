/*
 * Holds five views of a row, four text views and an image, looked up once by resource id with
 * findViewById when the holder is built. A missing id leaves its field null instead of failing.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;

class GIViewHolder {
    protected TextView sohsoc_prev;
    protected TextView tv_sohsoc1_after;
    protected TextView tvValue;
    protected TextView tvInvestSuggest;
    protected ImageView ivPowerTip;

    public GIViewHolder(View view) {
        this.sohsoc_prev = (TextView) view.findViewById(R.id.sohsoc_prev);
        this.tv_sohsoc1_after = (TextView) view.findViewById(R.id.tv_sohsoc1_after);
        this.tvValue = (TextView) view.findViewById(R.id.tv_value);
        this.tvInvestSuggest = (TextView) view.findViewById(R.id.tv_invest_suggest);
        this.ivPowerTip = (ImageView) view.findViewById(R.id.iv_power_tip);
    }
}
