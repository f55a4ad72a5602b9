/*
 * Shows one row per station target in a list: the target's name, plus a tick image that is visible
 * only when the bean's check flag is set. setData keeps the list object it is given rather than a
 * copy. Flipping a bean's flag and then notifying the adapter therefore redraws that row's tick.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationTargetResultBean;

import java.util.List;

/**
 * 电站指标选择列表：每行一个指标名，选中的显示勾
 */
public class StationFeatureSelectionAdapter extends BaseAdapter {
    private final Context mContext;
    private List<StationTargetResultBean.DataBean> data;

    public StationFeatureSelectionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the list without refreshing; the caller must notify.
     */
    public void setData(List<StationTargetResultBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Returns 0 rows before setData is called or after a null list is set, so no row is
        // requested from getView or getItem.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_feature_selection, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        ImageView ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
        tvTitle.setText(data.get(position).getTarget_name());
        // INVISIBLE keeps the tick's space in the layout, so titles line up in checked and
        // unchecked rows alike.
        ivChoose.setVisibility(data.get(position).isCheck() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
