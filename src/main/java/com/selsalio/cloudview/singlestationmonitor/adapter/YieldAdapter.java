/*
 * Lists yield-rate entries as rows of a date and a rate with its unit. The caller hands over a
 * list through setData, and getCount and getView then read that same list. getView reuses inflated
 * rows through a ViewHolder stored in each row's tag, and ButterKnife fills the holder's fields.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class YieldAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied, and null until setData runs; getCount reports a null list as
     * zero rows.
     */
    private List<StationEssentialResultBean.DataBean.PwYieldrateListBean> data;
    public YieldAdapter(Context ctx) {
        mContext = ctx;

    }
    @Override
    public int getCount() {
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
        // A recycled row already carries its holder in its tag, so inflating and looking up views
        // happen only once per row view.
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_yield, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String stat_date =data.get(i).getStat_date();
        // TextUtils.isEmpty is true for both null and "", so either one shows the "--"
        // placeholder.
        if(TextUtils.isEmpty(stat_date)){
            stat_date ="--";
        }
        holder.tvDate.setText(stat_date);
        String yieldrate =data.get(i).getYieldrate();
        if(TextUtils.isEmpty(yieldrate)){
            yieldrate ="--";
        }
        // The unit text is added even to the placeholder: a rate of "0.52" shows "0.52 " followed
        // by the unit string, and an empty rate shows "-- " followed by it.
        holder.tvYield.setText(yieldrate+" "+MyApplication.getContext().getString(R.string.yuan_kwh));
        return view;
    }
    /**
     * Only replaces the reference; no change notification is sent from here.
     */
    public void setData(List<StationEssentialResultBean.DataBean.PwYieldrateListBean> data) {
        this.data = data;
    }
    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_yield)
        TextView tvYield;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
