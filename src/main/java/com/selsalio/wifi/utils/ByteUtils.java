/*
 * Copies count bytes of src, starting at index begin, into a new array of exactly that length.
 */
package com.selsalio.wifi.utils;

/**
 * 字节数组工具
 */
public class ByteUtils {

    /**
     * 从begin起取count个字节
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }
}
