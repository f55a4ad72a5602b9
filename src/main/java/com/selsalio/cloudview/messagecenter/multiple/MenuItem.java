/*
 * One station group in the health diagnosis detail list, shown as a title row whose SubItem
 * children the expandable adapter can show or hide. It carries the station's id and name and a
 * reference text, value and unit for the row.
 */
package com.selsalio.cloudview.messagecenter.multiple;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 健康诊断详情的电站分组（标题行），其逆变器为可展开的子项
 */
public class MenuItem extends AbstractExpandableItem<SubItem> implements MultiItemEntity {
    /**
     * The title rows' view type in HealthyDiagnosisMessageDetailAdapter.
     */
    public static final int TYPE = 0;

    private String stationId;
    private String stationName;
    /**
     * refText, refValue and refUnit are stored as given; this class does no formatting or joining
     * of them.
     */
    private String refText;
    private String refValue;
    private String refUnit;

    /**
     * Returns the same constant for every instance, so all station groups use the title-row
     * layout; SubItem returns 1.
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

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getRefValue() {
        return refValue;
    }

    public void setRefValue(String refValue) {
        this.refValue = refValue;
    }

    public String getRefUnit() {
        return refUnit;
    }

    public void setRefUnit(String refUnit) {
        this.refUnit = refUnit;
    }
}
