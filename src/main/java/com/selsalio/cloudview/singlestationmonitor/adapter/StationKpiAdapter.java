/*
 * Fills a fixed grid of four KPI tiles from parallel arrays indexed by position, each tile having
 * an icon, a title, a unit and a value. setIconcompany supplies the values, rescaling large ones
 * into ten-thousands and adjusting the matching units. Two flags choose the alternate title set
 * and whether values are hidden behind "--".
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UnitUtils;

public class StationKpiAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * icon, iconTitle, iconTitleBps, iconcompany and num are parallel by index and each has four
     * entries; getCount takes its size from icon.
     */
    private int[] icon = {R.drawable.kpi_ic_eday,R.drawable.kpi_ic_inday, R.drawable.kpi_ic_etotal, R.drawable.kpi_ic_intotal};
    /**
     * Titles are read from string resources once, when the adapter is created, through the
     * application context.
     */
    private String[] iconTitle = {MyApplication.getContext().getString(R.string.monthly_generation),MyApplication.getContext().getString(R.string.Monthly_earnings), MyApplication.getContext().getString(R.string.Cumulative_generation), MyApplication.getContext().getString(R.string.Accumulated_income)};
    private String[] iconTitleBps = {MyApplication.getContext().getString(R.string.Monthly_output),MyApplication.getContext().getString(R.string.Monthly_earnings), MyApplication.getContext().getString(R.string.Cumulative_output), MyApplication.getContext().getString(R.string.Accumulated_income)};
    private String[] iconcompany = {MyApplication.getContext().getString(R.string.kWh),MyApplication.getContext().getString(R.string.company_yuan), MyApplication.getContext().getString(R.string.kWh), MyApplication.getContext().getString(R.string.company_yuan)};
    /**
     * These defaults are shown until setIconcompany is called.
     */
    private String[] num = {"0", "0", "0", "0"};
    private boolean bpuFlag=false;//电站状态BPU
    private boolean bpsFlag=false;//电站状态BPS
    public boolean isBpuFlag() {
        return bpuFlag;
    }

    /**
     * Like the other setters, this does not refresh the grid; the caller must notify the adapter.
     */
    public void setBpuFlag(boolean bpuFlag) {
        this.bpuFlag = bpuFlag;
    }

    public boolean isBpsFlag() {
        return bpsFlag;
    }

    public void setBpsFlag(boolean bpsFlag) {
        this.bpsFlag = bpsFlag;
    }

    public StationKpiAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the array itself and then rewrites it in place, so num shows the rescaled strings.
     * For example "25000" is at least 10000, so it becomes keepTwoDecDig(2.5) and its unit gains
     * the 万 prefix; a later "800" at that index removes the prefix again. Each entry must parse as
     * a double, and the array may hold at most four entries to match iconcompany.
     */
    public void setIconcompany(String[] number) {
        this.num = number;
        for (int i = 0;i < number.length;i++){

            Double aDouble = Double.valueOf(number[i]);
            if (aDouble>=10000) {
                number[i]=UnitUtils.keepTwoDecDig(aDouble / 10000.0);
                // iconcompany persists between calls, so this check keeps a second call from
                // stacking the prefix.
                if (!iconcompany[i].contains("万")){
                    iconcompany[i] = "万" + iconcompany[i];
                }
            } else if (iconcompany[i].startsWith("万")) {
                iconcompany[i] = iconcompany[i].substring(1);
            }
        }
    }

    @Override
    public int getCount() {
        return icon != null ? icon.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        ImageView ivImg;
        TextView tvTilte;
        TextView tvCompany;
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_station_kpi, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivImg.setImageResource(icon[position]);
        // bpsFlag only swaps the generation titles for the output titles; icons and units stay the
        // same.
        if (isBpsFlag()){
            viewHolder.tvTilte.setText(iconTitleBps[position]);
        }else {
            viewHolder.tvTilte.setText(iconTitle[position]);
        }
        viewHolder.tvCompany.setText(iconcompany[position]);
        // With bpuFlag set, every tile shows "--" whatever values are stored.
        if (isBpuFlag()){
            viewHolder.tvNum.setText("--");
        }else {
            viewHolder.tvNum.setText(num[position]);
        }
        return convertView;
    }


}
