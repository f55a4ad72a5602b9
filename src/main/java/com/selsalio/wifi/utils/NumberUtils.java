/*
 * Converts between numbers, byte arrays and hex strings, and formats numbers as text. The byte
 * helpers use fixed byte orders: intToByte writes four bytes low first, while intTo2Byte and
 * int2Bytes write the low 16 bits high byte first, which bytes2Int2 and byte2ToInt read back as
 * unsigned values. hexStringToBytes and bytesToHexString convert between bytes and two hex
 * characters per byte.
 */
package com.selsalio.wifi.utils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Pattern;

public class NumberUtils {

    /**
     * 保留2位小数
     */
    public static String converterFloat(float x) {

        // Always two decimals with a leading zero and half-even rounding: 3.14159f gives 3.14, and
        // 0.5f gives 0.50. The decimal separator follows the default locale.
        String format = "0.00";
        DecimalFormat decimalFormat1 = new DecimalFormat(format);
        return decimalFormat1.format(x);
    }

    /**
     * 将十进制转为四位的十六进制字符串
     */
    public static String numToHex8(int no) {
        // At least four lowercase hex digits, zero-padded: 255 gives 00ff, and 70000 gives 11170.
        // Negative values print as eight digits, so -1 gives ffffffff.
        return String.format("%04x", no);
    }

    /**
     * 将十进制转为16位长度的十六进制字符串
     */
    public static String numToHex16(int no) {
        // Same format as numToHex8, so 4660 gives 1234.
        return String.format("%04x", no);
    }

    /**
     * 将十进制转为32位长度的十六进制字符串
     */
    public static String numToHex32(int no) {
        // Eight digits, zero-padded, with two's complement for negatives: 1 gives 00000001, and -2
        // gives fffffffe.
        return String.format("%08x", no);
    }

    //将16进制字符串转换为byte数组
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input yields null rather than an empty array.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase digits match the uppercase table in charToByte.
        hexString = hexString.toUpperCase();
        // Integer division drops an odd trailing character, so "ABC" yields the single byte 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble comes from the first character and the low nibble from the second,
            // so "1F" gives 1 << 4 | 15 = 0x1F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    //将16进制字符转换为对应的数值
    private static byte charToByte(char c) {
        // The position in the table is the digit value, so 'A' gives 10.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * int到byte[] 由低位到高位
     *
     * @param i 需要转换为byte数组的整行值。
     * @return byte数组
     */
    public static byte[] intToByte(int i) {
        // Little-endian: each pass keeps the low byte, then shifts the next byte into place, so
        // 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        byte[] result = new byte[4];
        for (int j = 0; j < result.length; j++) {
            result[j] = new Integer(i & 0xFF).byteValue();
            i = i >> 8;
        }
        return result;
    }

    /**
     * desc ：将int转为高字节在前，低字节在后的byte数组
     */
    public static byte[] intTo2Byte(int n) {
        // High byte first, with bits above 16 dropped, so 0x12345 gives {0x23, 0x45}.
        byte[] b = new byte[2];
        b[1] = new Integer(n & 0xff).byteValue();
        b[0] = new Integer(n >> 8 & 0xff).byteValue();
        return b;
    }

    public static int bytes2Int2(byte[] byteNum) {
        // Returns 0 for any length other than 2, and a null array throws inside the try and also
        // yields 0. For example, {0x01, (byte) 0xFF} gives 511.
        int ret = 0;
        try {
            if (byteNum.length == 2) {
                int temp0 = byteNum[0] & 0xff;// 先处理第1位，&0xff的目的是将有符号的结果用无符号的方式表达
                temp0 <<= 8; // 向左移8位
                int temp1 = byteNum[1] & 0xff;// 再处理第2位，&0xff的目的是将有符号的结果用无符号的方式表达
                ret = temp0 | temp1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int bytes2Int4(byte[] b) {
        // Big-endian, and any length but 4 gives 0. The top byte lands in the sign bit, so {(byte)
        // 0x80, 0, 0, 1} gives -2147483647.
        int intValue = 0;
        if (b.length == 4) {
            int temp0 = (b[0] & 0xff) << 24;
            int temp1 = (b[1] & 0xff) << 16;
            int temp2 = (b[2] & 0xff) << 8;
            int temp3 = (b[3] & 0xff);
            intValue = temp0 | temp1 | temp2 | temp3;
        }
        return intValue;
    }

    /**
     * 两字节转无符号数
     */
    public static int byte2ToInt(byte[] byteNum) {

        // Same result as bytes2Int2 for two bytes, but negatives are lifted by 256 instead of
        // masked: {(byte) 0xFF, 0x01} gives (255 << 8) + 1 = 65281. Only the first two elements
        // are read, and a shorter array throws ArrayIndexOutOfBoundsException.
        int num = 0;
        if (byteNum[0] >= 0) {
            num += byteNum[0];
        } else {
            num += 256 + byteNum[0];
        }
        num <<= 8;
        if (byteNum[1] >= 0) {
            num += byteNum[1];
        } else {
            num += 256 + byteNum[1];
        }
        return num;
    }

    /**
     * 提取数组某几位
     */
    public static byte[] subArray(byte[] src, int begin, int count) {
        // Returns null for a null or empty source, or when begin + count passes its end. With
        // length 5 and begin 3, count 2 copies the last two bytes, while count 3 gives null.
        if (src == null || src.length == 0 || src.length < begin + count)
            return null;
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 按照格式格式化数值
     */
    public static String getDecimalForamt(float value, String formatStr) {
        // formatStr is a DecimalFormat pattern; for example, "#.#" turns 2.25f into 2.2 under
        // half-even rounding.
        DecimalFormat decimalFormat = new DecimalFormat(formatStr);
        //format 返回的是字符串
        return decimalFormat.format(value);
    }

    public static String formatInt2String(int x, String formatStr) {
        // formatStr is a String.format pattern using the default locale; for example, "%03d" turns
        // 7 into 007.
        return String.format(formatStr, x);
    }

    /**
     * 将两个数组合并成一个数组
     */
    public static byte[] concatArray(byte[] first, byte[] second) {
        // copyOf pads the first array with zeros up to the combined length, and the second array
        // is then copied over that tail.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * 字节数组转换16进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // Masking with 0xFF stops a negative byte from sign-extending, so (byte) -1 gives ff
            // rather than ffffffff. Output is lowercase, two characters per byte.
            stringBuilder.append(String.format("%02x", new Integer(aByte & 0xFF)));
        }
        return stringBuilder.toString();
    }

    /**
     * 判断Ip
     */
    public static boolean isIP(String ip) {
        // 判断ip是否是类似x.x.x.x的格式.
        Pattern pattern = Pattern
                .compile("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}");
        return pattern.matcher(ip).matches();
    }

    /**
     * @return 返回0-255的整数
     */
    public static int byte2Int(byte inByte) {
        // Maps the signed byte onto 0 to 255, so (byte) -1 gives 255.
        return inByte & 0xff;
    }

    /**
     * int到byte[] 由高位到低位,最大返回值是0xFFFF
     *
     * @param i 需要转换为byte数组的整行值。
     * @return byte数组
     */
    public static byte[] int2Bytes(int i) {
        byte[] result = new byte[2];
        // The unsigned shift and mask keep only the low 16 bits, high byte first, so 0x1FFFF gives
        // {0xFF, 0xFF}.
        result[0] = (byte) ((i >>> 8) & 0xFF);
        result[1] = (byte) ((i >>> 0) & 0xFF);
        return result;
    }
}
