// Stand-in for ShareSDK's WechatHandlerActivity: the screen WeChat opens with a request. No WeChat reaches this
// machine, so no request arrives: the screen closes at once and the two callbacks are never made.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
