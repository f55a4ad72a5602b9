/*
 * Callbacks for showing the station list and syncing map markers with list scrolling.
 */
package com.selsalio.cloudview.realtimemonitor.zinterface;

public interface MultiStationNearListImpl {
    //是否显示电站列表
    void showStationList(boolean isShow);

    //响应电站列表滑动更新地图标记
    void vernier(float dragOffset,int position);
}
