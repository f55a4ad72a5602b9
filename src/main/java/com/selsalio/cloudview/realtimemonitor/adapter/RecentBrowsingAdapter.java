/*
 * Backs a list widget with recent-browsing entries, one adapter_recent_browsing row each. getView
 * reuses rows through a ViewHolder kept as the view tag and clears the text fields. It then fills
 * the status icon, SN, optional name, station name and a shortened browse time from the item at
 * that index. The list comes from setData and is read directly on each call.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.RecentBrowsingResultBean;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class RecentBrowsingAdapter extends BaseAdapter {

    private final Context mContext;
    private List<RecentBrowsingResultBean.DataBean> data;


    public RecentBrowsingAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public Object getItem(int i) {
        // Always null; row data is only reachable through the list passed to setData.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder stationViewHolder;
        // A null convertView means a new row, so the layout is inflated and its holder attached as
        // the tag. Otherwise the holder comes back from the tag without new view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_recent_browsing, null);
            stationViewHolder = new ViewHolder(convertView);
            convertView.setTag(stationViewHolder);
        } else {
            stationViewHolder = (ViewHolder) convertView.getTag();
        }


        // The text fields are cleared first, so an exception while binding leaves them blank
        // rather than showing values from the row's previous use.
        stationViewHolder.tvSnName.setVisibility(View.GONE);
        stationViewHolder.tvSn.setText("");
        stationViewHolder.tvStationName.setText("");
        stationViewHolder.tvValue.setText("--");
        try {
            // Status picks the icon: 2 gives ted, 1 green, 0 yellow and -1 ash. Any other value
            // leaves whatever icon the reused row showed before.
            switch (data.get(i).getStatus()) {
                case 2:
                    stationViewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ted));

                    break;
                case 1:
                    stationViewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.green));

                    break;
                case 0:
                    stationViewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.yellow));

                    break;
                case -1:
                    stationViewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ash));
                    break;
            }
            String sn = data.get(i).getSn();
            String name = data.get(i).getName();
            // The name line appears only when it adds something; it stays hidden for an empty name
            // or one identical to the SN.
            if (TextUtils.isEmpty(name) || name.equals(sn)) {
                stationViewHolder.tvSnName.setVisibility(View.GONE);
            } else {
                stationViewHolder.tvSnName.setVisibility(View.VISIBLE);
                stationViewHolder.tvSnName.setText(name);
            }
            stationViewHolder.tvSn.setText(sn);//sn号
            stationViewHolder.tvStationName.setText(data.get(i).getPw_name());//电站名
            /*浏览时间*/
            String browse_time = data.get(i).getBrowse_time();
            if (TextUtils.isEmpty(browse_time)) {
                browse_time = "--";
            } else {
                // Reformats the time to "yyyy-MM-dd", then substring(5) drops the four-digit year
                // and its dash, leaving "MM-dd"; an empty time shows "--".
                browse_time = DateUtils.dateSpecifiedFormat(browse_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                browse_time = browse_time.substring(5);
            }
            stationViewHolder.tvValue.setText(browse_time);//浏览时间
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Replaces the list reference only; rows change once notifyDataSetChanged runs.
     */
    public void setData(List<RecentBrowsingResultBean.DataBean> data) {
        this.data = data;
    }

    static class ViewHolder {
        ImageView ivStatus;
        TextView tvSn;
        TextView tvSnName;
        TextView tvTitleStation;
        TextView tvStationName;
        TextView tvTitle;
        TextView tvValue;


        /**
         * ButterKnife.inject assigns the fields by id through the matching ViewInjector, so each
         * id must exist in adapter_recent_browsing.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
