/*
 * A LinearLayout that turns horizontal drags into onLeft or onRight callbacks and reports each
 * press and release through onDown and onUp. onTouchEvent handles down and up first, then passes
 * every event to a GestureDetector, whose onScroll compares the current point with the first touch
 * point. isDisabledPreantTouch allows one left or right callback per press. While it is set,
 * dispatchTouchEvent asks the parent not to intercept, so the rest of the drag stays with this
 * layout.
 */
package com.selsalio.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class GestureLayout extends LinearLayout {
    /**
     * The pixel distance that a horizontal drag must exceed in onScroll.
     */
    private static final int FLING_MIN_DISTANCE = 20;
    private static final int FLING_MIN_VELOCITY = 200;
    private static final int FLING_MIN_OWNED = 10;
    private GestureDetector gestureDetector;

    /**
     * Set after a left or right callback; cleared on ACTION_DOWN and ACTION_UP.
     */
    public boolean isDisabledPreantTouch = false;
    private GestureLayout.OnMoveListener onMoveListener;

    public GestureLayout(Context context) {
        super(context);
        this.initGesture(context);
    }

    public GestureLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initGesture(context);
    }

    public GestureLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initGesture(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GestureLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initGesture(context);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    private void initGesture(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.e("TAG", "onDown==");
                // Returning true from onDown lets onTouchEvent claim the down event, so this view
                // receives the rest of the sequence and onScroll can fire.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.e("TAG", "onShowPress==");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.e("TAG", "onSingleTapUp==");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.e("TAG", "onScroll==");
                // Measured from the first down point e1, not from the last step, so the values
                // grow over successive scroll calls within a drag.
                float leftSlide = e1.getX() - e2.getX();
                float rightSlide = e2.getX() - e1.getX();
                float upSlide = Math.abs(e1.getY() - e2.getY());
                float downSlide = getX() + getHeight() - e2.getY();
                Log.e("TAG", "1111111111111111" + leftSlide);
                Log.e("TAG", "2222222222222222" + rightSlide);

                // A drag counts as a swipe when it exceeds 20 px and is larger than the vertical
                // movement. Going from x 100 to 70 with a 5 px vertical change triggers onLeft; a
                // 40 px vertical change triggers neither.
                if (leftSlide > FLING_MIN_DISTANCE && leftSlide > upSlide) {//向左

                    if (onMoveListener != null&&!isDisabledPreantTouch) {
                        Log.e("TAG", "left==" + leftSlide);
                        onMoveListener.onLeft();
                        // Blocks further left or right callbacks until the next press or release,
                        // and makes dispatchTouchEvent stop parent interception.
                        isDisabledPreantTouch = true;
                    }
                } else if (rightSlide > FLING_MIN_DISTANCE && rightSlide > upSlide) {//向右
                    if (onMoveListener != null&&!isDisabledPreantTouch) {
                        Log.e("TAG", "right==" + rightSlide);
                        onMoveListener.onRight();
                        isDisabledPreantTouch = true;
                    }
                }

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.e("TAG", "onLongPress==");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.e("TAG", "onFling==");
                return false;
            }
        });
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_CANCEL is not matched, so a cancelled drag leaves the flag as it was until the
        // next ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                if (onMoveListener != null) {
                    Log.e("TAG", "onTouchEvent1==");
                    onMoveListener.onDown();
                }
                isDisabledPreantTouch = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (onMoveListener != null) {
                    Log.e("TAG", "onTouchEvent2==");
                    onMoveListener.onUp();
                }
                isDisabledPreantTouch = false;
                break;
            }
        }
        // The detector's result decides whether the event is consumed; for a down event it is true
        // because onDown returns true.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Repeated for each event while the flag is set. The request applies to the current
        // gesture, so the parent cannot take over the drag after a swipe has been reported.
        if (isDisabledPreantTouch) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * onDown and onUp come with every press and release. onLeft or onRight comes at most once
     * between them, and only when a listener is set.
     */
    public interface OnMoveListener {
        void onDown();

        void onRight();

        void onLeft();

        void onUp();
    }
}
