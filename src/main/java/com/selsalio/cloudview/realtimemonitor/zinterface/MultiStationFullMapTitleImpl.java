/*
 * Callback for telling a listener whether the title area should collapse.
 */
package com.selsalio.cloudview.realtimemonitor.zinterface;

public interface MultiStationFullMapTitleImpl {
    //是否收起标题
    void isExpandSrcoll(boolean isExpandSrcoll);
}
