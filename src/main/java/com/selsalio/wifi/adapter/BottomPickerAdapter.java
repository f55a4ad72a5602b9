/*
 * Binds the rows of the bottom wheel picker from ItemBottomPickerBean entries held by the base
 * wheel adapter. Every row shows the item text. Only rows of item type 1 also show a signal icon,
 * whose opacity stands for the signal level. Rows of any other type hide the icon. Rows are
 * reused, so the icon's visibility is set on every bind.
 */
package com.selsalio.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.wifi.bean.ItemBottomPickerBean;
import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * 底部滚轮选择器的行：名称；WiFi项另显示信号强弱（0-3格，图标越淡信号越弱）
 */
public class BottomPickerAdapter extends BaseWheelAdapter<ItemBottomPickerBean> {
    private final Context context;

    public BottomPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // The wheel hands back recycled rows, and a new one is inflated only when there is none to
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_picker, parent, false);
        }
        TextView tvItem = (TextView) convertView.findViewById(R.id.tv_item_text);
        ImageView ivSignal = (ImageView) convertView.findViewById(R.id.iv_signal);
        ItemBottomPickerBean item = mList.get(position);
        tvItem.setText(item.getItemText());
        if (item.getItemType() == 1) {
            ivSignal.setVisibility(View.VISIBLE);
            // Opacity grows 65 steps per level: level 0 gives 60 (faint), 1 gives 125, 2 gives 190
            // and 3 gives 255 (fully opaque), the top of ImageView's 0-255 alpha range.
            ivSignal.setImageAlpha(60 + 65 * item.getSignalLevel());
        } else {
            // GONE rather than INVISIBLE, so a recycled Wi-Fi row used for another item type keeps
            // no space for the icon.
            ivSignal.setVisibility(View.GONE);
        }
        return convertView;
    }
}
