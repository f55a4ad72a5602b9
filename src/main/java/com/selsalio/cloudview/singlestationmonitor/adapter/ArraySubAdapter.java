/*
 * Lists one row per inverter from the sub-health result, showing its name, its serial and a nested
 * SubAdapter list of its strings. StringSubHealthActivity supplies the list and the inverter-page
 * flag through setData, which only stores them, so the activity then calls notifyDataSetChanged.
 * The detail button passes the row position to the registered listener, and the flag hides that
 * button.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.ArraySubHealthResultBean;
import com.selsalio.view.MyListView;

import java.util.List;

public class ArraySubAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ArraySubHealthResultBean.DataBean.HealthDataBean> data;
    private OnDeviceDetailClickListener onDeviceDetailClickListener;
    private boolean isFromInverterPage;

    public ArraySubAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getCount() {
        // A null list, as before setData is called, yields zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * getItem and getItemId carry no data, so callers can identify rows only by position.
     */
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
        // Rows are recycled: a newly inflated layout gets its ViewHolder stored as the view tag,
        // and a reused one hands that holder back.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_array_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception during binding is swallowed, and the view is returned as it stands.
        try {
            String inverterName = data.get(position).getInverterName();
            inverterName = TextUtils.isEmpty(inverterName) ? "--" : inverterName;
            holder.tvSnName.setText(inverterName);
            String inverterSN = data.get(position).getInverterSN();
            inverterSN = TextUtils.isEmpty(inverterSN) ? "--" : inverterSN;
            // The serial is wrapped in parentheses: "AB12" shows "(AB12)", and an empty serial
            // shows "(--)".
            holder.tvSn.setText("(" + inverterSN + ")");
            // Visibility is set in both branches because a recycled row may still carry the other
            // state.
            if(isFromInverterPage){
                // 逆变器页面调用 需要 隐藏 设备详细按钮
                holder.tvDeviceDetail.setVisibility(View.GONE);
            }else{
                holder.tvDeviceDetail.setVisibility(View.VISIBLE);
            }
            // Each bind builds a fresh SubAdapter over this inverter's strings for the nested
            // list.
            holder.lvList.setAdapter(new SubAdapter(mContext,data.get(position).getStrings()));
            // The listener is replaced on every bind, so a recycled button reports the position it
            // now shows; with no listener registered, the tap is ignored.
            holder.tvDeviceDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onDeviceDetailClickListener!=null){
                        onDeviceDetailClickListener.onDeviceDetailClickClick(v,position);
                    }
                }
            });
        } catch (Exception e) {
        }
        return convertView;
    }

    public void setData(List<ArraySubHealthResultBean.DataBean.HealthDataBean> data,boolean isFromInverterPage) {
        this.data = data;
        this.isFromInverterPage=isFromInverterPage;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_sn_name)
        TextView tvSnName;
        @InjectView(R.id.tv_sn)
        TextView tvSn;
        @InjectView(R.id.lv_list)
        MyListView lvList;
        @InjectView(R.id.tv_device_detail)
        TextView tvDeviceDetail;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    public void setOnDeviceDetailClickListener(OnDeviceDetailClickListener onDeviceDetailClickListener) {
        this.onDeviceDetailClickListener = onDeviceDetailClickListener;
    }

    public interface OnDeviceDetailClickListener {
        void onDeviceDetailClickClick(View v, int position);
    }
}
