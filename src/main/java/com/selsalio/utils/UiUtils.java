/*
 * Static helpers shared by the app's screens. They cover resource lookup through the application
 * context, dp/px and screen-size conversion, and date arithmetic on fixed string patterns. They
 * also colour text with spans, show dialogs and popups that start activities on confirm, and mask
 * or trim phone numbers, emails and serial numbers. Most resource helpers go through getContext,
 * so the application context must exist before they run. Shared static state is limited to the
 * last click time read by isFastClick and three reusable formatters, which the previous/next date
 * helpers use both to parse and to format.
 */
package com.selsalio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.PassWordRetrievalByPhoneActivity;
import com.selsalio.view.CustomDialog;
import com.selsalio.wifi.utils.DialogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    /**
     * Epoch milliseconds of the previous isFastClick call; it starts at 0, so the very first call
     * is never reported as fast.
     */
    private static long lastClickTime;
    //定义时间间隔，这里设置 1500ms
    private final static int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Reusable yyyy-MM formatter that getPreOrNextMonth uses both to parse and to format; the year
     * and day formatters below serve the year and day variants the same way.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat mFormatterYear = new SimpleDateFormat("yyyy");
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat mFormatterDay = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * The gap test is inclusive and the time is recorded on every call, so a steady chain of quick
     * taps keeps returning true. Example: calls at 10000 and 11200 ms are 1200 apart, which is at
     * most 1500, so the second returns true; a third call at 13000 is 1800 after the second and
     * returns false.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isFastClick;
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            isFastClick = true;
        } else {
            isFastClick = false;
        }
        // Written on both branches, so a suppressed click also restarts the delay window.
        lastClickTime = curClickTime;
        return isFastClick;
    }

    /**
     * 获取初始化context
     *
     * @return
     */
    public static Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * 获取布局view
     *
     * @param id
     * @return
     */
    public static View getView(int id) {
        // Inflated with a null root, so the layout's root params are not resolved against any
        // container.
        return View.inflate(getContext(), id, null);
    }

    /**
     * 加载颜色color
     *
     * @param id
     * @return
     */
    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /**
     * 加载资源string
     *
     * @param id
     * @return
     */
    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * 加载资源drawable
     *
     * @param id
     * @return
     */
    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 加载资源数组Arrary
     *
     * @param id
     * @return
     */
    public static String[] getStringArrary(int id) {
        return getContext().getResources().getStringArray(id);
    }

    /**
     * 加载资源数组Arrary
     *
     * @param id
     * @return
     */
    public static int[] getIntArrary(int id) {
        return getContext().getResources().getIntArray(id);
    }

    public static ProgressDialog getProgressDialog() {
        return null;
    }


    /**
     * Only the first vararg is used as the message; with none, the loading string is shown. It
     * returns null without showing anything when the context is null or its activity is finishing.
     * Otherwise it returns the shown dialog for the caller to dismiss. The context is cast to
     * Activity, so it must be one.
     */
    public static ProgressDialog progressDialogManger(Context context, String... message) {
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new CustomDialog(context, R.style.CustomDialog, message.length > 0 ? message[0] : MyApplication.getContext().getString(R.string.loading));
        dialog.show();
        return dialog;
    }

    /**
     * 弹出底部popup
     *
     * @param context
     */
    public static PopupWindow creatPopupWindow(final Context context, View view, final TextView china, final LinearLayout
            bj_pop) {
        // The inflated view must contain the tv_cancle and taiwan TextViews, while the china
        // TextView is passed in separately. Tapping either option makes it dark and size 18 and
        // turns the other light grey at size 14, so the two work as a toggle.
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);
        final TextView taiwan = (TextView) view.findViewById(R.id.taiwan);
        // 初始化
        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams
                .MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // With focusable set in the constructor and outside touch enabled, a tap outside the popup
        // or the back key dismisses it.
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                .pop_background));
        mPopupWindow.setAnimationStyle(R.style.BottomToTopAnim);
        // Runs on every way the popup closes, whether cancel, an outside tap or back, so bj_pop is
        // hidden in each case.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bj_pop.setVisibility(View.GONE);
            }
        });
        china.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                china.setTextColor(context.getResources().getColor(R.color.black_333333));
                china.setTextSize(18);
                taiwan.setTextColor(context.getResources().getColor(R.color.black_C0));
                taiwan.setTextSize(14);
            }
        });
        taiwan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taiwan.setTextColor(context.getResources().getColor(R.color.black_333333));
                taiwan.setTextSize(18);
                china.setTextColor(context.getResources().getColor(R.color.black_C0));
                china.setTextSize(14);
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // Returned unshown; the caller decides where to display it.
        return mPopupWindow;
    }

    /**
     * dp转成px
     *
     * @param dp
     * @return
     */
    public static int dp2px(int dp) {
        // Rounds to nearest by adding 0.5 before truncating. Example: 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, so 28 px.
        float density = UiUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    /**
     * px转成dp
     *
     * @param px
     * @return
     */
    public static int px2dp(int px) {
        float density = UiUtils.getContext().getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28 px at density 2.75 is about 10.18, plus 0.5
        // truncates to 10.
        return (int) (px / density + 0.5);
    }

    // 将dp转化为px
    public static int dip2px(Context context, float dipValue) {
        // Same rounding as dp2px, but it takes a float and reads density from the given context
        // instead of the application one.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Hashes the string's bytes with MD5. Creating the BigInteger with positive signum and
     * formatting it with %032X gives exactly 32 uppercase hex digits, keeping leading zero nibbles
     * that a plain conversion would drop. A null pwd throws inside the try, so it returns null
     * just as an unavailable algorithm does.
     */
    public static String md5(String pwd) {

        try {
            // 使用MD5算法
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pwd.getBytes());//输入要加密的内容
            BigInteger bigInteger = new BigInteger(1, md5.digest());
            return String.format("%032X", bigInteger);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static int getScreenWidth(Context context) {
        // Reads width from the resources' display metrics, with no window manager involved, unlike
        // getDeviceWidth below.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }


    public static int getDeviceWidth(Activity activity){
        // Fills a fresh DisplayMetrics from the activity's default display; getDeviceHeight
        // repeats this and reads heightPixels.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getDeviceHeight(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


    /**
     * Builds a hint dialog with update and cancel labels; only a confirm listener is attached
     * here. Confirm opens the phone-based password screen, passing the update-password text as the
     * title extra, started from the given context.
     */
    public static void showVerifyPwdDialog(final Context context) {
        DialogUtils utils = new DialogUtils();
        utils.getDialogTitleAndTwoLeft(context, getString(R.string
                        .hint),
                getString(R.string.pwd_validation_modify_dialog), getString(R.string.update_now),
                getString(R.string.cancel));
        utils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, PassWordRetrievalByPhoneActivity.class);
                intent.putExtra("title", getString(R.string.update_pwd));
                context.startActivity(intent);
            }
        });
    }

    //获取当前系统时间
    public static String getSystemTime() {
        // A fresh formatter per call, with a 24-hour clock in the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public static String getRandomFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String str = simpleDateFormat.format(date);
        Random random = new Random();
        // nextDouble lies in [0, 1), so scaling by 90000 and adding 10000 gives 10000 through
        // 99999, always five digits. The eight-digit yyyyMMdd stamp is appended after them, 13
        // characters in all.
        int rannum = (int) (random.nextDouble() * (99999 - 10000 + 1)) + 10000;//获取5位随机数
        return rannum + str;
    }

    public static String formatNull(String str) {
        // TextUtils.isEmpty treats null and empty alike, so both become an empty string that
        // callers can concatenate or display without a null check.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 数字格式
     *
     * @param num
     * @return
     */
    public static String format2(double num) {
        // Always two decimals and at least one integer digit: 3.14159 gives 3.14, 0.5 gives 0.50
        // and 2 gives 2.00. DecimalFormat rounds half-even by default, so 0.125 gives 0.12, and
        // the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
     * for Saturday, onto indexes 0 to 6. Example: a Wednesday has DAY_OF_WEEK 4, which becomes
     * index 3, the Wednesday string.
     */
    public static String getWeekOfDate(String dateStr) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Order must stay Sunday first to line up with Calendar's numbering after the minus one
        // below.
        String[] weekDays = {MyApplication.getContext().getString(R.string.Sunday),
                MyApplication.getContext().getString(R.string.Monday),
                MyApplication.getContext().getString(R.string.Tuesday),
                MyApplication.getContext().getString(R.string.Wednesday),
                MyApplication.getContext().getString(R.string.Thursday),
                MyApplication.getContext().getString(R.string.Friday),
                MyApplication.getContext().getString(R.string.Saturday)};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        return weekDays[w];
    }

    /**
     * Midnight of the given day in the default time zone, as epoch milliseconds. Unlike the other
     * date helpers, it lets ParseException reach the caller.
     */
    public static long dateToStamp(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(str);
        return date.getTime();
    }


    /**
     * Every match of each pattern is greyed in RGB 153, 153, 153, and the result is set on the
     * view. All patterns run against the original string, so overlapping matches just stack spans
     * of the same colour. Patterns three and four run only under the guards below; the others
     * always run. s and every pattern must be non-null, and every pattern must compile.
     */
    public static void richText(TextView view, String s, String regrex, String regrex2,
                                String regrex3, String regrex4, String regrex5,
                                String regrex6, String regrex7, String regrex8,
                                String regrex9, String regrex10, String regrex11, String regrex12,
                                String regrex13) {
        SpannableStringBuilder style = new SpannableStringBuilder(
                s);
        Pattern p = Pattern.compile(regrex);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text later inserted at either
            // edge of the match.
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p2 = Pattern.compile(regrex2);
        Matcher m2 = p2.matcher(s);
        while (m2.find()) {
            int start2 = m2.start(0);
            int end2 = m2.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start2, end2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Pattern three is skipped if any of these substrings appears anywhere in s. The checks
        // are case-sensitive, so pv or VA do not suppress it.
        if (!s.contains("PV") && !s.contains("Va") && !s.contains("VO") && !s.contains("Vo")) {
            Pattern p3 = Pattern.compile(regrex3);
            Matcher m3 = p3.matcher(s);
            while (m3.find()) {
                int start3 = m3.start(0);
                int end3 = m3.end(0);
                style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start3,
                        end3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        // Same kind of guard for pattern four, also case-sensitive, so lowercase ac still lets it
        // run.
        if (!s.contains("AC") && !s.contains("Au")) {

            Pattern p4 = Pattern.compile(regrex4);
            Matcher m4 = p4.matcher(s);
            while (m4.find()) {
                int start4 = m4.start(0);
                int end4 = m4.end(0);
                style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start4, end4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }



        Pattern p5 = Pattern.compile(regrex5);
        Matcher m5 = p5.matcher(s);
        while (m5.find()) {
            int start5 = m5.start(0);
            int end5 = m5.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start5,
                    end5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        Pattern p6 = Pattern.compile(regrex6);
        Matcher m6 = p6.matcher(s);
        while (m6.find()) {
            int start6 = m6.start(0);
            int end6 = m6.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start6, end6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p7 = Pattern.compile(regrex7);
        Matcher m7 = p7.matcher(s);
        while (m7.find()) {
            int start7 = m7.start(0);
            int end7 = m7.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start7, end7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p8 = Pattern.compile(regrex8);
        Matcher m8 = p8.matcher(s);
        while (m8.find()) {
            int start8 = m8.start(0);
            int end8 = m8.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start8, end8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p9 = Pattern.compile(regrex9);
        Matcher m9 = p9.matcher(s);
        while (m9.find()) {
            int start9 = m9.start(0);
            int end9 = m9.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start9,
                    end9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p10 = Pattern.compile(regrex10);
        Matcher m10 = p10.matcher(s);
        while (m10.find()) {
            int start10 = m10.start(0);
            int end10 = m10.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start10,
                    end10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p11 = Pattern.compile(regrex11);
        Matcher m11 = p11.matcher(s);
        while (m11.find()) {
            int start11 = m11.start(0);
            int end11 = m11.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start11,
                    end11,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p12 = Pattern.compile(regrex12);
        Matcher m12 = p12.matcher(s);
        while (m12.find()) {
            int start12 = m12.start(0);
            int end12 = m12.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start12,
                    end12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p13 = Pattern.compile(regrex13);
        Matcher m13 = p13.matcher(s);
        while (m13.find()) {
            int start13 = m13.start(0);
            int end13 = m13.end(0);
            style.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), start13,
                    end13,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(style);
    }


    // 适配
    public static int getValidWidth(RecyclerView recyclerView) {
        // Inner width is the laid-out span between the left and right edges minus both horizontal
        // paddings. Example: left 0, right 1080 and padding 24 on each side give 1032. Before
        // layout both edges are 0, so the result is only the negated paddings.
        int width = recyclerView.getRight();
        width -= recyclerView.getPaddingRight();
        width -= recyclerView.getLeft();
        width -= recyclerView.getPaddingLeft();
        return width;
    }

    public static int getValidHeight(RecyclerView recyclerView) {
        // Same calculation vertically: bottom minus top minus the top and bottom paddings.
        int height = recyclerView.getBottom();
        height -= recyclerView.getPaddingBottom();
        height -= recyclerView.getTop();
        height -= recyclerView.getPaddingTop();
        return height;
    }

    /**
     * Prefixes the installed versionName with v; the v1.0.0 fallback is returned only when the
     * package lookup throws.
     */
    public static String getVersion() {
        PackageManager pm = getContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            return "v" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "v1.0.0";
    }

    /**
     * 检查是否调试版本
     */
    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable flag from the installed ApplicationInfo, so it reflects how the
        // package was built; any exception counts as not debuggable.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 通过包名判断是否有app
     *
     * @param packageName
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {

        // Null or empty names return false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {

            // A successful lookup means present; a missing package throws and yields false.
            // GET_UNINSTALLED_PACKAGES also matches packages uninstalled with their data kept, so
            // those report true as well.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }

    }

    /**
     * 获取系统语言
     *
     * @param resources
     * @return
     */
    public static String getSystemLanguage(Resources resources) {
        // The result is whichever System_Language string the app's active resource configuration
        // selects.
        return getContext().getString(R.string.System_Language);
    }

    /**
     * 传入yyyy-MM格式的时间,返回yyyy-MM格式的前一月或者后一月,为空时返回当前月
     */
    public static String getPreOrNextMonth(String nowDate, int type) {
        // Null or empty input returns the current month, read from a calendar built with the China
        // locale.
        if (TextUtils.isEmpty(nowDate)) {
            return mFormatter.format(Calendar.getInstance(Locale.CHINA).getTime());
        }
        String preOrNexMonth = "";
        try {
            // Parsing a yyyy-MM string sets day 1, so month steps can never overflow the day of
            // month.
            Date dateNow = mFormatter.parse(nowDate);
            Calendar c = Calendar.getInstance();
            c.setTime(dateNow);
            // type 0 steps back and any other value steps forward. The calendar is lenient, so
            // month index -1 becomes December of the previous year and 12 becomes January of the
            // next, carrying the year.
            if (type == 0) {
                //0 上一个月
                c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 1);
            } else {
                //1 下一个月
                c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
            }

            Date date = c.getTime();
            preOrNexMonth = mFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return preOrNexMonth;
    }

    /**
     * 传入yyyy格式的时间,返回yyyy格式的前一年或者后一年,为空时返回当前年
     */
    public static String getPreOrNextYear(String nowDate, int type) {
        // Null or empty input returns the current year as four digits.
        if (TextUtils.isEmpty(nowDate)) {
            return mFormatterYear.format(Calendar.getInstance(Locale.CHINA).getTime());
        }
        String preOrNextYear = "";
        try {
            Date dateNow = mFormatterYear.parse(nowDate);
            Calendar c = Calendar.getInstance();
            c.setTime(dateNow);
            // Only 0 means the previous year; every other type, not just 1, moves forward.
            if (type == 0) {
                //0 前一个
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
            } else {
                //1 后一个
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);
            }

            Date date = c.getTime();
            preOrNextYear = mFormatterYear.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return preOrNextYear;
    }

    /**
     * 传入yyyy-MM-dd格式的时间,返回yyyy-MM-dd格式的前一天或者后一天,为空时返回当天
     */
    public static String getPreOrNextDay(String nowDate, int type) {
        if (TextUtils.isEmpty(nowDate)) {
            return mFormatterDay.format(Calendar.getInstance(Locale.CHINA).getTime());
        }
        String preOrNexDay = "";
        try {
            Date dateNow = mFormatterDay.parse(nowDate);
            Calendar c = Calendar.getInstance();
            c.setTime(dateNow);
            // The lenient calendar carries day 0 to the last day of the previous month and one
            // past the last day to the first of the next, so month and year boundaries need no
            // special handling.
            if (type == 0) {
                //0 前一天
                c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
            } else {
                //1 后一天
                c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
            }

            Date date = c.getTime();
            preOrNexDay = mFormatterDay.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return preOrNexDay;
    }

    /**
     * 判断两个时间的大小
     */
    @SuppressLint("SimpleDateFormat")
    public static int compare_date(String DATE1, String DATE2) {

        // Returns 1 when DATE1 is the later day, -1 when earlier and 0 when the same. If either
        // string fails to parse, the exception is printed and 1 is returned, the same value as
        // later.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 1;
    }

    /**
     * The dialog is built on the application context rather than the activity. On confirm, login
     * is started with NEW_TASK and CLEAR_TASK, which clears the existing task so back cannot
     * return to earlier screens. NEW_TASK also lets the application context start the activity.
     * The activity argument only supplies the package for the intent.
     */
    public static void showErrorDialog(final Activity activity, String hint) {
        DialogUtils utils = new DialogUtils();
        utils.getDailogWithTitle(MyApplication.getContext(), MyApplication
                .getContext
                        ().getString(R.string.hint), hint, MyApplication.getContext().getString(R.string.login_again));
        utils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 查看宽高
     *
     * @param context
     */
    public static void getAndroidScreenProperty(Context context) {
        // Logs pixel size, density and dp size of the default display at error level and returns
        // nothing. dp is pixels divided by density, truncated: 1080 px at density 3.0 is 360 dp.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;           // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;         // 屏幕高度（像素）
        float density = dm.density;                 // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;             // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (screenWidth / density);     // 屏幕宽度(dp)
        int screenHeightDip = (int) (screenHeight / density);   // 屏幕高度(dp)

        Log.e("ScreenInfo", "屏幕宽度（像素）：" + screenWidth);
        Log.e("ScreenInfo", "屏幕高度（像素）：" + screenHeight);
        Log.e("ScreenInfo", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.e("ScreenInfo", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.e("ScreenInfo", "屏幕宽度（dp）：" + screenWidthDip);
        Log.e("ScreenInfo", "屏幕高度（dp）：" + screenHeightDip);


    }

    /**
     * Same default-display width as getDeviceWidth, but from any context through the window
     * service.
     */
    public static int getAndroidScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;           // 屏幕宽度（像素）

        return screenWidth;
    }


    //富文本，按"/"分成的四段分别着色，格式不符时显示原文
    public static void richText(TextView tv, String txtStr) {
        // Colours the four slash-separated segments red, grey, amber and green, leaving the
        // slashes and any fifth segment uncoloured. The summed lengths count segment text only, so
        // each later span is shifted by the number of slashes before it. Example: 12/3/45/6 gives
        // cumulative lengths 2, 3, 5 and 6, so the spans are 0-2, 3-4, 5-7 and 8-9 with exclusive
        // ends. Fewer than four segments index past the array and land in the catch.
        try {
            String[] arr = txtStr.split("/");
            SpannableString strStyle = new SpannableString(txtStr);
            int arr0Length = arr[0].length();
            int arr1Length = arr0Length + arr[1].length();
            int arr2Length = arr1Length + arr[2].length();
            int arr3Length = arr2Length + arr[3].length();
            strStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, arr0Length, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            strStyle.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), arr0Length +
                    1, arr1Length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strStyle.setSpan(new ForegroundColorSpan(Color.rgb(252, 184, 2)), arr1Length + 2, arr2Length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strStyle.setSpan(new ForegroundColorSpan(Color.rgb(140, 196, 77)), arr2Length + 3, arr3Length + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(strStyle);
        } catch (Exception e) {
            tv.setText(txtStr);
        }
    }

    //富文本，最后一段只着色三个字符
    public static void richText2(TextView tv, String txtStr) {
        // Same first three spans as richText. The green span starts after the third slash and ends
        // at arr2Length + 6, so it covers three characters whatever the last segment's length.
        // Example: 12/3/45/6789 greens 678 and leaves 9 plain. If fewer than three characters
        // follow that slash, setSpan throws and the catch shows plain text.
        try {
            String[] arr = txtStr.split("/");
            SpannableString strStyle = new SpannableString(txtStr);
            int arr0Length = arr[0].length();
            int arr1Length = arr0Length + arr[1].length();
            int arr2Length = arr1Length + arr[2].length();
            int arr3Length = arr2Length + arr[3].length();
            strStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, arr0Length, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            strStyle.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), arr0Length +
                    1, arr1Length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strStyle.setSpan(new ForegroundColorSpan(Color.rgb(252, 184, 2)), arr1Length + 2, arr2Length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strStyle.setSpan(new ForegroundColorSpan(Color.rgb(140, 196, 77)), arr2Length + 3, arr2Length + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(strStyle);
        } catch (Exception e) {
            tv.setText(txtStr);
        }
    }

    /**
     * A one-button hint; on confirm it gives focus back to the given field and sets the window's
     * soft input mode to always visible so the keyboard shows. Setting focusable and
     * focusable-in-touch-mode first lets requestFocus succeed even if the field was made
     * unfocusable earlier.
     */
    public static void checkEditText(final Activity context, String s, final EditText tv) {
        DialogUtils utils = new DialogUtils();
        utils.getDailogWithTitle(context, getString(R.string.hint), s, getString(R.string.i_see));
        utils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                tv.setFocusable(true);
                tv.setFocusableInTouchMode(true);
                tv.requestFocus();
                context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

    public static boolean isTaiWanAreaCode(String areaCode) {
        // True only for codes of at least two characters that start with 71. Null, empty and
        // one-character codes give false, and the length check keeps substring from throwing.
        return !TextUtils.isEmpty(areaCode) && areaCode.length() >= 2 && "71".equals(areaCode.substring(0, 2));
    }

    public static boolean isHt(String sn) {
        // matches() requires the whole string to fit: exactly five characters of any kind, then HT
        // or PTM, then at least one word character up to the end. Example: ABCDEHT1 matches, but
        // ABCDHT1 does not, since only four characters precede HT. Null or empty input returns
        // false before the matcher is created.
        Pattern pattern = Pattern.compile("^.{5}(HT|PTM)\\w+");
        return !TextUtils.isEmpty(sn) && pattern.matcher(sn).matches();
    }

    public static String processSn(String orginalSn) {
        try {
            // Serials of 26 or more characters keep only their last 26, so a 30-character value
            // drops its first four. Those of 22 to 25 come back unchanged, and anything shorter,
            // null or empty, gives an empty string.
            if (!TextUtils.isEmpty(orginalSn) && orginalSn.length() >= 26) {
                return orginalSn.substring(orginalSn.length() - 26);
            }
            if (!TextUtils.isEmpty(orginalSn) && orginalSn.length() >= 22) {
                return orginalSn;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String processSnNew(int type, String orginalSn) {
        try {
            // Chooses a trim by warranty type. Inverter, data collector and EV charger keep the
            // first 16 characters, the EV charger after removing a fixed URL prefix. Anti-backflow
            // box and battery return the input as is. Any other type, and any exception such as a
            // value under 16 characters, falls through to returning the input unchanged.
            WarrantyTypeEnum typeEnum = WarrantyTypeEnum.getType(type);
            switch (typeEnum) {
                case INVERTER:
                    return orginalSn.substring(0, 16);
                case DATA_COLLECTOR:
                    return orginalSn.substring(0, 16);
                case ANTI_BACKFLOW_BOX:
                    return orginalSn;
                case EV_CHARGER:
                    return orginalSn.replace("https://iot.device-portal.example/g/i?l=0&code=", "").substring(0, 16);
                case BATTERY:
                    return orginalSn;
                default:
                    break;
            }
        } catch (Exception e) {

        }
        return orginalSn;
    }

    /**
     * 功率为0或无数据时不显示箭头
     */
    public static boolean isShowArrow(String power) {
        // Matching is exact, so only these zero and -- readings in the four unit spellings, W or 瓦
        // with or without parentheses, hide the arrow. Values such as 0.0W, 0 W or 0kW still show
        // it.
        if (TextUtils.isEmpty(power)) {
            return false;
        }
        if (power.equals("0(W)")) {
            return false;
        }
        if (power.equals("--(W)")) {
            return false;
        }
        if (power.equals("0W")) {
            return false;
        }
        if (power.equals("--W")) {
            return false;
        }
        if (power.equals("0(瓦)")) {
            return false;
        }
        if (power.equals("0瓦")) {
            return false;
        }
        if (power.equals("--(瓦)")) {
            return false;
        }
        return !power.equals("--瓦");
    }


    /**
     * 手机号
     * 135xxxx1234
     *
     * @return
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Null, empty or -- gives --, and values under seven characters come back unmasked.
        // Otherwise the first three characters are kept, four asterisks are inserted and
        // everything from index 7 on is kept: 12345678901 becomes 123****8901, and exactly seven
        // characters such as 1234567 become 123****.
        if (TextUtils.isEmpty(phoneNumber) || "--".contentEquals(phoneNumber)) {
            return "--";
        }
        if (phoneNumber.length() < 7) {
            return phoneNumber;
        }
        int endIndex = 7;
        if (endIndex > phoneNumber.length()) {
            endIndex = phoneNumber.length();
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(endIndex);
    }

    /**
     * 邮箱
     * 显示前两位
     * 小于或者等于两位显示第一位
     *
     * @return
     */
    public static String maskEmail(String email) {
        // Splits at the @ and keeps the domain text after it. A local part abcde becomes ab** and
        // ab becomes a**, each followed by @ and the domain. Null and strings without @ are
        // returned unchanged.
        if (email != null && email.contains("@")) {
            String[] parts = email.split("@");
            String localPart = parts[0];
            String domainPart = parts[1];
            if (localPart.length() <= 2) {
                return localPart.charAt(0) + "**" + "@" + domainPart;
            }
            return localPart.substring(0, 2) + "**" + "@" + domainPart;
        }
        return email;
    }
}
