// Stands in for the okhttputils library (com.zhy.http.okhttp.request.RequestCall): runs one built request on
// okhttp3's threads; the Callback parses the reply there and hears the outcome on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Builds one okhttp3 call per execute, on a client copied with any positive timeout. A failed
 * build, a transport failure, a status outside 200–299 or a parse exception reaches onError; a
 * parsed result reaches onResponse; both run on the main thread. The callback id is fixed at 0
 * here, where okhttputils passes the id set on the builder.
 */
public class RequestCall {
    /** Makes the okhttp3 request when the call is executed. */
    public interface RequestFactory {
        okhttp3.Request create();
    }

    private final RequestFactory factory;
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(RequestFactory factory) {
        this.factory = factory;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        final Call call;
        try {
            call = client.newCall(factory.create());
        } catch (final RuntimeException e) {
            // a request that cannot be made (e.g. a malformed url) fails like a failed call
            OkHttpUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(callback, c, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, c, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendError(final Callback<T> callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
