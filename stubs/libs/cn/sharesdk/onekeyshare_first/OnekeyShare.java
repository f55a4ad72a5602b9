// Stand-in for ShareSDK's OnekeyShare (onekeyshare_first package): there is no share service here, so show() shares nothing.
package cn.sharesdk.onekeyshare_first;

import android.content.Context;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setImagePath(String imagePath) {
    }

    public void show(Context context) {
    }
}
