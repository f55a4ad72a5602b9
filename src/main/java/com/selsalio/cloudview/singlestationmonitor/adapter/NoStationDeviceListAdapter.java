/*
 * Lists the key/value pairs of a device not tied to a station, one item_no_device row per pair,
 * from a list fixed at construction. getView reuses the row's NoStationGIViewHolder from its tag.
 * It shows the key as plain text and passes a non-null value to UiUtils.richText.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.ScanDeviceResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class NoStationDeviceListAdapter extends BaseAdapter {

    private Context mContext;
    private final List<ScanDeviceResultBean.DataBean.NoStationBean.ColsBean> mList;

    public NoStationDeviceListAdapter(Context context, List<ScanDeviceResultBean.DataBean.NoStationBean.ColsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called for it.
        return mList!=null?mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final NoStationGIViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.item_no_device, parent, false);
            viewHolder = new NoStationGIViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (NoStationGIViewHolder) view.getTag();
        }
        // The key text is set on every bind, overwriting the previous pair's key in a reused view.
        viewHolder.sohsoc_prev.setText(mList.get(position).getKey());

        String sohsoc_after=mList.get(position).getValue();
        // A null value skips formatting and clears the value text.
        // Otherwise the value goes to UiUtils.richText with "/" and the unit strings listed here.
        if(sohsoc_after != null) {
            UiUtils.richText(viewHolder.tv_sohsoc1_after,sohsoc_after,"/", "度", "伏", "安", "瓦", "小时","千", "赫兹",
                    "%", "千", "毫安", "千乏", "千欧");
        } else {
            // Clearing matters for reused views, which would otherwise keep the previous pair's
            // value.
            viewHolder.tv_sohsoc1_after.setText("");
        }


        return view;
    }

}
