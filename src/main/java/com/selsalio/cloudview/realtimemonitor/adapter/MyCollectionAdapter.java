/*
 * Lists collected devices in a list view. Each row is built from a string map with "status", "sn",
 * "name" and "pw_name" entries, plus one value read under a key the caller chooses. setData stores
 * the maps together with that key, a column title and a unit, and getView shows the title and unit
 * in every row. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

import java.util.List;
import java.util.Map;

public class MyCollectionAdapter extends BaseAdapter{
    private final Context mContext;
    private List<Map<String,String>> data;
    private String key;
    private String name;
    private String unit;

    public MyCollectionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Null data, as before setData is called, shows an empty list.
        return data == null ? 0 : data.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_my_collection, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Status arrives as a string and is parsed here. A missing or non-numeric entry throws
            // and goes to the catch below, which shows the exception message as a short toast.
            int status = Integer.valueOf(data.get(position).get("status"));
            // -1 selects ash, 0 yellow, 1 green and 2 ted. Any other number sets no image.
            switch (status) {
                case -1:
                    viewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ash));
                    break;
                case 0:
                    viewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.yellow));
                    break;
                case 1:
                    viewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.green));
                    break;
                case 2:
                    viewHolder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ted));
                    break;

            }
            String sn = data.get(position).get("sn");
            String deviceName = data.get(position).get("name");
            // The device name line is hidden when the name is empty or equals the serial number.
            // For example, name "A1" with sn "A1" shows only the sn.
            if (TextUtils.isEmpty(deviceName)||deviceName.equals(sn)) {
                viewHolder.tvSnName.setVisibility(View.GONE);
            }else{
                viewHolder.tvSnName.setVisibility(View.VISIBLE);
                viewHolder.tvSnName.setText(deviceName);
            }
            viewHolder.tvSn.setText(sn);
            viewHolder.tvStationName.setText(data.get(position).get("pw_name"));
            viewHolder.tvTitle.setText(name);
            // The value column reads the map entry under the key given to setData, while the title
            // is the same for every row.
            viewHolder.tvValue.setText(data.get(position).get(key));
            // The unit is shown in parentheses after a space, so unit "kW" gives " (kW)" and a
            // null unit gives " (null)".
            viewHolder.tvCompany.setText(" ("+unit+")");
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return convertView;
    }

    /**
     * Observers are not notified here, so call notifyDataSetChanged after setting.
     */
    public void setData(List<Map<String, String>> data,String key,String name,String unit) {
        this.data = data;
        this.key=key;
        this.name=name;
        this.unit=unit;
    }

    static class ViewHolder {
        ImageView ivStatus;
        TextView tvSn;
        TextView tvSnName;
        TextView tvTitleStation;
        TextView tvStationName;
        TextView tvTitle;
        TextView tvValue;
        TextView tvCompany;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
