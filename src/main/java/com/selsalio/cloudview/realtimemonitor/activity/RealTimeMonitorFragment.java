/*
 * Shows four buttons (today, day, month, year) that act as one single-choice selector. initView
 * inflates the layout and binds the buttons, onClick styles the pressed button as checked and
 * records its index in position, and initOthers then reads that index to style the other three as
 * unchecked. The bindings are cleared in onDestroyView. initData does nothing.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.utils.UiUtils;

/**
 * 实时监控
 */
public class RealTimeMonitorFragment extends BaseFragment {

    @InjectView(R.id.btn_today)
    Button btnToday;
    @InjectView(R.id.btn_day)
    Button btnDay;
    @InjectView(R.id.btn_month)
    Button btnMonth;
    @InjectView(R.id.btn_year)
    Button btnYear;

    /**
     * Index of the selected button: 0 today, 1 day, 2 month, 3 year. onClick writes it and
     * initOthers reads it.
     */
    private int position;

    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.activity_realtime_monitor);
        // Binding has to happen before the view is returned, because onClick and initOthers use
        // the button fields directly.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls the button fields, so they are not used
        // again until initView injects a fresh view.
        ButterKnife.reset(this);
    }

    /**
     * The same four ids appear as the cases below, and each one routes here through the injector's
     * click listeners.
     */
    @OnClick({R.id.btn_today, R.id.btn_day, R.id.btn_month, R.id.btn_year})
    public void onClick(View view) {
        // Each case sets position before calling initOthers, because initOthers picks which
        // buttons to clear from it. For example, tapping btn_month sets position to 2 and turns
        // month blue (0, 149, 219), then case 2 greys today, day and year to (191, 191, 191).
        switch (view.getId()) {
            case R.id.btn_today:
                position = 0;
                btnToday.setBackgroundResource(R.drawable.btn_checked);
                btnToday.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.btn_day:
                position = 1;
                btnDay.setBackgroundResource(R.drawable.btn_checked);
                btnDay.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.btn_month:
                position = 2;
                btnMonth.setBackgroundResource(R.drawable.btn_checked);
                btnMonth.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
            case R.id.btn_year:
                position = 3;
                btnYear.setBackgroundResource(R.drawable.btn_checked);
                btnYear.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                break;
        }
    }

    /**
     * Resets every button except the one at position to the unchecked background and grey text, so
     * exactly one button looks selected after each click.
     */
    private void initOthers() {
        // A position outside 0 to 3 matches no case and leaves all buttons as they are.
        switch (position) {
            case 0:
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 1:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 2:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 3:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                break;
        }

    }
}
