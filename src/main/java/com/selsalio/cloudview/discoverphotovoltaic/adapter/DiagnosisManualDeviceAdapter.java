/*
 * Lists inverter devices for manual diagnosis, one row per device, showing its name, serial number
 * and IV status text. The device's flag for starting IV detail sets the row style. When the flag
 * is set, the status turns blue and a "more" arrow shows; otherwise the status is gray and the
 * arrow is hidden. Taps on a row's details area go to the optional click listener with the adapter
 * position, and setDataList only stores the list reference.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualEquipResponse;

import java.util.List;

public class DiagnosisManualDeviceAdapter extends RecyclerView.Adapter<DiagnosisManualDeviceAdapter.ManualDiagnosisDeviceItemHolder> {
    private Context mContext;
    List<DiagnosisManualEquipResponse.DataBean.InverterDataBean> diagnosisList;
    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisManualDeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<DiagnosisManualEquipResponse.DataBean.InverterDataBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @NonNull
    @Override
    public ManualDiagnosisDeviceItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_munual_device, viewGroup, false);
        return new ManualDiagnosisDeviceItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ManualDiagnosisDeviceItemHolder holder, int position) {
        holder.tvDeviceOwner.setText(diagnosisList.get(position).getDeviceName());
        // Both branches set the same status text and differ only in color and arrow visibility.
        // Every bind sets all three again, so a recycled row never keeps the previous device's
        // style.
        if (diagnosisList.get(position).isCanStartIVDetial()) {
            holder.ivMore.setVisibility(View.VISIBLE);
            holder.tvDiagnosisStatus.setTextColor(mContext.getResources().getColor(R.color.blueUsual));
            holder.tvDiagnosisStatus.setText(diagnosisList.get(position).getIvStatus());
        } else {
            holder.ivMore.setVisibility(View.GONE);
            holder.tvDiagnosisStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray_999999));
            holder.tvDiagnosisStatus.setText(diagnosisList.get(position).getIvStatus());
        }
        holder.tvDeviceSn.setText(diagnosisList.get(position).getDeviceSn());
        // The listener is replaced on each bind, so the captured position is always the one this
        // row was last bound at.
        holder.llDiagnosisDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setDataList is called, counts as empty.
        return diagnosisList != null ? diagnosisList.size() : 0;
    }

    /**
     * Finds the five row views by id once, when the row is created.
     */
    public class ManualDiagnosisDeviceItemHolder extends RecyclerView.ViewHolder {
        private TextView tvDeviceOwner;
        private ImageView ivMore;
        private TextView tvDeviceSn;
        private TextView tvDiagnosisStatus;
        private LinearLayout llDiagnosisDetails;

        public ManualDiagnosisDeviceItemHolder(View view) {
            super(view);
            tvDeviceOwner =
                    (TextView) view.findViewById(R.id.tv_device_owner);
            ivMore =
                    (ImageView) view.findViewById(R.id.iv_more);
            tvDeviceSn =
                    (TextView) view.findViewById(R.id.tv_device_sn);
            tvDiagnosisStatus =
                    (TextView) view.findViewById(R.id.tv_diagnosis_status);
            llDiagnosisDetails =
                    (LinearLayout) view.findViewById(R.id.ll_diagnosis_details);
        }
    }

    /**
     * Callback that receives the tapped view and its row's adapter position, which is also the
     * index into the list given to setDataList.
     */
    public interface DiagnosisListOnItemClick{
        public void onItemClick(View view,int position);
    }
}
