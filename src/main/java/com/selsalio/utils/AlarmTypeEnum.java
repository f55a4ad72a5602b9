/*
 * Maps device alarm type codes to localized warning texts. The static getKey compares a code with
 * each constant's type and returns the matching string resource, or an empty string for an unknown
 * code.
 */
package com.selsalio.utils;

import android.content.Context;

import com.selsalio.cloudview.R;

public enum  AlarmTypeEnum {
    PV_VOLTAGE_LOW("e1-00088_warning","pv_voltage_low"), //开路电压低错
    LOW_INSULATION_IMPEDANCE("e1-00049_warning","low_insulation_impedance"), //绝缘阻抗低警告
    LOW_INSULATION_IMPEDANCE2("E-G3-2-6_warning","low_insulation_impedance"), //绝缘阻抗低警告
    RESIDUAL_CURRENT_PROTECTION("e1-00042_warning","residual_current_protection") //残余电流保护警告
    ;

    private String type;
    private String key;

    private AlarmTypeEnum(String type,String key){
        this.type = type;
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    /**
     * The resource is chosen by branch, not read from the key field, so both insulation-impedance
     * codes give the same text. A null type throws from contentEquals.
     */
    public static String getKey(Context mContext,String type){
        if (PV_VOLTAGE_LOW.type.contentEquals(type)) return mContext.getString(R.string.pv_voltage_low);
        else if(LOW_INSULATION_IMPEDANCE.type.contentEquals(type)) return mContext.getString(R.string.low_insulation_impedance);
        else if(LOW_INSULATION_IMPEDANCE2.type.contentEquals(type)) return mContext.getString(R.string.low_insulation_impedance);
        else if(RESIDUAL_CURRENT_PROTECTION.type.contentEquals(type)) return mContext.getString(R.string.residual_current_protection);
        else return "";
         }
}
