/*
 * Sends one datagram to a caller-given host and port over a single shared socket, then waits for
 * one reply. The reply's body is returned only when its trailing two bytes match its CRC16.
 * getInstance must run first, because it creates the socket that the static methods use.
 */
package com.selsalio.wifi.utils;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpUtils {
    public static UdpUtils instance = null;

    private static DatagramSocket mDatagramSocket;

    private static byte[] buffer = new byte[2048];
    private static final int BUFFER_SIZE = 2048;

    // the Wi-Fi module on its own access point: address and UDP port (a setting may point them elsewhere)
    public static String moduleHost = "10.10.100.253";
    public static int modulePort = 8899;

    public UdpUtils() throws Exception{
        // Each construction replaces the shared static socket.
        mDatagramSocket = new DatagramSocket();
    }

    public static UdpUtils getInstance() throws Exception{
        if (instance == null) {
            instance = new UdpUtils();
        }
        return instance;
    }

    /**
     * Fails if no instance has been created yet. sendForWifiData resets the timeout to 2000 ms on
     * every call, so this value does not persist into sends.
     */
    public static final void setTimeOut(int timeout) throws Exception{
        mDatagramSocket.setSoTimeout(timeout);
    }

    /**
     * Static synchronized, so calls are serialized across threads and the shared receive buffer is
     * never filled by two calls at once.
     */
    public final static synchronized byte[] sendForWifiData(String ipName, int ipPort,
                                                   byte[] data) throws IOException {
        DatagramPacket sendPacket = new DatagramPacket(data, data.length,
                InetAddress.getByName(ipName), ipPort);
        mDatagramSocket.send(sendPacket);
        // packets may carry passwords, so only the size is logged
        Log.e("ContentValues", "sendForData: " + data.length + " bytes");
        DatagramPacket receivePacket = new DatagramPacket(buffer,
                BUFFER_SIZE);
        mDatagramSocket.setSoTimeout(2000);
        int revieveSize = 0;
        try {
            mDatagramSocket.receive(receivePacket);
            revieveSize = receivePacket.getLength();
        } catch (Exception e) {
            return null;
        }


        byte[] stcBytes = receivePacket.getData();
        // The body is every received byte except the last two, which hold the checksum.
        byte[] bytes = ByteUtils.subBytes(stcBytes, 0, revieveSize - 2);
        Log.d("ContentValues", "receive: stc:" + bytes.length + " bytes");
        String crc = String.format("%04x",
                CRC16.calcCrc16(bytes));
        // Swaps the hex pairs to match the low-byte-first order on the wire. For example, a CRC of
        // 0x1a2b becomes "2b1a", which must equal the hex text of the trailing bytes.
        crc = crc.substring(2, 4) + crc.substring(0, 2);
        byte[] crcBytes = NumberUtils.subArray(stcBytes, revieveSize - 2, 2);

        String crcStr = NumberUtils.bytesToHexString(crcBytes);
        if (crc.equals(crcStr)) {
            return bytes;
        } else {
            return null;
        }
    }
}
