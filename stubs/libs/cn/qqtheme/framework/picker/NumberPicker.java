// Stand-in for AndroidPicker: picks one number of a range (start to end by step) in a dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends WheelPicker {
    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Integer> items = new ArrayList<>();
    private int selectedIndex;
    private String label = "";
    private OnNumberPickListener listener;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        items.clear();
        for (int i = startNumber; i <= endNumber; i += step) items.add(i);
    }

    public void setSelectedItem(int item) {
        int index = items.indexOf(item);
        if (index >= 0) selectedIndex = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Number of items shown above and below the selection (the wheel here always shows one each side). */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Unlike the library, whose wheels draw their own divider, this stub can hide the divider only
     * from API 29 (see addWheel).
     */
    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(items.get(i));
        wheel = addWheel(wheels, values, selectedIndex, label);
    }

    @Override
    protected void onConfirm() {
        selectedIndex = wheel.getValue();
        if (listener != null) listener.onNumberPicked(selectedIndex, items.get(selectedIndex));
    }
}
