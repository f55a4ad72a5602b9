// Stands in for the okhttputils library (com.zhy.http.okhttp.builder.GetBuilder): a GET request.
package com.zhy.http.okhttp.builder;

import okhttp3.RequestBody;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected RequestBody body() {
        return null;
    }
}
