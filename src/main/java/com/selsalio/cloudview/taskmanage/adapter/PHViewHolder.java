/*
 * Finds the image and delete views of an item_photo row once; PhotoAdapter stores it in the row's
 * tag and reuses it for recycled rows.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.selsalio.cloudview.R;
import com.selsalio.view.RoundCornerImagview;

class PHViewHolder {
    RoundCornerImagview imageView;
    LinearLayout delete;

    public PHViewHolder(View convertView) {
        imageView = (RoundCornerImagview) convertView.findViewById(R.id.photo_task);
        delete = (LinearLayout) convertView.findViewById(R.id.photo_delete);
    }
}
