/*
 * Callback for an operation that yields one typed result on success or an error message on
 * failure.
 */
package com.selsalio.cloudview.listener;

/**
 * 封装单个返回字段(泛型)
 */
public interface DataReceiveGenericListener<T> {
    void onSuccess(T data);

    void onFailed(String errorMsg);
}
