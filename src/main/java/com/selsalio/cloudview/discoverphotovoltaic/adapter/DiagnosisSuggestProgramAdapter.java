/*
 * Shows fault suggestions as key/value rows, one FaultSuggestionBean per position with no header
 * row. setDataList supplies the list, onCreateViewHolder inflates item_diagnosis_suggest_program
 * for every row, and onBindViewHolder copies the bean's key and value into the row's two text
 * views.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisDetailResponse;

import java.util.List;

/**
 * 诊断详情电站适配器
 */
public class DiagnosisSuggestProgramAdapter extends RecyclerView.Adapter<DiagnosisSuggestProgramAdapter.DiagnosisFaultDetailItemHolder> {
    private Context mContext;
    /**
     * Package-visible and held by reference; while it is null getItemCount returns 0, so no row is
     * ever bound.
     */
    List<DiagnosisDetailResponse.DataBean.FaultSuggestionBean> diagnosisList;

    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisSuggestProgramAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter for the rows to redraw.
     */
    public void setDataList(List<DiagnosisDetailResponse.DataBean.FaultSuggestionBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @Override
    public DiagnosisFaultDetailItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_suggest_program, parent, false);
        return new DiagnosisFaultDetailItemHolder(view);
    }

    @Override
    public void onBindViewHolder(DiagnosisFaultDetailItemHolder holder, final int position) {
        // The position indexes the list directly because there is no header offset; getItemCount
        // keeps it within the list size.
        holder.tvSuggestKey.setText(diagnosisList.get(position).getKey());
        holder.tvSuggestValue.setText(diagnosisList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return diagnosisList != null ? diagnosisList.size() : 0;
    }

    /**
     * 诊断列表item
     */
    public class DiagnosisFaultDetailItemHolder extends RecyclerView.ViewHolder {

        private TextView tvSuggestKey;
        private TextView tvSuggestValue;

        public DiagnosisFaultDetailItemHolder(View view) {
            super(view);
            tvSuggestKey = (TextView) view.findViewById(R.id.tv_suggest_key);
            tvSuggestValue = (TextView) view.findViewById(R.id.tv_suggest_value);
        }
    }

    public interface DiagnosisListOnItemClick {
        void onItemClick(View view, int postion);
    }
}
