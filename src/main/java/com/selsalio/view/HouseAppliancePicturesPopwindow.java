/*
 * Builds a picker popup whose wheel lists the supplied labels. The constructor inflates the
 * layout, fills the wheel, wires the buttons and at once halves the host activity window's alpha,
 * even before the popup is shown. Scrolling the wheel writes the selected index into the static
 * Constants.IntAppPos, which the caller's confirm listener can read. Cancel, or any other
 * dismissal, restores the activity window to full opacity.
 */
package com.selsalio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.Constants;
import com.wx.wheelview.adapter.SimpleWheelAdapter;
import com.wx.wheelview.common.WheelData;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * 家用电器图片下方popupwindow选择器
 */
public class HouseAppliancePicturesPopwindow extends PopupWindow {
    /**
     * Host activity whose window is dimmed while the popup exists and restored when it closes.
     */
    private final Activity mContext;
    private View mView;
    private WheelView eleAppliances;
    /**
     * Wheel row i shows labels[i], because createDatas keeps the array order, so a wheel position
     * is also an index into this array.
     */
    private final String[] labels;

    public HouseAppliancePicturesPopwindow(final Activity context, String[] labels, View.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.labels = labels;
        initView(context, onClickListener);
    }

    private void initView(final Activity context, View.OnClickListener onClickListener) {
        // 填充弹窗的布局
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_application_selection, null);
        eleAppliances = (WheelView) mView.findViewById(R.id.wheelview_ele_appliances);
        // SimpleWheelAdapter shows each row as plain text, taken from the WheelData name set in
        // createDatas.
        eleAppliances.setWheelAdapter(new SimpleWheelAdapter(mContext));

        //Config the WheelView
        eleAppliances.setWheelSize(5);//字体显示的条数

        // The rows are built once here from labels, so the popup never sees later changes to the
        // array's contents.
        eleAppliances.setWheelData(createDatas());
        eleAppliances.setSkin(WheelView.Skin.Holo);

        // With looping off, the wheel stops at the first and last label instead of wrapping round.
        eleAppliances.setLoop(false);//不循环

        eleAppliances.setWheelClickable(true);

//监听单击的选中item
        eleAppliances.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
            // Clicking a row does nothing here; only the selection listener below records a
            // choice.
            @Override
            public void onItemClick(int position, Object o) {
            }
        });

//监听选中的
        eleAppliances.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<WheelData>() {
            @Override
            public void onItemSelected(int position, WheelData wheelData) {
//                指定选中的变量
                Constants.IntAppPos = position;
            }
        });

        TextView tvCancle = (TextView) mView.findViewById(R.id.tv_cancle_appele);
        TextView tvConfirm = (TextView) mView.findViewById(R.id.tv_appele_confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores full opacity; the dismiss listener set below also does this on every
                // dismissal.
                dismiss();
                backgroundAlpha(context, 1f);
            }
        });
        //确定按钮
        tvConfirm.setOnClickListener(onClickListener);
        // 设置popupwindow布局
        setContentView(mView);
        // 设置宽高
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, so the back key closes it and runs the dismiss
        // listener.
        setFocusable(true);
        setTouchable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0));
        //弹出popupwindow的时候，背景半透明
        backgroundAlpha(context, 0.5f);
        //popupwindow消失的时候，恢复成原来的透明度
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Covers every way the popup can close, such as the back key, so the activity is
                // never left half transparent.
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Sets the alpha of the activity's whole window, not of a separate dim layer; 0.5f makes it
     * half see-through and 1f makes it fully opaque again. FLAG_DIM_BEHIND is added on each call
     * and is never cleared here.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private ArrayList<WheelData> createDatas() {
        ArrayList<WheelData> list = new ArrayList<>();
        // An empty labels array gives an empty wheel.
        for (int i = 0; i < labels.length; i++) {
            WheelData data = new WheelData();
            data.setName(labels[i]);
            list.add(data);
        }
        return list;
    }
}
