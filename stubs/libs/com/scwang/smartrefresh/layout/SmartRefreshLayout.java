// Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout that hosts its content child. autoRefresh/autoLoadmore enter
// the refreshing/loading state and then (posted, as the library does after its animation) call the listener;
// finishRefresh/finishLoadmore end it. The header/footer show while their state lasts. No pull gesture.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private boolean enableRefresh = true, enableLoadmore = true, loadmoreFinished;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private View header, footer;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshHeader(ClassicsHeader header) {
        this.header = place(this.header, header, Gravity.TOP);
    }

    @Override
    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = place(this.footer, footer, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    /** Starts a refresh unless one is running, refreshing is off, or more is loading. */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) return false;
        enter(REFRESHING);
        handler.post(() -> {
            if (state != REFRESHING) return;
            if (refreshListener != null) refreshListener.onRefresh(this);
            else finishRefresh(true);
        });
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != IDLE || !enableLoadmore || loadmoreFinished) return false;
        enter(LOADING);
        handler.post(() -> {
            if (state != LOADING) return;
            if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
            else finishLoadmore(true);
        });
        return true;
    }

    /**
     * The success flag is ignored here, so the header shows no failed state; the library hands it
     * to the header, and its ClassicsHeader then reads as failed or finished.
     */
    @Override
    public void finishRefresh(boolean success) {
        if (state == REFRESHING) enter(IDLE);
    }

    @Override
    public void finishLoadmore(boolean success) {
        if (state == LOADING) enter(IDLE);
    }

    /** Marks that there is no more data: loading more stays off until this is cleared. */
    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    private void enter(int newState) {
        state = newState;
        if (header != null) header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        if (footer != null) footer.setVisibility(state == LOADING ? VISIBLE : GONE);
    }
}
