/*
 * Lists the devices of one health diagnosis entry, one row per HealthDataBean, and binds only each
 * device's inverter name into the row. There is a single view type and holder class, so the cast
 * in onBindViewHolder always matches what onCreateViewHolder made. The list comes from
 * setDataList, and until one is set the adapter shows zero rows.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageDetailBean;

import java.util.List;

public class HealthyDiagnosisMessageDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private HealthyDiagnosisMessageListOnItemClick onItemClickListener;
    private List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean> dataBeanList;
    private Context mContext;
    public void setOnItemClickListener(HealthyDiagnosisMessageListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HealthyDiagnosisMessageDeviceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the previous list stays. The method does not notify the
     * RecyclerView.
     */
    public void setDataList(List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean> dataBeanList) {
        if (dataBeanList == null) {
            return;
        }
        this.dataBeanList = dataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_healthy_diagnosis_device, parent, false);
        return new HealthyDiagnosisMessageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        String inverterName = dataBeanList.get(position).getInverterName();

        // A null or empty name writes an empty string, so a recycled row does not keep the
        // previous device's name.
        if (!TextUtils.isEmpty(inverterName)) {
            ((HealthyDiagnosisMessageItemHolder)holder).tv_device_name.setText(inverterName);
        }  else {
            ((HealthyDiagnosisMessageItemHolder)holder).tv_device_name.setText("");
        }

    }

    public interface HealthyDiagnosisMessageListOnItemClick {
        public void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set stays null and counts as zero rows.
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one layout.
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row's text views once. This adapter writes only tv_device_name, and the other
     * views keep the layout's content.
     */
    public class HealthyDiagnosisMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_device_name;
        private TextView tv_tip;
        private TextView tv_device_detail;

        private TextView tv_healthy_text;
        private TextView tv_healthy_value;

        public HealthyDiagnosisMessageItemHolder(View view) {
            super(view);
            tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
            tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            tv_healthy_text = (TextView) view.findViewById(R.id.tv_healthy_text);
            tv_healthy_value = (TextView) view.findViewById(R.id.tv_healthy_value);
            tv_device_detail = (TextView) view.findViewById(R.id.tv_device_detail);
        }
    }
}
