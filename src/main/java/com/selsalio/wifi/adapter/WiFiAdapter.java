/*
 * Feeds a ListView from a list of WIFiItem, one inflated row per entry showing only its SSID. The
 * adapter copies nothing: getCount, getItem and getView all read the caller's list directly on
 * each call, so the list must not change between the adapter's calls without notifyDataSetChanged.
 */
package com.selsalio.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.wifi.bean.WIFiItem;

import java.util.List;

/**
 * Rows of the networks a Wi-Fi module can see: one SSID each. Shows the caller's list itself, so
 * notifyDataSetChanged after changing it.
 */
public class WiFiAdapter extends BaseAdapter {
    private final Context context;
    private final List<WIFiItem> list;

    public WiFiAdapter(Context context, List<WIFiItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView passes one; it inflates a new row only when
        // there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false);
        }
        TextView tvSsid = (TextView) convertView.findViewById(R.id.tv_ssid);
        tvSsid.setText(list.get(position).getSSID());
        return convertView;
    }
}
