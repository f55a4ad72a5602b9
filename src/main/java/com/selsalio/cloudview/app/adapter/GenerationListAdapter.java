/*
 * Lists generation figures in a RecyclerView, one row per DetailListDataBean: the title fills the
 * date column and the value fills the figure column. setData replaces the list and the
 * isAddCompany flag without notifying the adapter, so the caller must trigger a refresh. When the
 * flag is set, the R.string.year text is appended to each title. Rows alternate between white and
 * color_alarm_alarmitem backgrounds by position parity.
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
import com.selsalio.cloudview.realtimemonitor.bean.StaPowerGenerationResultBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class GenerationListAdapter extends RecyclerView.Adapter<GenerationListAdapter.GenerationItemHolder> {

    private final Context mContext;
    private List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> data;
    /**
     * Read on every bind, so a new value from setData affects only rows that are rebound
     * afterwards.
     */
    private boolean isAddCompany;

    public GenerationListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public GenerationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_generation_adapter, parent, false);
        return new GenerationItemHolder(view);
    }
    @Override
    public void onBindViewHolder(GenerationItemHolder holder, int position) {
        // Any exception while reading the item, such as a null bean at that index, shows "--" in
        // both text fields instead of stopping the bind.
        try {
            if(isAddCompany){
                // This is plain concatenation, so a title T becomes T followed directly by the
                // year text, with no separator.
                holder.tvDate.setText(data.get(position).getData_popu_title() + MyApplication.getContext().getString(R.string.year));
            }else{
                holder.tvDate.setText(data.get(position).getData_popu_title());
            }
            holder.tvGenerationValue.setText(data.get(position).getData_value());
        } catch (Exception e) {
            holder.tvDate.setText("--");
            holder.tvGenerationValue.setText("--");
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
        // Zero rows until setData supplies a non-null list.
        return data == null ? 0 : data.size();
    }

    //刷新数据
    public void setData(List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> data,boolean isAddCompany) {
        this.data = data;
        this.isAddCompany = isAddCompany;
    }

    /**
     * 自定义Holder
     */
    public class GenerationItemHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;//发电量日期
        public TextView tvGenerationValue;//发电量数值
        public ImageView ivWeather;//天气
        public TextView tvWeather;//天气
        public RelativeLayout rlGenerationItem;//条目布局

        public GenerationItemHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvGenerationValue = (TextView) view.findViewById(R.id.tv_generation_value);
            ivWeather = (ImageView) view.findViewById(R.id.iv_weather);
            tvWeather = (TextView) view.findViewById(R.id.tv_weather);
            rlGenerationItem = (RelativeLayout) view.findViewById(R.id.rl_generation_item);
        }

    }


}
