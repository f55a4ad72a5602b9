/*
 * A button that counts down in whole seconds after each click and can then be clicked again. A
 * click runs start(), which disables the button, greys the text and schedules a java.util.Timer to
 * fire once per second. Each firing only posts a message to the handler, which runs on the looper
 * of the thread that built the view. The handler updates the label, decrements countDownLength
 * and, once it drops below zero, re-enables the button and restores the length from totalLength.
 * Click listeners set from outside are held and called after start(), so the countdown always
 * begins first.
 */
package com.selsalio.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.RequiresApi;

import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带有倒计时功能的按钮
 * 各个页面可自行定义点击事件
 */
public class AccountCountDownButton extends Button implements View.OnClickListener {
    //倒计时时长 默认60s
    private long countDownLength = 60 * 1000;
    //设置的倒计时总时长
    private long totalLength = 60 * 1000;
    //定时器
    private Timer timer;
    private TimerTask timerTask;
    //点击前的字符串，如“获取验证码”
    private String beforeText = MyApplication.getContext().getString(R.string.get_verification_code);
    //倒计时结束后的字符串，如“重新获取”
    private String refreshText = MyApplication.getContext().getString(R.string.Regain);
    //用来显示多少秒的字符串
    private String afterText = MyApplication.getContext().getString(R.string.Second);
    /**
     * Each tick shows the current seconds and then subtracts 1000. With 60000, ticks show 60, 59 …
     * 1, then 0. That last tick leaves -1000, so the refresh text replaces the 0 in the same
     * message, about 60 s after start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Integer division floors partial seconds. A length of 2500 shows 2, 1 and 0, then
            // finishes once the length reaches -500.
            setText(countDownLength / 1000 + afterText);
            countDownLength -= 1000;
            if (countDownLength < 0) {
                setEnabled(true);
                setTextColor(Color.BLUE);//设置重新点击后的字符串颜色
                setText(refreshText);
                clearTimer();
                // Restores the configured length for the next start().
                countDownLength = totalLength;//重置时长
            }
        }
    };

    public AccountCountDownButton(Context context) {
        super(context);
        init();
    }

    public AccountCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountCountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AccountCountDownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        // Runs after the super constructor, so text from the layout's android:text (trimmed)
        // replaces the string resource default.
        if (!TextUtils.isEmpty(getText())) {
            beforeText = getText().toString().trim();
        }
        setBackground(null);
        setText(beforeText);
        setTextColor(Color.BLUE);
        // Goes through the override below; this view is an AccountCountDownButton, so it is
        // registered with the framework as the real click handler.
        setOnClickListener(this);
    }

    private OnClickListener onClickListener;

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The external listener runs after start(), so it already sees the button disabled and
        // counting.
        start();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * 点击事件监听
     *
     * @param l
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // An AccountCountDownButton is passed to the framework. Any other listener, null included,
        // is only stored and is called from onClick.
        if (l instanceof AccountCountDownButton) {
            super.setOnClickListener(l);
        } else {
            onClickListener = l;
        }
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // A cancelled Timer cannot be scheduled again, so every start builds a fresh Timer and
        // task; a timer still running from the click is cancelled first so only one ticks.
        clearTimer();
        this.initTimer();
        // Sets the label at once, so it changes before the first message arrives.
        setText(countDownLength / 1000 + afterText);
        setTextColor(Color.GRAY);
        setEnabled(false);
        // Zero delay with a 1000 ms period: the first tick follows immediately and shows the same
        // value again.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 初始化定时器
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only sends a message; the handler ignores
                // the what value.
                handler.sendEmptyMessage(0x001);
            }
        };
    }

    /**
     * 设置倒计时总时长
     *
     * @param length 时长
     */
    public void setLength(long length) {
        // The length is in milliseconds. It also overwrites the running value, so a call during a
        // countdown changes the remaining time.
        this.countDownLength = length;
        this.totalLength = length;
    }

    /**
     * 设置点击前字符串
     *
     * @param beforeText 点击前字符串
     */
    public void setBeforeText(String beforeText) {
        // Only init reads this field, and init runs in the constructors, so a call here does not
        // change the shown text.
        this.beforeText = beforeText;
    }

    /**
     * 设置倒计时后跟的字符串
     *
     * @param afterText 倒计时后跟的字符串
     */
    public void setAfterText(String afterText) {
        // Read on every tick, so a change shows from the next second.
        this.afterText = afterText;
    }

    /**
     * 重置
     */
    public void reset() {
        clearTimer();
        // Drops ticks the timer thread already posted, so none redraw a countdown after the reset.
        handler.removeCallbacksAndMessages(null);
        countDownLength = totalLength;
        setEnabled(true);
        setTextColor(Color.BLUE);
        setText(MyApplication.getContext().getString(R.string.get_verification_code));

    }

    /**
     * 清除定时器
     */
    private void clearTimer() {
        // Cancelling the Timer discards its scheduled task and ends its thread. The null checks
        // let this run when no timer exists, as on the first start().
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearTimer();
        super.onDetachedFromWindow();
    }
}
