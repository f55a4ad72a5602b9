/*
 * Shows a list of equipment fault entries in a RecyclerView, each row giving the device title, SN
 * and fault message. Taps on a row's detail area go to an optional listener along with the row
 * position. The caller supplies data through setDataList and the listener through
 * setOnItemClickListener. Neither setter refreshes the view, so the caller must notify the adapter
 * afterwards.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.PWStationDetailBean;

import java.util.List;

public class StationFaultListAdapter extends RecyclerView.Adapter<StationFaultListAdapter.StationFaultListItemHolder> {

    private Context mContext;
    /**
     * Null until setDataList is called; getItemCount then reports zero rows.
     */
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBeanByFaultList;
    private StationFaultListOnItemClick onItemClickListener;

    /**
     * May be set before or after binding, since the click handler reads this field when tapped,
     * not when bound.
     */
    public void setOnItemClickListener(StationFaultListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface StationFaultListOnItemClick{
        void onItemClick(View v,int posotion);
    }

    public StationFaultListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference without copying it or notifying the adapter.
     */
    public void setDataList(List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBeanByFaultList) {
        this.equipmentBeanByFaultList = equipmentBeanByFaultList;
    }

    @Override
    public StationFaultListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_station_fault_list,parent,false);
        return new StationFaultListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(StationFaultListItemHolder holder, final int position) {
        // If the list or the element at this position is null, nothing is bound, and a recycled
        // holder keeps its previous texts and click listener.
        if (equipmentBeanByFaultList != null && equipmentBeanByFaultList.get(position) != null) {
            String deviceName = equipmentBeanByFaultList.get(position).getTitle();
            // A null or empty title shows "--", and the SN and fault message below are handled the
            // same way.
            if (!TextUtils.isEmpty(deviceName)) {
                holder.tvDeviceName.setText(deviceName);
            } else{
                holder.tvDeviceName.setText("--");
            }
            String sn = equipmentBeanByFaultList.get(position).getSn();
            if (!TextUtils.isEmpty(sn)) {
                holder.tvSn.setText(sn);
            }else{
                holder.tvSn.setText("--");
            }
            String faultInfo = equipmentBeanByFaultList.get(position).getFault_message();
            if (!TextUtils.isEmpty(faultInfo)) {
                holder.tvFaultInfo.setText(faultInfo);
            }else {
                holder.tvFaultInfo.setText("--");
            }

            // A new listener replaces the old one on each bind, so the reported position is the
            // one this holder was last bound to.
            holder.llFaultDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return  equipmentBeanByFaultList!=null?equipmentBeanByFaultList.size():0;
    }


    /**
     * Caches the four row views looked up once from item_station_fault_list.
     */
    public class StationFaultListItemHolder extends RecyclerView.ViewHolder {

        private TextView tvDeviceName;
        private TextView tvSn;
        private TextView tvFaultInfo;
        private LinearLayout llFaultDetail;

        public StationFaultListItemHolder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvSn = itemView.findViewById(R.id.tv_sn);
            tvFaultInfo = itemView.findViewById(R.id.tv_fault_info);
            llFaultDetail = itemView.findViewById(R.id.ll_fault_detail);
        }
    }

}
