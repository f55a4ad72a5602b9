// Stand-in for the Wi-Fi module that the Wi-Fi setup screens configure (the device can't be had): the inverter's
// own module, spoken to over UDP, or a plug-in stick (RAK or AEC pages), configured through its web pages. One
// module on 127.0.0.1 (free ports), its settings in memory: it keeps what it is sent, answers reads from them,
// joins a router it can see when told to reload. point() is the one setting: it starts the module and points the
// app's module address and ports (UdpUtils.moduleHost/modulePort, APLinkManager.dest_port) at it.
package com.selsalio.wifimodule;

import com.selsalio.wifi.APLinkManager;
import com.selsalio.wifi.utils.UdpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WifiModule {
    /** A router the module can see: its encryption and algorithm codes as the module reports them. */
    public static final class Router {
        final String ssid, password;
        final int encrypt, algorithm, signal; // encrypt 0 OPEN 1 WPA2PSK 2 WPAPSK; algorithm 0 NONE 1 WEP 2 TKIP 3 AES

        Router(String ssid, String password, int encrypt, int algorithm, int signal) {
            this.ssid = ssid;
            this.password = password;
            this.encrypt = encrypt;
            this.algorithm = algorithm;
            this.signal = signal;
        }
    }

    private static final String[] ENCRYPT = {"OPEN", "WPA2PSK", "WPAPSK"};
    private static final String[] ALGORITHM = {"NONE", "WEP", "TKIP", "AES"};

    // what the module is: "inverter" (UDP), "rak" or "aec" (web pages); an old RAK firmware lacks the _en pages
    public static String kind;
    public static boolean oldFirmware;
    public static String version;
    public static String webPassword;
    public static final List<Router> routers = new ArrayList<>();
    // what it keeps
    public static String addressMode, ip, mask, gateway, dns;
    public static String routerSsid, routerEncryption, routerPassword;
    public static String joined; // the router it is connected to, null when none
    public static int reloads;
    public static final List<Integer> commands = new ArrayList<>(); // UDP commands it answered

    private static DatagramSocket udp;
    private static HttpServer http;

    private WifiModule() {
    }

    /** Starts the module if needed, resets it to its factory state and points the app at it. */
    public static synchronized String point() {
        if (udp == null) {
            try {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                udp = new DatagramSocket(new InetSocketAddress(loopback, 0));
                Thread t = new Thread(WifiModule::serveUdp, "wifi-module-udp");
                t.setDaemon(true);
                t.start();
                http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                http.createContext("/", WifiModule::serveHttp);
                Thread starter = new Thread(http::start); // its dispatcher takes this daemon flag
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        reset();
        UdpUtils.moduleHost = "127.0.0.1";
        UdpUtils.modulePort = udp.getLocalPort();
        APLinkManager.dest_port = http.getAddress().getPort();
        return "127.0.0.1";
    }

    public static synchronized void reset() {
        kind = "inverter";
        oldFirmware = false;
        version = "WM-2.1.0";
        webPassword = "admin";
        routers.clear();
        routers.add(new Router("HomeNet", "home_2024", 1, 3, 80));
        routers.add(new Router("Cafe_Guest", "", 0, 0, 45));
        routers.add(new Router("Office-2G", "office_2024", 2, 2, 20));
        // as delivered: joined to the office router, address from its DHCP
        addressMode = "DHCP";
        ip = "192.168.8.23";
        mask = "255.255.255.0";
        gateway = "192.168.8.1";
        dns = "192.168.8.1";
        routerSsid = joined = "Office-2G";
        routerEncryption = "WPAPSK,TKIP";
        routerPassword = "office_2024";
        reloads = 0;
        commands.clear();
    }

    /** Applies the kept settings: joins the router of that name when it is in range and the password fits. */
    private static void reload() {
        reloads++;
        joined = null;
        for (Router r : routers) {
            if (r.ssid.equals(routerSsid) && (r.encrypt == 0 || r.password.equals(routerPassword))) {
                joined = r.ssid;
            }
        }
    }

    // ---- UDP: request = code(2) ‖ data ‖ CRC16 (low byte first); reply = code(2) ‖ 0(2) ‖ length(2) ‖ data ‖ CRC16

    private static void serveUdp() {
        byte[] buf = new byte[2048];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] reply = answer(java.util.Arrays.copyOf(p.getData(), p.getLength()));
                if (reply != null) {
                    udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private static synchronized byte[] answer(byte[] q) {
        int n = q.length - 2;
        if (!"inverter".equals(kind) || n < 2 || crc(q, n) != ((q[n] & 0xff) | (q[n + 1] & 0xff) << 8)) {
            return null; // a plug-in stick does not speak this protocol; a broken packet gets no answer
        }
        int code = (q[0] & 0xff) << 8 | (q[1] & 0xff);
        int at = 4; // after the code and the block's two length bytes
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        switch (code) {
            case 0x1037: // module version
                text(data, version);
                break;
            case 0x1023: // address settings
                text(data, addressMode + "," + ip + "," + mask + "," + gateway + "," + dns);
                break;
            case 0x1022: // router connection: [len]ssid [len]module address [len]"ENC,ALG"; length 0 = not connected
                if (joined == null) {
                    data.write(0);
                } else {
                    field(data, joined);
                    field(data, ip);
                    field(data, routerEncryption);
                }
                break;
            case 0x1027: // routers in range: count, then [len]ssid enc alg signal
                data.write(routers.size());
                for (Router r : routers) {
                    field(data, r.ssid);
                    data.write(r.encrypt);
                    data.write(r.algorithm);
                    data.write(r.signal);
                }
                break;
            case 0x1028: { // "DHCP" or "static,ip,mask,gateway,dns"
                String[] a = new String(q, at, n - at, StandardCharsets.UTF_8).split(",");
                addressMode = a[0];
                if (a.length == 5) {
                    ip = a[1];
                    mask = a[2];
                    gateway = a[3];
                    dns = a[4];
                }
                break;
            }
            case 0x1029: { // [len]ssid [len]"ENC,ALG" [len]password
                String[] f = new String[3];
                for (int i = 0; i < 3; i++) {
                    int len = q[at] & 0xff;
                    f[i] = new String(q, at + 1, len, StandardCharsets.UTF_8);
                    at += 1 + len;
                }
                routerSsid = f[0];
                routerEncryption = f[1];
                routerPassword = f[2];
                break;
            }
            case 0x1032: // reload
                reload();
                break;
            default:
                return null;
        }
        commands.add(code);
        byte[] d = data.toByteArray();
        byte[] r = new byte[6 + d.length + 2];
        r[0] = (byte) (code >> 8);
        r[1] = (byte) code;
        r[4] = (byte) (d.length >> 8);
        r[5] = (byte) d.length;
        System.arraycopy(d, 0, r, 6, d.length);
        int c = crc(r, 6 + d.length);
        r[r.length - 2] = (byte) c;
        r[r.length - 1] = (byte) (c >> 8);
        return r;
    }

    private static void text(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
    }

    private static void field(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.UTF_8).length);
        text(out, s);
    }

    /** CRC16/Modbus (initial 0xFFFF, polynomial 0xA001) of the first n bytes. */
    private static int crc(byte[] b, int n) {
        int c = 0xFFFF;
        for (int i = 0; i < n; i++) {
            c ^= b[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >> 1) ^ 0xA001 : c >> 1;
            }
        }
        return c;
    }

    // ---- HTTP (Basic admin:<webPassword>): the RAK or AEC pages

    private static void serveHttp(HttpExchange x) throws IOException {
        byte[] body = readAll(x);
        int status;
        String page;
        synchronized (WifiModule.class) {
            String path = x.getRequestURI().getPath();
            String auth = x.getRequestHeaders().getFirst("Authorization");
            String expected = "Basic " + Base64.getEncoder().encodeToString(("admin:" + webPassword).getBytes(StandardCharsets.UTF_8));
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            boolean rak = "rak".equals(kind), aec = "aec".equals(kind);
            if (auth == null || !auth.trim().equals(expected)) {
                status = 401;
                page = "<html><body>401 Unauthorized</body></html>";
            } else if (rak && !oldFirmware && path.equals("/sta_search_en.html") || aec && path.equals("/site_survey.html")) {
                StringBuilder sb = new StringBuilder("<html><body><table>");
                for (Router r : routers) {
                    sb.append("\n<tr><td><a href=\"javascript:selectedSSIDChange('").append(r.ssid).append("','")
                            .append(ENCRYPT[r.encrypt]).append("')\">").append(r.ssid).append("</a></td><td>")
                            .append(r.signal).append("%</td></tr>");
                }
                status = 200;
                page = sb.append("\n</table></body></html>").toString();
            } else if (rak && "POST".equals(x.getRequestMethod())
                    && path.equals(oldFirmware ? "/finish_success.html" : "/finish_success_en.html")) {
                if (form.containsKey("sta_ssid")) {
                    boolean open = "OPEN".equals(form.get("sta_sec_mode"));
                    routerSsid = form.get("sta_ssid");
                    routerEncryption = open ? "OPEN,NONE" : "WPA2PSK,AES";
                    routerPassword = open ? "" : form.get("sta_psk");
                }
                reload(); // module_cmd=finish: save and restart
                status = 200;
                page = "<html><body>Settings saved, the module restarts.</body></html>";
            } else if (aec && "POST".equals(x.getRequestMethod()) && path.equals("/auto_success_cn.html")) {
                routerSsid = form.get("sta_setting_ssid");
                routerEncryption = form.get("sta_setting_auth") + "," + form.get("sta_setting_encry");
                routerPassword = form.get("sta_setting_wpakey");
                status = 200;
                page = "<html><body>Settings saved.</body></html>";
            } else if (aec && "POST".equals(x.getRequestMethod()) && path.equals("/finish_success_cn.html")
                    && "RESTART".equals(form.get("HF_PROCESS_CMD"))) {
                reload();
                status = 200;
                page = "<html><body>The module restarts.</body></html>";
            } else {
                status = 404;
                page = "<html><body>404 Not Found</body></html>";
            }
        }
        byte[] out = page.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        x.sendResponseHeaders(status, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    private static byte[] readAll(HttpExchange x) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = x.getRequestBody().read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }
}
