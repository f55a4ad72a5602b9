/*
 * Lists power stations without inverters from one of two bean lists, chosen by the constructor
 * flag: 1 selects the full-map list, any other value the nearby list. getView recycles rows
 * through a tagged ViewHolder whose views are found once per inflated row, shows the station name
 * and capacity, stripes backgrounds by position and sets a click listener that opens
 * PlantDetailsActivity for that station.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;

import java.util.List;

/**
 * 暂无逆变器电站列表的适配器
 */
public class NoInverterAdapter extends BaseAdapter {
    private Context mContext;
    private List<NearStationsBean.DataBean> nearList;
    private List<FullMapStationsBean.DataBean> fullMapList;
    /**
     * Set only in the constructor; every later method branches on it, and only the list matching
     * it is ever assigned.
     */
    private int listFlag;

    /**
     * The raw List is stored unchecked, so the caller must pass FullMapStationsBean.DataBean
     * elements with flag 1 and NearStationsBean.DataBean elements otherwise; a mismatch shows up
     * as a ClassCastException when an element is read.
     */
    public NoInverterAdapter(Context context, List list, int flag) {
        mContext = context;
        listFlag = flag;
        if (flag == 1) {
            this.fullMapList = list;
        } else {
            this.nearList = list;
        }
    }

    @Override
    public int getCount() {
        if (listFlag == 1) {
            return fullMapList == null ? 0 : fullMapList.size();
        } else {
            return nearList == null ? 0 : nearList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (listFlag == 1) {
            return fullMapList.get(position);
        } else {
            return nearList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_no_inverter, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (listFlag == 1) {
            viewHolder.station_name_no_inv.setText(fullMapList.get(position).getStationname());
            // Capacity is parsed with Double.valueOf and formatted by UnitUtils.keepTwoDecDig, so
            // it must be a numeric string; null or non-numeric text throws out of getView.
            viewHolder.capacity_no_inv.setText(UnitUtils.keepTwoDecDig(Double.valueOf(fullMapList.get(position).getCapacity()).doubleValue()));
            viewHolder.view_noinverter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlantDetailsActivity.class);
                    // pw_id stays empty if reading the station id throws, and the detail screen is
                    // still started with it.
                    String pw_id = "";
                    try {
                        pw_id = fullMapList.get(position).getPowerstation_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The intent carries the station id under pw_id and true under fromNoInverter.
                    intent.putExtra("pw_id", pw_id);
                    intent.putExtra("fromNoInverter", true);
                    //在进入电站详情页之前，先记录来源标记
                    SPUtils.put(mContext, "noinverter", "10");
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Same binding and click handling as the full-map branch, reading from nearList
            // instead.
            viewHolder.station_name_no_inv.setText(nearList.get(position).getStationname());
            viewHolder.capacity_no_inv.setText(UnitUtils.keepTwoDecDig(Double.valueOf(nearList.get(position).getCapacity()).doubleValue()));
            viewHolder.view_noinverter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlantDetailsActivity.class);
                    String pw_id = "";
                    try {
                        pw_id = nearList.get(position).getPowerstation_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("pw_id", pw_id);
                    intent.putExtra("fromNoInverter", true);
                    //在进入电站详情页之前，先记录来源标记
                    SPUtils.put(mContext, "noinverter", "10");
                    mContext.startActivity(intent);
                }
            });
        }
        // Position 0 is white, 1 the alarm-item color, 2 white again; both branches set a color
        // because a recycled row may come from the other parity.
        if (position % 2 == 0) {//偶数行
            viewHolder.view_noinverter.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {//奇数行
            viewHolder.view_noinverter.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }

        return convertView;
    }

    class ViewHolder {
        TextView station_name_no_inv;
        TextView capacity_no_inv;
        LinearLayout view_noinverter;

        ViewHolder(View view) {
            station_name_no_inv = (TextView) view.findViewById(R.id.station_name_no_inv);
            capacity_no_inv = (TextView) view.findViewById(R.id.capacity_no_inv);
            view_noinverter = (LinearLayout) view.findViewById(R.id.view_noinverter);
        }
    }
}
