/*
 * An image view that takes its height constraint from its width and records its laid-out size
 * after every layout pass.
 */
package com.selsalio.view.addresschoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    float width, height;


    public RoundImageView(Context context) {
        this(context, null);
    }


    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Below API level 18 the view draws in a software layer; newer versions keep the default
        // layer type.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 旧版本系统使用软件绘制
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The fields hold the final size in pixels from the most recent layout.
        width = getWidth();
        height = getHeight();

    }

    /**
     * For example, an exact width spec of 120 px becomes an exact height spec of 120 px as well.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按宽度测量，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }



}
