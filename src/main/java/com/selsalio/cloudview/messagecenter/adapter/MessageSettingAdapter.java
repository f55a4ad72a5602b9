/*
 * Displays one row per message-notification setting in a RecyclerView, turning each entry's
 * numeric type into a localized title and showing its condition text. Data is handed in through
 * setDataList, rows are inflated in onCreateViewHolder and filled in onBindViewHolder, and
 * getItemCount reads the same list field. A tap on a row's details area is forwarded to the
 * registered MessageSettingOnItemClick with the row's position.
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
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingBean;

import java.util.List;

public class MessageSettingAdapter extends RecyclerView.Adapter<MessageSettingAdapter.MessageSettingItemHolder> {

    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private MessageSettingOnItemClick onItemClickListener;
    private Context mContext;
    private List<ResponseMessageSettingBean.DataBean.SettingListBean> settingList;

    public void setOnItemClickListener(MessageSettingOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface MessageSettingOnItemClick {
        void onItemClick(View view, int position);
    }

    public MessageSettingAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous list stays in place. The given list is stored by
     * reference, and no change notification is sent from here.
     */
    public void setDataList(List<ResponseMessageSettingBean.DataBean.SettingListBean> list) {
        if (list == null) {
            return;
        }
        settingList = list;
    }

    @Override
    public MessageSettingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_device_setting, parent, false);
        return new MessageSettingItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageSettingItemHolder holder, final int position) {
        // If no list has been set or the entry is null, the method returns before any view is set.
        if (settingList == null || settingList.get(position) == null) {
            return;
        }

        // The last row hides its divider but keeps its space by using INVISIBLE; for example, with
        // 4 settings only position 3 hides it. Every other row sets the divider visible again,
        // which matters because holders are reused.
        if (position == (settingList.size() - 1)) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        //状态类型 1：电站告警 2：流量上报 3：日发电量上报 4：自助诊断消息 5：运行状态
        int type = settingList.get(position).getType();
        // A type outside 1 to 5 sets no title, so the title text stays as it was.
        if (type == 1) {
            holder.tvStateTitle.setText(mContext.getString(R.string.message_station_alarm));
        } else if (type == 2) {
            holder.tvStateTitle.setText(mContext.getString(R.string.message_flow_service_title));
        } else if (type == 3) {
            holder.tvStateTitle.setText(mContext.getString(R.string.message_daily_generation_title));
        } else if (type == 4) {
            holder.tvStateTitle.setText(mContext.getString(R.string.healthy_diagnosis_message));
        } else if (type == 5) {
            holder.tvStateTitle.setText(mContext.getString(R.string.message_running_status));
        }
        holder.tvState.setText(settingList.get(position).getCondition());

        // A new listener is attached on each bind and reports the position passed to that bind.
        holder.llSettingDetails.setOnClickListener(new View.OnClickListener() {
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
        // There are zero rows until a non-null list has been set.
        return settingList != null ? settingList.size() : 0;
    }

    public class MessageSettingItemHolder extends RecyclerView.ViewHolder {
        private TextView tvStateTitle;
        private TextView tvState;
        private LinearLayout llSettingDetails;
        private View viewLine;

        public MessageSettingItemHolder(View itemView) {
            super(itemView);
            tvStateTitle = itemView.findViewById(R.id.tv_state_title);
            tvState = itemView.findViewById(R.id.tv_state);
            llSettingDetails = itemView.findViewById(R.id.ll_setting_details);
            viewLine = itemView.findViewById(R.id.view_Line);
        }
    }
}
