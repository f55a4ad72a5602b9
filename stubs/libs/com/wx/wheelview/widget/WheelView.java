// Stand-in for wheelview's WheelView: a ListView of the adapter's rows, wheelSize rows high, with one current row
// (set by setSelection or, when clickable, by tapping a row) that getCurrentPosition reports. No fling-to-select.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    public enum Skin {Holo}

    public interface OnWheelItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private int wheelSize = 3;
    private int currentPosition;
    private boolean clickable;
    private OnWheelItemClickListener<T> clickListener;
    private OnWheelItemSelectedListener<T> selectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            if (!clickable) return;
            setSelection(position);
            if (clickListener != null) clickListener.onItemClick(position, wheelAdapter.getItem(position));
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
        adapter.setCurrentPosition(currentPosition);
    }

    public void setWheelData(List<T> data) {
        wheelAdapter.setData(data);
        setSelection(currentPosition);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    /** Only the Holo look exists here: the current row is tinted. */
    public void setSkin(Skin skin) {
    }

    /** Rows never loop here; the app only turns looping off. */
    public void setLoop(boolean loop) {
    }

    public void setWheelClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        selectedListener = listener;
    }

    /** Makes position the current row (kept until data arrives when there is none yet) and centres it. */
    @Override
    public void setSelection(int position) {
        currentPosition = position;
        if (wheelAdapter == null || position < 0 || position >= wheelAdapter.getCount()) return;
        wheelAdapter.setCurrentPosition(position);
        super.setSelection(Math.max(0, position - wheelSize / 2));
        if (selectedListener != null) selectedListener.onItemSelected(position, wheelAdapter.getItem(position));
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || wheelAdapter == null || wheelAdapter.getCount() == 0) {
            return;
        }
        View row = wheelAdapter.getView(0, null, this);
        row.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(getMeasuredWidth(), row.getMeasuredHeight() * wheelSize);
    }
}
