/*
 * Looks up three child views of a row by id once, in the constructor, and keeps them in fields so
 * a row's views need not be searched for again.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;

class MyViewHolder {

    protected LinearLayout jjiedi_list;
    protected TextView fault_name;
    protected TextView is_handle;

    public MyViewHolder(View convertView) {
        jjiedi_list = (LinearLayout) convertView.findViewById(R.id.jjiedi_list);
        fault_name = (TextView) convertView.findViewById(R.id.fault_name);
        is_handle = (TextView) convertView.findViewById(R.id.is_handle);
    }
}
