/*
 * Keeps the one hint text view of a row, found by id once.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.view.View;
import android.widget.TextView;

import com.selsalio.cloudview.R;

class ZPViewHolder {
    protected TextView item_hint;

    public ZPViewHolder(View view) {
        item_hint = (TextView) view.findViewById(R.id.item_hint);
    }
}
