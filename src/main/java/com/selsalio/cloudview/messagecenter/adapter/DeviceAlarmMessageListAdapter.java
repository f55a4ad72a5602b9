/*
 * Lists device alarm messages in a RecyclerView with one header row above them. Adapter position 0
 * is the header and each later position p shows message p - 1, so getItemCount, getItemViewType
 * and onBindViewHolder all depend on the same one-row offset. Each message row shows time, plant
 * name, serial number and message text, with empty fields cleared, plus an unread marker. When the
 * permission string contains either of two role keys, the detail label is shown and a tap on the
 * details area reports the message index to the listener.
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

public class DeviceAlarmMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * This is the view type for position 0. Every other position gets the superclass type, which
     * is 0 by default, so the two never clash.
     */
    private static final int HEADER_VIEW = 1001;
    private List<ResponseDeviceAlarmMessageBean.DataBean> dataBeanList;
    private DeviceAlarmMessageListAdapter.DeviceAlarmMessageListOnItemClick onItemClickListener;
    /**
     * Checked by substring in onBindViewHolder. It stays null with the one-argument constructor,
     * which hides the detail label on every row.
     */
    private String permission;

    //    自定义一个回调接口来实现Click事件
    public interface DeviceAlarmMessageListOnItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(DeviceAlarmMessageListAdapter.DeviceAlarmMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public DeviceAlarmMessageListAdapter(Context context) {
        this.mContext = context;
    }
    public DeviceAlarmMessageListAdapter(Context context,String permission) {
        this.mContext = context;
        this.permission=permission;
    }

    /**
     * A null list is ignored and the previous data is kept. Nothing here notifies the
     * RecyclerView, so the view updates only when the caller notifies it.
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

        // The header and message rows are inflated from separate layouts, chosen by the type
        // getItemViewType returns.
        if (viewType == HEADER_VIEW) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_top_tips_text, parent, false);
            return new HeaderViewHolder(headerView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_device_alarm, parent, false);
        return new DeviceAlarmMessageItemHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header layout has no data bound to it, so nothing is set here.
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof DeviceAlarmMessageItemHolder) {
            if (dataBeanList == null) return;
            // Position 0 is the header row
            final int index = position - 1;
            // Example: adapter position 3 reads list index 2. A null entry returns early and
            // leaves the row's views as they were.
            if ((dataBeanList).get(index) == null) {
                return;
            }
            // Each text is set on both branches so a recycled row never shows a previous message's
            // value.
            if (!TextUtils.isEmpty(dataBeanList.get(index).getStime())) {
                ((DeviceAlarmMessageItemHolder) holder).tvTime.setText(dataBeanList.get(index).getStime());
            } else {
                ((DeviceAlarmMessageItemHolder) holder).tvTime.setText("");
            }
            if (!TextUtils.isEmpty(dataBeanList.get(index).getPlant_name())) {
                ((DeviceAlarmMessageItemHolder) holder).tvStationOwner.setText(dataBeanList.get(index).getPlant_name());
            } else {
                ((DeviceAlarmMessageItemHolder) holder).tvStationOwner.setText("");
            }

            if (!TextUtils.isEmpty(dataBeanList.get(index).getSn())) {
                ((DeviceAlarmMessageItemHolder) holder).tvInverterSn.setText(dataBeanList.get(index).getSn());
            } else {
                ((DeviceAlarmMessageItemHolder) holder).tvInverterSn.setText("");
            }
            if (!TextUtils.isEmpty(dataBeanList.get(index).getRemind_message())) {
                ((DeviceAlarmMessageItemHolder) holder).tvFaultDetail.setText(dataBeanList.get(index).getRemind_message());
            } else {
                ((DeviceAlarmMessageItemHolder) holder).tvFaultDetail.setText("");
            }

            // The unread marker is visible only while has_read is false.
            if (dataBeanList.get(index).isHas_read()) {
                ((DeviceAlarmMessageItemHolder) holder).tvNoRead.setVisibility(View.GONE);
            } else {
                ((DeviceAlarmMessageItemHolder) holder).tvNoRead.setVisibility(View.VISIBLE);
            }

            // Either key enables the detail label and the click handler. Matching is by substring,
            // so any permission string that includes a key also passes.
            if(permission != null && (permission.contains("app_user_org_type") || permission.contains("android_login_powerstation_list_org"))) {
                final DeviceAlarmMessageItemHolder deviceAlarmMessageItemHolder =  (DeviceAlarmMessageItemHolder)holder;
                deviceAlarmMessageItemHolder.tvDetail.setVisibility(View.VISIBLE);
                ((DeviceAlarmMessageItemHolder) holder).llMessageDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            // The callback gets the list index, not the adapter position, so the
                            // listener can use it directly on the data list.
                            onItemClickListener.onItemClick(view, index);
                        }
                    }
                });
            }else{
                ((DeviceAlarmMessageItemHolder) holder).tvDetail.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty or unset list gives zero rows, so the header never shows alone. Otherwise one
        // extra row is counted for the header; for example, 5 messages give 6 rows.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return 0;
        } else {
            return dataBeanList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever the data holds, which matches the minus-one offset
        // used when binding.
        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * 设备告警消息列表对应的ViewHolder
     */
    public class DeviceAlarmMessageItemHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvStationOwner;
        private TextView tvInverterSn;
        private TextView tvFaultDetail;
        private TextView tvNoRead;
        private TextView tvDetail;

        private LinearLayout llMessageDetails;

        /**
         * Each view is looked up once here and reused on every later bind of this holder.
         */
        public DeviceAlarmMessageItemHolder(View itemView) {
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
     * Holds the header row, which has no views of its own to bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
