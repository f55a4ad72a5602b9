/*
 * Draws a single filled circle in a fixed blue, with radius 10 px centred at (20, 27), on each
 * draw; no state or attributes are used.
 */
package com.selsalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {
    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#1D89E4"));
        // Coordinates are raw pixels and are not scaled by density. The full dot needs at least 30
        // × 37 px of view.
        canvas.drawCircle(20, 27, 10, paint);

    }
}
