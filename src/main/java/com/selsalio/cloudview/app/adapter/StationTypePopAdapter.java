/*
 * Fills a popup list of station type names from a varargs string array, inflating a fresh row for
 * each position. Rows get a minimum height from setItemHeight, the row at selectPos is drawn bold,
 * and row clicks are forwarded with the row view and its position to an OnItemClickListener. Both
 * setters only store their value, so they take effect on rows built afterwards.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;

public class StationTypePopAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String[] items;
    private OnItemClickListener onItemClickListener;
    /**
     * Zero by default, which leaves the row height to the layout.
     */
    private int itemHeight = 0;
    private int selectPos = 0;// 当前选中的位置

    public StationTypePopAdapter(Context context, String... items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because a new row is inflated on every call, no typeface from a previous row carries
        // over, which is why only the selected row needs setting.
        convertView = inflater.inflate(R.layout.item_pop_station_type, null);
        convertView.setMinimumHeight(itemHeight);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout_pop_item);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        TextView tv = (TextView) convertView.findViewById(R.id.tv_station_type);
        tv.setText(items[position].toString());
        final View finalConvertView = convertView;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(finalConvertView, position);
                }
            }
        });
        // With the default of 0, the first item is bold until setSelectPos is called.
        if (selectPos == position) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return convertView;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setItemHeight(int height) {
        this.itemHeight = height;
    }
}
