/*
 * Static helpers for byte-level data: hex text to bytes and back, ints to byte arrays in both byte
 * orders, slicing and joining arrays, number formatting, and a shape check for dotted IPv4 text.
 * Each method stands alone and keeps no state.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArrayUtils {
    public static String converterFloat(float value) {
        // Always gives two decimals using the default rounding, e.g. 3.14159f becomes 3.14. The
        // decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 将10进制整数转换为16进制
     */
    public static String numToHex8(int b) {
        // Lowercase and padded to at least two digits, e.g. 10 becomes 0a. Values above 255 give
        // more digits, and negative values print as eight digits.
        return String.format("%02x", b);
    }

    /**
     * 将10进制整数转换为16进制
     */
    public static String numToHex16(int b) {
        return String.format("%04x", b);//4表示需要四个16进制整数
    }

    /**
     * 将10进制整数转换为16进制
     */
    public static String numToHex32(int b) {
        return String.format("%08x", b);//8表示需要8个16进制整数
    }


    /**
     * 将16进制的字符串转换为byte数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        String s = hexString.toUpperCase();//如果是小写字母就先全部转换成大写字母
        // Reads two characters per byte, so an odd-length string loses its last character. E.g. 1a
        // becomes 1A, then 1<<4 | 10 = 26.
        int length = s.length() / 2;
        char[] hexChars = s.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | (charToByte(hexChars[pos + 1])));
        }
        return d;
    }

    //把字符转成byte
    private static byte charToByte(char c) {
        // Returns the character's position in the digit list, or -1 for any other character.
        return (byte) "0123456789ABCDEF".indexOf(c);

    }

    // byte数组与int的相互转换
    public static byte[] intToByte(int number) {
        // Little-endian: 0x12345678 gives 78 56 34 12, the reverse of the order bytes2Int4 reads.
        int temp = number;
        byte[] b = new byte[4];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Integer(temp & 0xff).byteValue();//将最低位保存在最低位
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }


    // 从2字节数组中取int数值，高位在前，低位在后
    public static int bytes2Int2(byte[] b) {

        int intValue = 0;
        try {
            // Reads only an array of exactly two bytes, high byte first, e.g. 01 02 gives 258. Any
            // other length returns 0, and a null array is caught, printed and also returns 0.
            if (b.length == 2) {
                for (int i = 0; i < b.length; i++) {
                    intValue = (b[i] & 255) | (intValue << 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intValue;
    }


    // 4字节数组转int，高位在前，低位在后
    public static int bytes2Int4(byte[] b) {
        // Big-endian. Any length other than four returns 0, and a null array throws.
        if (b.length == 4) {
            return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8
                    | b[3] & 0xff;
        }
        return 0;
    }


    /**
     * 按指定格式对数据进行格式化.
     *
     * @param value
     * @param format
     * @return 格式化后的字符串
     */
    public static String getDecimalFormat(float value, String format) {
        return new DecimalFormat(format).format(value);
    }

    /**
     * 按指定格式对数据进行格式化.
     *
     * @param value
     * @param format
     * @return 格式化后的字符串
     */
    public static String getDecimalFormat(double value, String format) {
        return new DecimalFormat(format).format(value);
    }

    //截取某一段字节数组
    public static byte[] subArray(byte[] values, int begin, int count) {
        // Returns null for a null or empty array, or when begin + count runs past the end, e.g.
        // length 10, begin 8, count 3 gives null.
        if (values == null || (values != null && values.length == 0
        ) || (values != null && values.length < begin + count)) {
            return null;
        }
        byte[] reValue = new byte[count];
        System.arraycopy(values, begin, reValue, 0, count);
        return reValue;
    }

    public static int byte2Int(byte value) {
        // Returns the unsigned value, e.g. byte 0xF0 gives 240 instead of -16.
        return value & 0xFF;
    }

    public static String formatInt2String(int value, String format) {
        return String.format(format, value);
    }

    public static byte[] int2Bytes2(int value) {
        // Keeps only the low 16 bits, high byte first, e.g. 0x1234 gives 12 34.
        return new byte[]{(byte) ((value >>> 8) & 0xFF), (byte) ((value >>> 0) & 0xFF)};
    }

    public static byte[] int2Bytes4(int value) { // 由低位到高位
        byte[] src = new byte[4];
        int temp = value;
        for (int i = 0; i < src.length; i++) {
            src[i] = new Integer(temp & 0xFF).byteValue();
            temp = temp >> 8;
        }
        return src;
    }

    /**
     * 拼接数组
     *
     * @param a
     * @param b
     */
    public static byte[] concatArray(byte[] a, byte[] b) {
        // Copies a, then appends b; a null argument throws.
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder(src.length * 2);
        for (byte aByte : src) {
            stringBuilder.append(String.format("%02x", new Integer(aByte & 0xFF)));
        }
        return stringBuilder.toString();
    }

    public static boolean isIP(String addr) {
        /**
         * 判断IP格式
         */
        String rexp = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}";

        Pattern pat = Pattern.compile(rexp);

        Matcher mat = pat.matcher(addr);

        return mat.matches();
    }

    /**
     * 字节数组合并
     *
     * @param values
     */
    public static byte[] byteMergerAll(byte[]... values) {
        // The first pass adds up the lengths to size the result; the second copies each array, in
        // argument order, at a running offset.
        int length_byte = 0;
        for (int i = 0; i < values.length; i++) {
            length_byte += values[i].length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (int i = 0; i < values.length; i++) {
            byte[] b = values[i];
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }
        return all_byte;
    }
}
