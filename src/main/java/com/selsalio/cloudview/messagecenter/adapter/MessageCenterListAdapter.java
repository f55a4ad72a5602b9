package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.MessageCenterListExBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * Lists message categories. Each row is a data row when its message data has a last message, and a
 * no-data row otherwise; getItemViewType makes that choice.
 */
public class MessageCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types are these constants' ordinals. onCreateViewHolder treats every type other than
     * ITEM_TYPE_DATA_LIST's ordinal as a no-data row.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_DATA_LIST,
        ITEM_TYPE_NODATA
    }

    private MessageCenterListOnItemClick onItemClickListener;
    private List<MessageCenterListExBean.DataBean.UserMessageCollectionsBean> umcbList;
    private Context mContext;
    private MessageCenterListExBean.DataBean.UserMessageCollectionsBean.MessageDataBean mdb;


    public void setOnItemClickListener(MessageCenterListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface MessageCenterListOnItemClick {
        void onItemClick(View view, int position);
    }

    public MessageCenterListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous list stays. The list is kept by reference, and
     * nothing is refreshed here, so the caller must notify the adapter.
     */
    public void setDataList(List<MessageCenterListExBean.DataBean.UserMessageCollectionsBean> list) {
        if (list == null) {
            return;
        }
        umcbList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only the data-list ordinal gets the full message layout; any other type falls through to
        // the no-data layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_DATA_LIST.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message_center, parent, false);
            return new MessageCenterListItemHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message_center_nodata, parent, false);
            return new MessageCenterNoItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A null entry binds nothing, so a recycled holder keeps whatever it showed before.
        if (umcbList == null || umcbList.get(position) == null) {
            return;
        }
        if (holder instanceof MessageCenterListItemHolder) {
            // getItemViewType routes a row here only when its message data and last message are
            // non-null. If the data is null by bind time, the holder is left as it was.
            if (umcbList.get(position).getMessageData() != null) {
                mdb = umcbList.get(position).getMessageData();
                int messageType = umcbList.get(position).getMessageType();
                boolean isOpen = umcbList.get(position).isOpen();
                showImageByType(((MessageCenterListItemHolder) holder).ivMessageState, messageType, isOpen);
                int unReadingCount = mdb.getUnread_count();
                // Badge rule: 0 hides the badge and clears it, 1 to 99 shows the number, and 100
                // or more shows an ellipsis. For example, 7 shows "7" and 150 shows "···". A
                // negative count reaches the last branch and is shown as a number.
                if (unReadingCount == 0) {
                    ((MessageCenterListItemHolder) holder).tvNoRead.setVisibility(View.GONE);
                    ((MessageCenterListItemHolder) holder).tvNoRead.setText("");
                } else if (unReadingCount > 99) {
                    //显示3个点数
                    ((MessageCenterListItemHolder) holder).tvNoRead.setVisibility(View.VISIBLE);
                    ((MessageCenterListItemHolder) holder).tvNoRead.setText("···");
                } else {
                    ((MessageCenterListItemHolder) holder).tvNoRead.setVisibility(View.VISIBLE);
                    ((MessageCenterListItemHolder) holder).tvNoRead.setText(String.valueOf(unReadingCount));
                }
                // An empty time is cleared explicitly so a recycled holder does not keep an older
                // row's time.
                if (!TextUtils.isEmpty(mdb.getSlast_time())) {
                    ((MessageCenterListItemHolder) holder).tvMessageTime.setText(mdb.getSlast_time());
                } else {
                    ((MessageCenterListItemHolder) holder).tvMessageTime.setText("");
                }
                if (mdb.getLast_message() != null) {
                    // An empty title falls back to "--", while the other fields fall back to empty
                    // text.
                    if (!TextUtils.isEmpty(mdb.getLast_message().getTitle())) {
                        ((MessageCenterListItemHolder) holder).tvMessageTitle.setText(mdb.getLast_message().getTitle());
                    } else {
                        ((MessageCenterListItemHolder) holder).tvMessageTitle.setText("--");
                    }
                    if (!TextUtils.isEmpty(mdb.getLast_message().getPlant_name())) {
                        ((MessageCenterListItemHolder) holder).tvStationName.setText(mdb.getLast_message().getPlant_name());
                    } else {
                        ((MessageCenterListItemHolder) holder).tvStationName.setText("");
                    }
                    if (!TextUtils.isEmpty(mdb.getLast_message().getRemind_message())) {
                        ((MessageCenterListItemHolder) holder).tvFaultDetail.setText(mdb.getLast_message().getRemind_message());
                    } else {
                        ((MessageCenterListItemHolder) holder).tvFaultDetail.setText("");
                    }
                    ((MessageCenterListItemHolder) holder).tvFaultDetail.setTextColor(UiUtils.getColor(R.color.blueUsual));

                    // INVISIBLE, not GONE, keeps the unopened marker's space, so the row layout
                    // stays the same size either way.
                    if (isOpen) {
                        ((MessageCenterListItemHolder) holder).rlNotOpened.setVisibility(View.INVISIBLE);
                    } else {
                        ((MessageCenterListItemHolder) holder).rlNotOpened.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MessageCenterListItemHolder) holder).tvMessageTitle.setText("");
                    ((MessageCenterListItemHolder) holder).tvStationName.setText("");
                    ((MessageCenterListItemHolder) holder).tvFaultDetail.setText("");
                }

                ((MessageCenterListItemHolder) holder).llMessageDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was bound, not the holder's
                        // current adapter position.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
        } else {
            // A no-data row still shows the category icon, the unopened marker and the category
            // title, followed by fixed no-data text.
            int messageType = umcbList.get(position).getMessageType();
            showImageByType(((MessageCenterNoItemHolder) holder).ivFaultState, messageType, umcbList.get(position).isOpen());
            if (umcbList.get(position).isOpen()) {
                ((MessageCenterNoItemHolder) holder).rlNotOpened.setVisibility(View.INVISIBLE);
            } else {
                ((MessageCenterNoItemHolder) holder).rlNotOpened.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(umcbList.get(position).getMessageTitle())) {
                ((MessageCenterNoItemHolder) holder).tvStationFault.setText(umcbList.get(position).getMessageTitle());
            } else {
                ((MessageCenterNoItemHolder) holder).tvStationFault.setText("");
            }
            ((MessageCenterNoItemHolder) holder).tvNoMessage.setText(mContext.getString(R.string.message_no_data));
            ((MessageCenterNoItemHolder) holder).rlStationFault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    //根据类型显示对应的图标
    private void showImageByType(ImageView iv, int messageType, boolean isOpen) {
        // Types 2 and 5 share an icon. A type outside 1 to 5 leaves the ImageView unchanged, so a
        // recycled view keeps its previous icon. In each pair, isOpen true selects the first
        // drawable.
        if (messageType == 1) {
            //电站故障
            if (isOpen) {
                iv.setImageResource(R.drawable.message_ic_warning);
            } else {
                iv.setImageResource(R.drawable.message_ic_warning1);
            }
        } else if (messageType == 2 || messageType == 5) {
            //系统信息
            if (isOpen) {
                iv.setImageResource(R.drawable.message_ic_notice);
            } else {
                iv.setImageResource(R.drawable.message_ic_notice1);
            }
        } else if (messageType == 3) {
            //电站秘书
            if (isOpen) {
                iv.setImageResource(R.drawable.message_ic_error);
            } else {
                iv.setImageResource(R.drawable.message_ic_error1);
            }
        } else if (messageType == 4) {
            //健康诊断
            if (isOpen) {
                iv.setImageResource(R.drawable.message_ic_diagnosis);
            } else {
                iv.setImageResource(R.drawable.message_ic_diagnosis2);
            }
        }
    }

    //根据类型显示对应的title
    private void showTitleByType(TextView tv, int messageType) {
        // Unlike showImageByType, type 5 gets no title here. Any unmatched type leaves the text
        // unchanged.
        if (messageType == 1) {
            //电站故障
            tv.setText(MyApplication.getContext().getString(R.string.message_station_fault));
        } else if (messageType == 2) {
            //系统信息
            tv.setText(MyApplication.getContext().getString(R.string.message_system));
        } else if (messageType == 3) {
            //电站秘书
            tv.setText(MyApplication.getContext().getString(R.string.message_plant_secretary));
        } else if (messageType == 4) {
            //健康诊断
            tv.setText(MyApplication.getContext().getString(R.string.healthy_diagnosis));
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType and onBindViewHolder are not reached
        // without a list.
        return umcbList != null ? umcbList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a data row only when both its message data and that data's last message exist.
        if (umcbList.get(position).getMessageData() != null) {
            //有数据，显示列表
            if (umcbList.get(position).getMessageData().getLast_message() != null) {
                //显示列表
                return ITEM_TYPE.ITEM_TYPE_DATA_LIST.ordinal();
            } else {
                //无数据item
                return ITEM_TYPE.ITEM_TYPE_NODATA.ordinal();
            }
        } else {
            //无数据item
            return ITEM_TYPE.ITEM_TYPE_NODATA.ordinal();
        }
    }

    /**
     * Holder for data rows. The views are looked up once per inflated layout and reused on every
     * rebind.
     */
    public class MessageCenterListItemHolder extends RecyclerView.ViewHolder {
        private ImageView ivMessageState;
        private TextView tvNoRead;
        private TextView tvMessageTitle;
        private TextView tvMessageTime;
        private TextView tvStationName;
        private TextView tvFaultDetail;
        private RelativeLayout rlNotOpened;
        private LinearLayout llMessageDetails;

        public MessageCenterListItemHolder(View itemView) {
            super(itemView);
            ivMessageState = itemView.findViewById(R.id.iv_message_state);
            tvNoRead = itemView.findViewById(R.id.tv_no_read);
            tvMessageTitle = itemView.findViewById(R.id.tv_message_title);
            tvMessageTime = itemView.findViewById(R.id.tv_message_time);
            tvStationName = itemView.findViewById(R.id.tv_station_name);
            tvFaultDetail = itemView.findViewById(R.id.tv_fault_detail);
            rlNotOpened = itemView.findViewById(R.id.rl_not_opened);
            llMessageDetails = itemView.findViewById(R.id.ll_message_details);
        }
    }

    /**
     * Holder for no-data rows. Its rl_not_opened id is looked up in the no-data layout, not the
     * data layout.
     */
    public class MessageCenterNoItemHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlStationFault;
        private ImageView ivFaultState;
        private TextView tvStationFault;
        private TextView tvNoMessage;
        private RelativeLayout rlNotOpened;

        public MessageCenterNoItemHolder(View itemView) {
            super(itemView);
            rlStationFault = itemView.findViewById(R.id.rl_station_fault);
            ivFaultState = itemView.findViewById(R.id.iv_fault_state);
            tvStationFault = itemView.findViewById(R.id.tv_station_fault);
            tvNoMessage = itemView.findViewById(R.id.tv_no_message);
            rlNotOpened = itemView.findViewById(R.id.rl_not_opened);
        }
    }
}
