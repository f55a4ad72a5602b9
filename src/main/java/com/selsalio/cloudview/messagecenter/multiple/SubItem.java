/*
 * One inverter row under a station group in the health diagnosis detail list, holding its station,
 * its serial number and name, an int type and the list of its strings from the diagnosis response.
 * Instances are plain data set through the setters.
 */
package com.selsalio.cloudview.messagecenter.multiple;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageDetailBean;

import java.util.List;

/**
 * 健康诊断详情中电站分组下的一台逆变器（内容行）及其组串
 */
public class SubItem implements MultiItemEntity {
    /**
     * The content rows' view type in HealthyDiagnosisMessageDetailAdapter.
     */
    public static final int TYPE = 1;

    private String stationId;
    private String stationName;
    private String inverterSN;
    private String inverterName;
    /**
     * Separate from the view type returned by getItemType; only the setter and getter below touch
     * it here.
     */
    private int type;
    /**
     * The string entries of this inverter as taken from the response bean; the list is kept as
     * passed and may be null if never set.
     */
    private List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> strings;

    /**
     * Always returns TYPE (1), whatever the type field holds, so every inverter uses the
     * content-row layout.
     */
    @Override
    public int getItemType() {
        return TYPE;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getInverterSN() {
        return inverterSN;
    }

    public void setInverterSN(String inverterSN) {
        this.inverterSN = inverterSN;
    }

    public String getInverterName() {
        return inverterName;
    }

    public void setInverterName(String inverterName) {
        this.inverterName = inverterName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> getStrings() {
        return strings;
    }

    public void setStrings(List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> strings) {
        this.strings = strings;
    }
}
