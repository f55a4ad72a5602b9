/*
 * List adapter that shows one row per title, styled as checked or unchecked from a parallel
 * boolean array. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 * changeState flips one flag and notifies the list so the rows redraw. Both arrays are stored by
 * reference, so changeState writes into the caller's array.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

/**
 * 模式选择控制
 */
public class ModeContributionAdapter extends BaseAdapter {

    private final String[] title;

    /**
     * Must be at least as long as title, because getView indexes both arrays with the same
     * position.
     */
    private final boolean[] isChecked;

    public ModeContributionAdapter(String[] title, boolean[] isChecked) {
        this.title = title;
        this.isChecked = isChecked;
    }

    @Override
    public int getCount() {
        // A null title gives an empty list, so getView is never asked for a row. isChecked is not
        // checked here.
        return title != null ? title.length : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder stored in the tag
        // means views are looked up once per row, not on every bind.
        if (convertView == null) {
            view = UiUtils.getView(R.layout.adapter_mode_contribution);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.tvContent.setText(title[position]);
        // Both branches set the background and the text colour, because a recycled row still
        // carries the styling of whatever row it showed last.
        if (isChecked[position]) {
            holder.llItem.setBackgroundResource(R.drawable.tv_checked);
            holder.tvContent.setTextColor(Color.WHITE);
        } else {
            holder.llItem.setBackgroundResource(R.drawable.tv_unchecked);
            holder.tvContent.setTextColor(Color.rgb(102,102,102));
        }
        return view;
    }

    public void changeState(int position) {
        // Flips the flag, for example from false to true, then asks the list to rebind so getView
        // redraws that row with the tv_checked style and white text.
        isChecked[position] = !isChecked[position];
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
