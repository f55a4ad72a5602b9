/*
 * Backs a ListView that shows only the fault title of each device warning, one row per list entry.
 * A null list gives zero rows. Row views are inflated once and reused, with a ZPViewHolder kept in
 * the view tag. The list is kept by reference.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;

import java.util.List;

public class ZPWarnListAdapter extends BaseAdapter {
    private Activity mContext;
    private List<TaskSheetDetail.DataBean.WarningListBean.DeviceListBean> mList;

    public ZPWarnListAdapter(Activity mContext, List<TaskSheetDetail.DataBean.WarningListBean.DeviceListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly, so the position must be within the range reported by
        // getCount.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ZPViewHolder holder;
        // The holder is created only with a freshly inflated row; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gaojing_text, viewGroup, false);
            holder = new ZPViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ZPViewHolder) convertView.getTag();
        }
        holder.item_hint.setText(mList.get(position).getErrorTitleCn());

        return convertView;
    }
}
