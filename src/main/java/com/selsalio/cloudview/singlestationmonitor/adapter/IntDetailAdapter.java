/*
 * Maps a list of history entries to item_int_detail rows, filling three text views from each
 * entry's time, string and error-name getters. The list is held by reference, so changes made to
 * it appear after the owner calls notifyDataSetChanged.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.GetIvResultHistoryBean;

import java.util.List;

/**
 * The IV scan history of one inverter: one row per scan with its time, the scanned strings and
 * the result.
 */
public class IntDetailAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<GetIvResultHistoryBean.DataBean.HistoryDataBean> list;

    public IntDetailAdapter(Context context, List<GetIvResultHistoryBean.DataBean.HistoryDataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetIvResultHistoryBean.DataBean.HistoryDataBean getItem(int position) {
        // No null guard: with a null list getCount is 0, so no position reaches here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false, so the list view attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_int_detail, parent, false);
        }
        GetIvResultHistoryBean.DataBean.HistoryDataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_iv_time)).setText(item.getIvTime());
        ((TextView) convertView.findViewById(R.id.tv_load_string)).setText(item.getLoadString());
        ((TextView) convertView.findViewById(R.id.tv_error_name)).setText(item.getErrorName());
        return convertView;
    }
}
