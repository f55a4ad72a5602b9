/*
 * Lists a yield schedule as text rows. setData hands over the list, getCount sizes the list view
 * from it, and getView writes each entry's due date and its rate followed by the yuan_kwh unit
 * string.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.YieldSettingBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

/**
 * Read-only rows of a station's yield schedule once it has been set: the date from which each
 * rate applies, and the rate.
 */
public class YieldAfterSetAdapter extends BaseAdapter {
    private final Context mContext;
    private List<YieldSettingBean.DataBean> data;

    public YieldAfterSetAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list as given, with no copy and no redraw, so the caller must call
     * notifyDataSetChanged for the rows to change.
     */
    public void setData(List<YieldSettingBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_yield_after_set, null);
        }
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        TextView tvYield = (TextView) convertView.findViewById(R.id.tv_yield);
        tvDate.setText(data.get(position).getDue_date());
        // The rate stays text with a space and the unit appended, e.g. a yield of "0.42" becomes
        // "0.42 " plus the yuan_kwh string; the unit is read through the application context, not
        // mContext.
        tvYield.setText(data.get(position).getYield() + " " + MyApplication.getContext().getString(R.string.yuan_kwh));
        return convertView;
    }
}
