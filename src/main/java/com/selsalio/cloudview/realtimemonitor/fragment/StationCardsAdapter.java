/*
 * Backs a list of station cards. setData stores the station list and an ordered array of target
 * keys. getView inflates a card or reuses one through the ViewHolder kept in its tag. It then sets
 * a status icon, the station name, six title/value pairs and a Glide-loaded image. Each pair shows
 * the station's target entry whose key sits at the same index in the key array.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.RoundImageView;

import java.util.List;

public class StationCardsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * This is null until setData runs, and getCount then reports zero rows.
     */
    private List<StationListResultBean.DataBean.DetailListDataBean> datas;
    /**
     * The order of this array decides which target appears in which of the six title/value slots.
     */
    private String[] targetKeyArray;

    public StationCardsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has no recycled view to hand back. Otherwise
        // the holder saved in the tag is reused, so the ids are not looked up again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_station_cards, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            int station_status = datas.get(position).getStation_status();
            // Only -1, 0, 1 and 2 set a drawable. Any other status leaves the icon as it was,
            // which on a reused view is the previous station's icon.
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

            String station_name = datas.get(position).getStation_name();
            // TextUtils.isEmpty treats both null and "" as missing, so either case shows "--".
            if (TextUtils.isEmpty(station_name)) {
                station_name = "--";
            }
            holder.tvStationName.setText(station_name);
            // If this list is null, the key lookup returns -1 for every slot, so all six pairs
            // show "--".
            List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data = datas.get(position).getTarget_data();
            // targetKeyArray holds one entry per title/value pair. A pair with no entry shows "--".
            setText(holder.tvTitle1, holder.tvValue1, target_data, getTargetKey(0));
            setText(holder.tvTitle2, holder.tvValue2, target_data, getTargetKey(1));
            setText(holder.tvTitle3, holder.tvValue3, target_data, getTargetKey(2));
            setText(holder.tvTitle4, holder.tvValue4, target_data, getTargetKey(3));
            setText(holder.tvTitle5, holder.tvValue5, target_data, getTargetKey(4));
            setText(holder.tvTitle6, holder.tvValue6, target_data, getTargetKey(5));

            // Glide shows plant_img_default while loading and also when loading fails.
            // DiskCacheStrategy.SOURCE keeps the downloaded source image in the disk cache, and
            // centerCrop fills the round image view.
            try {
                Glide.with(mContext)
                        .load(datas.get(position).getStation_img_url())
                        .placeholder(R.drawable.plant_img_default)
                        .error(R.drawable.plant_img_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(holder.ivStation);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            //do nothing
        }
        return convertView;

    }

    private String getTargetKey(int i) {
        // Slots past the end of the array get a null key. For example, with four keys, slots 5 and
        // 6 get null, find no match and show "--".
        return i < targetKeyArray.length ? targetKeyArray[i] : null;
    }

    private void setText(TextView tvTitle, TextView tvValue, List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data, String targetKey) {
        // A result of -1 means the key is null, the list is null or no entry has that key.
        int index = getPositonByTargetKey(targetKey, target_data);

        {
            if (index == -1) {
                tvTitle.setText("--");
                tvValue.setText("--");
            } else {
                String target_name = target_data.get(index).getTarget_name();
                String target_value = target_data.get(index).getTarget_value();
                String target_unit = target_data.get(index).getTarget_unit();
                if (TextUtils.isEmpty(target_name)) {
                    target_name = "--";
                }
                if (TextUtils.isEmpty(target_value)) {
                    target_value = "--";
                }
                if (TextUtils.isEmpty(target_unit)) {
                    // A missing unit becomes "" so the value text has no suffix. Value "12.5" with
                    // unit "kW" shows "12.5kW". An empty value with unit "kW" shows "--kW". Only
                    // the inverter_status slot goes through UiUtils.richText rather than a plain
                    // setText.
                    target_unit = "";
                }
                tvTitle.setText(target_name);
                if ("inverter_status".equals(targetKey)) {
                    UiUtils.richText(tvValue, target_value + target_unit);
                } else {
                    tvValue.setText(target_value + target_unit);
                }
            }
        }
    }

    /**
     * 根据key值来获取在List集合中的位置
     *
     * @param key               key值
     * @param target_data_list List集合
     */
    private int getPositonByTargetKey(String key, List<StationListResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data_list) {
        // If the key appears more than once, the first match wins. A null key or a null list
        // returns -1.
        if (key == null || target_data_list == null) {
            return -1;
        }
        // The call is key.equals(...) on a non-null key, so an entry whose own key is null never
        // matches.
        for (int i = 0; i < target_data_list.size(); i++) {
            if (key.equals(target_data_list.get(i).getTarget_key())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * set数据
     *
     * @param detailListDataBeans
     * @param targetKeyArray
     */
    public void setData(List<StationListResultBean.DataBean.DetailListDataBean> detailListDataBeans, String[] targetKeyArray) {
        // Both references are kept as given. This method does not call notifyDataSetChanged, so
        // the list only redraws when something else asks it to.
        this.datas = detailListDataBeans;
        this.targetKeyArray = targetKeyArray;
    }

    /**
     * Holds one card's views so that getView can rebind a recycled row without searching the view
     * tree each time.
     */
    static class ViewHolder {
        ImageView ivStatus;
        TextView tvStationName;
        TextView tvTitle1;
        TextView tvValue1;
        TextView tvTitle2;
        TextView tvValue2;
        TextView tvTitle3;
        TextView tvValue3;
        TextView tvTitle4;
        TextView tvValue4;
        TextView tvTitle5;
        TextView tvValue5;
        TextView tvTitle6;
        TextView tvValue6;
        RoundImageView ivStation;
        LinearLayout llContent;

        ViewHolder(View view) {
            // This fills every field through the matching $$ViewInjector class. It must run before
            // getView touches any field.
            ButterKnife.inject(this,view);
        }
    }
}
