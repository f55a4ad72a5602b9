/*
 * Shows inverter feature readings in a RecyclerView, one row per element of the first list.
 * setData hands in two parallel lists and a flag; onBindViewHolder reads the element at the row's
 * position from both lists, showing the first list's value and time and the second list's value,
 * and stripes the row backgrounds. ViewHolder binds its views through ButterKnife when a row is
 * inflated.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.InverterPowerResultBean;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 逆变器特征列表的适配器
 */

public class InverterFeatureListAdapter extends RecyclerView.Adapter<InverterFeatureListAdapter.ViewHolder> {
    /**
     * Sets the row count; the second list is read at the same index, so it needs at least as many
     * elements.
     */
    private List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataNew1;
    private List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataNew2;
    private final Context mContext;
    /**
     * When true, the first value column is hidden in every row.
     */
    private boolean isOnlyOne;

    public InverterFeatureListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inverter_feature, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder myViewHolder, int position) {
        // Even positions (0, 2, …) get white and odd ones the alarm-item color; both branches set
        // a color because holders are recycled between positions.
        if (position % 2 == 0) {//偶数行
            myViewHolder.llInverterFeature.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {//奇数行
            myViewHolder.llInverterFeature.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }

        // Any exception in these steps ends binding for this row without propagating, so later
        // fields keep what a recycled holder last showed.
        try {
            if (isOnlyOne) {
                //若只有一个数据时，隐藏第一个数据的控件
                myViewHolder.tvInverterFeature1.setVisibility(View.GONE);
            } else {
                myViewHolder.tvInverterFeature1.setVisibility(View.VISIBLE);
            }

            //第一组数据
            String data_value1 = targetDataNew1.get(position).getData_value();
            myViewHolder.tvInverterFeature1.setText(data_value1);

            //时间
            String time = targetDataNew1.get(position).getData_xline_title();
            // An empty or null time shows as "--"; otherwise it goes to
            // DateUtils.dateSpecifiedFormat with source pattern yyyy-MM-dd HH:mm:ss and target
            // pattern HH:mm.
            if (TextUtils.isEmpty(time)) {
                time = "--";
            } else {
                time = DateUtils.dateSpecifiedFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            }
            myViewHolder.tvTime.setText(time);

            //第二组数据
            String data_value2 = targetDataNew2.get(position).getData_value();
            myViewHolder.tvInverterFeature2.setText(data_value2);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null first list yields no rows; the second list never affects the count.
        return targetDataNew1 == null ? 0 : targetDataNew1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_inverter_feature1)
        TextView tvInverterFeature1;
        @InjectView(R.id.tv_inverter_feature2)
        TextView tvInverterFeature2;
        @InjectView(R.id.ll_inverter_feature)
        LinearLayout llInverterFeature;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Only stores the references; the RecyclerView shows the new data once the adapter is notified
     * of a change.
     */
    public void setData(List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataNew1, List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> targetDataNew2, boolean isOnlyOne) {
        this.targetDataNew1 = targetDataNew1;
        this.targetDataNew2 = targetDataNew2;
        this.isOnlyOne = isOnlyOne;
    }
}
