/*
 * Pairs one warranty type with a mutable selection flag. ZhiBaoSelectionTypeAdapter reads the flag
 * to color rows and rewrites it on every tap.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import com.selsalio.utils.WarrantyTypeEnum;

public class ZhiBaoSelectTypeBean {
    private WarrantyTypeEnum warrantyTypeEnum;

    public ZhiBaoSelectTypeBean(WarrantyTypeEnum warrantyTypeEnum, boolean isSelect) {
        this.isSelect = isSelect;
        this.warrantyTypeEnum = warrantyTypeEnum;
    }

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The adapter calls this with false on every bean and then with true on the tapped one, so at
     * most one bean in its list ends up selected.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public WarrantyTypeEnum getWarrantyTypeEnum() {
        return warrantyTypeEnum;
    }

    public void setWarrantyTypeEnum(WarrantyTypeEnum warrantyTypeEnum) {
        this.warrantyTypeEnum = warrantyTypeEnum;
    }
}
