/*
 * Shows one row per EnvironmentalBean of a station detail, copying six readings straight into text
 * views. The list is fixed in the constructor and kept as given. There is no placeholder for
 * missing values: each getter's result is shown as is.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.PWStationDetailBean;

import java.util.List;

public class EnvMonitorAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<PWStationDetailBean.DataBean.EnvironmentalBean> environmental;

    public EnvMonitorAdapter(Context context, List<PWStationDetailBean.DataBean.EnvironmentalBean> environmental){
        mContext = context;
        this.environmental = environmental;
    }

    @Override
    public int getCount() {
        // A null or empty list both yield zero rows, so getView never indexes an absent list.
        return environmental == null || environmental.size() == 0 ? 0 : environmental.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // Inflating with a null parent means the root's XML layout params are not applied to
            // the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_env_monitor,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // getView relies on getCount for a non-null list and an in-range position; each getter
        // result goes to setText unchanged.
        holder.tvDailyRad.setText(environmental.get(position).getDailyRadiationDose());
        holder.tvRadInt.setText(environmental.get(position).getRadiationIntensity());
        holder.tvAmbTemp.setText(environmental.get(position).getAmbientTemperature());
        holder.tvCompTemp.setText(environmental.get(position).getComponentTemperature());
        holder.tvWindSpeed.setText(environmental.get(position).getWindSpeed());
        holder.tvWindDirect.setText(environmental.get(position).getWindDirection());

        return convertView;
    }

    /**
     * Holds one row's six text views, bound once by ButterKnife so reused rows skip the lookup.
     */
    static class ViewHolder {
        TextView tvDailyRad;
        TextView tvRadInt;
        TextView tvAmbTemp;
        TextView tvCompTemp;
        TextView tvWindSpeed;
        TextView tvWindDirect;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
