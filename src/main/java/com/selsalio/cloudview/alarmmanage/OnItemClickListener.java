package com.selsalio.cloudview.alarmmanage;

import android.view.View;
import android.widget.ImageView;

/**
 * Callbacks from alarm list rows; each receives the position the row reports.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int postion, boolean isChild, final View itemView);

    void onFollowAlarm(View view, int postion, final ImageView ivAttention, String alarmID);

    void onToStationHome(View v, int postion);

    void onDisplayStation(View v, int position);
}
