/*
 * Feeds a ListView with one row per StationBean, showing only the station name in the
 * item_intelligent_answer layout. The list is kept by reference, not copied, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.selsalio.cloudview.intelligentgoodwe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.intelligentgoodwe.bean.StationBean;

import java.util.List;

/**
 * Rows of the stations or devices an answer lists: the name of each.
 */
public class AnswerAdapter extends BaseAdapter {
    private final Context context;
    private final List<StationBean> list;

    public AnswerAdapter(Context context, List<StationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are never reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is offered; a reused row has its text
        // overwritten below, so it shows the station at its new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intelligent_answer, parent, false);
        }
        StationBean item = list.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
        textView.setText(item.getStationName());
        return convertView;
    }
}
