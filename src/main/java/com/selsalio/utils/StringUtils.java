package com.selsalio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selsalio.cloudview.singlestationmonitor.storeageutils.StringUtil;

/**
 * String helpers of the screens; isEmpty and the other general ones come from StringUtil.
 */
public class StringUtils extends StringUtil {

    /**
     * "+86" and "123" give "+86 123", the form InputValUtils.removeAreaCode takes apart.
     */
    public static String appendAreaTelephone(String areaCode, String telephone) {
        return areaCode + " " + telephone;
    }

    /**
     * One part per line, e.g. {"A", "B"} gives "A\nB".
     */
    public static String concatString(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    /**
     * The store channel the build was made for (application meta-data "CHANNEL"); "local" when
     * none is set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ChannelEnum.LOCAL.getValue();
    }
}
