// Stand-in for AndroidPicker: base of the pickers. show() opens a dialog with Cancel/OK and one
// wheel (android NumberPicker) per column; OK hands the picked values on and closes it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int gravity = Gravity.BOTTOM;
    protected boolean cycleDisable;
    protected boolean dividerVisible = true;
    protected int offset = 1;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(android.R.string.cancel, bar);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        TextView ok = button(android.R.string.ok, bar);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        addWheels(wheels);
        root.addView(wheels);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm();
            }
        });
        dialog.getWindow().setGravity(gravity);
        dialog.show();
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(int text, LinearLayout bar) {
        TextView view = new TextView(activity);
        view.setText(text);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        bar.addView(view);
        return view;
    }

    /** Adds a wheel showing the given values, with its label (if any) after it. */
    protected NumberPicker addWheel(LinearLayout wheels, String[] values, int selected, String label) {
        NumberPicker wheel = new NumberPicker(activity);
        setValues(wheel, values, selected);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29, android.widget.NumberPicker offers no way to set the divider height, so
        // there the divider stays visible whatever setDividerVisible was given.
        if (!dividerVisible && Build.VERSION.SDK_INT >= 29) wheel.setSelectionDividerHeight(0);
        wheels.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView text = new TextView(activity);
            text.setText(label);
            wheels.addView(text);
        }
        return wheel;
    }

    protected void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    protected abstract void addWheels(LinearLayout wheels);

    protected abstract void onConfirm();
}
