/*
 * Folds every byte of the array into the CRC bit by bit, without a lookup table. Empty input
 * returns the initial 0xFFFF.
 */
package com.selsalio.wifi.utils;

/**
 * 报文CRC16校验（Modbus：初值0xFFFF，多项式0xA001），结果低字节在前发送
 */
public class CRC16 {

    public static int calcCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // The & 0xFF mask stops sign extension, so byte -1 adds 0xFF and not 0xFFFF.
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
