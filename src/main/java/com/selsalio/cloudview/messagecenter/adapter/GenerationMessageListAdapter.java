/*
 * Shows generation messages in a RecyclerView, with one tips header row at position 0 and one
 * message row for each element of a list. Positions and list indexes differ by one: getItemCount
 * adds the header, and onBindViewHolder subtracts one before reading the list. A permission string
 * picks the row layout. If it names an organisation-level key, the station name and details link
 * are hidden. Otherwise, a tap on the details area reports the message's list index to the
 * registered listener.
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
import com.selsalio.cloudview.messagecenter.bean.ResponsePlantSecretaryBean;

import java.util.List;

/**
 * des:发电消息列表适配器
 */

public class GenerationMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Shared by getItemCount and onBindViewHolder; list element i sits at adapter position i + 1.
     */
    private List<ResponsePlantSecretaryBean.DataBean> dataBeanList;
    /**
     * Empty by default, so the contains checks fail and station views are shown. It must not be
     * null, because onBindViewHolder calls contains on it for every message row.
     */
    private String permission = "";

    /**
     * Returned only for position 0. Every other position gets RecyclerView.Adapter's default type
     * 0, so any type other than 1001 inflates the message row layout.
     */
    private final static int HEADER_VIEW = 1001;

    public GenerationMessageListAdapter(Context context) {
        this.mContext = context;
    }

    public GenerationMessageListAdapter(Context context, String permission) {
        this.mContext = context;
        this.permission = permission;
    }

    private GenerationMessageListOnItemClick onItemClickListener;

    public void setOnItemClickListener(GenerationMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null argument keeps the current list. Only the reference is stored, and no change
     * notification is sent from here.
     */
    public void setDataList(List<ResponsePlantSecretaryBean.DataBean> dataBeanList) {
        if (dataBeanList == null) {
            return;
        }
        this.dataBeanList = dataBeanList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_top_tips_text, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_message_generation, parent, false);
            return new GenerationMessageItemHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        RecyclerView.ViewHolder realHolder;
        if (holders instanceof HeaderViewHolder) {
            //headerView
            return;
        }
        realHolder = (GenerationMessageItemHolder) holders;
        // Shift past the header: adapter position 1 maps to list index 0, and position 3 maps to
        // index 2.
        final int index = position - 1;
        if (dataBeanList == null) {
            return;
        }
        if (dataBeanList.get(index) == null) {
            return;
        }

        if (!TextUtils.isEmpty(dataBeanList.get(index).getStime())) {
            ((GenerationMessageItemHolder) realHolder).tvTime.setText(dataBeanList.get(index).getStime());
        } else {
            ((GenerationMessageItemHolder) realHolder).tvTime.setText("");
        }

        if (!TextUtils.isEmpty(dataBeanList.get(index).getContent())) {
            ((GenerationMessageItemHolder) realHolder).tvGenerationContent.setText(dataBeanList.get(index).getContent());
        } else {
            ((GenerationMessageItemHolder) realHolder).tvGenerationContent.setText("");
        }

        // This is a substring match, so any permission string that contains either key counts as
        // organisation level. This branch attaches no click listener to the details row.
        if (permission.contains("app_user_org_type") || permission.contains("android_login_powerstation_list_org")) {
            //组织类权限隐藏电站相关的UI元素
            ((GenerationMessageItemHolder) realHolder).tvCheckStationDetails.setVisibility(View.GONE);
            ((GenerationMessageItemHolder) realHolder).tvStationOwner.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(dataBeanList.get(index).getPlant_name())) {
                ((GenerationMessageItemHolder) realHolder).tvStationOwner.setText(dataBeanList.get(index).getPlant_name());
            } else {
                ((GenerationMessageItemHolder) realHolder).tvStationOwner.setText("");
            }
            ((GenerationMessageItemHolder) realHolder).tvCheckStationDetails.setVisibility(View.VISIBLE);
            ((GenerationMessageItemHolder) realHolder).llMessageDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The listener gets the data index, not the adapter position; the row at
                        // position 1 reports 0.
                        onItemClickListener.onItemClick(view, index);
                    }
                }
            });
        }

        if (dataBeanList.get(index).isHas_read()) {
            ((GenerationMessageItemHolder) realHolder).tvNoRead.setVisibility(View.GONE);
        } else {
            ((GenerationMessageItemHolder) realHolder).tvNoRead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A missing or empty list gives zero rows, so the header never appears on its own.
        // Otherwise the header adds one row, so 5 messages give 6 rows.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return 0;
        }
        return dataBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //第0项为header
        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }


    /**
     * Receives the tapped view and the message's index in the data list.
     */
    public interface GenerationMessageListOnItemClick {
        void onItemClick(View view, int position);
    }

    //普通列表
    public class GenerationMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTime, tvStationOwner, tvGenerationContent, tvCheckStationDetails, tvNoRead;
        private LinearLayout llMessageDetails;

        public GenerationMessageItemHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStationOwner = itemView.findViewById(R.id.tv_station_owner);
            tvGenerationContent = itemView.findViewById(R.id.tv_generation_content);
            tvCheckStationDetails = itemView.findViewById(R.id.tv_check_station_details);
            tvNoRead = itemView.findViewById(R.id.tv_no_read);
            llMessageDetails = itemView.findViewById(R.id.ll_message_details);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
