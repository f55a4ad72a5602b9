/*
 * Hosts a ViewPager filling the frame and advances it with a self-reposting task on a main-thread
 * Handler. setAutoScroll, setAdapter and attaching all restart the task, which is posted only
 * while the view is attached and the interval is positive; detaching cancels it.
 */
package com.selsalio.cloudview.realtimemonitor.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播容器：包着一个ViewPager，可自动轮播，循环时从最后一页回到第一页
 */
public class UltraViewPager extends FrameLayout {

    /**
     * 翻页方向：ViewPager只横向翻页
     */
    public enum ScrollMode {
        HORIZONTAL
    }

    private final ViewPager viewPager;
    /**
     * Main looper, so each tick changes the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean infiniteLoop;
    private int autoScrollInterval;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With fewer than two pages there is nothing to advance.
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    // Past the end: wrap to 0 when looping, else stay on the last page. With 3
                    // pages on page 2, next is 3, which becomes 0 or 2.
                    next = infiniteLoop ? 0 : adapter.getCount() - 1;
                }
                // The jump back to page 0 is not animated, so it does not slide back across every
                // page.
                viewPager.setCurrentItem(next, next != 0);
            }
            // Reposts every time, so an adapter set later starts scrolling with no restart.
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /**
     * @param intervalInMillis 轮播间隔，单位毫秒
     */
    public void setAutoScroll(int intervalInMillis) {
        // Zero or a negative interval stops auto scroll, since restartAutoScroll posts only for a
        // positive one.
        autoScrollInterval = intervalInMillis;
        restartAutoScroll();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        restartAutoScroll();
    }

    private void restartAutoScroll() {
        // Removing first keeps at most one pending tick, so repeated calls do not stack timers.
        handler.removeCallbacks(autoScrollTask);
        if (autoScrollInterval > 0 && isAttachedToWindow()) {
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancel before detaching so no tick runs on a pager that is off screen.
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }
}
