/*
 * Shows health diagnosis reminder messages in a RecyclerView, with one static tip header row
 * placed before the messages. getItemViewType marks position 0 as the header, and
 * onCreateViewHolder picks the layout from that type. onBindViewHolder then fills the message rows
 * from dataBeanList, shifted by one place. Taps on a row's clean link or its details area go to
 * the two listeners set through the overloaded setOnItemClickListener, together with the message's
 * list index. setDataList stores the caller's list by reference and does not notify the adapter,
 * so the caller must do that.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageBean;

import java.util.List;

/*
 * 类名：HealthyDiagnosisMessageListAdapter.java
 * 描述：健康诊断提醒消息列表
 */
public class HealthyDiagnosisMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View type returned for position 0; any other value from getItemViewType means a message row.
     */
    private static final int HEADER_VIEW = 1001;

    /**
     * Messages in display order; because of the header, message i sits at adapter position i + 1.
     */
    private List<ResponseHealthyDiagnosisMessageBean.DataBean> dataBeanList;

    private String permission;

    private HealthyDiagnosisMessageListOnItemClick onItemClickListener;
    private HealthyDiagnosisMessageCleanOnItemClick cleanOnItemClick;

    /**
     * Overloads are told apart only by listener type: this one receives taps on a row's details
     * area.
     */
    public void setOnItemClickListener(final HealthyDiagnosisMessageListOnItemClick onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This overload receives taps on a row's clean link; setting one listener leaves the other
     * unchanged.
     */
    public void setOnItemClickListener(final HealthyDiagnosisMessageCleanOnItemClick cleanOnItemClick){
        this.cleanOnItemClick = cleanOnItemClick;
    }

    public HealthyDiagnosisMessageListAdapter(Context context, String permission) {
        mContext = context;
        this.permission = permission;
    }

    public void setDataList(List<ResponseHealthyDiagnosisMessageBean.DataBean> dataBeanList) {
        // A null list is ignored, so the previous list (or none) stays, and a new list shows only
        // after the caller notifies the adapter.
        if (null == dataBeanList) return;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {   //加载头部view
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_top_tips_text, parent, false);
            return new HeaderViewHolder(convertView);
        }
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_healthy_diagnosis, parent, false);
        return new HealthyDiagnosisMessageItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int postion) {
        // Header rows have nothing to bind, so only message holders get data.
        if (!(holder instanceof HeaderViewHolder) && holder instanceof HealthyDiagnosisMessageItemHolder) {
            if (null == dataBeanList) return;

            // Converts the adapter position to a list index: position 1 is message 0 and position
            // 3 is message 2.
            final int index = postion - 1;
            // A null message returns before any view is set, so a recycled holder keeps the text
            // from its earlier binding.
            if (dataBeanList.get(index) == null) return;
            // Each text field is cleared when its value is empty, since holders are reused and
            // would otherwise keep another message's text.
            if (!TextUtils.isEmpty(dataBeanList.get(index).getStime())) {
                ((HealthyDiagnosisMessageItemHolder) holder).tvTime.setText(dataBeanList.get(index).getStime());
            } else {
                ((HealthyDiagnosisMessageItemHolder) holder).tvTime.setText("");
            }

            String stationName = dataBeanList.get(index).getPlant_name();
            if (!TextUtils.isEmpty(stationName)) {
                ((HealthyDiagnosisMessageItemHolder) holder).tv_title.setText(stationName);
            } else {
                ((HealthyDiagnosisMessageItemHolder) holder).tv_title.setText("");
            }

            String content = dataBeanList.get(index).getContent();
            if (!TextUtils.isEmpty(content)) {
                ((HealthyDiagnosisMessageItemHolder) holder).tv_content.setText(content);
            } else {
                ((HealthyDiagnosisMessageItemHolder) holder).tv_content.setText("");
            }

            String remindMessage = dataBeanList.get(index).getRemind_message();
            if (!TextUtils.isEmpty(remindMessage)) {
                ((HealthyDiagnosisMessageItemHolder) holder).tvFaultDetail.setText(remindMessage);
            } else {
                ((HealthyDiagnosisMessageItemHolder) holder).tvFaultDetail.setText("");
            }

            //消息未读标识，true-消息已读，false-消息未读
            if (dataBeanList.get(index).isHas_read()) {
                ((HealthyDiagnosisMessageItemHolder) holder).tvNoRead.setVisibility(View.GONE);
            } else {
                ((HealthyDiagnosisMessageItemHolder) holder).tvNoRead.setVisibility(View.VISIBLE);
            }
            ((HealthyDiagnosisMessageItemHolder) holder).tv_contact_clean.setVisibility(View.VISIBLE);

            ((HealthyDiagnosisMessageItemHolder) holder).tv_contact_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still gets the
                    // tap; the index passed is the list index captured at bind time.
                    if (cleanOnItemClick != null) {
                        cleanOnItemClick.onItemClick(v, index);
                    }
                }
            });

            ((HealthyDiagnosisMessageItemHolder) holder).tvDetail.setVisibility(View.VISIBLE);
            ((HealthyDiagnosisMessageItemHolder) holder).llMessageDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the header is hidden too; otherwise there is
        // one header plus each message, e.g. 3 messages give 4 rows.
        if (null == dataBeanList || dataBeanList.size() == 0) return 0;
        return dataBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        // RecyclerView's default type, 0, which differs from HEADER_VIEW and so selects the
        // message layout.
        return super.getItemViewType(position);
    }

    public class HealthyDiagnosisMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTime, tv_title, tv_contact_clean, tv_content, tvFaultDetail, tvNoRead, tvDetail;
        private LinearLayout llMessageDetails;

        public HealthyDiagnosisMessageItemHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);

            tv_contact_clean = itemView.findViewById(R.id.tv_contact_clean);
            // setFlags replaces every paint flag with underline alone, which is why anti-aliasing
            // is switched back on right after.
            tv_contact_clean.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_contact_clean.getPaint().setAntiAlias(true);

            tv_content = itemView.findViewById(R.id.tv_content);

            tvFaultDetail = itemView.findViewById(R.id.tv_fault_detail);
            tvNoRead = itemView.findViewById(R.id.tv_no_read);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            llMessageDetails = itemView.findViewById(R.id.ll_message_details);
        }
    }

    /**
     * 头部view
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * interface- 健康诊断消息列表点击详情list
     */
    public interface HealthyDiagnosisMessageListOnItemClick {
        /**
         * Receives the tapped view and the message's index in the data list, not its adapter
         * position; the clean listener gets the same.
         */
        void onItemClick(View view, int postion);
    }

    /**
     * interface- 清除到数据列表
     */
    public interface HealthyDiagnosisMessageCleanOnItemClick {
        void onItemClick(View view, int postion);
    }
}
