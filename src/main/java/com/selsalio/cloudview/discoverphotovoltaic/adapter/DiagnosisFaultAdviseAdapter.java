/*
 * Shows fault diagnosis advice in a RecyclerView, one row per entry, with the entry's error name
 * and suggestion text. setDataList only stores the caller's list reference and does not notify the
 * view, so a refresh has to come from the caller. Until a list is set, the count is zero.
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
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisAdviseResponse;

import java.util.List;

public class DiagnosisFaultAdviseAdapter extends RecyclerView.Adapter<DiagnosisFaultAdviseAdapter.DiagnosisFaultDetailItemHolder> {
    /**
     * This is null until setDataList is called; getItemCount treats null as an empty list, so no
     * bind happens before data arrives.
     */
    private List<DiagnosisAdviseResponse.DataBean._$1Bean>  diagnosisList;
    private Context mContext;
    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisFaultAdviseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<DiagnosisAdviseResponse.DataBean._$1Bean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @NonNull
    @Override
    public DiagnosisFaultDetailItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_fault_advise, viewGroup, false);
        return new DiagnosisFaultDetailItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DiagnosisFaultDetailItemHolder holder, int position) {
        // Both texts are read from the entry at the bound position, which is inside the list
        // because the count comes from the list's size.
        holder.tvAdvise.setText(diagnosisList.get(position).getErrorName());
        holder.tvAdviseDetails.setText(diagnosisList.get(position).getSuggestion());
    }

    @Override
    public int getItemCount() {
        return diagnosisList != null ? diagnosisList.size() : 0;
    }

    /**
     * Finds its two text views by id once, when the row is created, and every later bind reuses
     * them.
     */
    public class DiagnosisFaultDetailItemHolder extends RecyclerView.ViewHolder {
        private TextView tvAdvise;
        private TextView tvAdviseDetails;

        public DiagnosisFaultDetailItemHolder(View view) {
            super(view);
            tvAdvise = (TextView) view.findViewById(R.id.tv_advise);
            tvAdviseDetails = (TextView) view.findViewById(R.id.tv_advise_details);
        }
    }

        /**
         * Callback type taking the tapped view and its adapter position.
         */
        public interface DiagnosisListOnItemClick{
        public void onItemClick(View view,int position);
    }
}
