/*
 * Shared static state for a battery selection, which defaults to the lead-acid code 0, plus byte
 * arrays that start null and small int/byte conversion helpers.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import java.io.UnsupportedEncodingException;

public class BatterySelect {
    public static final int BatteryType_Lead_acid = 0;
    public static final int BatteryType_Lithium = 1;
    public static int ManfactureType_Select;
    public static int BatteryType_Select = BatteryType_Lead_acid;
    public static byte[] bBatteryInformation = null;
    public static byte[] bBMSCmd = null;
    public static byte[] bBMSReplyPacket = null;

    public static byte intToByte(int val) {
        return new Integer(val & 0xff).byteValue();
    }

    /**
     * High byte first: 0x1234 gives 12 34, and bits above the low 16 are dropped.
     */
    public static byte[] intTo2Byte(int b) {
        byte[] buffer = new byte[2];
        buffer[1] = new Integer(b & 0xff).byteValue();
        buffer[0] = new Integer(b >> 8 & 0xff).byteValue();
        return buffer;
    }

    /**
     * Returns the unsigned value, e.g. byte -1 gives 255.
     */
    static int byteToInt(byte bytes) {
        int num = 0;
        int temp;
        temp = (0x000000ff & (int) bytes) << 0;
        num = num | temp;
        return num;
    }

    public static void GetCMD() throws UnsupportedEncodingException {
    }
}
