/*
 * Shows key/value rows of device parameters from ColsBean entries. Each value is formatted through
 * UiUtils.richText, and a tip icon can appear for two BMS2 current limit keys. When fult_message
 * is non-empty, rows whose isFaultMsg is 1 switch to a fault form: the key and formatted value
 * hide, and the raw value shows in red alongside tvInvestSuggest. The flag set through
 * setIsMoreBattery decides whether the tip icon may appear. The context passed in must be an
 * Activity.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StoreInverter;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private Activity mContext;
    private List<StoreInverter.DataBean.ColsBean> mList;
    private final String fult_message;
    private boolean isMoreBattery = false;

    public DeviceListAdapter(Context context, List<StoreInverter.DataBean.ColsBean> mList, String fult_message) {
        // The cast throws ClassCastException for any context that is not an Activity.
        this.mContext = (Activity) context;
        this.mList = mList;
        this.fult_message = fult_message;
    }

    public void setIsMoreBattery(boolean moreBattery) {
        this.isMoreBattery = moreBattery;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads mList directly, so it needs a non-null list and an index in range.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GIViewHolder gviewholder = null;
        // A new row inflates item_device and stores its holder as the tag, while a reused row
        // takes the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
            gviewholder = new GIViewHolder(convertView);
            convertView.setTag(gviewholder);
        } else {
            gviewholder = (GIViewHolder) convertView.getTag();
        }
        gviewholder.sohsoc_prev.setText(mList.get(position).getKey());
        String content = mList.get(position).getValue();
        // Visibility is switched only when fult_message is non-empty; otherwise these views keep
        // the visibility the layout or an earlier bind gave them.
        if (!TextUtils.isEmpty(fult_message)) {
            // Any value other than 1 is a normal row: key and formatted value shown, fault views
            // hidden and the colour set back to dark grey.
            if (mList.get(position).getIsFaultMsg() != 1) {
                gviewholder.sohsoc_prev.setVisibility(View.VISIBLE);
                gviewholder.tv_sohsoc1_after.setVisibility(View.VISIBLE);
                gviewholder.tvValue.setVisibility(View.GONE);
                gviewholder.tvValue.setTextColor(Color.rgb(51, 51, 51));
                gviewholder.tvInvestSuggest.setVisibility(View.GONE);
            } else {
                gviewholder.sohsoc_prev.setVisibility(View.GONE);
                gviewholder.tv_sohsoc1_after.setVisibility(View.GONE);
                gviewholder.tvValue.setVisibility(View.VISIBLE);
                gviewholder.tvValue.setText(content);
                gviewholder.tvValue.setTextColor(Color.RED);
                gviewholder.tvInvestSuggest.setVisibility(View.VISIBLE);
            }
        }



        // richText receives the value, a "/" separator and a list of unit words; a null value
        // clears the text instead.
        if (content != null) {
            UiUtils.richText(gviewholder.tv_sohsoc1_after, content, "/", "度", "伏", "安",
                    "瓦", "小时", "千", "赫兹", "%", "千", "毫安", "千乏", "千欧");
        } else {
            gviewholder.tv_sohsoc1_after.setText("");
        }

        // The icon is hidden first so a recycled row does not keep it. It is shown again only when
        // isMoreBattery is set and the key equals one of the two BMS2 keys. transKey must then be
        // non-null, since contentEquals throws on null.
        gviewholder.ivPowerTip.setVisibility(View.GONE);
        String transKey = mList.get(position).getTrans_key();
        if (isMoreBattery && ("{BMS2充电电流限值}".contentEquals(transKey) ||
        "{BMS2放电电流限值}".contentEquals(transKey))) {
            gviewholder.ivPowerTip.setVisibility(View.VISIBLE);
        }
        // The anonymous listener needs an effectively final reference to the holder.
        GIViewHolder finalGviewholder = gviewholder;
        // The listener is set on every bind, even when the icon is hidden. The tip text is chosen
        // by key and stays empty for any other key.
        gviewholder.ivPowerTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tip = "";
                if ("{BMS2充电电流限值}".contentEquals(transKey)) {
                    tip = mContext.getString(R.string.dual_battery_tip1);
                }
                if ("{BMS2放电电流限值}".contentEquals(transKey)) {
                    tip = mContext.getString(R.string.dual_battery_tip2);
                }
                new PopupWindowUtils().showParamTipPopupWindow(finalGviewholder.ivPowerTip, tip);
            }
        });

        return convertView;
    }


}
