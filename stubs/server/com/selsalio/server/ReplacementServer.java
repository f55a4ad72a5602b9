package com.selsalio.server;

import com.google.gson.JsonObject;
import com.selsalio.utils.SelsalioAPIs;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's HTTP API server (stubs/server): a JDK HttpServer on 127.0.0.1 at a free
 * port, started once per JVM (per class loader), state seeded from stubs/server/seed.json.
 * point() is the one setting that the start and every test use.
 */
public final class ReplacementServer {
    private static HttpServer server;
    private static volatile String url;

    private ReplacementServer() {
    }

    /** Starts the server if needed and returns its address, "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (server == null) {
            State.root();
            try {
                final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", new Router());
                s.setExecutor(Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "replacement-server");
                    t.setDaemon(true);
                    return t;
                }));
                // the dispatcher thread takes the daemon flag of the thread that starts it, so a
                // finished run is not held open by the server
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return url;
    }

    public static String url() {
        String u = url;
        return u != null ? u : start();
    }

    /**
     * The one setting: starts the server if needed and points the app at it, SelsalioAPIs.HOST and
     * HOST_114 (the server-list call) and HOST_SHOP (the data top-up shop's log-in) at url + "api/",
     * HOST_WEB at url.
     */
    public static String point() {
        String base = start();
        SelsalioAPIs.HOST = base + "api/";
        SelsalioAPIs.HOST_WEB = base;
        SelsalioAPIs.HOST_114 = base + "api/";
        SelsalioAPIs.HOST_SHOP = base + "api/";
        com.selsalio.wifimodule.WifiModule.point(); // and the Wi-Fi module's address and ports (stubs/wifimodule)
        return base;
    }

    /** Reseeds the state from seed.json and ends every session (test isolation). */
    public static void reset() {
        State.reset();
    }

    /** The server's state tree (users, stations, devices …) for checks of what the app stored. */
    public static JsonObject state() {
        return State.root();
    }
}
