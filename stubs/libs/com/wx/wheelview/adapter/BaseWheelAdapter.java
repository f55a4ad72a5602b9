// Stand-in for wheelview's BaseWheelAdapter: a list adapter over mList whose rows the subclass binds; the wheel's
// current row is marked (activated, tinted).
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    private int currentPosition = -1;

    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = bindView(position, convertView, parent);
        row.setActivated(position == currentPosition);
        // The current row gets a grey tint here; the library's Holo skin marks it with divider
        // lines instead.
        row.setBackgroundColor(position == currentPosition ? 0x22000000 : 0);
        return row;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
