package com.selsalio.cloudview.singlestationmonitor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The inverter list of the older single-station monitor (rcv_inverter_list). The callers use it as
 * a plain RecyclerView: layout manager, adapter, smooth scrolling and a screenshot of its rows.
 */
public class DistributeRecyclerView extends RecyclerView {

    public DistributeRecyclerView(Context context) {
        super(context);
    }

    public DistributeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistributeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
