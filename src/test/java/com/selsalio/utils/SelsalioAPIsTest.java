/*
 * Makes one real HTTP round trip: a JDK HttpServer on a free loopback port answers under /api/,
 * and SelsalioAPIs.HOST is pointed at it for each test and restored afterwards. The test calls
 * getSubDistrictList and then checks both sides: the request line the server recorded, and the
 * parsed districts the listener received, along with the thread it ran on.
 */
package com.selsalio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.view.addresschoose.bean.DistrictBean;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * One real call: SelsalioAPIs -> okhttputils -> okhttp -> a local HTTP answer -> InterceptorCallBack
 * -> the listener, on the main thread.
 */
@RunWith(Driver.Runner.class)
public class SelsalioAPIsTest {
    private HttpServer server;
    private String savedHost;
    /**
     * The handler runs on the HTTP server's own thread, so the recorded request is handed to the
     * test thread through an AtomicReference.
     */
    private final AtomicReference<String> request = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            // Records the request as "METHOD path token=… body". For this test that comes out as
            // "POST /api/District/GetSubDistrictList token=token-1 adcode=440300".
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " token="
                    + exchange.getRequestHeaders().getFirst("token") + " " + read(exchange.getRequestBody()));
            byte[] reply = ("{\"code\":\"0\",\"msg\":\"ok\",\"data\":["
                    + "{\"name\":\"Nanshan\",\"adcode\":\"440305\",\"level\":\"district\"},"
                    + "{\"name\":\"Futian\",\"adcode\":\"440304\",\"level\":\"district\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The content length is the exact byte count of the UTF-8 reply.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // HOST is a static field, so the original value is saved here and put back in stopServer.
        // Otherwise later tests in the same process would still call the stopped local server.
        savedHost = SelsalioAPIs.HOST;
        SelsalioAPIs.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        SelsalioAPIs.HOST = savedHost;
        server.stop(0);
    }

    @Test
    public void getSubDistrictList_postsTheCodeAndDeliversTheDistrictsOnTheMainThread() throws Exception {
        final AtomicReference<List<DistrictBean>> received = new AtomicReference<>();
        final AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        SelsalioAPIs.getSubDistrictList("440300", "token-1", new DataReceiveGenericListener<List<DistrictBean>>() {
            @Override
            public void onSuccess(List<DistrictBean> data) {
                deliveredOn.set(Thread.currentThread());
                received.set(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                throw new AssertionError("onFailed: " + errorMsg);
            }
        });

        // Polls for up to 10 s, running the main looper's queued tasks between 20 ms sleeps,
        // because the listener is called from a task posted to the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (received.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull("no reply reached the listener", received.get());
        assertEquals("POST /api/District/GetSubDistrictList token=token-1 adcode=440300", request.get());
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get());
        List<DistrictBean> districts = received.get();
        assertEquals(2, districts.size());
        assertEquals("Nanshan", districts.get(0).getName());
        assertEquals("440305", districts.get(0).getAdcode());
        assertEquals("Futian", districts.get(1).getName());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns no bytes; the request body is returned as UTF-8 text.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
