/*
 * Shows a diagnosis detail's module parameters as key and value pairs in a RecyclerView, one row
 * per entry of the list given to setDataList. The list is kept by reference and nothing is
 * notified when it is set, so the caller refreshes the view. With no list, the count is zero and
 * nothing is bound.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisDetailResponse;

import java.util.List;

public class DiagnosisModuleParamAdapter extends RecyclerView.Adapter<DiagnosisModuleParamAdapter.DiagnosisFaultDetailItemHolder> {
    /**
     * This field is package-private and stays null until setDataList; each bound position indexes
     * it directly.
     */
    List<DiagnosisDetailResponse.DataBean.DeviceModulesBean> diagnosisList;
    private Context mContext;
    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisModuleParamAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<DiagnosisDetailResponse.DataBean.DeviceModulesBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @NonNull
    @Override
    public DiagnosisFaultDetailItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_module_param, viewGroup, false);
        return new DiagnosisFaultDetailItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DiagnosisFaultDetailItemHolder holder, int position) {
        // Key and value go to separate text views of the same row, both read from the entry at the
        // bound position.
        holder.tvModuleParamKey.setText(diagnosisList.get(position).getKey());
        holder.tvModuleParamValue.setText(diagnosisList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return diagnosisList != null ? diagnosisList.size() : 0;
    }

    /**
     * This holder shares its name with the fault advice holder, but it is a separate nested type
     * that finds the key and value views by id.
     */
    public class DiagnosisFaultDetailItemHolder extends RecyclerView.ViewHolder {
        private TextView tvModuleParamKey;
        private TextView tvModuleParamValue;

        public DiagnosisFaultDetailItemHolder(View view) {
            super(view);
            tvModuleParamKey =
                    (TextView) view.findViewById(R.id.tv_module_param_key);
            tvModuleParamValue =
                    (TextView) view.findViewById(R.id.tv_module_param_value);
        }
    }

    /**
     * Callback type for row taps, taking the tapped view and its position.
     */
    public interface DiagnosisListOnItemClick{
        public void onItemClick(View view,int position);
    }
}
