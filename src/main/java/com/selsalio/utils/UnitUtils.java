/*
 * Turns raw numeric readings into display text with a scaled unit label. The three unitFormat
 * methods share one ladder: the raw value below 1000, divided by 1000 below 10000, by 10000 below
 * 100000000, and by 100000000 above that. They differ only in the unit string resources they
 * return. The getInteger methods use a different ladder that steps by 1000 per tier (watt, kW,
 * Megawatt, GIGA) and differ in rounding and digit count, while the keep…DecDig methods round to a
 * fixed scale and format. Every unit label is read through MyApplication.getContext(), so that
 * context must be usable before any of these are called.
 */
package com.selsalio.utils;

import com.selsalio.cloudview.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class UnitUtils {
    /**
     * PIC and UNIT are the two keys of every map the unitFormat methods return: PIC holds the
     * scaled number text and UNIT holds the localized unit label.
     */
    public static final String PIC = "price";
    public static final String UNIT = "unit";

    /**
     * @param value 输入的数据值
     * @return 按金额的单位计算
     * 返回值的格式
     * map.put(PIC, "668.54");
     * map.put(UNIT, 金额单位);
     */
    public static Map<String, String> unitFormatMoney(double value) {
        // Zero and negative values fall into the first branch and keep the raw value. For example,
        // 5000 becomes 5 with Thousand_yuan, and 12345 becomes 1.2345 with Ten_thousand_yuan. The
        // thousand tier is narrow: 9999 gives 9.999 with the thousand label, but 10000 jumps to 1
        // with the ten-thousand label. The number text is whatever UiUtils.format2 makes of the
        // quotient.
        Map<String, String> map = new HashMap<>(2);
        if (value < 1000) {
            map.put(PIC, UiUtils.format2(value));
            map.put(UNIT, MyApplication.getContext().getString(R.string.company_yuan));
        } else if (value < 10000) {
            map.put(PIC, UiUtils.format2(value / 1000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Thousand_yuan));
        } else if (value < 100000000) {
            map.put(PIC, UiUtils.format2(value / 10000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Ten_thousand_yuan));
        } else {
            map.put(PIC, UiUtils.format2(value / 100000000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Billion_yuan));
        }
        return map;
    }

    /**
     * new BigDecimal(double) takes the exact binary value, so a half that is stored slightly low
     * rounds down: 0.15 is stored just below 0.15 and becomes 0.1. The pattern gives no grouping,
     * at least one integer digit and exactly one decimal. The replace turns a comma decimal
     * separator from the default locale into a dot. NaN or infinite input makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String keepOneDecDig(double d) {
        BigDecimal decimal = new BigDecimal(d);
        d = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("######0.0").format(d).replace(",", ".");
    }

    /**
     * The float is widened to its exact value before rounding, so exactly representable halves
     * round up: 0.25f gives "0.3". Otherwise this behaves like the double overload, including the
     * comma-to-dot replacement.
     */
    public static String keepOneDecDig(float d) {
        BigDecimal decimal = new BigDecimal(d);
        double value = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("######0.0").format(value).replace(",", ".");
    }

    /**
     * @param value 输入的数据值
     * @return 按电量的单位计算 返回值的格式
     * map.put(PIC, "668.54");
     * map.put(UNIT, "kWh");
     */
    public static Map<String, String> unitFormatEn(double value) {
        // This uses the same thresholds and divisors as unitFormatMoney, but with energy unit
        // resources. For example, 2500 gives 2.5 with Thousand_du, and 250000000 gives 2.5 with
        // Billion_du.
        Map<String, String> map = new HashMap<>(2);
        if (value < 1000) {
            map.put(PIC, UiUtils.format2(value));
            map.put(UNIT, MyApplication.getContext().getString(R.string.kWh));
        } else if (value < 10000) {
            map.put(PIC, UiUtils.format2(value / 1000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Thousand_du));
        } else if (value < 100000000) {
            map.put(PIC, UiUtils.format2(value / 10000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Ten_thousand_du));
        } else {
            map.put(PIC, UiUtils.format2(value / 100000000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Billion_du));
        }
        return map;
    }

    /**
     * @param value 输入的数据值
     * @return 按照功率的单位计算
     */
    public static Map<String, String> unitFormatWatt(double value) {
        // This uses the same ladder again with power unit resources. The kW tier divides by 1000,
        // but the next tier divides by 10000, so 5000 gives 5 with kW while 50000 gives 5 with
        // Ten_thousand_watt.
        Map<String, String> map = new HashMap<>(2);
        if (value < 1000) {
            map.put(PIC, UiUtils.format2(value));
            map.put(UNIT, MyApplication.getContext().getString(R.string.watt));
        } else if (value < 10000) {
            map.put(PIC, UiUtils.format2(value / 1000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.kW));
        } else if (value < 100000000) {
            map.put(PIC, UiUtils.format2(value / 10000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Ten_thousand_watt));
        } else {
            map.put(PIC, UiUtils.format2(value / 100000000));
            map.put(UNIT, MyApplication.getContext().getString(R.string.Billion_watt));
        }
        return map;
    }


    /**
     * Rounding works on the exact binary value, so 2.675, stored slightly below, gives "2.67", and
     * 3 gives "3.00". Unlike keepOneDecDig, no comma is replaced, so the decimal separator follows
     * the default locale.
     */
    public static String keepTwoDecDig(double d) {
        BigDecimal decimal = new BigDecimal(d);
        d = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("######0.00").format(d);
    }

    /**
     * Same steps as keepTwoDecDig at three places: 2 gives "2.000", and the decimal separator
     * again follows the default locale.
     */
    public static String keepThreeDecDig(double d) {
        BigDecimal decimal = new BigDecimal(d);
        d = decimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("######0.000").format(d);
    }

    /**
     * Picks a tier, then rounds to 0 decimals and checks the Double.toString text. If the text is
     * shorter than four characters, it retries with 1, then 2, then 3 decimals. It stops at the
     * first text of four or more characters and never goes past 3 decimals. A text longer than
     * four characters at 0 decimals is cut to an int. Because an integral double prints with ".0",
     * 12.34 returns "12.0kW" (the 0-decimal text is already four characters), while 5.678 goes
     * 6.0, then 5.7, then 5.68 and returns "5.68kW".
     */
    public static String getInteger(double pac) {
        String s;
        // Values below 1, negatives included, are multiplied by 1000 and shown with a space before
        // the watt label. For example, 0.5 gives 500, whose text "500.0" has five characters, so
        // the result is "500" plus the watt label.
        if (pac < 1) {
            BigDecimal decimal1 = new BigDecimal(pac * 1000);
            double scale = decimal1.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                s = scale + "";
                if (s.length() < 4) {
                    scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    s = scale + "";
                    if (s.length() < 4) {
                        scale = decimal1.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                        return scale + " " + MyApplication.getContext().getString(R.string.watt);
                    } else {
                        return scale + " " + MyApplication.getContext().getString(R.string.watt);
                    }
                } else {
                    return scale + " " + MyApplication.getContext().getString(R.string.watt);
                }
            } else if (s.length() > 4) {
                // A text longer than four characters at 0 decimals means three or more integer
                // digits or a minus sign, so the int cast drops the ".0".
                return (int) (scale) + " " + MyApplication.getContext().getString(R.string.watt);
            } else {
                return scale + " " + MyApplication.getContext().getString(R.string.watt);
            }

        } else if (pac >= 1 && pac < 1000) {
            // The value is used as is, with the kW label and no space. A value such as 5.0 stays
            // "5.0" through all four scales and returns "5.0kW".
            BigDecimal decimal1 = new BigDecimal(pac);
            double scale = decimal1.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                s = scale + "";
                if (s.length() < 4) {
                    scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    s = scale + "";
                    if (s.length() < 4) {
                        scale = decimal1.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                        return scale + MyApplication.getContext().getString(R.string.kW);
                    } else {
                        return scale + MyApplication.getContext().getString(R.string.kW);
                    }
                } else {
                    return scale + MyApplication.getContext().getString(R.string.kW);
                }

            } else if (s.length() > 4) {
                return (int) (scale) + MyApplication.getContext().getString(R.string.kW);
            } else {
                return scale + MyApplication.getContext().getString(R.string.kW);
            }

        } else if (pac >= 1000 && pac < 1000000) {
            // Values from 1000 up to but not including 1000000 are divided by 1000 and labelled
            // Megawatt. For example, 2500 gives 2.5, which is padded to "2.5" at 1 decimal and
            // then "2.5" again, so the result is "2.5" plus Megawatt.
            BigDecimal decimal1 = new BigDecimal(pac / 1000);
            double scale = decimal1.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                s = scale + "";
                if (s.length() < 4) {
                    scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    s = scale + "";
                    if (s.length() < 4) {
                        scale = decimal1.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                        return scale + MyApplication.getContext().getString(R.string.Megawatt);
                    } else {
                        return scale + MyApplication.getContext().getString(R.string.Megawatt);
                    }
                } else {
                    return scale + MyApplication.getContext().getString(R.string.Megawatt);
                }

            } else if (s.length() > 4) {
                return (int) (scale) + MyApplication.getContext().getString(R.string.Megawatt);
            } else {
                return scale + MyApplication.getContext().getString(R.string.Megawatt);
            }

        } else if (pac >= 1000000) {
            // Infinity lands here, and new BigDecimal throws NumberFormatException for it.
            BigDecimal decimal1 = new BigDecimal(pac / 1000000);
            double scale = decimal1.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                s = scale + "";
                if (s.length() < 4) {
                    scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    s = scale + "";
                    if (s.length() < 4) {
                        scale = decimal1.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                        return scale + MyApplication.getContext().getString(R.string.GIGA);
                    } else {
                        return scale + MyApplication.getContext().getString(R.string.GIGA);
                    }
                } else {
                    return scale + MyApplication.getContext().getString(R.string.GIGA);
                }

            } else if (s.length() > 4) {
                return (int) (scale) + MyApplication.getContext().getString(R.string.GIGA);
            } else {
                return scale + MyApplication.getContext().getString(R.string.GIGA);
            }
        } else {
            // Only NaN reaches this branch, because every comparison with NaN is false. The result
            // is the kW label with no number.
            return MyApplication.getContext().getString(R.string.kW);
        }
    }

    /**
     * Uses the same tiers and labels as getInteger, but always rounds half up to two decimals.
     * Double.toString then drops trailing zeros, so 5 gives "5.0kW", 5.678 gives "5.68kW", and
     * 0.1234 gives "123.4" plus a space and the watt label.
     */
    public static String getIntegerTwo(double pac) {
        if (pac < 1) {
            BigDecimal decimal1 = new BigDecimal(pac * 1000);
            double scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return scale + " " + MyApplication.getContext().getString(R.string.watt);
        } else if (pac >= 1 && pac < 1000) {
            BigDecimal decimal1 = new BigDecimal(pac);
            double scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return scale + MyApplication.getContext().getString(R.string.kW);
        } else if (pac >= 1000 && pac < 1000000) {
            BigDecimal decimal1 = new BigDecimal(pac / 1000);
            double scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return scale + MyApplication.getContext().getString(R.string.Megawatt);
        } else if (pac >= 1000000) {
            BigDecimal decimal1 = new BigDecimal(pac / 1000000);
            double scale = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return scale + MyApplication.getContext().getString(R.string.GIGA);
        } else {
            // As in getInteger, only NaN gets here, and the result is the bare kW label.
            return MyApplication.getContext().getString(R.string.kW);
        }
    }

    /**
     * Uses the same tiers as getInteger but truncates toward zero (ROUND_DOWN). It first truncates
     * to 1 decimal: text shorter than four characters is redone at 2 decimals, longer text is cut
     * to an int, and exactly four characters is kept. Truncation acts on the exact binary value,
     * so 1.13, stored just below, gives "1.12kW".
     */
    public static String getIntegerSub(double pac) {
        String s;
        // In the watt tier, both the four-character and the longer case return whole watts. For
        // example, 0.125 gives 125.0, which returns "125" plus the watt label.
        if (pac < 1) {
            BigDecimal decimal1 = new BigDecimal(pac * 1000);
            double scale = decimal1.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                //不小于100时去掉小数部分
                if (scale < 100) {
                    return scale + " " + MyApplication.getContext().getString(R.string.watt);
                } else {
                    String[] split = (scale + "").split("\\.");
                    return split[0] + " " + MyApplication.getContext().getString(R.string.watt);
                }
            } else if (s.length() > 4) {
                return (int) (scale) + " " + MyApplication.getContext().getString(R.string.watt);
            } else {
                return (int) (scale) + " " + MyApplication.getContext().getString(R.string.watt);
            }

        } else if (pac >= 1 && pac < 1000) {
            // For example, 5.625 truncates to 5.6 (three characters) and then to 5.62, giving
            // "5.62kW". 12.375 gives "12.3kW", and 123.5 gives "123kW".
            BigDecimal decimal1 = new BigDecimal(pac);
            double scale = decimal1.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                return scale + MyApplication.getContext().getString(R.string.kW);
            } else if (s.length() > 4) {
                return (int) (scale) + MyApplication.getContext().getString(R.string.kW);
            } else {
                return scale + MyApplication.getContext().getString(R.string.kW);
            }

        } else if (pac >= 1000 && pac < 1000000) {
            // Values from 1000 up to but not including 1000000 are divided by 1000 and labelled
            // Megawatt. For example, 2500 gives 2.5, which is redone at 2 decimals and returns
            // "2.5" plus Megawatt.
            BigDecimal decimal1 = new BigDecimal(pac / 1000);
            double scale = decimal1.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                return scale + MyApplication.getContext().getString(R.string.Megawatt);
            } else if (s.length() > 4) {
                return (int) (scale) + MyApplication.getContext().getString(R.string.Megawatt);
            } else {
                return scale + MyApplication.getContext().getString(R.string.Megawatt);
            }

        } else if (pac >= 1000000) {
            // Infinity lands here, and new BigDecimal throws NumberFormatException for it.
            BigDecimal decimal1 = new BigDecimal(pac / 1000000);
            double scale = decimal1.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            s = scale + "";
            if (s.length() < 4) {
                scale = decimal1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                return scale + MyApplication.getContext().getString(R.string.GIGA);
            } else if (s.length() > 4) {
                return (int) (scale) + MyApplication.getContext().getString(R.string.GIGA);
            } else {
                return scale + MyApplication.getContext().getString(R.string.GIGA);
            }
        } else {
            // Only NaN reaches this branch, and the result is the bare kW label.
            return MyApplication.getContext().getString(R.string.kW);
        }
    }
}
