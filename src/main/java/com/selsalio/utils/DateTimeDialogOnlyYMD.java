/*
 * One Calendar holds the chosen date. Wheel changes rebuild it from the three wheel values,
 * setTime and setTimeBeforeOrAfter change it directly, and every change ends in clampAndShow,
 * which bounds it and writes it back to the wheels. Hidden wheels still hold values and still feed
 * the Calendar, so a year-only picker reports a full date whose month and day are whatever the
 * wheels last held. hideOrShow toggles the dialog, and Confirm dismisses it before calling the
 * listener.
 */
package com.selsalio.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.selsalio.cloudview.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker whose day and month wheels can be left out (year, year-month or full date).
 * With limitToToday the dates run from 2010-01-01 to today, the range the charts have data for.
 * Confirm hands the date to MyOnDateSetListener with the picker's kind: 1 date, 2 month, 3 year.
 */
public class DateTimeDialogOnlyYMD {
    /**
     * Earliest selectable year; clampAndShow moves any earlier date to January 1 of this year.
     */
    private static final int MIN_YEAR = 2010;

    private final Dialog dialog;
    private final MyOnDateSetListener listener;
    private final boolean showDay;
    private final boolean showMonth;
    private final boolean limitToToday;
    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    /**
     * Starts at the current moment. The time of day is never reset, so dates handed to the
     * listener keep it.
     */
    private final Calendar calendar = Calendar.getInstance();

    public interface MyOnDateSetListener {
        void onDateSet(Date date, int kind);
    }

    public DateTimeDialogOnlyYMD(Context context, MyOnDateSetListener listener, boolean showDay,
                                 boolean showMonth, boolean showYear, boolean limitToToday) {
        this.listener = listener;
        this.showDay = showDay;
        this.showMonth = showMonth;
        this.limitToToday = limitToToday;
        dialog = new Dialog(context, R.style.customerDialog);
        dialog.setContentView(R.layout.dialog_date_time_only_ymd);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        npYear = (NumberPicker) dialog.findViewById(R.id.np_year);
        npMonth = (NumberPicker) dialog.findViewById(R.id.np_month);
        npDay = (NumberPicker) dialog.findViewById(R.id.np_day);
        npYear.setVisibility(showYear ? View.VISIBLE : View.GONE);
        npMonth.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        npDay.setVisibility(showDay ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Year and month are applied with day 1, so a day the new month lacks cannot roll
                // into the next month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
                // The wheel's day is then capped at the month's length; for example, day 31 with
                // February of a leap year becomes 29.
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(npDay.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                clampAndShow();
            }
        };
        npYear.setOnValueChangedListener(change);
        npMonth.setOnValueChangedListener(change);
        npDay.setOnValueChangedListener(change);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener may be null; then Confirm only closes the dialog.
                if (DateTimeDialogOnlyYMD.this.listener != null) {
                    DateTimeDialogOnlyYMD.this.listener.onDateSet(calendar.getTime(), getKind());
                }
            }
        });
        // First fill of the wheel ranges and values from the current date; without it the wheels
        // would keep the NumberPicker defaults.
        clampAndShow();
    }

    private int getKind() {
        // The kind follows the finest visible wheel: day first, then month, otherwise year.
        // showYear plays no part.
        return showDay ? 1 : (showMonth ? 2 : 3);
    }

    /**
     * Keeps the date in range and puts it on the wheels.
     */
    private void clampAndShow() {
        Calendar max = Calendar.getInstance();
        if (!limitToToday) {
            // Without limitToToday, the upper bound is 50 years from now instead of the current
            // moment.
            max.add(Calendar.YEAR, 50);
        }
        // With limitToToday, a future date is pulled back to the current moment, including its
        // time of day.
        if (calendar.after(max)) {
            calendar.setTime(max.getTime());
        }
        if (calendar.get(Calendar.YEAR) < MIN_YEAR) {
            calendar.set(MIN_YEAR, Calendar.JANUARY, 1);
        }
        npYear.setMinValue(MIN_YEAR);
        // The year wheel's range follows max, but the month range stays 1 to 12. A later month
        // picked in the current year is pulled back by the clamp on that change.
        npYear.setMaxValue(max.get(Calendar.YEAR));
        npYear.setValue(calendar.get(Calendar.YEAR));
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        npDay.setMinValue(1);
        // The day range depends on the Calendar's month, so it is set only after the clamp has
        // fixed the date.
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void hideOrShow() {
        // Toggles the dialog: a second call hides what the first call showed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Puts the wheels on date, read by kind: 1 "yyyy-MM-dd", 2 "yyyy-MM", 3 "yyyy". Unreadable
     * text leaves them as they are.
     */
    public void setTime(String date, int kind) {
        String pattern = kind == 3 ? "yyyy" : (kind == 2 ? "yyyy-MM" : "yyyy-MM-dd");
        try {
            // Makes a new SimpleDateFormat on each call, using the default locale and time zone.
            // For example, kind 2 with text in yyyy-MM form gives the first of that month at
            // midnight.
            calendar.setTime(new SimpleDateFormat(pattern).parse(date));
            clampAndShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the wheels one step: field 1 year, 2 month, 3 day; direction 0 back, 1 forward.
     */
    public void setTimeBeforeOrAfter(int field, int direction) {
        // Any field other than 1 or 2 means day, and any direction other than 1 means back.
        int calendarField = field == 1 ? Calendar.YEAR : (field == 2 ? Calendar.MONTH : Calendar.DAY_OF_MONTH);
        // Calendar.add carries over between fields. For example, one month forward from 31 January
        // lands on the last day of February, not in March; the clamp then keeps the result in
        // range.
        calendar.add(calendarField, direction == 1 ? 1 : -1);
        clampAndShow();
    }
}
