/*
 * Pairs each warranty device type with a string resource for its label and a mipmap icon, and
 * converts between the constants and integer type codes 1 to 5.
 */
package com.selsalio.utils;

import android.content.Context;

import com.selsalio.cloudview.R;

public enum WarrantyTypeEnum {
    INVERTER(R.string.inverter, R.mipmap.icon_inverter),
    DATA_COLLECTOR(R.string.Data_collector, R.mipmap.icon_datelogger),
    BATTERY(R.string.Battery, R.mipmap.icon_battery),
    EV_CHARGER(R.string.ev_charger, R.mipmap.icon_ev),
    ANTI_BACKFLOW_BOX(R.string.box_transformer, R.mipmap.icon_box_transformer);
    private final int icon;

    private int key;

    WarrantyTypeEnum(int key, int icon) {
        this.icon = icon;
        this.key = key;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * key holds a string resource id, resolved with the caller's Context, so the text follows that
     * context's configuration.
     */
    public String getKey(Context context) {
        return context.getString(key);
    }

    /**
     * 获取枚举对应的类型码
     */
    public int getType(WarrantyTypeEnum warrantyType) {
        // This reads its argument and never uses this. The codes are fixed by the switch, not by
        // ordinal, so reordering the constants keeps them. A null argument makes the switch throw
        // NullPointerException.
        switch (warrantyType) {
            case INVERTER:
                return 1;
            case DATA_COLLECTOR:
                return 2;
            case BATTERY:
                return 3;
            case EV_CHARGER:
                return 4;
            case ANTI_BACKFLOW_BOX:
                return 5;
        }

        return 1;
    }

    /**
     * 获取类型码对应的枚举
     */
    public static WarrantyTypeEnum getType(int typeCode) {
        // Inverse of the instance getType for codes 1 to 5. Any other code, including 0 and
        // negatives, yields INVERTER.
        switch (typeCode) {
            case 1:
                return INVERTER;
            case 2:
                return DATA_COLLECTOR;
            case 3:
                return BATTERY;
            case 4:
                return EV_CHARGER;
            case 5:
                return ANTI_BACKFLOW_BOX;
        }
        return INVERTER;
    }

}
