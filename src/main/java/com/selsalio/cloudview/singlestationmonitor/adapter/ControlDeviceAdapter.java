/*
 * Backs a three-row menu with fixed string resource ids, each shown in the platform's
 * simple_list_item_1 row.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;

/**
 * The edit menu of the older device screen. Its rows are fixed: 0 delete, 1 rename, 2 replace;
 * RealTimeDeviceActivity acts on the clicked position.
 */
public class ControlDeviceAdapter extends BaseAdapter {

    /**
     * Reordering this array changes which action each row triggers, since the click handler keys
     * off position.
     */
    private static final int[] ITEMS = {R.string.delete, R.string.rename, R.string.change_inverter};

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public Integer getItem(int position) {
        // Returns the resource id, not the text.
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses convertView when given; only the text is reset per row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(ITEMS[position]);
        return convertView;
    }
}
