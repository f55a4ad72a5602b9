package com.selsalio.cloudview.realtimemonitor.zinterface;

/**
 * Callbacks from the full-map station list to its host: filtering, searching, list visibility,
 * refresh and paging.
 */
public interface MultiStationFullMapListImpl {
    void onSelectCondition();//去选择筛选条件

    /**
     * 是否显示电站列表
     * @param isShow
     */
    void showStationList(boolean isShow);

    /**
     * 开始搜索
     * @param boxtext   电站名称搜索内容
     * @param provinceName  省
     * @param isOnLine   是否只显示在线
     * @param isExc  是否只显示故障
     */
    void onSearch(String boxtext, String provinceName, boolean isOnLine, boolean isExc);

    /**
     * 刷新列表
     */
    void onRefresh();
    /**
     * 加载更多
     */
    void onLoadmore();
}
