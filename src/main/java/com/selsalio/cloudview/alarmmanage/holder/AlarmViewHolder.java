/*
 * Holds the views of one inflated alarm row so AlarmManagerAdapter can fill them on each bind
 * without repeating lookups. The constructor resolves every field once from the item layout. The
 * adapter then writes text, colours, visibility, click listeners and list adapters into these
 * public fields.
 */
package com.selsalio.cloudview.alarmmanage.holder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class AlarmViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row root: gets the stripe colour and the click that reports expand or collapse.
     */
    public LinearLayout mLinearLayout;
    /**
     * Shown or hidden from the record's expand flag, and handed to the item click listener.
     */
    public ConstraintLayout detailView;
    public LinearLayout layoutOnlyStation;
    public LinearLayout layoutFollowAlarm;
    /**
     * Label and value pairs for source type and brand; the adapter shows or hides each pair
     * together and sets text only on the tv-prefixed view.
     */
    public TextView expandAlarmSource;
    public TextView tvExpandAlarmSource;
    public TextView expandAlarmBrand;
    public TextView tvExpandAlarmBrand;
    public TextView tvStationName;
    public TextView tvStationNameExp;
    public TextView tvAlarmName;
    public TextView tvStationStatus;
    public TextView tvExAlarmName;
    public TextView tvExAlarmDevice;
    /**
     * Shows the status text, or the severity text for levels 1, 2 and 4.
     */
    public TextView tvExFailLevel;
    /**
     * Filled with the recovery time, or -- when it is absent.
     */
    public TextView tvExStartTime;
    /**
     * Filled with the happen time.
     */
    public TextView tvExRecTime;
    public TextView tvAlarmFollow;
    /**
     * Given new reason and suggestion adapters on every bind.
     */
    public MyListView listReason;
    public MyListView listSuggest;
    public ImageView ivFollowAlarm;
    public ImageView ivTitleFollowStar;
    public ImageView ivToStation;

    /**
     * Each lookup assumes the item layout contains that id; a missing id leaves the field null.
     */
    public AlarmViewHolder(View itemView) {
        super(itemView);
        mLinearLayout = itemView.findViewById(R.id.linear_item_alarm);
        detailView = itemView.findViewById(R.id.hide_view);
        layoutOnlyStation = itemView.findViewById(R.id.layout_only_this_station);
        layoutFollowAlarm = itemView.findViewById(R.id.layout_follow_alarm);
        expandAlarmSource = itemView.findViewById(R.id.expand_alarm_source);
        tvExpandAlarmSource = itemView.findViewById(R.id.tv_expand_alarm_source);
        expandAlarmBrand = itemView.findViewById(R.id.expand_alarm_brand);
        tvExpandAlarmBrand = itemView.findViewById(R.id.tv_expand_alarm_brand);
        tvStationName = itemView.findViewById(R.id.tv_station_name);
        tvStationNameExp = itemView.findViewById(R.id.tv_station_name_exp);
        tvAlarmName = itemView.findViewById(R.id.tv_alarm_name);
        tvStationStatus = itemView.findViewById(R.id.tv_status);
        tvExAlarmName = itemView.findViewById(R.id.tv_expand_alarm_name);
        tvExAlarmDevice = itemView.findViewById(R.id.tv_expand_alarm_device);
        tvExFailLevel = itemView.findViewById(R.id.tv_expand_fail_level);
        tvExStartTime = itemView.findViewById(R.id.tv_expand_start_time);
        tvExRecTime = itemView.findViewById(R.id.tv_expand_rec_time);
        tvAlarmFollow = itemView.findViewById(R.id.tv_alarm_follow);
        listReason = itemView.findViewById(R.id.list_reason);
        listSuggest = itemView.findViewById(R.id.list_suggest);
        ivFollowAlarm = itemView.findViewById(R.id.iv_alarm_follow);
        ivTitleFollowStar = itemView.findViewById(R.id.iv_title_follow_star);
        ivToStation = itemView.findViewById(R.id.iv_to_station);

    }
}
