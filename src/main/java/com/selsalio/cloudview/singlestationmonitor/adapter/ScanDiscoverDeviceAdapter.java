/*
 * Shows serial-number strings, one simple_list_item_1 text row each; setDeviceList swaps the list
 * by reference, and the grid redraws only after the owner calls notifyDataSetChanged.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the serial numbers that a station scan found (ScanDiscoverDeviceActivity).
 */
public class ScanDiscoverDeviceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty so getCount works before any list is set.
     */
    private List<String> deviceList = new ArrayList<>();

    public ScanDiscoverDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null makes getCount throw; pass an empty list to clear.
     */
    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public String getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses convertView when given; only the text changes per row.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(deviceList.get(position));
        return convertView;
    }
}
