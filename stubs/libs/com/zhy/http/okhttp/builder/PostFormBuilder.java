// Stands in for the okhttputils library (com.zhy.http.okhttp.builder.PostFormBuilder): a form-encoded POST.
package com.zhy.http.okhttp.builder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final FormBody.Builder form = new FormBody.Builder();

    /** A field without a value is left out of the form. */
    public PostFormBuilder addParams(String key, String val) {
        if (val != null) {
            form.add(key, val);
        }
        return this;
    }

    @Override
    protected RequestBody body() {
        return form.build();
    }
}
