/*
 * Holds the four TextViews of a no-station device row, looked up once by id when the row is
 * inflated, so adapters can reuse them from the view's tag.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.TextView;

import com.selsalio.cloudview.R;

class NoStationGIViewHolder {
    protected TextView sohsoc_prev, tv_sohsoc1_after, tvValue, tvInvestSuggest;

    public NoStationGIViewHolder(View view) {
        sohsoc_prev = (TextView) view.findViewById(R.id.sohsoc_prev);
        tv_sohsoc1_after = (TextView) view.findViewById(R.id.tv_sohsoc1_after);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvInvestSuggest=(TextView)view.findViewById(R.id.tv_invest_suggest);

    }
}
