/*
 * Shows one table row per entry in data1 and pairs it with the entry at the same index in data2.
 * The date comes from data1's title, with the R.string.year text appended when isAddCompany is
 * set. tvValue1 shows data1's value and tvValue2 shows data2's value. isTwoIndex decides whether
 * tvValue1 is visible, so with it off only the data2 value shows. setData replaces both lists and
 * both flags without notifying the adapter. Rows alternate white and color_alarm_alarmitem by
 * position parity.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class GenerationListByStationAdapter extends RecyclerView.Adapter<GenerationListByStationAdapter.GenerationItemHolder> {

    private final Context mContext;
    /**
     * data2 is read at the same positions, so a null or shorter data2 sends those rows into the
     * "--" fallback.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> data1;
    private List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> data2;
    private boolean isAddCompany;
    private boolean isTwoIndex;//是否需要显示第二个指标

    public GenerationListByStationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public GenerationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_generation_adapter, parent, false);
        return new GenerationItemHolder(view);
    }
    @Override
    public void onBindViewHolder(GenerationItemHolder holder, int position) {
        // An exception while binding falls back to "--" for the date, tvValue1 and tvValue2.
        try {
            if(isAddCompany){
                holder.tvDate.setText(data1.get(position).getData_popu_title() + MyApplication.getContext().getString(R.string.year));
            }else{
                holder.tvDate.setText(data1.get(position).getData_popu_title());
            }
            //数据可能为空
            holder.tvValue1.setText(data1.get(position).getData_value());
            // If data2 is null or shorter than data1, this line throws, and the catch replaces the
            // date and tvValue1 that were already set with "--".
            holder.tvValue2.setText(data2.get(position).getData_value());
            // Reached only when both lookups succeed; a row that falls into the catch keeps
            // whatever visibility tvValue1 had from its previous bind.
            if(isTwoIndex){
                holder.tvValue1.setVisibility(View.VISIBLE);
            }else {
                holder.tvValue1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.tvDate.setText("--");
            holder.tvValue1.setText("--");
            holder.tvValue2.setText("--");
        }
        //判断奇数行偶数行颜色不一样
        if(position%2==0){
            holder.rlGenerationItem.setBackgroundColor(UiUtils.getColor(R.color.white));
        }else{
            holder.rlGenerationItem.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }

    }

    @Override
    public int getItemCount() {
        // Only data1's size counts, so a null data2 does not change the number of rows.
        return data1 == null ? 0 : data1.size();
    }

    //刷新数据
    public void setData(List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> data1,List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> data2,
                        boolean isAddCompany,boolean isTwoIndex) {
        // Only the references are stored; the caller must call a notify method before bound rows
        // pick up the new lists and flags.
        this.data1 = data1;
        this.data2 = data2;
        this.isAddCompany = isAddCompany;
        this.isTwoIndex = isTwoIndex;
    }

    /**
     * 自定义Holder
     */
    public class GenerationItemHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;//日期值
        public TextView tvValue1;//数值1
        public TextView tvValue2;//数值2
        public ImageView ivWeather;//天气
        public TextView tvWeather;//天气
        public RelativeLayout rlGenerationItem;

        public GenerationItemHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvValue1 = (TextView) view.findViewById(R.id.tv_value1);
            tvValue2 = (TextView) view.findViewById(R.id.tv_value2);
            ivWeather = (ImageView) view.findViewById(R.id.iv_weather);
            tvWeather = (TextView) view.findViewById(R.id.tv_weather);
            rlGenerationItem = (RelativeLayout) view.findViewById(R.id.rl_generation_item);
        }

    }


}
