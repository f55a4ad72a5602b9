/*
 * A bottom popup holding a WheelView picker over a list of ItemBottomPickerBean. The constructor
 * inflates the layout, fills the wheel and dims the host activity right away; dismissing the popup
 * restores full opacity. Cancel dismisses the popup, while confirm only calls the
 * OnConfirmListener, which can read the chosen row through getSelectedItem. setSelection lets
 * callers preselect a row by its item text.
 */
package com.selsalio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.wifi.adapter.BottomPickerAdapter;
import com.selsalio.wifi.bean.ItemBottomPickerBean;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class BottomSelectPopupWindow extends PopupWindow {
    private Activity mContext;
    private View mRootView;
    private WheelView mWheelView;

    private View.OnClickListener mListener;

    private List<ItemBottomPickerBean> mList;

    private int mSelectedPosition;

    private BottomPickerAdapter mAdapter;

    private TextView tvConfirm;
    private TextView tvCancel;

    private ItemBottomPickerBean item;

    private OnConfirmListener confirmListener;

    public BottomSelectPopupWindow(Activity context, List<ItemBottomPickerBean> data) {
        super(context);
        mContext = context;
        // The same list object is passed to the wheel and later indexed by getSelectedItem, so
        // those positions must match.
        mList = data;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.dialog_bottom_wheel_selector, null);
        mWheelView = (WheelView) mRootView.findViewById(R.id.wheel_view);
        tvConfirm = (TextView) mRootView.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setConfirmListener to have been called. The popup is not dismissed
                // here, so the listener decides whether to close it.
                confirmListener.onConfirm();
            }
        });


        mAdapter = new BottomPickerAdapter(mContext);
        mWheelView.setWheelAdapter(mAdapter);
        // Five rows of the wheel are visible at once.
        mWheelView.setWheelSize(5);
        // Picks the initial row before the data is set: index 2 when there are at least three
        // items, otherwise index 0. With five items, the third is preselected.
        if (data.size() >= 3) {
            mWheelView.setSelection(2);
        } else {
            mWheelView.setSelection(0);
        }

        mWheelView.setWheelData(mList);
        mWheelView.setSkin(WheelView.Skin.Holo);
        mWheelView.setLoop(false);
        mWheelView.setWheelClickable(true);


        this.setContentView(mRootView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Dimming happens at construction, not when the popup is shown. The dismiss listener below
        // sets the alpha back to 1.
        backgroundAlpha(mContext, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added on each call,
        // including the restore to 1, and is not cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void setOnWheelItemClickListener(WheelView.OnWheelItemClickListener listener) {
        mWheelView.setOnWheelItemClickListener(listener);
    }



    public void setSelection(String code) {
        // Scans the adapter in order and selects the first item whose text equals code. If nothing
        // matches, the selection stays as it was. The item field keeps the last item checked.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            item = mAdapter.getItem(i);
            if (item.getItemText().equals(code)) {
                mWheelView.setSelection(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public ItemBottomPickerBean getSelectedItem() {
        // Maps the wheel's current position straight into mList.
        return mList.get(mWheelView.getCurrentPosition());
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
