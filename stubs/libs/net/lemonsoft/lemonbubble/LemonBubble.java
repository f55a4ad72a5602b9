// Stand-in for LemonBubble: the static calls that show a right/error bubble for a while.
package net.lemonsoft.lemonbubble;

import android.content.Context;

public class LemonBubble {
    public static LemonBubbleInfo getRightBubbleInfo() {
        return new LemonBubbleInfo(true);
    }

    public static LemonBubbleInfo getErrorBubbleInfo() {
        return new LemonBubbleInfo(false);
    }

    public static void showError(Context context, String title, int time) {
        getErrorBubbleInfo().setTitle(title).show(context, time);
    }

    public static void showBubbleInfo(Context context, LemonBubbleInfo info, int time) {
        info.show(context, time);
    }
}
