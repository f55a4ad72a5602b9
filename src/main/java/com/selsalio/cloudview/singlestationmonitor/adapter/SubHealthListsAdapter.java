/*
 * Shows a recycler list of sub-health records, one row per record with its creation-time title,
 * type title and sub-health text, striped in alternating colours. Rows come from setData and a
 * click callback from setOnFaultItemListener. Before setData, the item count is zero. Each bind
 * sets the click listener first and then fills the row inside a try block.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterSubHealthResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 亚健康列表适配器
 */
public class SubHealthListsAdapter extends RecyclerView.Adapter<SubHealthListsAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Replaced wholesale by setData, which does not notify the RecyclerView, so the caller has to
     * do that for changes to appear.
     */
    private List<InverterSubHealthResultBean.DataBean.HealthyDataBean> data;
    private OnFaultItemListener mItemListener;

    public SubHealthListsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SubHealthListsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_sub_health_lists, parent, false));
    }

    @Override
    public void onBindViewHolder(SubHealthListsAdapter.ViewHolder holder, final int position) {

        // Attached before the try block, so a row stays clickable even when filling its text
        // throws. The captured position reaches the listener only if one is set.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemListener) {
                    mItemListener.onItemClick(view, position);
                }
            }
        });
        try {
            // Even positions are white and odd positions use the alarm-item colour; for example,
            // row 3 is coloured.
            if (position % 2 == 0) {
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
            } else {
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
            }

            // The date title is shown as given, unlike the other list adapter that reformats a raw
            // time. An empty value becomes --.
            String date = data.get(position).getCreate_time_title();
            date = TextUtils.isEmpty(date) ? "--" : date;
            holder.tvDate.setText(date);

            String object = data.get(position).getH_type_title();
            object = TextUtils.isEmpty(object) ? "--" : object;
            holder.tvObject.setText(object);

            String sub = data.get(position).getSubhealthy();
            sub = TextUtils.isEmpty(sub) ? "--" : sub;
            holder.tvSubHealth.setText(sub);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<InverterSubHealthResultBean.DataBean.HealthyDataBean> data) {
        this.data = data;
    }

    public void setOnFaultItemListener(OnFaultItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    public interface OnFaultItemListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvObject;
        TextView tvSubHealth;
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
