/*
 * Finds modules on the local subnet by UDP broadcast. Scan sends a fixed query to port 48899 from
 * local port 55556 several times on a timer. It collects replies until the timer sets timeout or a
 * receive waits a second with nothing, and returns them as 100-byte rows. All state is static and
 * shared between calls.
 */
package com.selsalio.wifi;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class RAK415_Scan_Config {

    private static int searchdesport = 48899;
    private static int searchsrcport = 55556;

    private static String Boardcast_msg = "WIFIKIT-214028-READ";
    /**
     * Row width and receive buffer size; longer replies are cut to this many bytes, and RAKInfo
     * needs rows at least this long.
     */
    private static int datalength = 100;
    private static int count = 0;
    /**
     * Set by the timer thread and polled by the receive loop, hence volatile.
     */
    private static volatile boolean timeout = false;

    private static DatagramSocket udp_socket;

    private static byte[] Boardcast;
    private static byte[] RecvBuf;
    private static DatagramPacket RecvPacket;
    private static DatagramPacket BoardCast_data;
    private static Timer timer;
    private static TimerTask task;

    private static byte[] empty = new byte[0];

    /**
     * Result table, reallocated on each call so earlier results are dropped; unused rows stay all
     * zero.
     */
    public static byte[][] Rak415Info;

    private static int line = 0;

    public static byte[][] Scan(final String IP) {
        if (IP != null) {
            Rak415Info = new byte[100][datalength];//byte[最多100个模块][每个模块的数据长度datalength]
            count = 0;
            line = 0;
            timeout = false;

            Boardcast = Boardcast_msg.getBytes();//广播的具体内容

            BoardCast_data = new DatagramPacket(Boardcast, Boardcast.length);
            try {
                // The fixed local port means a second socket on it fails to bind; the scan then
                // ends below and returns the empty rows.
                udp_socket = new DatagramSocket(searchsrcport);
                udp_socket.setSoTimeout(1000);
                BoardCast_data.setAddress(InetAddress.getByName(IP));
                BoardCast_data.setPort(searchdesport);

                // A new timer is made only when none is left from an earlier scan.
                if (timer == null) {
                    timer = new Timer();
                    task = new TimerTask() {
                        public void run() {
                            try {
                                if (IP != null && count < 5 && BoardCast_data != null) {
                                    udp_socket.send(BoardCast_data);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Ticks come every 200 ms, starting at once. The first five ticks,
                            // from 0 to 800 ms, send the query; the seventh, at 1200 ms, sets
                            // timeout and stops the timer.
                            count++;
                            if (count == 7) {
                                timeout = true;
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    task.cancel();
                                    task = null;
                                }
                                count = 0;
                            }
                        }
                    };
                    timer.schedule(task, 0, 200);
                }
            } catch (Exception ex) {
                if (udp_socket != null) {
                    udp_socket.close();
                }
                return Rak415Info;
            }

            RecvBuf = new byte[datalength];
            RecvPacket = new DatagramPacket(RecvBuf, RecvBuf.length);
            while (timeout == false) {
                try {
                    // Zeroed before each receive so a shorter reply keeps no bytes of the previous
                    // one; RAKInfo reads only up to the first zero byte.
                    Arrays.fill(RecvBuf, (byte) 0);
                    udp_socket.receive(RecvPacket);

                    boolean sameIP = false;
                    String RecvIP = new String(RecvBuf);
                    String[] RecvIP_array = RecvIP.split(",");
                    // A reply whose third comma-separated field (read by RAKInfo as SN) matches a
                    // stored row's is dropped, so repeated broadcasts do not list a module twice.
                    for (int k = 0; k < line; k++) {
                        String RAKIP = new String(Rak415Info[k]);
                        String[] RAKIP_array = RAKIP.split(",");
                        if (RAKIP_array[2].equals(RecvIP_array[2]))
                            sameIP = true;
                    }
                    if (sameIP == false) {
                        for (int k = 0; k < datalength; k++) {
                            Rak415Info[line][k] = RecvBuf[k];
                        }

                        line++;
                    }

                    if (line == 0) {
                        for (int k = 0; k < datalength; k++) {
                            Rak415Info[0][k] = RecvBuf[k];
                        }
                        line++;
                    }
                } catch (Exception e) {
                    // 接收超时或出错时结束扫描
                    break;
                }
            }
            udp_socket.close();
        }
        return Rak415Info;
    }
}
