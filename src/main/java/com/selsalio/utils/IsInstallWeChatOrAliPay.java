package com.selsalio.utils;

import android.content.Context;

/**
 * Whether the payment apps the recharge page offers are on the phone.
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        return UiUtils.checkApkExist(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return UiUtils.checkApkExist(context, "com.eg.android.AlipayGphone");
    }
}
