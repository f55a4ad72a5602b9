/*
 * A bottom-anchored dialog with year, month and day wheels for picking one end of a date range.
 * Dates come in as strings split on "/" into year, month and day, with the month counted from 1.
 * With type 1 the range runs from 2000/1/1 to strTime; otherwise it runs from strTime to today's
 * date. checktime sets the wheels' starting position. Confirm writes WheelTime.getTime() into the
 * given TextView and closes the dialog; cancel only closes it.
 */
package com.selsalio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;
import com.selsalio.view.wheelutil.WheelTime;
import com.selsalio.view.wheelutil.WheelView;

import java.util.Calendar;

public class DateSelectDialog extends Dialog {

    // 显示所选日期的View
    private TextView tView;
    // 上下文对象
    private Context context;
    private WheelTime wheelTime;
    private int type;
    private String strtime;
    private String checktime;

    /**
     * Both strTime and checktime need three numeric parts separated by "/"; fewer parts or
     * non-numbers make initView throw while the dialog is being built.
     */
    public DateSelectDialog(Context context, int type, TextView textView, String strTime, String checktime) {
        super(context, R.style.customerDialog);
        this.context = context;
        this.tView = textView;
        this.type = type;
        this.checktime = checktime;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // These attributes are applied before the content is set. The width is added afterwards
        // and applied again through setAttributes.
        onWindowAttributesChanged(lp);
        setContentView(R.layout.date_dialog);

        // Makes the dialog span the screen width stored in MyApplication.
        lp.width = MyApplication.screenWidth;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);

        strtime = strTime;
        initView();
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the month + 1 used for today's end bound below.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        TextView tv_calcle = (TextView) findViewById(R.id.cancle_date);
        TextView tv_confirm = (TextView) findViewById(R.id.confirm_date);
        WheelView month_loop = (WheelView) findViewById(R.id.month);
        WheelView day_loop = (WheelView) findViewById(R.id.day);
        WheelView year_loop = (WheelView) findViewById(R.id.year);

        year_loop.setGravity(Gravity.CENTER);
        month_loop.setGravity(Gravity.CENTER);
        day_loop.setGravity(Gravity.CENTER);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.timepicker);
        wheelTime = new WheelTime(linearLayout, 17, 16);
        tv_calcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectDialog.this.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取选择的年月日, 时间字符串, 并设置到指定的控件上
                tView.setText(wheelTime.getTime());
                DateSelectDialog.this.dismiss();
            }
        });
        // Index 0 is the year, 1 the month and 2 the day; the same layout is read from checktime
        // below.
        String[] checkarr = strtime.split("/");
        String yearStr = checkarr[0];// 获取的年份
        String monthStr = checkarr[1];// 获取的月份
        String dayStr = checkarr[2];// 获取的日期

        String[] checkTimeArr = checktime.split("/");

        int starty = Integer.parseInt(yearStr);
        int startm = Integer.parseInt(monthStr);
        int startd = Integer.parseInt(dayStr);


        int currentY = Integer.parseInt(checkTimeArr[0]);
        int currentM = Integer.parseInt(checkTimeArr[1]);
        int currentD = Integer.parseInt(checkTimeArr[2]);

        // Type 1 picks a start date, so strTime is the latest date allowed. Any other type treats
        // strTime as the earliest date and today as the latest.
        if (type == 1) {// 开始
            wheelTime.setStartYear(2000);
            wheelTime.setStartMonth(1);
            wheelTime.setStartDay(1);
            wheelTime.setEndYear(starty);
            wheelTime.setEndMonth(startm);
            wheelTime.setEndDay(startd);
        } else {// 结束
            wheelTime.setStartYear(starty);
            wheelTime.setStartMonth(startm);
            wheelTime.setStartDay(startd);
            wheelTime.setEndYear(year);
            wheelTime.setEndMonth(month + 1);
            wheelTime.setEndDay(day);
        }


         // The month is passed here minus one, while the range bounds above use the 1-based value.
         wheelTime.setPicker(currentY,currentM-1,currentD);//初始化时间
        // 文字
        wheelTime.setLabels("年", "月", "日");
        wheelTime.setCyclic(false);
        wheelTime.isCenterLabel(false);

    }


}
