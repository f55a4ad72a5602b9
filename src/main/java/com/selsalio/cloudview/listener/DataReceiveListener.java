/*
 * Callback for an operation that yields a JSON string on success or an error message on failure.
 */
package com.selsalio.cloudview.listener;

/**
 * 返回Json数据
 */
public interface DataReceiveListener {
    void onSuccess(String data);

    void onFailed(String errorMsg);
}
