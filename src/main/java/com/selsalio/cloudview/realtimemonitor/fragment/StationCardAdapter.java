/*
 * Renders each station as a card with a status icon, a name and six indicator slots. setData
 * supplies the stations and an array of target keys. Slot i shows the station's target whose key
 * equals the i-th key, so every card uses the same key order. getView reuses each row's holder
 * through the view tag, picks the icon from station_status, and fills the slots through
 * getTargetKey, setText and getPositonByTargetKey, which show "--" when a key or its target is
 * missing. An exception while binding is logged and the row is returned as far as it was filled.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 电站卡片式展示
 */

public class StationCardAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Stations to show. This is null until setData runs, and getCount then reports 0.
     */
    private List<StationListResultBean.DataBean.DetailListDataBean> datas;
    /**
     * Keys for the six slots in order. It may be null or shorter than six, and the slots without a
     * key show "--".
     */
    private String[] targetKeyArray;

    public StationCardAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so rows are reached only through datas inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created and bound only for a fresh row. A recycled row already carries its
        // holder in the tag, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_station_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            //1.状态码
            int station_status = datas.get(position).getStation_status();
            // Statuses -1, 0, 1 and 2 each pick an icon. Any other value leaves the icon as it
            // was.
            switch (station_status) {
                case -1:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ash));
                    break;
                case 0:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.yellow));
                    break;
                case 1:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.green));
                    break;
                case 2:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ted));
                    break;
            }
            //2.电站名
            String stationName = datas.get(position).getStation_name();
            // A null or empty name shows as "--".
            if (TextUtils.isEmpty(stationName)) {
                stationName = "--";
            }
            holder.tvStationName.setText(stationName);
            //3.各指标
            List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataBeanList = datas.get(position).getTarget_data();
            //判断key，找到对应的
            setText(holder.tvTitle1, holder.tvValue1, targetDataBeanList, getTargetKey(0));
            // Each slot uses the key at its own index. Example: keys {"a","b"} fill slots 1 and 2,
            // and slots 3 to 6 show "--" because getTargetKey returns null past the end of the
            // array.
            setText(holder.tvTitle2, holder.tvValue2, targetDataBeanList, getTargetKey(1));
            setText(holder.tvTitle3, holder.tvValue3, targetDataBeanList, getTargetKey(2));
            setText(holder.tvTitle4, holder.tvValue4, targetDataBeanList, getTargetKey(3));
            setText(holder.tvTitle5, holder.tvValue5, targetDataBeanList, getTargetKey(4));
            setText(holder.tvTitle6, holder.tvValue6, targetDataBeanList, getTargetKey(5));
        } catch (Exception e) {
            // The error is logged with its position, and the row is still returned with whatever
            // fields were set before the failure.
            Log.e("StationCardAdapter", "getView failed at position " + position, e);
        }
        return convertView;
    }

    private String getTargetKey(int index) {
        // Example: with 4 keys, indexes 4 and 5 return null, which getPositonByTargetKey turns
        // into -1.
        return targetKeyArray != null && index < targetKeyArray.length ? targetKeyArray[index] : null;
    }

    private void setText(TextView tvTitle, TextView tvValue, List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataBeanList, String key) {

        int pos = getPositonByTargetKey(key, targetDataBeanList);
        if (pos == -1) {
            tvTitle.setText("--");
            tvValue.setText("--");
        } else {
            // Empty name or value becomes "--" and an empty unit is dropped. Example: value 12.5
            // with unit kWh shows 12.5kWh, and with no unit it shows 12.5.
            String targetName = targetDataBeanList.get(pos).getTarget_name();
            String targetValue = targetDataBeanList.get(pos).getTarget_value();
            String targetUnit = targetDataBeanList.get(pos).getTarget_unit();

            //名称
            if (TextUtils.isEmpty(targetName)) {
                targetName = "--";
            }
            //值
            if (TextUtils.isEmpty(targetValue)) {
                targetValue = "--";
            }
            if (TextUtils.isEmpty(targetUnit)) {
                targetUnit = "";
            }
            tvTitle.setText(targetName);
            tvValue.setText(targetValue + targetUnit);
        }
    }

    /**
     * 根据key获取所循的位置
     */
    private int getPositonByTargetKey(String key, List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataBeanList) {
        // A null key or null list counts as not found. Otherwise the first target with an equal
        // key wins, so with duplicate keys only the first one is shown.
        if (key == null || targetDataBeanList == null) {
            return -1;
        }
        for (int i = 0; i < targetDataBeanList.size(); i++) {
            if (key.equals(targetDataBeanList.get(i).getTarget_key())) {
                return i;
            }
        }
        return -1;
    }

    public void setData(List<StationListResultBean.DataBean.DetailListDataBean> datas, String[] targetKeyArray) {
        // Both references are stored as given without notifying, so the caller must trigger the
        // redraw afterwards.
        this.datas = datas;
        this.targetKeyArray = targetKeyArray;
    }

    /**
     * Holds one card's views, bound once in the constructor and kept on the row view's tag for
     * reuse.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_status)
        ImageView ivStatus;
        @InjectView(R.id.tv_station_name)
        TextView tvStationName;
        @InjectView(R.id.tv_title1)
        TextView tvTitle1;
        @InjectView(R.id.tv_title2)
        TextView tvTitle2;
        @InjectView(R.id.tv_value1)
        TextView tvValue1;
        @InjectView(R.id.tv_value2)
        TextView tvValue2;
        @InjectView(R.id.tv_title3)
        TextView tvTitle3;
        @InjectView(R.id.tv_title4)
        TextView tvTitle4;
        @InjectView(R.id.tv_value3)
        TextView tvValue3;
        @InjectView(R.id.tv_value4)
        TextView tvValue4;
        @InjectView(R.id.tv_title5)
        TextView tvTitle5;
        @InjectView(R.id.tv_title6)
        TextView tvTitle6;
        @InjectView(R.id.tv_value5)
        TextView tvValue5;
        @InjectView(R.id.tv_value6)
        TextView tvValue6;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
