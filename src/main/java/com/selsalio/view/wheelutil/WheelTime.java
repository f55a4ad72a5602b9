/*
 * Drives three WheelViews as a linked date picker. Each wheel shows a list of numbers, and a value
 * is its list's minimum plus the wheel's index. Month and day lists shrink at the start and end of
 * the allowed range, and the day list follows the month's real length. Moving the year rebuilds
 * months and then days; moving the month rebuilds days. The range setters only store values, so
 * they must be called before setPicker, which builds all three lists.
 */
package com.selsalio.view.wheelutil;

import android.view.View;

import com.selsalio.cloudview.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年/月/日三个滚轮联动的日期选择，可选范围由开始、结束日期限定。月份从1开始，getTime()返回"年/月/日"。
 */
public class WheelTime {

    private final WheelView wv_year;
    private final WheelView wv_month;
    private final WheelView wv_day;

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;

    /** 各滚轮第0项对应的数值 */
    private int monthMin = 1, dayMin = 1;

    /**
     * @param view     含 R.id.year、R.id.month、R.id.day 三个WheelView的布局
     * @param gravity  文字对齐方式
     * @param textSize 字号（sp）
     */
    public WheelTime(View view, int gravity, int textSize) {
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_day = (WheelView) view.findViewById(R.id.day);
        for (WheelView wv : new WheelView[]{wv_year, wv_month, wv_day}) {
            wv.setGravity(gravity);
            wv.setTextSize(textSize);
        }
        wv_year.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The month is read before setMonthItems changes monthMin, and getDay() is
                // evaluated before setDayItems changes dayMin, so both keep the value the user
                // saw. Going from a start year whose months begin at 3 to the next year keeps
                // March.
                int month = getMonth();
                setMonthItems(getYear(), month);
                setDayItems(getYear(), getMonth(), getDay());
            }
        });
        wv_month.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setDayItems(getYear(), getMonth(), getDay());
            }
        });
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    /**
     * 显示的初始日期，month从0开始；超出可选范围时落在最近的边界上
     */
    public void setPicker(int year, int month, int day) {
        wv_year.setItems(range(startYear, endYear));
        // Values out of range are clamped by WheelView.setCurrentItem. With the range starting
        // 2020/3/15, setPicker(2020, 0, 1) asks for indexes -2 and -14 and shows 2020/3/15.
        wv_year.setCurrentItem(year - startYear);
        setMonthItems(getYear(), month + 1);
        setDayItems(getYear(), getMonth(), day);
    }

    private void setMonthItems(int year, int month) {
        monthMin = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        wv_month.setItems(range(monthMin, max));
        wv_month.setCurrentItem(month - monthMin);
    }

    private void setDayItems(int year, int month, int day) {
        dayMin = (year == startYear && month == startMonth) ? startDay : 1;
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the chosen year and month decide the
        // length. The month is turned into Calendar's 0-based form; February 2024 gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        wv_day.setItems(range(dayMin, max));
        // A day past the end of the new month clamps to its last day: 31 January moved to February
        // 2021 gives 28.
        wv_day.setCurrentItem(day - dayMin);
    }

    /**
     * Both ends are included.
     */
    private static List<String> range(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private int getYear() {
        return startYear + wv_year.getCurrentItem();
    }

    private int getMonth() {
        return monthMin + wv_month.getCurrentItem();
    }

    private int getDay() {
        return dayMin + wv_day.getCurrentItem();
    }

    public void setLabels(String year, String month, String day) {
        wv_year.setLabel(year);
        wv_month.setLabel(month);
        wv_day.setLabel(day);
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    public void isCenterLabel(boolean isCenterLabel) {
        wv_year.isCenterLabel(isCenterLabel);
        wv_month.isCenterLabel(isCenterLabel);
        wv_day.isCenterLabel(isCenterLabel);
    }

    /**
     * @return 选中的日期，如 "2024/3/5"
     */
    public String getTime() {
        return getYear() + "/" + getMonth() + "/" + getDay();
    }
}
