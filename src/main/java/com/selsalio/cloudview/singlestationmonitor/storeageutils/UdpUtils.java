/*
 * Sends one UDP datagram per call to a given host and port over a single static socket bound to
 * local port 8898, then blocks for one reply read into a shared 2 KB buffer. getInstance must run
 * first, because its constructor creates the socket that every static method uses. The three send
 * methods are synchronized on the class, so they take turns with the socket and buffer.
 * sendForWifiData accepts a reply only if its trailing CRC16 matches; the other two return the raw
 * reply bytes.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.util.Log;

import com.selsalio.wifi.utils.ByteUtils;
import com.selsalio.wifi.utils.CRC16;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class UdpUtils {
    public static UdpUtils instance;
    private static DatagramSocket mDatagramSocket;
    private static final int BUFFER_SIZE = 2 * 1024;
    private static byte[] buffer = new byte[BUFFER_SIZE];

    /**
     * Creates the instance only on the first call; later calls reuse it and the socket it opened.
     */
    public static UdpUtils getInstance() throws Exception {
        if (instance == null) {
            instance = new UdpUtils();
        }
        return instance;

    }

    /**
     * Binding a fixed port throws if the port is already taken, and that exception propagates out
     * of getInstance.
     */
    public UdpUtils() throws Exception {
        mDatagramSocket = new DatagramSocket(8898);
    }

    /**
     * Any value set here lasts only until the next send call, since each of them sets its own
     * timeout.
     */
    public final static void setTimeOut(int targetTimeOut) throws Exception {
        mDatagramSocket.setSoTimeout(targetTimeOut);
    }

    public final synchronized static byte[] sendForWifiData(String host, int port, byte[] data) throws IOException {
        byte[] rcvData = null;
        DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
        mDatagramSocket.send(packet);
        Log.e("ContentValues", "sendForData: " + ArrayUtils.bytesToHexString(data));
        DatagramPacket rcvPacket = new DatagramPacket(buffer, BUFFER_SIZE);
        int length;
        // The fixed 2 s timeout replaces any value set by setTimeOut.
        mDatagramSocket.setSoTimeout(2000);
        try {
            mDatagramSocket.receive(rcvPacket);
            length = rcvPacket.getLength();
        } catch (Exception e) {
            return null;
        }
        byte[] newrcv = rcvPacket.getData();
        // the last two bytes carry the CRC16 of the payload, low byte first
        byte[] rcv = ByteUtils.subBytes(newrcv, 0, length - 2);
        Log.d("ContentValues", "receive: stc:" + ArrayUtils.bytesToHexString(rcv));
        // The CRC is formatted as four hex digits and its byte pairs are swapped. For example,
        // 0x1a2b becomes "1a2b" and then "2b1a", which matches a reply ending in bytes 2B 1A.
        String check = String.format("%04x", CRC16.calcCrc16(rcv));
        String checksum = check.substring(2, 4) + check.substring(0, 2);
        // On a mismatch, rcvData stays null, so the caller cannot tell a bad checksum from a
        // timeout.
        if (checksum.equals(ArrayUtils.bytesToHexString(ArrayUtils.subArray(newrcv, length - 2, 2)))) {
            rcvData = rcv;
        }
        return rcvData;
    }

    public synchronized static byte[] sendForETUData(String host, int port, byte[] data) {
        if (data != null) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
                mDatagramSocket.send(packet);
                ArrayUtils.bytesToHexString(data);
                Log.d("***0321==++", "socket.send(packetToSend)：" +
                        DataCollectUtil.toHexString(data));
                mDatagramSocket.setSoTimeout(3 * 1000);
                DatagramPacket rcvPacket = new DatagramPacket(buffer, BUFFER_SIZE);
                mDatagramSocket.receive(rcvPacket);

                int len = rcvPacket.getLength();
                // The reply is copied out because the shared buffer is overwritten by the next
                // receive on any of the send methods.
                byte[] temp_buffer = new byte[len];

                System.arraycopy(rcvPacket.getData(), 0, temp_buffer, 0, len);
                Log.d("***0321==++ ReceiveData", DataCollectUtil.toHexString(
                        temp_buffer));


                return temp_buffer;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    public synchronized static byte[] sendWifiDiagnosisData(String host, int port, byte[] data) {
        // Without this check, a call made before getInstance, or with no data, would fail at the
        // socket. Here it returns null instead.
        if (mDatagramSocket != null && data != null) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
                //发送数据 | send the data packet
                mDatagramSocket.send(packet);
                ArrayUtils.bytesToHexString(data);
                Log.d("wifi-diagnosis", "socket.send(packetToSend):" +
                        DataCollectUtil.toHexString(data));

                try {
                    mDatagramSocket.setSoTimeout(3 * 1000);
                    DatagramPacket rcvPacket = new DatagramPacket(buffer, BUFFER_SIZE);
                    mDatagramSocket.receive(rcvPacket);

                    int len = rcvPacket.getLength();
                    byte[] temp_buffer = new byte[len];
                    System.arraycopy(rcvPacket.getData(), 0, temp_buffer, 0, len);
                    Log.d("wifi-diagnosis", DataCollectUtil.toHexString(temp_buffer));

                    return temp_buffer;
                } catch (SocketTimeoutException ex) {
                    Log.e("wifi-diagnosis", "Receive packet timeout!");
                } catch (IOException ex) {
                    Log.e("wifi-diagnosis", "Socket is closed!");
                }
            } catch (Exception e) {
                // This outer catch handles errors from host lookup and send, which happen before
                // any receive is attempted.
                Log.e("wifi-diagnosis ", "Socket send exception!");
                e.printStackTrace();
            }
        }
        return null;
    }

}
