/*
 * Shows equipment entries in a RecyclerView, one adapter_other row each with serial and name,
 * striped by position. Rows come from setData, and blank serials or names show "--".
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.OtherResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.ViewHolder> {

    private final Context mContext;
    private List<OtherResultBean.DataBean.EquipmentListDataBean> data;

    public OtherAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_other, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is white, position 1 gets the alarm-item color, and the colors alternate from
        // there.
        if (position % 2 == 0) {
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // Text is always written, with "--" as the fallback, so a reused holder never keeps the
        // previous row's serial.
        String sn = data.get(position).getSn();
        if (TextUtils.isEmpty(sn)) {
            sn = "--";
        }
        holder.tvSn.setText(sn);

        // The same fallback applies to the name, so an empty or null name shows "--".
        String name = data.get(position).getName();
        if (TextUtils.isEmpty(name)) {
            name = "--";
        }
        holder.tvName.setText(name);
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows until setData provides a list.
        return (null == data) ? 0 : data.size();
    }

    /**
     * Only the reference changes; the caller triggers the redraw.
     */
    public void setData(List<OtherResultBean.DataBean.EquipmentListDataBean> data) {
        this.data = data;
    }

    /**
     * Inner class; ButterKnife.inject fills its fields from the item view through
     * OtherAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_sn)
        TextView tvSn;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.rl_content)
        RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
