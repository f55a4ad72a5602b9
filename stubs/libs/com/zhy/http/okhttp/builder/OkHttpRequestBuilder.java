// Stands in for the okhttputils library (com.zhy.http.okhttp.builder.OkHttpRequestBuilder): the url and headers
// every request builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Headers.Builder headers = new Headers.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /** A header without a value (e.g. no token yet) is left out. */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        if (val != null) {
            headers.add(key, val);
        }
        return (T) this;
    }

    /** The request body, or null for a GET. */
    protected abstract RequestBody body();

    public RequestCall build() {
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                Request.Builder builder = new Request.Builder().url(url).headers(headers.build());
                RequestBody body = body();
                return (body == null ? builder.get() : builder.post(body)).build();
            }
        });
    }
}
