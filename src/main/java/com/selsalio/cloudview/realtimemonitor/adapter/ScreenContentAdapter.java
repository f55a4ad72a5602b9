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
 * Shows labelled cells of which only one is selected, reading and writing a boolean array shared
 * with the caller. getView styles each cell from that array, and changeState makes the given
 * position the single true entry before redrawing.
 */
public class ScreenContentAdapter extends BaseAdapter {
    private final String[] title;
    private final boolean[] isChecked;

    public ScreenContentAdapter(String[] title, boolean[] isChecked) {
        this.title = title;
        this.isChecked = isChecked;
    }

    @Override
    public int getCount() {
        // The row count follows title, so isChecked must be at least as long or getView fails on
        // the extra indexes.
        return title!=null?title.length:0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = UiUtils.getView(R.layout.adapter_screen_content);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(title[i]);

        // Checked cells get white text on tv_checked and the others grey text on tv_unchecked.
        // Both properties are set every time because cells are reused.
        if (isChecked[i]) {
            holder.llItem.setBackgroundResource(R.drawable.tv_checked);
            holder.tvContent.setTextColor(Color.WHITE);
        } else {
            holder.llItem.setBackgroundResource(R.drawable.tv_unchecked);
            holder.tvContent.setTextColor(Color.rgb(102, 102, 102));
        }

        return convertView;
    }

    public void changeState(int position) {
        // Rewrites every entry, so only index position ends up true. For example,
        // {true,false,false} with position 2 gives {false,false,true}, and a position outside the
        // array leaves all entries false.
        for (int i = 0; i < isChecked.length; i++) {
            if (position == i) {
                isChecked[i] = true;
            } else {
                isChecked[i] = false;
            }
        }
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
