package com.selsalio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text helpers for the chart lists.
 */
public class DateUtils {

    /**
     * True when time is not later than lastDate, both read with pattern: the list shows the points
     * up to the last date that has data. False when either cannot be read.
     */
    public static boolean compareTime(String lastDate, String time, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date last = format.parse(lastDate);
            Date date = format.parse(time);
            return !date.after(last);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Re-writes date from one pattern to another, e.g. "2020-05-01 13:45:00" with "HH:00" gives
     * "13:00". Text that does not match fromPattern is returned as it is.
     */
    public static String dateSpecifiedFormat(String date, String fromPattern, String toPattern) {
        try {
            Date d = new SimpleDateFormat(fromPattern).parse(date);
            return new SimpleDateFormat(toPattern).format(d);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
