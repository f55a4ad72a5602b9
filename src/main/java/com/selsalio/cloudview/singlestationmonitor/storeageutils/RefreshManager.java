/*
 * Runs a callback again and again at a fixed period on the thread that built the manager. A Timer
 * thread ticks, and each tick posts message 1 to mHandler, which then calls onRefresh.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class RefreshManager {
    private Timer mTimer;
    private long period;
    private refreshCallback refresh;

    public RefreshManager(long period) {
        this.period = period;
        mTimer = new Timer();
    }

    public void start(refreshCallback refresh) {
        this.refresh = refresh;
        // A delay of 0 makes the first refresh happen at once, then again every period
        // milliseconds.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 0, period);
    }

    public void stop() {
        if (mTimer != null) {
            // cancel stops future ticks, but a message already posted to mHandler still reaches
            // onRefresh.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so that thread, such
     * as the main thread, must have a Looper.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refresh.onRefresh();
            }
        }
    };

    public interface refreshCallback {
        public void onRefresh();
    }
}
