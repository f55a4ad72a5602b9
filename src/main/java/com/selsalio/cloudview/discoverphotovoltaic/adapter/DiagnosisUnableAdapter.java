/*
 * Lists diagnosis advice, one _$2Bean per row showing its error name above its suggestion text.
 * The list comes from setDataList, getItemCount reports its size or 0 while it is null, and every
 * row shares the item_diagnosis_fault_advise layout with no header or view-type switch.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisAdviseResponse;

import java.util.List;

/**
 * 诊断建议适配器
 */
public class DiagnosisUnableAdapter extends RecyclerView.Adapter<DiagnosisUnableAdapter.DiagnosisFaultDetailItemHolder> {
    private Context mContext;
    /**
     * Held by reference; setDataList does not notify the RecyclerView, so the caller refreshes it
     * after setting a list.
     */
    private List<DiagnosisAdviseResponse.DataBean._$2Bean> diagnosisList;

    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisUnableAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<DiagnosisAdviseResponse.DataBean._$2Bean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @Override
    public DiagnosisFaultDetailItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_fault_advise, parent, false);
        return new DiagnosisFaultDetailItemHolder(view);
    }

    @Override
    public void onBindViewHolder(DiagnosisFaultDetailItemHolder holder, int position) {
        // The position maps straight to the list index, bounded by getItemCount to the list size.
        holder.tvAdvise.setText(diagnosisList.get(position).getErrorName());
        holder.tvAdviseDetails.setText(diagnosisList.get(position).getSuggestion());
    }

    @Override
    public int getItemCount() {
        return diagnosisList != null ? diagnosisList.size() : 0;
    }

    /**
     * 诊断列表item
     */
    public class DiagnosisFaultDetailItemHolder extends RecyclerView.ViewHolder {

        /**
         * tvAdvise receives the error name and tvAdviseDetails the suggestion.
         */
        private TextView tvAdvise;
        private TextView tvAdviseDetails;

        public DiagnosisFaultDetailItemHolder(View view) {
            super(view);
            tvAdvise = (TextView) view.findViewById(R.id.tv_advise);
            tvAdviseDetails = (TextView) view.findViewById(R.id.tv_advise_details);

        }

    }

    public interface DiagnosisListOnItemClick {
        void onItemClick(View view, int postion);
    }
}
