package com.selsalio.cloudview.realtimemonitor.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

/**
 * Shows labelled toggle cells whose on/off state lives in a boolean array shared with the caller,
 * and any number of cells can be on at once. getView paints each cell checked or unchecked from
 * that array, and changeState flips one entry and redraws.
 */
public class ScreenAdapter extends BaseAdapter {
    private final String [] title;
    private final boolean [] isChecked;

    public ScreenAdapter(String[] title, boolean[] isChecked) {
        this.title = title;
        this.isChecked = isChecked;
    }

    @Override
    public int getCount() {
        // The row count follows isChecked, so title needs at least as many entries or getView
        // fails for the extra indexes.
        return isChecked != null ? isChecked.length :0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if(convertView == null) {
                // Recycled views skip inflation and take their holder from the tag.
                convertView = UiUtils.getView(R.layout.adapter_mode_contribution);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvContent.setText(title[i]);

                // Checked cells get the tv_checked background with white text, and unchecked ones
                // get tv_unchecked with grey rgb(102,102,102) text. Both branches set both
                // properties so a reused cell drops its earlier look.
                if (isChecked[i]) {
                    holder.llItem.setBackgroundResource(R.drawable.tv_checked);
                    holder.tvContent.setTextColor(Color.WHITE);
                } else {
                    holder.llItem.setBackgroundResource(R.drawable.tv_unchecked);
                    holder.tvContent.setTextColor(Color.rgb(102,102,102));
                }

        return convertView;
    }

    public void changeState(int position) {



        // Flips the entry in the caller's own array and leaves the others alone. For example,
        // {true,false} with position 1 becomes {true,true}.
        isChecked[position] = !isChecked[position];

        notifyDataSetChanged();
    }

     static class ViewHolder {
        TextView tvContent;
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
