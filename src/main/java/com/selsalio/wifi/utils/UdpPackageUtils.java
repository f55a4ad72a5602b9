/*
 * Builds outgoing request frames for an inverter and its Wi-Fi module. Each public builder
 * switches on a message code and returns a byte array that ends in a two-byte checksum, or null
 * for a code it does not handle. Most frames get a CRC16 through one of the two getUdpBytes
 * overloads, with the checksum appended low byte first. Firmware frames instead get an additive
 * sum through getUdpFirmwareBytes. SETTING_WIFI_MODULE_PRAM and SETTING_WIFI_MODULE_PWD are
 * accepted by both buildSettingPackage and buildWifiSettingPackage, and the resulting frames
 * differ: only the former puts the code bytes in front of the payload.
 */
package com.selsalio.wifi.utils;

import android.util.Log;

/**
 * UDP上送包
 */
public class UdpPackageUtils {
    private static final String TAG = "UdpPackageUtils";

    private byte[] sendByteData;

    /**
     * Parsed from hex text, so the boxed value is 0xC0 = 192.
     */
    public static final Integer MONITOR_ADDRESS = Integer.parseInt("C0", 16); // MONITOR地址

    /**
     * 0x7F = 127.
     */
    public static final Integer INVENTER_DEFAULTSN = Integer.parseInt("7F", 16);

    /**
     * Two leading bytes 0xAA and 0x55; as signed Java bytes they are -86 and 85.
     */
    public static final byte[] INVENTERPACKAGE_HEAD = {Integer.valueOf("AA", 16).byteValue(),
            Integer.valueOf("55", 16).byteValue()};

    /**
     * Each code is used as a case label, and several builders list many codes in one switch, so
     * two codes with equal values would not compile there. The setting and Wi-Fi builders also
     * pass the code through NumberUtils.int2Bytes into the frame.
     */
    public static final int INVERTER_OVERVIEW_INFO = 0x1000;//逆变器总览数据

    public static final int INVERTER_OVERVIEW_DATA = 0x1001;//逆变器总览信息

    public static final int INVERTER_PARAM_GROUP_CURRENT = 0x1002;//逆变器参数（组串电流）

    public static final int INVERTER_PARAM_ERROR_DATA = 0x1003;//当前故障

    public static final int SETTING_PWD_KET_ACCOUNT = 0x1005;//设置本地KET账号密码

    public static final int SETTING_PWD_END_USER = 0x1006;//设置本地最终用户密码

    public static final int SETTING_SAFETY_COUNTRY = 0x1007;//设置安全国家

    public static final int SETTING_OUTPUT_WAY = 0x1008;//设置输出方式

    public static final int READ_OUTPUT_WAY = 0x1009;//读取输出方式

    public static final int SETTING_SCAN_SHADOW_SWITCH = 0x1021;// 设置扫描遮荫开关

    public static final int READ_ROUTER_CONNECT_STATUS = 0x1022;//路由器连机情况

    public static final int READ_WIFI_PARAM = 0x1023;//读取WIFI参数

    public static final int READ_RS485_PARAM = 0x1024;//读取RS485参数

    public static final int SETTING_RS485_ADDRESS = 0x1026;//设置逆变器485地址

    public static final int READ_GPRS_SIGNAL = 0x1025;

    public static final int READ_WIFI_LIST = 0x1027;//读取手机端搜索到的WIFI列表

    public static final int SETTING_WIFI_MODULE_PRAM = 0x1028;

    public static final int SETTING_WIFI_MODULE_PWD = 0x1029;

    public static final int READ_WIFI_AVAILABLE = 0x1030;

    public static final int READ_DEVICE_PWD = 0x1031;//读取监控端密码信息


    /**
     * WIFI模块参数下上送设置
     */
    public static final int READ_WIFI_MODULE_VERSION = 0x1037;//读取WIFI模块版本

    public static final int SENDING_WIFI_MODULE_HEART_BEAT = 0x1038;//发送WIFI模块心跳包

    /***
     * WIFI模块增加4个新功能
     */
    public static final int SETTING_RELOAD_WIFI_MODULE = 0x1032;//重装WIFI模块

    public static final int SETTING_HOLD_WIFI_MODULE = 0x1033;//挂起WIFI模块

    public static final int SETTING_UNHOLD_WIFI_MODULE = 0x1034;//取消挂起WIFI模块

    public static final int SETTING_START_GRID = 0x1035;//开启并网

    public static final int SETTING_OFF_GRID = 0x1036;//关闭并网
    // 在线升级
    public static final int SEND_DATA_TO_DSP_INVERTER = 0x20001;
    public static final int SEND_DATA_TO_ARM_INVERTER = 0x20002;

    /**
     * 需要返回数据的设置
     */
    public static final int READ_FEATHER_PARAM = 0x1017;//读取特征值参数

    public static final int READ_SETTING_RUNNING_DATA = 0x1010;//读取并网设置项数据

    public static final int READ_SETTING_BACKFLOW_DATA = 0x1011;//读取逆流设置项数据

    public static final int MODBUS_CRC = 0xd2;

    public static final int SETTING_TIME = 0x1004;//设置时间

    public static final int SETTING_ACTIVE_POWER = 0x1012;//设置有功功率

    public static final int SETTING_REACTIVE_POWER = 0x1013;//设置无功功率

    public static final int SETTING_POWER_FACTOR = 0x1014;//设置功率因数

    public static final int SETTING_ANTI_BACK_FLOW_SWITCH = 0x1015;//设置防逆流开关

    public static final int SETTING_BACK_FLOW_POWER = 0x1016;//设置逆流功率

    public static final int SETTING_ISO_VALUE = 0x1018;//设置绝缘阻抗

    public static final int SETTING_LVRT_SWITCH = 0x1019;//设置低穿开关

    public static final int SETTING_HVRT_SWITCH = 0x1020;//设置高穿开关

    // UDP上送包
    public static byte[] buildPackage(int mes) {
        Byte INVENTER_ADDR = Byte.valueOf(INVENTERPACKAGE_HEAD[0]);
        Byte INVENTER_HEAD = Byte.valueOf(INVENTERPACKAGE_HEAD[1]);
        Byte INVENTER_MONITOR_ADDR = Byte.valueOf(MONITOR_ADDRESS.byteValue());// MONITOR地址
        Byte INVENTER_TSN = Byte.valueOf(INVENTER_DEFAULTSN.byteValue());
        byte[] sendData;
        // Each Modbus-style case builds a fixed eight-byte frame: byte 1 is 0x03, bytes 2 to 5 are
        // fixed per case, and bytes 6 and 7 are the CRC from calcCrc16, split into two hex pairs
        // and placed low half first.
        switch (mes) {
            case READ_OUTPUT_WAY: { //读取输出方式
                String mesFCrcCode = NumberUtils.numToHex8(CRC16
                        .calcCrc16(new byte[]{}));
                // The CRC text is split so that crc1 is its first two hex digits and crc0 its next
                // two. For example, "1a2b" gives crc1 "1a" and crc0 "2b".
                String mesFCrc1 = mesFCrcCode.substring(0, 2);
                String mesFCrc0 = mesFCrcCode.substring(2, 4);
                // Bytes 4 and 5 are 0x00 and 0x01.
                sendData = new byte[]{Integer.valueOf("", 16).byteValue(), Integer.valueOf("03", 16).byteValue(),
                        Integer.valueOf("", 16).byteValue(), Integer.valueOf("", 16).byteValue(),
                        Integer.valueOf("00", 16).byteValue(), Integer.valueOf("01", 16).byteValue(),
                        Integer.valueOf(mesFCrc0, 16).byteValue(), Integer.valueOf(mesFCrc1, 16).byteValue()};
                break;
            }
            // For these six codes the payload is empty, so the frame is only the two checksum
            // bytes and mes itself is not included.
            case READ_FEATHER_PARAM://读取特征值参数
            case READ_RS485_PARAM:// 读取RS485参数
            case READ_GPRS_SIGNAL:// 读取gprs信号
            case SETTING_OFF_GRID:
            case SETTING_START_GRID:
            case READ_DEVICE_PWD: {// 读取监控端密码信息
                sendData = getUdpBytes(new byte[]{});
                break;
            }
            case INVERTER_OVERVIEW_DATA:
                // 逆变器总览数据crc校验
                String mes0CrcCode = NumberUtils.numToHex8(CRC16
                        .calcCrc16(new byte[]{}));
                String mes0Crc1 = mes0CrcCode.substring(0, 2);
                String mes0Crc0 = mes0CrcCode.substring(2, 4);
                // Bytes 2 to 5 are 0x75, 0x94, 0x00 and 0x49 (0x49 = 73).
                sendData = new byte[]{Integer.valueOf("", 16).byteValue(), Integer.valueOf("03", 16).byteValue(),
                        Integer.valueOf("75", 16).byteValue(),
                        Integer.valueOf("94", 16).byteValue(), Integer.valueOf("00", 16).byteValue(),
                        Integer.valueOf("49", 16).byteValue(), Integer.valueOf(mes0Crc0, 16).byteValue(),
                        Integer.valueOf(mes0Crc1, 16).byteValue()};
                break;

            case INVERTER_OVERVIEW_INFO:
                // 逆变器总览数据crc校验
                String mesACrcCode = NumberUtils.numToHex8(CRC16
                        .calcCrc16(new byte[]{}));
                String mesACrc1 = mesACrcCode.substring(0, 2);
                String mesACrc0 = mesACrcCode.substring(2, 4);
                // Bytes 2 to 5 are 0x75, 0x31, 0x00 and 0x28 (0x28 = 40); only these bytes differ
                // from the INVERTER_OVERVIEW_DATA frame.
                sendData = new byte[]{Integer.valueOf("", 16).byteValue(), Integer.valueOf("03", 16).byteValue(),
                        Integer.valueOf("75", 16).byteValue(),
                        Integer.valueOf("31", 16).byteValue(), Integer.valueOf("00", 16).byteValue(),
                        Integer.valueOf("28", 16).byteValue(), Integer.valueOf(mesACrc0, 16).byteValue(),
                        Integer.valueOf(mesACrc1, 16).byteValue()};
                break;
            case INVERTER_PARAM_GROUP_CURRENT: {//逆变器参数（组串电流）crc校验
                String mesBCrcCode = NumberUtils.numToHex8(CRC16
                        .calcCrc16(new byte[]{}));
                String mesBCrc1 = mesBCrcCode.substring(0, 2);
                String mesBCrc0 = mesBCrcCode.substring(2, 4);
                // Bytes 4 and 5 are 0x00 and 0x15 (0x15 = 21).
                sendData = new byte[]{Integer.valueOf("", 16).byteValue(), Integer.valueOf("03", 16).byteValue(),
                        Integer.valueOf("75", 16).byteValue(),
                        Integer.valueOf("", 16).byteValue(), Integer.valueOf("00", 16).byteValue(),
                        Integer.valueOf("15", 16).byteValue(), Integer.valueOf(mesBCrc0, 16).byteValue(),
                        Integer.valueOf(mesBCrc1, 16).byteValue()};
                break;
            }
            case READ_SETTING_RUNNING_DATA: {// 读取并网设置数据
                String mesCCrcCode = NumberUtils.numToHex8(CRC16
                        .calcCrc16(new byte[]{}));
                String mesCCrc1 = mesCCrcCode.substring(0, 2);
                String mesCCrc0 = mesCCrcCode.substring(2, 4);
                // Byte 3 is 0x20, and bytes 4 and 5 are 0x00 and 0x05.
                sendData = new byte[]{Integer.valueOf("", 16).byteValue(), Integer.valueOf("03", 16).byteValue(),
                        Integer.valueOf("", 16).byteValue(), Integer.valueOf("20", 16).byteValue(),
                        Integer.valueOf("00", 16).byteValue(), Integer.valueOf("05", 16).byteValue(),
                        Integer.valueOf(mesCCrc0, 16).byteValue(), Integer.valueOf(mesCCrc1, 16).byteValue()};
                break;
            }
            case READ_SETTING_BACKFLOW_DATA: {// 读取逆流设置数据
                String mesDCrcCode = NumberUtils.numToHex8(CRC16
                        .calcCrc16(new byte[]{}));
                String mesDCrc1 = mesDCrcCode.substring(0, 2);
                String mesDCrc0 = mesDCrcCode.substring(2, 4);
                // Byte 3 is 0x87 and byte 4 is 0x00.
                sendData = new byte[]{Integer.valueOf("", 16).byteValue(), Integer.valueOf("03", 16).byteValue(),
                        Integer.valueOf("", 16).byteValue(),
                        Integer.valueOf("87", 16).byteValue(), Integer.valueOf("00", 16).byteValue(),
                        Integer.valueOf("", 16).byteValue(), Integer.valueOf(mesDCrc0, 16).byteValue(),
                        Integer.valueOf(mesDCrc1, 16).byteValue()};
                break;
            }
            default:
                sendData = null;
                break;
        }
        return sendData;
    }

    /**
     * Frames for Wi-Fi module queries, or null for other codes. Most cases send the int2Bytes form
     * of the code followed by its CRC; the heartbeat and availability cases send only the CRC of
     * an empty payload.
     */
    public static byte[] buildWifiPackage(int mes) {
        byte[] sendData;
        switch (mes) {
            case READ_WIFI_LIST: {//读取手机端搜索到的WIFI列表
                // The constant passed here equals mes, so this frame matches the shared
                // READ_WIFI_PARAM case below.
                sendData = getUdpBytes(NumberUtils.int2Bytes(READ_WIFI_LIST));
                break;
            }
            case READ_WIFI_PARAM:// 读取WIFI参数
            case SETTING_HOLD_WIFI_MODULE:
            case SETTING_UNHOLD_WIFI_MODULE: {
                sendData = getUdpBytes(NumberUtils.int2Bytes(mes));
                break;
            }
            case READ_ROUTER_CONNECT_STATUS: {
                sendData = getUdpBytes(NumberUtils.int2Bytes(READ_ROUTER_CONNECT_STATUS));
                break;
            }
            case READ_WIFI_MODULE_VERSION: {//读取WIFI模块版本
                sendData = getUdpBytes(NumberUtils.int2Bytes(READ_WIFI_MODULE_VERSION));
                break;
            }
            case SENDING_WIFI_MODULE_HEART_BEAT: {//发送WIFI模块心跳包
                sendData = getUdpBytes(new byte[]{});
                break;
            }
            case READ_WIFI_AVAILABLE: {// 读取WIFI是否可用
                sendData = getUdpBytes(new byte[]{});
                break;
            }
            case SETTING_RELOAD_WIFI_MODULE: {//重装WIFI模块
                sendData = getUdpBytes(NumberUtils.int2Bytes(SETTING_RELOAD_WIFI_MODULE));
                break;
            }
            default:
                sendData = null;
                break;
        }
        return sendData;
    }

    /**
     * Computes the CRC16 over mBytes alone and appends it low byte first. For example, CRC text
     * "1a2b" appends 0x2b and then 0x1a.
     */
    private static byte[] getUdpBytes(byte[] mBytes) {
        String wifiMes49CrcCode = NumberUtils.numToHex8(CRC16.calcCrc16(mBytes));
        String wifiMes49Crc1 = wifiMes49CrcCode.substring(0, 2);
        String wifiMes49Crc0 = wifiMes49CrcCode.substring(2, 4);
        // Integer.valueOf with radix 16 turns each two-digit pair into 0 to 255, and byteValue
        // keeps the low eight bits.
        byte[] array2 = new byte[]{Integer.valueOf(wifiMes49Crc0, 16).byteValue(),
                Integer.valueOf(wifiMes49Crc1, 16).byteValue()};
        return NumberUtils.concatArray(mBytes, array2);
    }

    // UDP上送包
    public static byte[] buildSettingPackage(int mes, byte[] rebytes) {
        byte[] sendData;
        switch (mes) {
            case SETTING_TIME: // 设置时间
            case SETTING_OUTPUT_WAY:
            case SETTING_PWD_KET_ACCOUNT:// 设置KET密码
            case SETTING_PWD_END_USER:// 设置本地密码
            case SETTING_SAFETY_COUNTRY: // 设置国家
            case SETTING_ACTIVE_POWER:// 设置有功功率
            case SETTING_REACTIVE_POWER:// 设置无功功率
            case SETTING_POWER_FACTOR:// 设置功率因数
            case SETTING_ANTI_BACK_FLOW_SWITCH:// 设置防逆流开关
            case SETTING_BACK_FLOW_POWER:// 设置逆流功率
            case SETTING_LVRT_SWITCH: //设置低穿开关
            case SETTING_ISO_VALUE:// 设置绝缘版阻抗
            case SETTING_HVRT_SWITCH:// 设置高穿开关
            case SETTING_SCAN_SHADOW_SWITCH:// 设置扫描遮荫开关
            case SETTING_RS485_ADDRESS:// 设置逆变器485地址
            case SETTING_WIFI_MODULE_PRAM:
            case SETTING_WIFI_MODULE_PWD:
            {
                sendData = getUdpBytes(rebytes, NumberUtils.int2Bytes(mes));
                break;
            }
            default:
                sendData = null;
                break;
        }
        return sendData;
    }
    /**
     * Unlike buildSettingPackage, no code bytes are put in front of the payload, so the frame is
     * rebytes followed by its CRC; both cases produce the same layout.
     */
    public static byte[] buildWifiSettingPackage(int mes, byte[] rebytes) {
        byte[] sendData;
        switch (mes) {
            case SETTING_WIFI_MODULE_PRAM:{
                //WIFI模块SSID,PWD
                sendData = getUdpBytes(rebytes, new byte[]{});
                break;
            }
            case SETTING_WIFI_MODULE_PWD:{
                //WIFI模块ADMIN-PWD
                sendData = getUdpBytes(rebytes, new byte[]{});
                break;
            }
            default:
                sendData = null;
                break;
        }
        return sendData;
    }

    /**
     * The result is muBytes, then mBytes, then the CRC of those two together. Callers pass the
     * payload as mBytes and the prefix as muBytes.
     */
    private static byte[] getUdpBytes(byte[] mBytes, byte[] muBytes) {
        byte[] sendData5 = NumberUtils.concatArray(muBytes, mBytes);
        String mesECrcCode = NumberUtils.numToHex8(CRC16.calcCrc16(sendData5));
        String mesECrc1 = mesECrcCode.substring(0, 2);
        String mesECrc0 = mesECrcCode.substring(2, 4);
        // Reversing the hex pairs before converting gives the same low-byte-first order as the
        // one-argument overload. For example, "1a2b" becomes "2b1a", which becomes bytes 0x2b and
        // 0x1a.
        byte[] array2 = NumberUtils.hexStringToBytes(mesECrc0 + mesECrc1);
        return NumberUtils.concatArray(sendData5, array2);
    }

    /**
     * 此次的crc值不等于上面的getUdpBytes,故新写一个
     */
    private static byte[] getUdpFirmwareBytes(byte[] qByte, byte[] mBytes) {
        int resultByteL = qByte.length + mBytes.length + 2;//2为crc校验位
        byte[] resultByte = new byte[resultByteL];
        for (int i = 0; i < qByte.length; i++) {
            resultByte[i] = qByte[i];

        }
        for (int i = 0; i < mBytes.length; i++) {
            resultByte[qByte.length + i] = mBytes[i];
        }
        //计算crc的值
        int crcInt = 0;
        // The loop also visits the two trailing slots. A new Java array starts zeroed, so those
        // slots add nothing to the sum.
        for (int i = 0; i < resultByte.length; i++) {
            crcInt = crcInt + NumberUtils.byte2Int(resultByte[i]);
            if (crcInt > Integer.MAX_VALUE) {
                crcInt = Integer.MAX_VALUE;
                break;
            }
        }
        //int直接转换成byte[]
        byte[] crcBytes = NumberUtils.intTo2Byte(crcInt);
        resultByte[resultByteL - 2] = crcBytes[0];
        resultByte[resultByteL - 1] = crcBytes[1];
        return resultByte;

    }

    // UDP上送包
    public static byte[] buildUpgradePackage(int mes, byte[] rebytes, int verion) {
        byte[] sendData;
        switch (mes) {
            case SEND_DATA_TO_DSP_INVERTER: {//dsp升级
                byte[] qByte = new byte[]{};//DSP口令
                // -1 as a byte is 0xFF.
                byte bByte = -1;//广播地址
                // 0x01 marks the DSP target here and 0x02 marks the ARM target below; the two
                // cases otherwise differ only in the helper used for the length bytes.
                byte commandByte = 0x01;// 命令码
                byte[] vByte = NumberUtils.int2Bytes(verion);////两个字节表明版本信息
                int dataLength = rebytes.length;
                byte[] dByte = NumberUtils.int2Bytes(dataLength);//两个字节表示数据包长度
                byte[] upgradeByte = new byte[12];
                // qByte may hold at most 6 bytes; a longer one would overwrite the fixed fields
                // from slot 6 onward.
                for (int i = 0; i < qByte.length; i++) {
                    upgradeByte[i] = qByte[i];
                }
                upgradeByte[6] = bByte;
                upgradeByte[7] = commandByte;
                upgradeByte[8] = vByte[0];
                upgradeByte[9] = vByte[1];
                upgradeByte[10] = dByte[0];
                upgradeByte[11] = dByte[1];
                return getUdpFirmwareBytes(upgradeByte, rebytes);
            }
            case SEND_DATA_TO_ARM_INVERTER: {//ARM升级
                byte[] qByte = new byte[]{};//DSP口令
                byte bByte = -1;//广播地址
                byte commandByte = 0x02;// 命令码
                byte[] vByte = NumberUtils.int2Bytes(verion);////两个字节表明版本信息
                int dataLength = rebytes.length;
                // The length uses intTo2Byte here, while the DSP case uses int2Bytes.
                byte[] dByte = NumberUtils.intTo2Byte(dataLength);//两个字节表示数据包长度
                byte[] upgradeByte = new byte[12];
                for (int i = 0; i < qByte.length; i++) {
                    upgradeByte[i] = qByte[i];
                }
                upgradeByte[6] = bByte;
                upgradeByte[7] = commandByte;
                upgradeByte[8] = vByte[0];
                upgradeByte[9] = vByte[1];
                upgradeByte[10] = dByte[0];
                upgradeByte[11] = dByte[1];
                return getUdpFirmwareBytes(upgradeByte, rebytes);
            }
            default:
                Log.d("buildUpgradePackage()", "" + mes);
                sendData = null;
                break;

        }


        return null;
    }

}
