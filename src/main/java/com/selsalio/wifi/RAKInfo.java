/*
 * Parses one scan row: the text up to the first zero byte is split on commas into Ip, Mac and SN.
 * Rows under 100 bytes, or with fewer than three fields, leave all three null.
 */
package com.selsalio.wifi;

public class RAKInfo {
    private static final int BeaconSize = 100;

    public String Mac;
    public String SN;
    public String Ip;

    public RAKInfo(byte[] b) {
        if (b.length < BeaconSize)
            return;

        int i = 0;
        for (; i < b.length; i++) {
            if (b[i] == 0x00) {
                break;
            }
        }

        String s = new String(b, 0, i);

        String[] s_array = s.split(",");

        if (s_array != null && s_array.length >= 3) {
            Ip = s_array[0];
            Mac = s_array[1];
            SN = s_array[2];
        }
    }

}
