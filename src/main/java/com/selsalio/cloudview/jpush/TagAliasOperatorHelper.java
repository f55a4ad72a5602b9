package com.selsalio.cloudview.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands alias requests to the push SDK. Each request carries a sequence number (callers bump
 * {@link #sequence} first) and a TagAliasBean; action 3 deletes the device's alias, as on log-out.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    public static final int ACTION_DELETE = 3;

    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            Logger.w(TAG, "no alias action");
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Logger.w(TAG, "unsupported alias action " + tagAliasBean.action);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
