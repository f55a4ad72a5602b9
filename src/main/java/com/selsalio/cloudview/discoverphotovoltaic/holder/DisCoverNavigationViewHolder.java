package com.selsalio.cloudview.discoverphotovoltaic.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;

/**
 * Holds the views of one navigation row. A layout type mismatch fails the cast when the holder is
 * built.
 */
public class DisCoverNavigationViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mLayout;
    public TextView tvTitle;
    public ImageView ivIcon;

    public DisCoverNavigationViewHolder(View itemView) {
        super(itemView);
        mLayout = (LinearLayout) itemView.findViewById(R.id.layout_navigation);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_navigation_title);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_navigation_icon);
    }
}
