/*
 * Shows a recycler list of sub-health records, each row giving a short date, a type title and an
 * amount title, with alternating background colours and an optional click callback. The caller
 * supplies rows with setData and a listener with setOnItemListener. Until setData runs, the list
 * has zero items. onCreateViewHolder inflates one row per holder, and onBindViewHolder fills it
 * from the record at the given position.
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
import com.selsalio.cloudview.singlestationmonitor.bean.StationSubHealthResultBean;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 亚健康列表适配器
 */
public class SubHealthListAdapter extends RecyclerView.Adapter<SubHealthListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Not set by the constructor. setData only swaps the reference and does not notify the
     * RecyclerView itself.
     */
    private List<StationSubHealthResultBean.DataBean.HealthyDataBean> data;
    private OnItemListener mItemListener;

    public SubHealthListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SubHealthListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_sub_health_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SubHealthListAdapter.ViewHolder holder, final int position) {
        // Even positions get white and odd ones the alarm-item colour, so position 0 is white, 1
        // coloured and 2 white again.
        if (position % 2 == 0) {
            holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }

        try {
            String createTime = data.get(position).getCreate_time();
            // The create time is reparsed from yyyy-MM-dd HH:mm:ss into yyyy-MM-dd. substring(5)
            // then drops the four-digit year and its hyphen, leaving MM-dd. An empty time shows
            // --.
            String date = TextUtils.isEmpty(createTime) ? "--"
                    : DateUtils.dateSpecifiedFormat(createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").substring(5);
            holder.tvDate.setText(date);

            String type = data.get(position).getH_type_title();
            type = TextUtils.isEmpty(type) ? "--" : type;
            holder.tvType.setText(type);

            String num = data.get(position).getAmount_title();
            num = TextUtils.isEmpty(num) ? "--" : num;
            holder.tvNum.setText(num);

            // The listener captures the bound position and is attached only when every earlier
            // step succeeded. If one throws, a recycled row keeps whatever listener it had before.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mItemListener) {
                        mItemListener.onItemClick(view, position);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<StationSubHealthResultBean.DataBean.HealthyDataBean> data) {
        this.data = data;
    }

    public void setOnItemListener(OnItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    public interface OnItemListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContent;
        TextView tvDate;
        TextView tvType;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
