/*
 * Fills a grid of tools from a list, one cell per tool with its name and an icon loaded from its
 * URL. The list is set from outside and the caller must refresh the adapter.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.MoreToolsBean;

import java.util.List;

/**
 * 更多工具宫格：每格一个图标和名称
 */
public class OtherToolsAdapter extends BaseAdapter {
    private final Context mContext;
    private List<MoreToolsBean.DataBean.OtherToolBean> otherTool;

    public OtherToolsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the list without refreshing; the caller must notify.
     */
    public void setOtherTool(List<MoreToolsBean.DataBean.OtherToolBean> otherTool) {
        this.otherTool = otherTool;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView and getItem are not reached before data is
        // set.
        return otherTool == null ? 0 : otherTool.size();
    }

    @Override
    public Object getItem(int position) {
        return otherTool.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; a new one is inflated only when none is given.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_toolbar, null);
        }
        // Views are looked up on every bind, as no holder is kept on the cell.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        tvName.setText(otherTool.get(position).getName());
        // The default tool icon shows while loading and on failure, and the image source is cached
        // on disk.
        Glide.with(mContext).load(otherTool.get(position).getImagerUrl())
                .placeholder(R.drawable.tool_ic_default)
                .error(R.drawable.tool_ic_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivIcon);
        return convertView;
    }
}
