/*
 * Callback that receives the clicked view and its list position.
 */
package com.selsalio.cloudview.singlestationmonitor.minterface;

import android.view.View;

/**
 * 设备列表item的监听接口
 */
public interface OnInverterItemListener {
    void onItemClick(View view, int position);
}
