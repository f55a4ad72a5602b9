package com.selsalio.cloudview.singlestationmonitor.storeageutils;

/**
 * Byte helpers for the UDP exchanges with the inverter; UdpUtils logs every packet through it.
 */
public class DataCollectUtil {

    /**
     * The bytes as upper-case hex pairs separated by spaces, e.g. {0x03, 0xAA} gives "03 AA".
     * Null gives "".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
