/*
 * Callback for an SMS verification step that reports the entered code, whether it is showing, and
 * cancellation.
 */
package com.selsalio.cloudview.listener;

/**
 * 短信验证接口
 */
public interface SmsVerificationListener {
    void onResult(String smsVerificationCode);

    void isShowing(Boolean isShowing);

    void onCancel();
}
