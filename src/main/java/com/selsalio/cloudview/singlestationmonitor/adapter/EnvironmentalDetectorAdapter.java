/*
 * Feeds a list widget with one row per environmental reading of a station, each row showing six
 * values with their units. The list is passed once to the constructor and never replaced. getCount
 * sizes the rows from it, and getView inflates adapter_env_monitor for a new row and keeps a
 * ViewHolder in the row's tag. getView then fills twelve text views from the bean at that
 * position, while ViewHolder gets its fields through ButterKnife injection.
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
import com.selsalio.cloudview.singlestationmonitor.bean.StationDetailBean;

import java.util.List;

public class EnvironmentalDetectorAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept as the reference passed in, so entries the caller adds or removes later are counted on
     * the next getCount.
     */
    private final List<StationDetailBean.EnvironmentalBean> environmental;

    public EnvironmentalDetectorAdapter(Context mContext, List<StationDetailBean.EnvironmentalBean> environmental) {
        this.mContext = mContext;
        this.environmental = environmental;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the widget never asks getView for a position when no list
        // was passed.
        return environmental != null && environmental.size() != 0 ? environmental.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed: every position returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so inflation and the view lookups
        // happen only for new rows.
        if (convertView == null) {
            // Inflated with a null parent, so layout_* attributes on the root of
            // adapter_env_monitor are not applied from a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_env_monitor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All twelve texts come from the one bean at position: each value goes into its view and
        // each unit into the matching unit view.
        holder.tvDailyRad.setText(environmental.get(position).getDailyRadiationDose());
        holder.tvRadInt.setText(environmental.get(position).getRadiationIntensity());
        holder.tvAmbTemp.setText(environmental.get(position).getAmbientTemperature());
        holder.tvCompTemp.setText(environmental.get(position).getComponentTemperature());
        holder.tvWindSpeed.setText(environmental.get(position).getWindSpeed());
        holder.tvWindDirect.setText(environmental.get(position).getWindDirection());
        holder.tvDailyRadUnit.setText(environmental.get(position).getDailyRadiationDose_unit());
        holder.tvRadIntUnit.setText(environmental.get(position).getRadiationIntensity_unit());
        holder.tvAmbTempUnit.setText(environmental.get(position).getAmbientTemperature_unit());
        holder.tvCompTempUnit.setText(environmental.get(position).getComponentTemperature_unit());
        holder.tvWindSpeedUnit.setText(environmental.get(position).getWindSpeed_unit());
        holder.tvWindDirectUnit.setText(environmental.get(position).getWindDirection_unit());
        return convertView;
    }

    static class ViewHolder {
        TextView tvDailyRad;
        TextView tvRadInt;
        TextView tvAmbTemp;
        TextView tvCompTemp;
        TextView tvWindSpeed;
        TextView tvWindDirect;
        TextView tvDailyRadUnit;
        TextView tvRadIntUnit;
        TextView tvAmbTempUnit;
        TextView tvCompTempUnit;
        TextView tvWindSpeedUnit;
        TextView tvWindDirectUnit;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
