/*
 * Alarm severity codes as bit values 1, 2 and 4; ALL is 7, their sum, covering every level.
 */
package com.selsalio.cloudview.alarmmanage;

/**
 * 故障等级
 */

public class WarringLevel {
    /**
     * 提示
     */
    public static final int HINT = 1;

    /**
     * 一般
     */
    public static final int COMMON = 2;

    /**
     * 严重
     */
    public static final int SEVERITY = 4;

    public static final int ALL = 7;
}
