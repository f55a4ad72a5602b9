/*
 * Five-tab selector in which a cursor image slides under the chosen tab. initView inflates the
 * layout, wires all five tabs to onClick and adds the layout to this view. Once the first layout
 * pass gives the tabs real sizes, reset places the cursor under the third tab. A tap resets every
 * label, colours the tapped one and reports a fixed (itemLenght, index) pair to the listener. A
 * message posted 100 ms later enlarges that label and moves the cursor by setting its margins.
 */
package com.selsalio.cloudview.realtimemonitor.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

public class MyVernierView extends LinearLayout implements View.OnClickListener {
    private FrameLayout layout;
    private ImageView cursor;
    private RelativeLayout l1, l2, l3, l4, l5;
    private TextView tv1, tv2, tv3, tv4, tv5;
    int left, right, top, bottom;
    int curWidth, layoutWidth;
    private int width;
    private FrameLayout.LayoutParams cursorParams;
    private int xy3;
    private int fX, fY;
    /**
     * Only one listener is kept; it may be null, and every call to it is guarded.
     */
    private onItemClickListener mOnItemClickListener;
    /**
     * Makes the global-layout callback run reset only once; later layout passes leave the cursor
     * where the user put it.
     */
    private boolean isFirstLoad = true;

    public MyVernierView(Context context) {
        super(context);
        initView(context);
    }

    public MyVernierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyVernierView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private void initView(Context context) {
        // Inflated with no parent and added below by addView, so its own root layout params are
        // not used.
        layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.my_vernier_view, null, false);
        cursor = (ImageView) layout.findViewById(R.id.move_view);
        l1 = (RelativeLayout) layout.findViewById(R.id.layout1);
        l2 = (RelativeLayout) layout.findViewById(R.id.layout2);
        l3 = (RelativeLayout) layout.findViewById(R.id.layout3);
        l4 = (RelativeLayout) layout.findViewById(R.id.layout4);
        l5 = (RelativeLayout) layout.findViewById(R.id.layout5);
        tv1 = (TextView) layout.findViewById(R.id.tv_1);
        tv2 = (TextView) layout.findViewById(R.id.tv_2);
        tv3 = (TextView) layout.findViewById(R.id.tv_3);
        tv4 = (TextView) layout.findViewById(R.id.tv_4);
        tv5 = (TextView) layout.findViewById(R.id.tv_5);
        l1.setOnClickListener(this);
        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
        l4.setOnClickListener(this);
        l5.setOnClickListener(this);


        // Tab sizes and positions are 0 until layout, so the cursor cannot be sized earlier; this
        // callback waits for real bounds from l3.
        l3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstLoad) {
                    reset();
                    layoutWidth = l3.getWidth();
                    isFirstLoad = false;
                }
            }
        });

        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sets every label to 12sp and the normal colour before the first layout; reset then
        // selects tab 3.
        clean();
    }

    /**
     * Makes the cursor as wide as tab 3 and sets its left margin to tab 3's left edge.
     * cursorParams is assigned only here, and the handler cases below reuse it.
     */
    public void reset() {
        clean();
        cursorParams = (FrameLayout.LayoutParams) cursor.getLayoutParams();
        cursorParams.width = l3.getWidth();
        cursorParams.setMargins(l3.getLeft(), cursor.getTop(), l3.getRight(), 0);
        cursor.setLayoutParams(cursorParams);
        tv3.setTextSize(16);
        tv3.setTextColor(UiUtils.getColor(R.color.color_vernier_select));
    }

    /**
     * Taps map to fixed pairs: tab 1 gives (15, 1), tab 2 (14, 2), tab 3 (13, 5), tab 4 (12, 10)
     * and tab 5 (11, 20). The colour changes at once, while the size and cursor change arrive
     * later through mHandler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                clean();
                tv1.setTextColor(UiUtils.getColor(R.color.color_vernier_select));
                // The message code equals the tab number, and the handler uses it to choose which
                // label and bounds to apply.
                mHandler.sendEmptyMessageDelayed(1, 100);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItem(15, 1);
                }
                break;

            case R.id.layout2:
                clean();
                tv2.setTextColor(UiUtils.getColor(R.color.color_vernier_select));
                mHandler.sendEmptyMessageDelayed(2, 100);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItem(14, 2);
                }
                break;

            case R.id.layout3:
                clean();
                tv3.setTextColor(UiUtils.getColor(R.color.color_vernier_select));
                mHandler.sendEmptyMessageDelayed(3, 100);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItem(13, 5);
                }
                break;
            case R.id.layout4:
                clean();
                tv4.setTextColor(UiUtils.getColor(R.color.color_vernier_select));
                mHandler.sendEmptyMessageDelayed(4, 100);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItem(12, 10);
                }
                break;
            case R.id.layout5:
                clean();
                tv5.setTextColor(UiUtils.getColor(R.color.color_vernier_select));
                mHandler.sendEmptyMessageDelayed(5, 100);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItem(11, 20);
                }
                break;
            default:
                break;
        }
    }

    private void clean() {
        tv1.setTextSize(12);
        tv2.setTextSize(12);
        tv3.setTextSize(12);
        tv4.setTextSize(12);
        tv5.setTextSize(12);
        tv1.setTextColor(UiUtils.getColor(R.color.color_vernier_text));
        tv2.setTextColor(UiUtils.getColor(R.color.color_vernier_text));
        tv3.setTextColor(UiUtils.getColor(R.color.color_vernier_text));
        tv4.setTextColor(UiUtils.getColor(R.color.color_vernier_text));
        tv5.setTextColor(UiUtils.getColor(R.color.color_vernier_text));
    }

    /**
     * A field initializer, so it exists before any constructor body calls initView; it runs on the
     * Looper of the thread that creates the view. Each case enlarges one label to 16sp and moves
     * the cursor's left margin to that tab's left edge.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //通过设置游标的margin移动来达到切换坐标刻度的效果
                case 1:
                    tv1.setTextSize(16);
                    cursorParams.setMargins(l1.getLeft(), cursor.getTop(), l1.getRight(), 0);
                    cursor.setLayoutParams(cursorParams);
                    break;
                case 2:
                    tv2.setTextSize(16);
                    cursorParams.setMargins(l2.getLeft(), cursor.getTop(), l2.getRight(), 0);
                    cursor.setLayoutParams(cursorParams);
                    break;
                case 3:
                    tv3.setTextSize(16);
                    cursorParams.setMargins(l3.getLeft(), cursor.getTop(), l3.getRight(), 0);
                    cursor.setLayoutParams(cursorParams);
                    break;
                case 4:
                    tv4.setTextSize(16);
                    cursorParams.setMargins(l4.getLeft(), cursor.getTop(), l4.getRight(), 0);
                    cursor.setLayoutParams(cursorParams);
                    break;
                case 5:
                    tv5.setTextSize(16);
                    cursorParams.setMargins(l5.getLeft(), cursor.getTop(), l5.getRight(), 0);
                    cursor.setLayoutParams(cursorParams);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards as well.
            return false;
        }
    });

    //监听回调返回值
    public interface onItemClickListener {
        /**
         * itemLenght and index are the fixed pairs chosen in onClick; this view attaches no
         * further meaning to them.
         */
        void onItem(float itemLenght, int index);
    }
}
