/*
 * Draws a vertical list of strings with the current item in the middle band, and turns touch
 * gestures into a new current index. During a drag only dragOffset changes, and rows are drawn
 * shifted by it. On release the offset, or the tap position, is rounded to whole rows; the index
 * moves, the offset resets and the listener is told. In cyclic mode indexes wrap around the list;
 * otherwise they stop at the ends.
 */
package com.selsalio.view.wheelutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或点击上下项切换，松手停在最近的一项，中间一项为当前选中项
 */
public class WheelView extends View {

    /**
     * The measured height fits seven rows, and onDraw paints one more row past each side so a row
     * sliding in during a drag is already drawn.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List<String> items = new ArrayList<>();
    private int currentItem;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private String label;
    private boolean centerLabel = true;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    /**
     * Row height is 2.4 times the text size in pixels: 16sp on a density-2 screen gives 32 px text
     * and 76.8 px rows.
     */
    private float itemHeight;
    /** 拖动中的偏移（像素），向上拖为正 */
    private float dragOffset;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuter.setColor(Color.GRAY);
        paintCenter.setColor(Color.BLACK);
        paintLine.setColor(Color.LTGRAY);
        setTextSize(16);
    }

    /**
     * @param size 字号（sp）
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        itemHeight = px * 2.4f;
        // The measured height depends on itemHeight, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setItems(List<String> items) {
        this.items = items;
        if (currentItem >= items.size()) {
            // Keeps the index inside the new list; an empty list leaves it at 0.
            currentItem = Math.max(0, items.size() - 1);
        }
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int currentItem) {
        // With an empty list the inner min gives -1 and the outer max lifts it to 0. Resetting
        // dragOffset snaps the drawing to the new row.
        this.currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * @param isCenterLabel true：单位只在中间选中项右侧显示一次；false：每一项都带单位
     */
    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        // Preferred width is four times the text size; resolveSize lets an exact or smaller parent
        // limit win.
        int width = resolveSize((int) (paintCenter.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        // The drawing window follows the drag in whole rows: dragOffset 100 with 76.8 px rows
        // gives shift 1, so k runs from -3 to 5.
        int shift = Math.round(dragOffset / itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = shift - half; k <= shift + half; k++) {
            int index = currentItem + k;
            if (cyclic) {
                // Wraps negatives too: index -1 among 12 items becomes 11.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float rowCenter = centerY + k * itemHeight - dragOffset;
            // Rows are a full row height apart, so at most one row is near enough to the centre to
            // use the centre paint.
            boolean isCenter = Math.abs(rowCenter - centerY) < itemHeight / 2;
            String text = items.get(index);
            if (label != null && !centerLabel) {
                text = text + label;
            }
            Paint paint = isCenter ? paintCenter : paintOuter;
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // glyphs vertically on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, textX(paint, text), baseline, paint);
        }
        if (label != null && centerLabel) {
            float baseline = centerY - (paintCenter.descent() + paintCenter.ascent()) / 2;
            canvas.drawText(label, getWidth() - paintCenter.measureText(label), baseline, paintCenter);
        }
    }

    private float textX(Paint paint, String text) {
        float textWidth = paint.measureText(text);
        // LEFT draws from the left edge, RIGHT against the right edge, and any other value centres
        // the text.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return 0;
            case Gravity.RIGHT:
                return getWidth() - textWidth;
            default:
                return (getWidth() - textWidth) / 2;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                // Stops a scrolling parent from taking over a gesture that starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    // 不循环时不能拖过首项/末项
                    float min = -currentItem * itemHeight;
                    // Item 2 of 5 with 80 px rows limits the offset to -160..160.
                    float max = (items.size() - 1 - currentItem) * itemHeight;
                    dragOffset = Math.max(min, Math.min(max, dragOffset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                // A finger that moved less than a quarter row counts as a tap: with a 560 px view
                // and 80 px rows, a tap at y 440 gives steps 2. ACTION_CANCEL is handled like a
                // release and also commits.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // 点击：移到被点的那一项
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                } else {
                    // A drag rounds to the nearest row: 130 px over 80 px rows is 1.625, so two
                    // steps.
                    steps = Math.round(dragOffset / itemHeight);
                }
                int index = currentItem + steps;
                if (cyclic) {
                    // In non-cyclic mode, indexes past either end are left to the clamp in
                    // setCurrentItem.
                    index = ((index % items.size()) + items.size()) % items.size();
                }
                int old = currentItem;
                setCurrentItem(index);
                // Fires only for a change made by touch; setCurrentItem never calls the listener,
                // so WheelTime's listeners can call it without triggering themselves.
                if (currentItem != old && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        // Every action after the empty check is consumed, so this view keeps receiving the rest of
        // the gesture.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
