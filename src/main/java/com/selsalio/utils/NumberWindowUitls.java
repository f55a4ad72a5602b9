/*
 * Shows a bottom sheet with a wheel of four area codes, each paired with a localized region name.
 * Confirming dismisses the sheet and passes the selected index and code to the one static
 * listener. Cancelling only dismisses the sheet. The listener must be set through
 * setMyOnClickListener before confirmation, or the selection is dropped.
 */
package com.selsalio.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.CountryAreaAdapter;
import com.selsalio.cloudview.app.bean.CountryAreaBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NumberWindowUitls {


    private static final String[] areaArray = {"+86",
            "+886", "+852", "+853"};
    /**
     * These names are read from MyApplication's context in the static initializer, so that context
     * must be available when this class is first used. The entries match areaArray by index.
     */
    private static final String[] countryArray = {MyApplication.getContext().getString(R.string.China),
            MyApplication.getContext().getString( R.string.Taiwan_China),
            MyApplication.getContext().getString(R.string.Hongkong_China),
            MyApplication.getContext().getString(R.string.Macao_China)};
    private static List<CountryAreaBean> countryAreaBeans;



    private static List<CountryAreaBean> initCountryAreaData() {
        List<CountryAreaBean> list = new ArrayList<>();
        // The loop runs over countryArray.length, so areaArray needs at least that many elements.
        for (int i = 0; i < NumberWindowUitls.countryArray.length; i++) {
            String area = NumberWindowUitls.areaArray[i];
            String country = NumberWindowUitls.countryArray[i];
            // Each row reads as the code, a space, then the name, for example "+86 " followed by
            // the China string.
            String areaCountry = area + " " + country;
            CountryAreaBean countryAreaBean = new CountryAreaBean();
            countryAreaBean.setCountry(country);
            countryAreaBean.setAreaCode(area);
            countryAreaBean.setAreaCountry(areaCountry);
            list.add(countryAreaBean);
        }
        return list;
    }

    public static void selectCountryAreaWindow(Context context) {
        final View view = View.inflate(context, R.layout.dialog_bottom_wheel_selector, null);

        final BottomSheetDialog bottomSheetContactDialog = new BottomSheetDialog(context);
        bottomSheetContactDialog.setCancelable(true);
        bottomSheetContactDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Making the sheet container transparent lets the inflated layout's own background show.
        bottomSheetContactDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetContactDialog.show();
        // init wheelview
        final WheelView mWheelView = (WheelView) view.findViewById(R.id.wheel_view);
        View mSure = view.findViewById(R.id.tv_confirm);
        View mCancel = view.findViewById(R.id.tv_cancel);
        mWheelView.setWheelAdapter(new CountryAreaAdapter(context)); // 文本数据源
        mWheelView.setWheelSize(3); // 显示几条项目
        mWheelView.setSelection(0);
        // The list is rebuilt on each open and stored statically so the confirm handler can look
        // up the selected position in it.
        countryAreaBeans = initCountryAreaData();
        mWheelView.setWheelData(countryAreaBeans); // 数据集合

        mWheelView.setSkin(WheelView.Skin.Holo); // 皮肤
        mWheelView.setLoop(false);
        mWheelView.setWheelClickable(true);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetContactDialog != null) {
                    bottomSheetContactDialog.dismiss();
                }

            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetContactDialog != null) {
                    bottomSheetContactDialog.dismiss();
                }
                // The wheel position is an index into countryAreaBeans, from 0 to 3.
                int  areaPosition = mWheelView.getCurrentPosition();
                if (myOnClickListener!=null){
                    myOnClickListener.onSelectClick(areaPosition,countryAreaBeans.get(areaPosition).getAreaCode());
                }
            }
        });

    }

    /**
     * Only one listener is held. Each call to setMyOnClickListener replaces the previous one, and
     * it stays in place across dialogs.
     */
    private static MyOnClickListener myOnClickListener;
    public  interface MyOnClickListener{
        void onSelectClick(int pos, String areaCode);
    }

    public static void setMyOnClickListener(MyOnClickListener onClickListener){
        myOnClickListener=onClickListener;
    }
}
