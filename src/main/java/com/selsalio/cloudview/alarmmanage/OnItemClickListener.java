/*
 * Callbacks for item events in a list, keyed by position: expanding an item, toggling follow
 * state, and opening station views.
 */
package com.selsalio.cloudview.alarmmanage;

import android.view.View;
import android.widget.ImageView;

public interface OnItemClickListener {
    void onItemClick(View view, int postion, boolean isExpanded, final View itemView);

    void onFollowAlarm(View view, int postion, final ImageView ivAttention, String isAttention);

    void onToStationHome(View v, int postion);

    void onDisplayStation(View v, int position);
}
