/*
 * Lists system service messages in a RecyclerView, with a fixed tip header on top followed by one
 * card per message. getItemCount adds one row for the header, getItemViewType marks position 0 as
 * the header type, and onCreateViewHolder uses that type to inflate either the tip layout or the
 * message card. onBindViewHolder leaves the header untouched and, for cards, shifts the adapter
 * position down by one to read the message. It fills in the time, plant name, serial number and
 * reminder text and toggles the unread marker. Taps on a card's details area reach the registered
 * listener with the data index, not the adapter position.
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
import com.selsalio.cloudview.messagecenter.bean.ResponseSystemServiceMessageBean;

import java.util.List;

//消息列表
public class SystemServiceMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This view type is returned only for position 0. Every other position uses the superclass
     * default of 0, so the two types stay distinct.
     */
    private static final int HEADER_VIEW = 1001;


    private DeviceAlarmMessageListOnItemClick onItemClickListener;
    private Context mContext;
    private List<ResponseSystemServiceMessageBean.DataBean> dataBeanList;

    public void setOnItemClickListener(DeviceAlarmMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface DeviceAlarmMessageListOnItemClick {
        void onItemClick(View view, int position);
    }

    public SystemServiceMessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous list stays in place. The reference is kept as given,
     * and no change notification is sent from here.
     */
    public void setDataList(List<ResponseSystemServiceMessageBean.DataBean> list) {
        if (list == null) {
            return;
        }
        dataBeanList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only position 0 yields HEADER_VIEW, so each list has at most one header holder.
        if (viewType == HEADER_VIEW) {
            View viewHeader = LayoutInflater.from(mContext).inflate(R.layout.item_top_tips_text, parent, false);
            return new HeaderViewHolder(viewHeader);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_system_service, parent, false);
        return new DeviceAlarmMessageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header shows static content from its layout, so nothing is bound for it.
        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof DeviceAlarmMessageItemHolder) {
            if (dataBeanList == null) {
                return;
            }
            // position 0 is the header row
            final int index = position - 1;
            // Example: with three messages, adapter position 3 reads index 2. A null entry returns
            // before any view is set.
            if (dataBeanList.get(index) == null) {
                return;
            }

            // Each field falls back to an empty string when it is null or empty, so a reused card
            // never shows text from an earlier message.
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
            if (dataBeanList.get(index).isHas_read()) {
                ((DeviceAlarmMessageItemHolder) holder).tvNoRead.setVisibility(View.GONE);
            } else {
                ((DeviceAlarmMessageItemHolder) holder).tvNoRead.setVisibility(View.VISIBLE);
            }

            ((DeviceAlarmMessageItemHolder) holder).llMessageDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the data index, not the adapter position. With the header at
                        // position 0, a tap on the first card reports 0, which matches
                        // dataBeanList.
                        onItemClickListener.onItemClick(v, index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A missing or empty list yields no rows at all, so the header appears only when there is
        // at least one message. Otherwise the count is the number of messages plus one; for
        // example, 5 messages give 6 rows.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return 0;
        } else {
            return dataBeanList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the tip header row, which has no child views to look up.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DeviceAlarmMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvStationOwner;
        private TextView tvInverterSn;
        private TextView tvFaultDetail;
        private TextView tvNoRead;
        private TextView tvDetail;
        private LinearLayout llMessageDetails;

        public DeviceAlarmMessageItemHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStationOwner = itemView.findViewById(R.id.tv_station_owner);
            tvInverterSn = itemView.findViewById(R.id.tv_inverter_sn);
            tvFaultDetail = itemView.findViewById(R.id.tv_fault_detail);
            tvNoRead = itemView.findViewById(R.id.tv_no_read);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            llMessageDetails = itemView.findViewById(R.id.ll_message_details);
        }
    }
}
