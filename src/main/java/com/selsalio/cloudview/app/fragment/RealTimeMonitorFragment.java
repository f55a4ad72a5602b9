/*
 * Shows the real-time monitoring screen with four period buttons (today, day, month and year) and
 * highlights the one last pressed. initView inflates the layout and has ButterKnife bind the
 * buttons. onClick then marks the pressed button and records its index in position, and initOthers
 * uses that index to dim the other three. onDestroyView clears the bindings, so the button fields
 * are null outside the view's lifetime.
 */
package com.selsalio.cloudview.app.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.utils.UiUtils;

public class RealTimeMonitorFragment extends BaseFragment {

    /**
     * Index of the last pressed button: 0 for today, 1 for day, 2 for month, 3 for year.
     * initOthers reads it, so onClick must set it before calling initOthers.
     */
    private int position;

    @Override
    protected View initView() {
        View realMonitorView = UiUtils.getView(R.layout.activity_realtime_monitor);
        // Binding must run on this inflated view before it is returned, because the button fields
        // stay null until inject runs.
        ButterKnife.inject(this, realMonitorView);
        return realMonitorView;

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button fields once the view is destroyed, so the fragment, which can outlive
        // its view, holds no reference to the old buttons.
        ButterKnife.reset(this);
    }

    // Bound and wired to onClick by RealTimeMonitorFragment$$ViewInjector
    Button btnToday;
    Button btnDay;
    Button btnMonth;
    Button btnYear;

    /**
     * Each case first sets the pressed button to the checked background and text color, then calls
     * initOthers to dim the rest. For example, pressing btn_month sets position to 2 and checks
     * btnMonth, and initOthers case 2 unchecks today, day and year. A view whose id matches no
     * case changes nothing.
     */
    public void onClick(View view) {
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
     * Sets every button except the one at position to the unchecked background and text color. A
     * position outside 0 to 3 matches no case and leaves all buttons unchanged.
     */
    private void initOthers() {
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
