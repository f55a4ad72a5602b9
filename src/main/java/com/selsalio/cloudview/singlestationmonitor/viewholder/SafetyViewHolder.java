/*
 * Caches the icon, selection mark, name text and frame of one row found under a given container
 * view. It extends no RecyclerView type, so the code that creates it must keep the instance itself
 * to reuse these references.
 */
package com.selsalio.cloudview.singlestationmonitor.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;

public class SafetyViewHolder {

    public ImageView ivCountyIcon;
    public ImageView ivSelected;
    public TextView tvCountyName;
    public FrameLayout frameSafety;

    public SafetyViewHolder(View container){
        ivCountyIcon = (ImageView) container.findViewById(R.id.iv_county_img);
        ivSelected = (ImageView) container.findViewById(R.id.iv_selected);
        tvCountyName = (TextView) container.findViewById(R.id.tv_county_name);
        frameSafety = container.findViewById(R.id.frame_safety);
    }
}
