// Stand-in for AndroidPicker: picks a year and month between a start and an end in a dialog.
// Only the year-month mode (1), the one the app uses, is built; values come back as "yyyy" and "MM".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Locale;

public class DatePicker extends WheelPicker {
    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private int startYear = 2010, startMonth = 1, endYear = 2030, endMonth = 12;
    private int selectedYear, selectedMonth;
    private String yearLabel = "", monthLabel = "";
    private OnDatePickListener listener;
    private android.widget.NumberPicker yearWheel, monthWheel;

    /**
     * The mode argument is ignored. This stub always builds one year wheel and one month wheel,
     * while the library's picker chooses its columns by mode.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    /**
     * The day argument here and in setRangeEnd is ignored, as is the day label in setLabel,
     * because this stub has no day wheel.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(startYear + i);
        yearWheel = addWheel(wheels, years, selectedYear - startYear, yearLabel);
        monthWheel = addWheel(wheels, months(yearWheel.getValue() + startYear), 0, monthLabel);
        setMonths(selectedMonth);
        yearWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                setMonths(month());
            }
        });
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private String[] months(int year) {
        int first = firstMonth(year);
        int last = year == endYear ? endMonth : 12;
        String[] months = new String[Math.max(1, last - first + 1)];
        for (int i = 0; i < months.length; i++) months[i] = String.format(Locale.ROOT, "%02d", first + i);
        return months;
    }

    // Shows the months of the year on the year wheel, keeping the given month where it is in range.
    private void setMonths(int month) {
        int year = yearWheel.getValue() + startYear;
        setValues(monthWheel, months(year), month - firstMonth(year));
    }

    private int month() {
        return monthWheel.getValue() + firstMonth(yearWheel.getValue() + startYear);
    }

    @Override
    protected void onConfirm() {
        selectedYear = yearWheel.getValue() + startYear;
        selectedMonth = month();
        // Only a year-month listener is called. A listener of any other kind hears nothing from
        // this stub, whereas the library calls the listener that fits its mode.
        if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(String.valueOf(selectedYear),
                    String.format(Locale.ROOT, "%02d", selectedMonth));
        }
    }
}
