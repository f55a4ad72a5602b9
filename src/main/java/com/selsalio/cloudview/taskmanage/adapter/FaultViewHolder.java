/*
 * Holds the four views of an item_zhipai_fault row: the device name and serial labels, the
 * situation heading and a nested warning list. They are looked up once when the row is inflated,
 * so GaojingInfoAdapter can rebind them from the tag.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.view.View;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

class FaultViewHolder {
    protected TextView zp_inverter_name;
    protected TextView zp_inverter_No;
    protected TextView zp_inverter_info_name;
    protected MyListView zp_inverter_info;
    public FaultViewHolder(View v){
        zp_inverter_name=(TextView)v.findViewById(R.id.zp_inverter_name);
        zp_inverter_No=(TextView)v.findViewById(R.id.zp_inverter_No);
        zp_inverter_info_name=(TextView)v.findViewById(R.id.zp_inverter_info_name);
        zp_inverter_info=(MyListView) v.findViewById(R.id.zp_inverter_info);
    }
}
