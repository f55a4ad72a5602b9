// Stand-in for LemonBubble's LemonBubbleInfo: a bubble (a mark, ✓ or ✗, above the title, on a rounded card over a
// mask) shown as a dialog that closes itself after the given time.
package net.lemonsoft.lemonbubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Setters only store values until show builds the views, so later changes do not alter a bubble
 * already shown. Sizes are in dp and are multiplied by screen density; at density 2 the default
 * 180 by 120 card is 360 by 240 pixels. The time is in milliseconds, and the timer dismisses only
 * a dialog that is still showing.
 */
public class LemonBubbleInfo {
    private final boolean right;
    private String title = "";
    private int titleFontSize = 13;
    private int titleColor = Color.DKGRAY;
    private int maskColor = Color.TRANSPARENT;
    private int widthDp = 180, heightDp = 120;

    LemonBubbleInfo(boolean right) {
        this.right = right;
    }

    public LemonBubbleInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public LemonBubbleInfo setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
        return this;
    }

    public LemonBubbleInfo setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public LemonBubbleInfo setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public LemonBubbleInfo setBubbleSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public void show(Context context, int time) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView mark = new TextView(context);
        mark.setText(right ? "✓" : "✗");
        mark.setTextColor(right ? Color.rgb(29, 137, 228) : Color.RED);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mark.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(titleColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize);
        text.setGravity(Gravity.CENTER);
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setGravity(Gravity.CENTER);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        bubble.setBackground(card);
        bubble.addView(mark);
        bubble.addView(text);
        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(maskColor);
        mask.addView(bubble, new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density), Gravity.CENTER));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mask);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
        }, time);
    }
}
