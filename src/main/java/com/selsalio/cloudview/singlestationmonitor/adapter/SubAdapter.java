/*
 * Feeds a list widget with one inflated row per health entry, showing its text, value, unit,
 * offset flag and offset value. The list comes in through the constructor and is never replaced,
 * so the rows follow whatever the caller does to that same list. getView reuses the holder stored
 * in a recycled row's tag. The holder's constructor binds its text views through ButterKnife.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.ArraySubHealthResultBean;

import java.util.List;

public class SubAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ArraySubHealthResultBean.DataBean.HealthDataBean.StringsBean> data;

    public SubAdapter(Context context, List<ArraySubHealthResultBean.DataBean.HealthDataBean.StringsBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_sub, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Any exception while filling the row is swallowed, so a failing entry can leave a
        // recycled row showing the previous entry's text.
        try {
            holder.tvHealthText.setText(data.get(i).getHealthText());
            holder.tvHealthValue.setText(data.get(i).getHealthValue());
            holder.tvHealthUnit.setText(data.get(i).getHealthUnit());
            holder.tvOffsetFlag.setText(data.get(i).getOffsetFlag());
            holder.tvOffsetValue.setText(data.get(i).getOffsetValue());
        } catch (Exception ignored) {
        }
        return view;
    }

    static
    class ViewHolder {
        TextView tvHealthText;
        TextView tvHealthValue;
        TextView tvHealthUnit;
        TextView tvOffsetFlag;
        TextView tvOffsetValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
