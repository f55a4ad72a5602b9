/*
 * A ProgressBar that draws a white text label over its bar. The label is the tip text, a space,
 * then the percentage. Each setProgress rebuilds the label from the stored tip before passing the
 * value on, so setText(String) only shows at the next progress update. The text size is fitted
 * once, at construction, so the initial one-character label spans 36 px.
 */
package com.selsalio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义View
 */
@SuppressLint("DrawAllocation")
public class DiagnosisProgressBar extends ProgressBar {
    private String text = "测"; // 进度
    private String tipContent = "";
    private Paint mPaint; // 画笔

    public DiagnosisProgressBar(Context context) {
        super(context);
        initText();
    }

    public DiagnosisProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public DiagnosisProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public DiagnosisProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initText();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // When text is null, neither the bar nor the label is drawn.
        if (null == text) {
            return;
        }
        super.onDraw(canvas);
        Rect bounds = new Rect(); // 文字矩形区域
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        // The glyph box sits above the baseline, so its centerY is negative and this centres the
        // text vertically. For height 40 with bounds from -20 to 0, centerY is -10 and y is 30.
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, 30, y, mPaint);
        // The draw filter only affects drawing done after this call on the canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
    }


    /**
     * 使得画笔的文字大小适应进度条
     *
     * @param paint 进度条画笔
     * @param desiredWidth 进度条的宽度
     * @param text 文字内容
     */
    private static void setTextSizeForWidth(Paint paint, float desiredWidth,
                                            String text) {
        if ((null == paint) || (null == text)) {
            return;
        }

        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The size scales linearly from a measurement taken at 48. If the text measures 48 px wide
        // and the target is 36 px, the size becomes 36.
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();
        paint.setTextSize(desiredTextSize);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // 设置当前的进度
        setText(tipContent, progress);
        super.setProgress(progress);
    }

    private void initText() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        // Fitted only to the initial string; longer labels set later keep this size.
        setTextSizeForWidth(mPaint, 36, text);
    }

    public void setText(String textTips) {
        this.tipContent = textTips;
    }

    private void setText(int progress) {
        setText("", progress);
    }

    private void setText(String textTips, int progress) {

        if (null == textTips) {
            return;
        }

        if (progress < 0) {
            progress = 0;
        }

        if (progress > Integer.MAX_VALUE) {
            progress = Integer.MAX_VALUE;
        }

        // Integer percent, rounded down: progress 37 with max 200 gives 3700 / 200 = 18. An empty
        // tip still adds the space, giving " 18%".
        int rate = progress * 100 / getMax();
        text = textTips + " " + String.valueOf(rate) + "%"; // 进度
    }
}
