/*
 * Feeds a list of inverter feature groups into a list view. Each row shows the group's type text
 * as a title above a nested grid of its detail entries, which a new StatusAdapter fills. setData
 * stores the list, and getView reads it on every bind. A tap in a nested grid reaches the
 * OnItemClickListener with both the row position and the cell index. Row views are recycled
 * through a ViewHolder kept as the view tag.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.InverterFeatureResultBean;
import com.selsalio.view.MyGridView;

import java.util.List;

public class InverterFeatureListAdapter extends BaseAdapter{
    private final Context mContext;
    private List<InverterFeatureResultBean.DataBean> data;

    public InverterFeatureListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list, as before setData is first called, shows an empty list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once. A recycled row already carries its holder as its
        // tag, so its views are not looked up again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_inverter_feature_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as an index outside the list or a null entry, is
        // swallowed, and the row is returned as it stands.
        try {
            String type_text = data.get(position).getType_text();
            if (TextUtils.isEmpty(type_text)) {
                type_text="--";
            }
            viewHolder.tvFeatureTitle.setText(type_text);
            List<InverterFeatureResultBean.DataBean.TypeDetailBean> type_detail = data.get(position).getType_detail();
            // A new StatusAdapter is built on every bind, so the grid shows the detail list of the
            // position now bound.
            StatusAdapter adapter=new StatusAdapter(mContext,type_detail);
            viewHolder.gvStatus.setAdapter(adapter);
            viewHolder.gvStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    if (onItemClickListener != null) {
                        // The row position comes from the outer getView and i from the grid, so
                        // the third cell of row 1 reports (view, 1, 2).
                        onItemClickListener.onItemClick(view, position, i);
                    }
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Observers are not notified here, so call notifyDataSetChanged after setting.
     */
    public void setData(List<InverterFeatureResultBean.DataBean> data) {
        this.data = data;
    }

    static class ViewHolder {
        TextView tvFeatureTitle;
        MyGridView gvStatus;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int i, int j);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
