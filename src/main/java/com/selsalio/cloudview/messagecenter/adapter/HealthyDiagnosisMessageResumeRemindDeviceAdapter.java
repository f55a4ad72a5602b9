/*
 * Shows the inverters of one station inside a station row of the resume-reminder list.
 * onBindViewHolder picks between a two-view name-and-serial display and a single line, based on
 * the inverter's name and serial. It sets the remark in every case. A tap on the tip view hands
 * the bind-time position and the whole backing list to the registered listener. The station
 * adapter uses that listener to confirm the action and then remove the inverter.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisResumeRemindBean;

import java.util.List;

/*
 * 类名：HealthyDiagnosisMessageResumeRemindDeviceAdapter.java
 * 描述：健康问题提醒设备adapter
 */
public class HealthyDiagnosisMessageResumeRemindDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Stored by reference; after a successful resume, the station adapter removes entries from
     * this same list.
     */
    private List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> dataBeanList;

    private HealthyDiagnosisMessageResumeRemindDeviceOnItemClick onItemClickListener;

    public void setOnItemClickListener(final HealthyDiagnosisMessageResumeRemindDeviceOnItemClick onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public HealthyDiagnosisMessageResumeRemindDeviceAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> dataBeanList) {
        // Null is ignored, keeping the previous list.
        if (null == dataBeanList) return;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_healthy_diagnosis_resume_remind_device, parent, false);
        return new HealthyDiagnosisMessageItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int postion) {
        final String inverterName = dataBeanList.get(postion).getInverterName();
        final String sn = dataBeanList.get(postion).getInverterSN();
        String remark = dataBeanList.get(postion).getRemark();

        // Each branch sets the visibility of all three name views, because a recycled holder may
        // still carry the other layout's state.
        if (!TextUtils.isEmpty(inverterName)) {
            // Name and serial get separate views only when both are present and differ ignoring
            // case; e.g. name "Roof A" with serial "X12" uses two views, while name "x12" with
            // serial "X12" shows only the name on one line.
            if(!TextUtils.isEmpty(sn) && !inverterName.equalsIgnoreCase(sn)) {
                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceName.setVisibility(View.VISIBLE);
                ((HealthyDiagnosisMessageItemHolder) holder).tvSn.setVisibility(View.VISIBLE);
                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceOnly.setVisibility(View.GONE);

                if(!inverterName.equalsIgnoreCase(sn)) {
                    ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceName.setText(inverterName);
                    ((HealthyDiagnosisMessageItemHolder) holder).tvSn.setText(sn);
                    ((HealthyDiagnosisMessageItemHolder) holder).tvRemark.setText(remark);
                }
            }else {
                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceName.setVisibility(View.GONE);
                ((HealthyDiagnosisMessageItemHolder) holder).tvSn.setVisibility(View.GONE);
                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceOnly.setVisibility(View.VISIBLE);

                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceOnly.setText(inverterName);
                ((HealthyDiagnosisMessageItemHolder) holder).tvRemark.setText(remark);
            }
        } else {
            ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceName.setVisibility(View.GONE);
            ((HealthyDiagnosisMessageItemHolder) holder).tvSn.setVisibility(View.GONE);
            ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceOnly.setVisibility(View.VISIBLE);

            // Without a name, the single line shows the serial, or stays blank if the serial is
            // empty too.
            if (!TextUtils.isEmpty(sn)) {
                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceOnly.setText(sn);
            } else {
                ((HealthyDiagnosisMessageItemHolder) holder).tvDeviceOnly.setText("");
            }
            ((HealthyDiagnosisMessageItemHolder) holder).tvRemark.setText(remark);
        }

        /**
         * 点击恢复提醒操作
         */
        ((HealthyDiagnosisMessageItemHolder) holder).tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postion is captured at bind time; after a removal, the station adapter rebinds
                // the rows that follow so their captured positions match again.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v, postion, dataBeanList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (null == dataBeanList || dataBeanList.size() == 0) return 0;
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class HealthyDiagnosisMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tvDeviceName, tvSn, tvTip, tvDeviceOnly, tvRemark;

        public HealthyDiagnosisMessageItemHolder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvSn = itemView.findViewById(R.id.tv_sn);
            tvDeviceOnly = itemView.findViewById(R.id.tv_device_only);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvRemark = itemView.findViewById(R.id.tv_remark);
        }
    }

    /**
     * interface- 健康诊断消息恢复提醒设备点击详情list
     */
    public interface HealthyDiagnosisMessageResumeRemindDeviceOnItemClick {
        /**
         * Gets the tapped view, the inverter's position and the backing list itself, so the
         * receiver can remove the entry directly.
         */
        void onItemClick(View view, int postion, List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> dataBeanList);
    }
}
