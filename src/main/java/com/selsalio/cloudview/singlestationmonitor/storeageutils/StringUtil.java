/*
 * Static helpers that format dates and numbers as text and check or compare strings without
 * failing on null. The number formatters use US separators and a fixed count of decimals, and
 * return a preset string instead of throwing. doubleDivide does decimal division through
 * BigDecimal and returns 0.0 for a zero divisor.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.util.Log;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {
    public static final String TAG = "StringUtil";
    /**
     * The empty String <code>""</code>.
     */
    public static final String EMPTY = "";

    /**
     * Represents a failed index search.
     */
    public static final int INDEX_NOT_FOUND = -1;

    public static String FormatDate(java.util.Date dt) {
        String format = "yyyy-MM-dd HH:mm:ss";
        // A new SimpleDateFormat on each call keeps that non-thread-safe class from being shared.
        // The device's default time zone and locale apply.
        return new SimpleDateFormat(format).format(dt);
    }

    public static String FormatDouble(Double val) {
        String ret = "0.0";
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(1);
            numberFormat.setMinimumFractionDigits(1);
            // Grouping is on and NumberFormat rounds half-even, so 1234.56 gives "1,234.6" and
            // 0.25 gives "0.2". A null val makes format throw, and "0.0" is returned.
            ret = numberFormat.format(val);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return ret;
    }

    public static String FormatDouble0(Double val) {
        String ret = "0";
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            // Under half-even rounding, 2.5 gives "2" and 3.5 gives "4".
            ret = numberFormat.format(val);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return ret;
    }



    public static String FormatDouble2(Double val) {
        // On failure this returns "0.0" with one decimal rather than two. Every result is logged
        // at debug level.
        String ret = "0.0";
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            ret = numberFormat.format(val);
        } catch (Exception e) {

        }
        Log.d(TAG, "FormatDouble2: " + ret);
        return ret;
    }

    public static String FormatDouble3(Double val) {
        String ret = "0.000";
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(3);
            numberFormat.setMinimumFractionDigits(3);
            ret = numberFormat.format(val);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return ret;
    }
    /**
     * Whitespace-only strings such as "  " count as empty here, unlike in isEmpty below.
     */
    public static boolean IsEmptyOrNull(String val) {
        if (val == null) {
            return true;
        } else {
            if (val.trim().length() < 1) {
                return true;
            } else {
                return false;
            }
        }
    }


    public static String GetSysNow() {
        Date dt = new Date(System.currentTimeMillis());
        String format = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(format).format(dt);
    }


    /**
     * <p>
     * Removes control characters (char &lt;= 32) from both ends of this String,
     * handling <code>null</code> by returning an empty String ("").
     * </p>
     * <p>
     * The String is trimmed using {@link String#trim()}. Trim removes start and
     * end characters &lt;= 32.
     * </p>
     *
     * <pre>
     * StringUtil.trimToEmpty(null)          = ""
     * StringUtil.trimToEmpty("")            = ""
     * StringUtil.trimToEmpty("     ")       = ""
     * StringUtil.trimToEmpty("abc")         = "abc"
     * StringUtil.trimToEmpty("    abc    ") = "abc"
     * </pre>
     *
     * @param str the String to be trimmed, may be null
     * @return the trimmed String, or an empty String if <code>null</code>
     *         input
     */
    public static String trimToEmpty(String str) {
        return str == null ? EMPTY : str.trim();
    }

    public static String trimToNull(String str) {
        // trimToEmpty runs twice, and a string of only spaces becomes null.
        return trimToEmpty(str).length() == 0 ? null : trimToEmpty(str);
    }

    public static boolean isEmpty(String str) {

        // Only null and "" match. " " is not empty here, though isBlack treats it as blank.
        return str == null || EMPTY.equals(str);
    }

    public static boolean isBlack(String str) {
        return trimToEmpty(str).length() == 0;
    }

    public static boolean equals(String str1, String str2) {

        if (str1 == null && str2 == null)
            return true;
        if ((str1 == null && str2 != null) || (str1 != null && str2 == null))
            return false;

        return str1.equals(str2);
    }

    public static boolean equalsIgnoreCase(String str1, String str2) {
        if (str1 == null && str2 == null)
            return true;
        if ((str1 == null && str2 != null) || (str1 != null && str2 == null))
            return false;

        // Both sides are lowered with the default locale, so the result can depend on the device
        // language.
        return str1.toLowerCase().equals(str2.toLowerCase());
    }

    public static Double doubleDivide(Double d1,Double d2,int scale){
        if(scale < 0)
        {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Unboxing throws NullPointerException when d2 is null. A zero divisor, including -0.0,
        // returns 0.0 instead of failing.
        if((double)d2==0.0)
        {
            return 0.0;
        }
        // Building from toString keeps the decimal text the Double prints, so 0.1 becomes exactly
        // 0.1 rather than its binary expansion.
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        // The quotient is rounded half-up to scale digits: doubleDivide(2.0, 3.0, 2) gives 0.67,
        // and scale 0 gives 1.0.
        return b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
