// Stand-in for ShareSDK's OnekeyShare (onekeyshare package): there is no share service here, so show() shares nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setImagePath(String imagePath) {
    }

    public void show(Context context) {
    }
}
