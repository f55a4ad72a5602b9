/*
 * Holds an item_task_info row's name and serial text views and its nested task list, looked up
 * once per inflated row so GaojingInfoAdapter can reuse them from the tag.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.view.View;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

class GIViewHolder {
    protected TextView inverter_name;
    protected TextView inverter_No;
    protected MyListView list_task;
    public GIViewHolder(View v){
        inverter_name=(TextView)v.findViewById(R.id.inverter_name);
        inverter_No=(TextView)v.findViewById(R.id.inverter_No);
        list_task=(MyListView)v.findViewById(R.id.list_task);
    }
}
