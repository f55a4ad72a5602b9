/*
 * Shows status options as text items, with each name taken from getText_cn and "--" used when it
 * is empty. A checked item gets the tv_checked background and white text, and an unchecked one
 * gets tv_unchecked and grey text. The list comes in through the constructor and is only read
 * here. Nothing in the adapter changes isChecked, so a list refresh is needed after the flags
 * change.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.InverterFeatureResultBean;

import java.util.List;

public class StatusAdapter extends BaseAdapter {
    /**
     * The reference is fixed at construction and may be null, in which case getCount returns 0.
     */
    private final List<InverterFeatureResultBean.DataBean.TypeDetailBean> data;     //数据源
    private final Context mContext;

    public StatusAdapter(Context mContext, List<InverterFeatureResultBean.DataBean.TypeDetailBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        ViewHolder holder;
        // A row is inflated only when no recycled view is given, and its holder is kept in the tag
        // so later binds reuse the found views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adatpter_status, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An exception while binding is caught and the row is returned as far as it was bound.
        try {
            String name = data.get(position).getText_cn();
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            holder.tvContent.setText(name);

            //点击效果
            if (data.get(position).isChecked()) {
                holder.llItem.setBackgroundResource(R.drawable.tv_checked);
                holder.tvContent.setTextColor(Color.WHITE);
            } else {
                holder.llItem.setBackgroundResource(R.drawable.tv_unchecked);
                holder.tvContent.setTextColor(Color.rgb(102, 102, 102));
            }
        } catch (Exception e) {
            //闪退
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
