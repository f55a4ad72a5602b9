/*
 * Holds process-wide app flags (notification tip on or off, sign-in state, whether a notification
 * is new) in one lazily created instance reached through getInstance. Callers read and overwrite
 * them through plain getters and setters.
 */
package com.selsalio.utils;

public class AppStateManager {
    private static final String TAG = AppStateManager.class.getSimpleName();
    /**
     * Defaults before any setter runs: tip OPEN, SIGN_IN and NEW.
     */
    private NotificationTip notificationTip = NotificationTip.OPEN;
    private LoginMark loginMark = LoginMark.SIGN_IN;
    private NotificationMark notificationMark = NotificationMark.NEW;

    public enum NotificationTip {
        OPEN, CLOSE
    }

    public enum LoginMark {
        SIGN_IN, SIGN_OUT
    }

    public enum NotificationMark {
        NEW, OLD
    }

    private AppStateManager() {
    }

    /**
     * The JVM initialises this holder only on the first getInstance call, which creates exactly
     * one instance without explicit locking.
     */
    private static class SingletonHolder {
        public static final AppStateManager INSTANCE = new AppStateManager();
    }

    public static AppStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setNotificationTip(NotificationTip notificationTip) {
        this.notificationTip = notificationTip;
    }

    public NotificationTip getNotificationTip() {
        return notificationTip;
    }

    public LoginMark getLoginMark() {
        return loginMark;
    }

    public void setLoginMark(LoginMark loginMark) {
        this.loginMark = loginMark;
    }

    public NotificationMark getNotificationMark() {
        return notificationMark;
    }

    public void setNotificationMark(NotificationMark notificationMark) {
        this.notificationMark = notificationMark;
    }

}
