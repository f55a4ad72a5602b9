/*
 * Feeds a list view with text rows, one per address string, reusing recycled rows and writing each
 * address into the tv_api label.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;

import java.util.List;

/**
 * Rows of the server-address dialog on the login screen: one API address per row.
 */
public class ApisAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> list;

    public ApisAdapter(Context context, List<String> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are then never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the inflated layout, so only a new row is inflated; the
        // text is set either way.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_apis, null);
        }
        TextView tvApi = (TextView) convertView.findViewById(R.id.tv_api);
        tvApi.setText(list.get(position));
        return convertView;
    }
}
