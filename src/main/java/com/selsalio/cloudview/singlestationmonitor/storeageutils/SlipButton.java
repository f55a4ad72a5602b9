/*
 * Draws an on/off switch from three bitmaps: an off or on background chosen by the knob position,
 * and a knob drawn over it. onTouch records the finger's x in curX and calls invalidate. onDraw
 * turns curX into the background choice and a clamped knob offset. On release, the half of the
 * view the finger is in decides curChoose, and any listener is told. setNowChoose moves curX to
 * either end without a touch.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selsalio.cloudview.R;

public class SlipButton extends View implements View.OnTouchListener {
    public boolean curChoose;// 记录当前的按钮是否打开，true为打开，false为关闭
    public static boolean slipBtnstate = false;
    private float curX = 0;
    private float downX = 0;
    private boolean isListen = false;
    private boolean isSlip = false;
    private Bitmap slip_btn, slip_on, slip_off;
    private Rect Btn_off, Btn_on;
    private OnChangeListener changeListener;
    @SuppressWarnings("unused")
    private int resId;

    public interface OnChangeListener {
        public void OnChange(boolean choose);
    }

    public SlipButton(Context context) {
        super(context);
        init();
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {

        // 加载图片资源
        slip_btn = BitmapFactory.decodeResource(getResources(), R.drawable.btn_slip);
        slip_on = BitmapFactory.decodeResource(getResources(), R.drawable.switch_on);
        slip_off = BitmapFactory.decodeResource(getResources(), R.drawable.switch_off);
        // 创建按钮初始状态的矩形显示区域

        Btn_on = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());
        // These are the knob's resting positions: Btn_on starts at 0 and Btn_off at the right end.
        // With a 100-pixel-wide off image and a 40-pixel knob, Btn_off.left is 60.
        Btn_off = new Rect(slip_off.getWidth() - slip_btn.getWidth(), 0, slip_off.getWidth(), slip_btn.getHeight());
        if (Constant.slipBtnstate) {
            // 按保存的状态设置初始开关
            setNowChoose(true);
        } else {
            setNowChoose(false);
        }
        // 触摸监听
        setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 判断动作
        switch (event.getAction()) {
            // 按下的动作
            case MotionEvent.ACTION_DOWN:
                // 点击的区域超出控件范围时不处理
                if (event.getX() > slip_on.getWidth() || event.getY() > slip_on.getHeight()) {
                    // Returning false for a press outside the on image means the view gets no MOVE
                    // or UP events for this gesture.
                    return false;
                }
                // 打开触摸判断标识
                isSlip = true;
                // 获取滑动按下时的x值
                downX = event.getX();
                curX = downX;
                break;

            case MotionEvent.ACTION_MOVE:
                curX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                // 关闭触摸判断标识
                isSlip = false;
                curX = event.getX();
                boolean oldChoose = curChoose;
                // This uses integer half width: for a 100-pixel image, releasing at x 50 or more
                // turns the switch on.
                if (event.getX() >= (slip_on.getWidth() / 2)) {// 滑动到控件右半部分
                    curChoose = true;// 开关开启
                } else { // 滑动到控键左半部分
                    curChoose = false;
                }
                // 监听选择打开
                if (isListen && changeListener != null) {
                    // The listener is called on every release once it is set, even when the state
                    // did not change.
                    changeListener.OnChange(curChoose);
                }
        }

        // 重回onDraw里面
        invalidate();
        return true;
    }

    // 强制状态
    public void setNowChoose(boolean check) {
        this.curChoose = check;
        if (check) {// 当状态为true将按钮至于开启位置进行绘制图片
            // Checked puts curX at the right end (Btn_off.left, 60 in the 100/40 example), which
            // onDraw reads as on because 60 is at least half of 100.
            curX = Btn_off.left;
        } else {
            curX = Btn_on.left;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        float x;
        Matrix matirx = new Matrix();

        // 当用户滑动大于控件的一半时候就认为你已经打开了
        if (curX < (slip_on.getWidth() / 2)) {
            // 绘制关闭图片
            canvas.drawBitmap(slip_off, matirx, paint);
            // onDraw also rewrites curChoose, so after each draw the state matches the background
            // shown.
            curChoose = false;
        } else {
            // 绘制开启图片
            canvas.drawBitmap(slip_on, matirx, paint);
            curChoose = true;
        }

        // 限制图片滑动范围
        if (isSlip) {
            // 判断是否滑动出ON图片范围
            if (curX >= slip_on.getWidth()) {
                // Past the right edge, x becomes width minus half the knob (100 - 20 = 80), and
                // the clamp below pulls it back to 60.
                x = slip_on.getWidth() - slip_btn.getWidth() / 2;
            } else {
                // While sliding, the knob is centred under the finger: with a 40-pixel knob, curX
                // 30 gives x 10.
                x = curX - (slip_btn.getWidth() / 2);
            }

        } else {// 根据初始状态确定滑动图片位置

            if (curChoose) {
                x = Btn_off.left;
            } else {

                x = Btn_on.left;
            }
        }

        // 不能够让图片滑出
        if (x < 0) {
            x = 0;
        } else if (x > slip_on.getWidth() - slip_btn.getWidth()) {
            // 限定不能滑动出控件的打开范围
            x = slip_on.getWidth() - slip_btn.getWidth();
        }

        // 滑动图片
        canvas.drawBitmap(slip_btn, x, 0, paint);

    }

    public void SetOnChangeListener(OnChangeListener changeListener) {
        this.isListen = true;
        this.changeListener = changeListener;
    }

}
