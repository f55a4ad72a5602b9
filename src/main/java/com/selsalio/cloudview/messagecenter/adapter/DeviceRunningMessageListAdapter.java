/*
 * Lists device running messages in a RecyclerView with one header row above them, using the same
 * row bean as the alarm list. Position 0 is the header and position p shows message p - 1, an
 * offset shared by getItemCount, getItemViewType and onBindViewHolder. Each message row shows
 * time, plant name, serial number, message text and an unread marker. Every row always shows the
 * detail label, and a tap on its details area reports the message index to the listener set
 * through setOnItemClickListener.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceAlarmMessageBean;

import java.util.List;

public class DeviceRunningMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * This is the header's view type. Other positions fall back to the superclass default, 0, so
     * the header and message types stay distinct.
     */
    private static final int HEADER_VIEW = 1001;
    private List<ResponseDeviceAlarmMessageBean.DataBean> dataBeanList;
    private DeviceAlarmMessageListOnItemClick onItemClickListener;
    private String permission;

    //    自定义一个回调接口来实现Click事件
    public interface DeviceAlarmMessageListOnItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(DeviceAlarmMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public DeviceRunningMessageListAdapter(Context context) {
        this.mContext = context;
    }
    public DeviceRunningMessageListAdapter(Context context,String permission) {
        this.mContext = context;
        this.permission=permission;
    }

    /**
     * A null argument leaves the current list in place. The RecyclerView is not notified here, so
     * the caller has to trigger the refresh.
     */
    public void setDataList(List<ResponseDeviceAlarmMessageBean.DataBean> dataBeanList) {
        if (dataBeanList == null) {
            return;
        }
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header layout is used only for HEADER_VIEW; every other type gets the
        // running-message row layout.
        if (viewType == HEADER_VIEW) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_top_tips_text, parent, false);
            return new HeaderViewHolder(headerView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_device_running, parent, false);
        return new DeviceRunningMessageItemHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header has nothing to bind.
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof DeviceRunningMessageItemHolder) {
            if (dataBeanList == null) return;
            // Position 0 is the header row
            final int index = position - 1;
            // Example: adapter position 1 reads list index 0. A null entry returns before any view
            // is touched.
            if ((dataBeanList).get(index) == null) {
                return;
            }
            // Empty values clear the field instead of leaving text from the item this holder
            // showed before.
            if (!TextUtils.isEmpty(dataBeanList.get(index).getStime())) {
                ((DeviceRunningMessageItemHolder) holder).tvTime.setText(dataBeanList.get(index).getStime());
            } else {
                ((DeviceRunningMessageItemHolder) holder).tvTime.setText("");
            }
            if (!TextUtils.isEmpty(dataBeanList.get(index).getPlant_name())) {
                ((DeviceRunningMessageItemHolder) holder).tvStationOwner.setText(dataBeanList.get(index).getPlant_name());
            } else {
                ((DeviceRunningMessageItemHolder) holder).tvStationOwner.setText("");
            }

            if (!TextUtils.isEmpty(dataBeanList.get(index).getSn())) {
                ((DeviceRunningMessageItemHolder) holder).tvInverterSn.setText(dataBeanList.get(index).getSn());
            } else {
                ((DeviceRunningMessageItemHolder) holder).tvInverterSn.setText("");
            }
            if (!TextUtils.isEmpty(dataBeanList.get(index).getRemind_message())) {
                ((DeviceRunningMessageItemHolder) holder).tvFaultDetail.setText(dataBeanList.get(index).getRemind_message());
            } else {
                ((DeviceRunningMessageItemHolder) holder).tvFaultDetail.setText("");
            }

            // The unread marker hides once has_read is true.
            if (dataBeanList.get(index).isHas_read()) {
                ((DeviceRunningMessageItemHolder) holder).tvNoRead.setVisibility(View.GONE);
            } else {
                ((DeviceRunningMessageItemHolder) holder).tvNoRead.setVisibility(View.VISIBLE);
            }

            // Unlike the alarm list, no permission check gates this, so every message row gets the
            // detail label and a click handler.
            final DeviceRunningMessageItemHolder deviceAlarmMessageItemHolder =  (DeviceRunningMessageItemHolder)holder;
            deviceAlarmMessageItemHolder.tvDetail.setVisibility(View.VISIBLE);
            ((DeviceRunningMessageItemHolder) holder).llMessageDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The callback receives the list index (position minus one), so it can be
                        // used directly on the data list.
                        onItemClickListener.onItemClick(view, index);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // No data means no rows at all, not even the header. For example, 3 messages give 4 rows.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return 0;
        } else {
            return dataBeanList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, consistent with the offset subtracted when binding.
        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * 设备运行消息列表对应的ViewHolder
     */
    public class DeviceRunningMessageItemHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvStationOwner;
        private TextView tvInverterSn;
        private TextView tvFaultDetail;
        private TextView tvNoRead;
        private TextView tvDetail;

        private LinearLayout llMessageDetails;

        /**
         * The views are found once per holder and reused on every later bind.
         */
        public DeviceRunningMessageItemHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvStationOwner = (TextView) itemView.findViewById(R.id.tv_station_owner);
            tvInverterSn = (TextView) itemView.findViewById(R.id.tv_inverter_sn);
            tvFaultDetail = (TextView) itemView.findViewById(R.id.tv_fault_detail);
            tvNoRead = (TextView) itemView.findViewById(R.id.tv_no_read);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);

            llMessageDetails = (LinearLayout) itemView.findViewById(R.id.ll_message_details);

        }
    }

    /**
     * Wraps the static header row; it holds no view references.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
