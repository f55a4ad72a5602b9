/*
 * Binds power station summaries to full-map list rows. setStationList supplies the stations and
 * the chosen sort label. onBindViewHolder then shows each station's name and capacity, a second
 * figure picked by matching that label against four localized strings, a status icon and an
 * alternating row background. A tap on a row is forwarded with its position to the optional
 * FullMapListClickListener.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.PowerStationListBean;
import com.selsalio.cloudview.realtimemonitor.viewholder.FullMapItemHolder;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;

import java.util.LinkedList;
import java.util.List;

public class FullMapListAdapter extends RecyclerView.Adapter<FullMapItemHolder> {

    private List<PowerStationListBean.DataBean.PowerStationMonitorBean> mStationList;
    private Context mContext;
    private FullMapListClickListener mClickListener;
    /**
     * Holds the sort label as displayed; onBindViewHolder picks the second figure by string
     * equality with localized resources, so it must be taken from those same strings.
     */
    private String sortChooseText;

    /**
     * Replaces the list reference and the sort label without notifying the RecyclerView, so the
     * caller must trigger a refresh afterward.
     */
    public void setStationList(List<PowerStationListBean.DataBean.PowerStationMonitorBean> stationList, String sortByText) {
        mStationList = stationList;
        sortChooseText = sortByText;
    }

    public void setFullMapListClickListener(FullMapListClickListener clickListener) {
        mClickListener = clickListener;
    }

    public FullMapListAdapter(Context context) {
        mContext = context;
        // Starts with an empty list so getItemCount returns 0 before any data arrives.
        mStationList = new LinkedList<>();
    }

    @Override
    public FullMapItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_fullmap, parent, false);
        return new FullMapItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FullMapItemHolder holder, int position) {
        holder.tvStationName.setText(mStationList.get(position).getStationname());
        Log.e("TAG", "111" + mStationList.get(position).getCapacity());
        // A null capacity is shown as zero formatted by keepTwoDecDig; otherwise the value is
        // converted with Double.valueOf before formatting.
        if (mStationList.get(position).getCapacity() == null) {
            holder.tvStationCapacity.setText(UnitUtils.keepTwoDecDig(0.0));
        } else {
            holder.tvStationCapacity.setText(UnitUtils.keepTwoDecDig(Double.valueOf(mStationList.get(position).getCapacity())));
        }
        // The second value shown depends on the chosen sort criterion
        if (MyApplication.getContext().getString(R.string.today_ele).equals(sortChooseText)) {
            // TextUtils.isEmpty covers null as well, so null and empty daily energy both show as
            // zero.
            if (TextUtils.isEmpty(mStationList.get(position).getEday())) {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(0.0));
            } else {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(Double.valueOf(mStationList.get(position).getEday())));
            }
        } else if (MyApplication.getContext().getString(R.string.Monthly_power).equals(sortChooseText)) {
            // Null and empty monthly energy both fall back to zero; the separate null check and
            // the isEmpty test give the same result.
            if (mStationList.get(position).getEmonth() == null) {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(0.0));
            } else if (!TextUtils.isEmpty(mStationList.get(position).getEmonth())) {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(Double.valueOf(mStationList.get(position).getEmonth())));
            } else {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(0.0));
            }
        } else if (MyApplication.getContext().getString(R.string.Total_Gen).equals(sortChooseText)) {
            if (mStationList.get(position).getEtotal() == null) {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(0.0));
            } else {
                if (!TextUtils.isEmpty(mStationList.get(position).getEtotal())) {
                    holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(Double.valueOf(mStationList.get(position).getEtotal())));
                } else {
                    holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(0.0));
                }
            }
        } else if (MyApplication.getContext().getString(R.string.sort_equivalent_hour).equals(sortChooseText)) {
            if (TextUtils.isEmpty(mStationList.get(position).getTo_hour())) {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(0.0));
            } else {
                holder.tvTodayEle.setText(UnitUtils.keepTwoDecDig(Double.valueOf(mStationList.get(position).getTo_hour())));
            }
        }
        // Status -1, 0, 1 and 2 select the ash, yellow, green and ted drawables; any other value
        // leaves the icon unchanged.
        switch (mStationList.get(position).getStatus()) {
            case -1:
                holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ash));
                break;
            case 0:
                holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.yellow));
                break;
            case 1:
                holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.green));
                break;
            case 2:
                holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ted));
                break;
            default:
        }
        // A new listener is attached on every bind and captures this bind's position, which is the
        // value onItemClick receives.
        holder.layoutFullmapList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
        // Backgrounds alternate by position: rows 0, 2 and 4 are white, and rows 1, 3 and 5 use
        // color_alarm_alarmitem.
        if (position % 2 == 0) {
            holder.layoutFullmapList.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.layoutFullmapList.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
    }

    @Override
    public int getItemCount() {
        // Guards against setStationList having been given null.
        return mStationList != null ? mStationList.size() : 0;
    }

    public interface FullMapListClickListener {
        void onItemClick(View view, int pos);
    }
}
