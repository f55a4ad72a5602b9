/*
 * Shows self-diagnosis messages as a RecyclerView list, one card per message, with its time, plant
 * name, serial number, reminder text and an unread marker. The caller supplies the list through
 * setDataList, and onBindViewHolder copies each message's fields into the holder's views and
 * attaches a click listener. A tap on the details area is passed to the registered listener with
 * the row position. The holder's autoClick lets other code trigger that same tap from code.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.MessageCenterBean;

import java.util.List;

//消息列表
public class SelfDiagnosisMessageListAdapter extends RecyclerView.Adapter<SelfDiagnosisMessageListAdapter.DeviceAlarmMessageItemHolder> {

    /**
     * Optional; while it is null, taps are ignored.
     */
    private DeviceAlarmMessageListOnItemClick onItemClickListener;
    private Context mContext;
    private List<MessageCenterBean.WarningMessageBean.MessagesBean> messagesBeanList;

    public void setOnItemClickListener(DeviceAlarmMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface DeviceAlarmMessageListOnItemClick {
        void onItemClick(View view, int position);
    }

    public SelfDiagnosisMessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous list stays in place. The reference is stored as
     * given, and no change notification is sent from here.
     */
    public void setDataList(List<MessageCenterBean.WarningMessageBean.MessagesBean> list) {
        if (list == null) {
            return;
        }
        messagesBeanList = list;
    }

    @Override
    public DeviceAlarmMessageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_device_alarm, parent, false);
        return new DeviceAlarmMessageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceAlarmMessageItemHolder holder, final int position) {
        // Returns before setting any view when no list has been set or the entry is null.
        if (messagesBeanList == null || messagesBeanList.get(position) == null) {
            return;
        }

        holder.tvTime.setText(messagesBeanList.get(position).getStime());
        holder.tvStationOwner.setText(messagesBeanList.get(position).getPlant_name());
        holder.tvInverterSn.setText(messagesBeanList.get(position).getSn());
        holder.tvFaultDetail.setText(messagesBeanList.get(position).getRemind_message());

        // Both branches set the visibility, so a reused holder does not keep the unread marker of
        // an earlier message.
        if (messagesBeanList.get(position).isHas_read()) {
            holder.tvNoRead.setVisibility(View.GONE);
        } else {
            holder.tvNoRead.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's position, so it reports the row index as it was at
        // bind time.
        holder.llMessageDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesBeanList != null ? messagesBeanList.size() : 0;
    }

    public class DeviceAlarmMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvStationOwner;
        private TextView tvInverterSn;
        private TextView tvFaultDetail;
        private TextView tvNoRead;
        private LinearLayout llMessageDetails;

        public DeviceAlarmMessageItemHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStationOwner = itemView.findViewById(R.id.tv_station_owner);
            tvInverterSn = itemView.findViewById(R.id.tv_inverter_sn);
            tvFaultDetail = itemView.findViewById(R.id.tv_fault_detail);
            tvNoRead = itemView.findViewById(R.id.tv_no_read);
            llMessageDetails = itemView.findViewById(R.id.ll_message_details);
        }

        /**
         * Fires the click listener attached in onBindViewHolder. It reports a position only after
         * this holder has been bound and a listener has been registered.
         */
        public void autoClick() {
            llMessageDetails.performClick();
        }
    }
}
