/*
 * RecyclerView adapter listing environment monitors. Each row shows a name, the data collector
 * serial, the collector name when it differs from that serial, and a state text. The list from
 * setData is kept by reference and read by position on each bind. Rows are striped by position
 * parity. This adapter registers no click handling.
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
import com.selsalio.cloudview.singlestationmonitor.bean.EnvMonitorResultBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class EnvMonitorListAdapter extends RecyclerView.Adapter<EnvMonitorListAdapter.ViewHolder> {
    private final Context mContext;
    private List<EnvMonitorResultBean.DataBean.EquipmentListDataBean> data;

    public EnvMonitorListAdapter(Context context){
        mContext = context;
    }
    /**
     * 创建ViewHolder并返回，ViewHolder构造函数是加载Item的布局
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_env_monitor_list,parent,false));
    }

    /**
     * 向item视图设置内容
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Even positions get white and odd positions the alarm item colour.
        if (position%2==0){
            holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // Exceptions while reading an entry are ignored. No fields are reset beforehand here, so a
        // recycled holder keeps its earlier text for any field not yet set when reading throws.
        try {
            String name = data.get(position).getName();
            if(TextUtils.isEmpty(name)) name = "--";
            holder.tvEnvMonitorName.setText(name);

            String sn = data.get(position).getDatact_sn();
            if(TextUtils.isEmpty(sn)) sn = "--";
            holder.tvSn.setText(sn);

            String datact_name = data.get(position).getDatact_name();
            // The collector name shows only when non-empty and unequal to the displayed serial; an
            // empty serial becomes "--" first and is compared in that form.
            if (!TextUtils.isEmpty(datact_name) && !datact_name.equals(sn)) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(datact_name);
            }else{
                holder.tvName.setVisibility(View.GONE);
            }

            int state = data.get(position).getState();
            // State 0 shows offline and 1 online; any other value shows "--".
            switch (state){
                case 0://离线
                    holder.tvFirstFeature.setText(MyApplication.getContext().getString(R.string.diagnosis_offline));
                    break;
                case 1://在线
                    holder.tvFirstFeature.setText(MyApplication.getContext().getString(R.string.on_line));
                    break;
                default:
                    holder.tvFirstFeature.setText("--");
                    break;
            }
        }catch (Exception e){

        }
    }

    /**
     * 绑定数据的数量
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list yields zero items until setData is called.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the list by reference; the caller has to notify the RecyclerView of the change.
     */
    public void setData(List<EnvMonitorResultBean.DataBean.EquipmentListDataBean> data){
        this.data = data;
    }

    //自定义ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEnvMonitorName;
        TextView tvFirstFeature;
        TextView tvSn;
        TextView tvName;
        LinearLayout llContent;
        public ViewHolder(View view){
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
