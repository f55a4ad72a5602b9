/*
 * Lists a fixed set of strings as rows of a popup list and reports taps through
 * OnItemClickListener. getView inflates a new item_pop_station_type row on each call, applies the
 * minimum height from setItemHeight, and bolds the row whose position equals selectPos.
 * setSelectPos only changes the field, so the list must redraw before the bold row moves.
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

/**
 * 电站类型弹窗的适配器
 */

public class InvestmentAdapter extends BaseAdapter {
    private Context context;
    private String[] items = null;
    private OnItemClickListener onItemClickListener;
    /**
     * Minimum row height in pixels as passed to setMinimumHeight; 0 leaves the layout's own
     * height.
     */
    private int itemHeight = 0;

    /**
     * Position drawn bold; it starts at 0, so the first item is bold until changed.
     */
    private int selectPos = 0;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public InvestmentAdapter(Context context, String... items) {
        this.context = context;
        this.items = items;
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_station_type, null);
        itemView.setMinimumHeight(itemHeight);
        LinearLayout layout_pop_item = (LinearLayout) itemView.findViewById(R.id.layout_pop_item);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_pop_item.getLayoutParams();
        TextView tv_station_type = (TextView) itemView.findViewById(R.id.tv_station_type);
        tv_station_type.setText(items[position].toString());
        // The listener receives the whole row view and the position captured when the row was
        // built; nothing happens if no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, position);
                }
            }
        });
        // No branch resets the typeface, since each row is freshly inflated with the layout's
        // default style.
        if (selectPos == position) {
            tv_station_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return itemView;
    }

    public void setSelectPos(int position) {
        this.selectPos = position;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setItemHeight(int height) {
        this.itemHeight = height;
    }
}
