/*
 * Draws a pinned copy of the title row of the group at the top of a RecyclerView and turns taps on
 * it into callbacks. Each onDrawOver walks up from the first child row to its group's title row,
 * takes a cached view for it from the SupportExtension, measures it and draws it at the top
 * padding, shifted up when the next title row reaches it. The drawn view, its adapter position and
 * its rectangle are kept in fields that a touch listener, added on the first draw, reads to
 * hit-test taps. Both listeners come from the Builder, and either may be null.
 */
package com.selsalio.cloudview.messagecenter.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 粘性头部：把列表顶部所在分组的标题行（SupportExtension.isSupportItem）固定画在列表上方，下一个标题行到来时将其顶出。
 * 点击固定的标题行回调 OnMaskedViewClickListener，点击其中的详情链接（电站名）回调 OnMaskedDetailViewClickListener。
 */
public class MaskedItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The link to the group's detail inside a pinned title row: the station name.
     */
    private static final int DETAIL_VIEW_ID = R.id.tv_station_name;

    /**
     * Decides which adapter positions are title rows and supplies their pinned views, heights and
     * cache keys.
     */
    private final SupportExtension extension;
    private final OnMaskedViewClickListener onMaskedViewClickListener;
    private final OnMaskedDetailViewClickListener onMaskedDetailViewClickListener;
    /**
     * One pinned view per cache key, kept for the decoration's lifetime, so a title view is built
     * once and then only re-measured and redrawn on each frame.
     */
    private final Map<String, View> maskedViews = new HashMap<>();
    /**
     * Area of the pinned view in RecyclerView coordinates as of the last draw; the touch listener
     * hit-tests against it.
     */
    private final Rect maskedRect = new Rect();
    private View maskedView;
    /**
     * Adapter position of the title row drawn last, passed to the click callbacks; NO_POSITION
     * when nothing was drawn.
     */
    private int maskedPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;
    /**
     * True from an ACTION_DOWN inside the pinned area until the next ACTION_UP or ACTION_CANCEL;
     * while true the RecyclerView keeps the gesture from its rows.
     */
    private boolean pressed;

    public interface OnMaskedViewClickListener {
        void onMaskedViewClick(View maskedView, int pos);
    }

    public interface OnMaskedDetailViewClickListener {
        void onMaskedDetailViewClick(View maskedView, int pos);
    }

    private MaskedItemDecoration(Builder builder) {
        extension = builder.extension;
        onMaskedViewClickListener = builder.onMaskedViewClickListener;
        onMaskedDetailViewClickListener = builder.onMaskedDetailViewClickListener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The RecyclerView is only known here, so the touch listener is attached on the first draw
        // and again only if the decoration is drawn for another RecyclerView.
        listenTo(parent);
        // Cleared before any early return, so a frame with no rows or no title row leaves nothing
        // pinned and taps fall through to the rows.
        maskedView = null;
        maskedPosition = RecyclerView.NO_POSITION;
        maskedRect.setEmpty();
        if (parent.getChildCount() == 0) {
            return;
        }
        // During layout changes the child can have NO_POSITION (-1); the loop below then does not
        // run and the check after it returns without drawing.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        // 向上找到顶部行所属分组的标题行
        while (position >= 0 && !extension.isSupportItem(position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        // Two positions with the same key share one view, so the key must change whenever the
        // title's content does.
        String key = extension.getCacheKey(position);
        View view = maskedViews.get(key);
        if (view == null) {
            view = extension.getSupportView(position);
            maskedViews.put(key, view);
        }
        // Width inside the horizontal padding, e.g. 1080 - 16 - 16 = 1048 pixels.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = extension.getSupportHeight(position);
        // EXACTLY specs force the view to the row width and the height the extension reports,
        // whatever its layout asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laid out at the origin so its children's coordinates are relative to the pinned view,
        // which click() relies on when it converts the tap point.
        view.layout(0, 0, width, height);

        // 下一个标题行进入时把固定的标题行顶上去
        int offset = 0;
        // Starts at the second child and stops at the first title row after the pinned one; rows
        // of the same group are skipped.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && extension.isSupportItem(childPosition)) {
                if (child.getTop() < parent.getPaddingTop() + height) {
                    // The offset is negative only while the next title overlaps the pinned area:
                    // with top padding 0, height 40 and the next title's top at 25, offset = 25 -
                    // 0 - 40 = -15, so the pinned row is drawn 15 pixels higher.
                    offset = child.getTop() - parent.getPaddingTop() - height;
                }
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        // save/restore undoes the translate so later drawing on the same canvas is not shifted.
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
        // Recorded after the offset, so the tap area follows the pushed-up position, including any
        // part above the top padding.
        maskedRect.set(left, top, left + width, top + height);
        maskedView = view;
        maskedPosition = position;
    }

    private void listenTo(RecyclerView parent) {
        if (recyclerView == parent) {
            return;
        }
        recyclerView = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Only a down event decides; later events of the gesture keep the value it
                    // set.
                    pressed = maskedView != null && maskedRect.contains((int) e.getX(), (int) e.getY());
                }
                // Returning true takes the gesture away from the rows, so the rest of it arrives
                // in onTouchEvent below.
                return pressed;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getActionMasked();
                // A tap counts only if the finger is lifted still inside the pinned area; lifting
                // outside, or a cancel, just ends the press.
                if (action == MotionEvent.ACTION_UP && pressed && maskedRect.contains((int) e.getX(), (int) e.getY())) {
                    pressed = false;
                    // Converts the point to the pinned view's own coordinates by removing its
                    // drawn left and top.
                    click((int) e.getX() - maskedRect.left, (int) e.getY() - maskedRect.top);
                    // Redraws the list after the callback.
                    rv.invalidate();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressed = false;
                }
            }
        });
    }

    /**
     * x and y are relative to the pinned view.
     */
    private void click(int x, int y) {
        View view = maskedView;
        int position = maskedPosition;
        // The detail link gets its own callback only when it exists, is visible and a detail
        // listener was set; otherwise the whole-row callback handles the tap.
        View detailView = view.findViewById(DETAIL_VIEW_ID);
        if (detailView != null && detailView.getVisibility() == View.VISIBLE && onMaskedDetailViewClickListener != null) {
            Rect detailRect = new Rect(0, 0, detailView.getWidth(), detailView.getHeight());
            if (detailView != view) {
                ((ViewGroup) view).offsetDescendantRectToMyCoords(detailView, detailRect);
            }
            if (detailRect.contains(x, y)) {
                onMaskedDetailViewClickListener.onMaskedDetailViewClick(view, position);
                return;
            }
        }
        // Taps outside the link, or when no detail callback applies, go to the row listener if one
        // was set.
        if (onMaskedViewClickListener != null) {
            onMaskedViewClickListener.onMaskedViewClick(view, position);
        }
    }

    /**
     * Builds the decoration: with() takes the required SupportExtension, and both click listeners
     * are optional.
     */
    public static class Builder {
        private final SupportExtension extension;
        private OnMaskedViewClickListener onMaskedViewClickListener;
        private OnMaskedDetailViewClickListener onMaskedDetailViewClickListener;

        private Builder(SupportExtension extension) {
            this.extension = extension;
        }

        public static Builder with(SupportExtension extension) {
            return new Builder(extension);
        }

        public Builder setOnMaskedViewClickListener(OnMaskedViewClickListener listener) {
            onMaskedViewClickListener = listener;
            return this;
        }

        public Builder setOnMaskedDetailViewClickListener(OnMaskedDetailViewClickListener listener) {
            onMaskedDetailViewClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new decoration sharing this builder's extension and listeners.
         */
        public MaskedItemDecoration build() {
            return new MaskedItemDecoration(this);
        }
    }
}
