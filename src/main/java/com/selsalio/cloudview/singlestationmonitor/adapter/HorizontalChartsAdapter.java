/*
 * Turns chart series into a table in which each row is one point and each column one series' value
 * at that point. setData keeps the series list and takes the first series' detail list as the row
 * source. The first series therefore sets both the row count and each row's date text.
 * onBindViewHolder reads the point at the same position from up to four series, so a series
 * shorter than the first ends the bind at its column.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class HorizontalChartsAdapter extends RecyclerView.Adapter<HorizontalChartsAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Detail points of the first series; its size is the row count.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListData;
    /**
     * All series; series 0 to 3 feed columns 1 to 4.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> data;

    public HorizontalChartsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_horizontal_charts, parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An exception in any step is swallowed. Columns bound before it keep their new text, and
        // the rest stay blank.
        try {
            // Clearing first matters because holders are recycled: without it, a bind that fails
            // part way would show the previous row's values.
            holder.tvDate.setText("");
            holder.tvTitle1.setText("");
            holder.tvTitle2.setText("");
            holder.tvTitle3.setText("");
            holder.tvTitle4.setText("");
            // Even positions are white, odd ones the alarm-item colour, e.g. rows 0, 2, 4 white.
            if (position%2 == 0){
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
            } else {
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
            }
            // The number of series, 1 to 4, decides how many value columns are shown, and the
            // unused ones are hidden; more than 4 fill all four. For 0 series no branch runs and
            // the row's text stays blank.
            if (data.size() >= 4){
                holder.tvTitle1.setVisibility(View.VISIBLE);
                holder.tvTitle2.setVisibility(View.VISIBLE);
                holder.tvTitle3.setVisibility(View.VISIBLE);
                holder.tvTitle4.setVisibility(View.VISIBLE);
                // The row's date comes from the first series at this position; each column then
                // reads its own series at the same position.
                holder.tvDate.setText(data.get(0).getDetail_list_data().get(position).getData_popu_title());
                holder.tvTitle1.setText(data.get(0).getDetail_list_data().get(position).getData_value());
                holder.tvTitle2.setText(data.get(1).getDetail_list_data().get(position).getData_value());
                holder.tvTitle3.setText(data.get(2).getDetail_list_data().get(position).getData_value());
                holder.tvTitle4.setText(data.get(3).getDetail_list_data().get(position).getData_value());
            } else if (data.size() == 3){
                holder.tvTitle1.setVisibility(View.VISIBLE);
                holder.tvTitle2.setVisibility(View.VISIBLE);
                holder.tvTitle3.setVisibility(View.VISIBLE);
                // GONE removes the unused column from layout, so the remaining columns take its
                // space.
                holder.tvTitle4.setVisibility(View.GONE);
                holder.tvDate.setText(data.get(0).getDetail_list_data().get(position).getData_popu_title());
                holder.tvTitle1.setText(data.get(0).getDetail_list_data().get(position).getData_value());
                holder.tvTitle2.setText(data.get(1).getDetail_list_data().get(position).getData_value());
                holder.tvTitle3.setText(data.get(2).getDetail_list_data().get(position).getData_value());
            } else if (data.size() == 2){
                holder.tvTitle1.setVisibility(View.VISIBLE);
                holder.tvTitle2.setVisibility(View.VISIBLE);
                holder.tvTitle3.setVisibility(View.GONE);
                holder.tvTitle4.setVisibility(View.GONE);
                holder.tvDate.setText(data.get(0).getDetail_list_data().get(position).getData_popu_title());
                holder.tvTitle1.setText(data.get(0).getDetail_list_data().get(position).getData_value());
                holder.tvTitle2.setText(data.get(1).getDetail_list_data().get(position).getData_value());
            } else if (data.size() == 1){
                holder.tvTitle1.setVisibility(View.VISIBLE);
                holder.tvTitle2.setVisibility(View.GONE);
                holder.tvTitle3.setVisibility(View.GONE);
                holder.tvTitle4.setVisibility(View.GONE);
                holder.tvDate.setText(data.get(0).getDetail_list_data().get(position).getData_popu_title());
                holder.tvTitle1.setText(data.get(0).getDetail_list_data().get(position).getData_value());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Counts points, not series: 3 series of 24 points give 24 rows. Before setData this is
        // null, so no row is bound while data is still null.
        return detailListData == null ? 0 : detailListData.size();
    }

    /**
     * Triggers no redraw, so the RecyclerView shows the new series only after the caller refreshes
     * it.
     */
    public void setData(List<StationChartsResultBean.DataBean.TargetDataBean> data) {
        this.data = data;
        // A null or empty list replaces data and clears detailListData.
        if (data != null && data.size() != 0){
            // Only series 0 decides the row count; the lengths of the other series are not
            // compared with it.
            this.detailListData = data.get(0).getDetail_list_data();
        } else {
            this.detailListData = null;
        }
    }

    /**
     * Fields are package-private so the injector in this package can assign them during
     * ButterKnife.inject.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvTitle1;
        TextView tvTitle2;
        TextView tvTitle3;
        TextView tvTitle4;
        LinearLayout llContent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }
}
