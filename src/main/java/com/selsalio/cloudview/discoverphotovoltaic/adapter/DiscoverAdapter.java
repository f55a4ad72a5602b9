/*
 * Supplies a grid or list with one cell per title, pairing titles[i] with icons[i] by index.
 * getView reuses cells by keeping a view holder in each cell's tag.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.holder.DisCoverNavigationViewHolder;

/**
 * 发现页的菜单网格：每格一个图标和标题，titles 与 icons 按下标一一对应
 */
public class DiscoverAdapter extends BaseAdapter {
    private Context mContext;
    private String[] titles;
    private int[] icons;

    /**
     * The arrays are stored by reference. icons must be at least as long as titles, because
     * getCount counts titles and getView reads icons at the same index.
     */
    public DiscoverAdapter(Context mContext, String[] titles, int[] icons) {
        this.mContext = mContext;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // A null titles array gives an empty adapter instead of failing.
        return titles != null ? titles.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisCoverNavigationViewHolder holder;
        // A new cell is inflated only when there is none to reuse. Its holder is stored in the
        // tag, so a reused cell skips the view lookups and only gets new text and a new icon.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discover_navigation, parent, false);
            holder = new DisCoverNavigationViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DisCoverNavigationViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(titles[position]);
        holder.ivIcon.setImageResource(icons[position]);
        return convertView;
    }
}
