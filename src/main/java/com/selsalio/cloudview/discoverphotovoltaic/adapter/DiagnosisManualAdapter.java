/*
 * Shows a station list for manual diagnosis beneath a fixed header row. Position 0 always gets the
 * header layout, and every later position maps to the list entry one before it. The count is
 * therefore the list size plus one, and it stays at one when no list is set. Item rows show the
 * station name and report taps on their details area to the optional click listener with the
 * adapter position, and that position still counts the header.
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
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualResponse;

import java.util.List;

public class DiagnosisManualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and checked again in
     * onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private List<DiagnosisManualResponse.DataBean.PwListBean> diagnosisList;
    private Context mContext;
    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisManualAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<DiagnosisManualResponse.DataBean.PwListBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v;
        // Any type code other than the two defined ones ends in the exception below.
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_munual, viewGroup, false);
            return new ManualDiagnosisItemHolder(v);
        } else if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_munual_header, viewGroup, false);
            return new VHHeader(v);
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header takes no data, so only item holders are filled in.
        if (holder instanceof ManualDiagnosisItemHolder) {
            DiagnosisManualResponse.DataBean.PwListBean item = getItem(position);
            ManualDiagnosisItemHolder itemHolder = ((ManualDiagnosisItemHolder) holder);
            itemHolder.tvStationName.setText(item.getPwName());
            // A new listener is set on every bind and captures that bind's position, so a tap at
            // position 2 reports 2, which refers to the list entry at index 1.
            itemHolder.llDiagnosisDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (holder instanceof  VHHeader) {
        }
    }

    // Position 0 is the header, so list items are shifted by one
    private DiagnosisManualResponse.DataBean.PwListBean getItem(int position) {
        // With a three-entry list, positions 1 to 3 read indexes 0 to 2; it must not be called for
        // position 0.
        return diagnosisList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // With no list the header still shows, so the count is 1, not 0.
        if (diagnosisList == null) {
            return 1;
        } else {
            return diagnosisList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Only position 0 is the header, whatever the list holds.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Looks up the station name, detail image and clickable details area once per row view.
     */
    public class ManualDiagnosisItemHolder extends RecyclerView.ViewHolder {
        private TextView tvStationName;
        private ImageView ivStationDetail;
        private LinearLayout llDiagnosisDetails;

        public ManualDiagnosisItemHolder(View view) {
            super(view);
            tvStationName = (TextView) view.findViewById(R.id.tv_station_name);
            ivStationDetail = (ImageView) view.findViewById(R.id.iv_station_detail);
            llDiagnosisDetails = (LinearLayout) view.findViewById(R.id.ll_diagnosis_details);

        }
    }

    /**
     * Holds the search text, clear icon and search area that it finds by id in the header layout.
     */
    class VHHeader extends RecyclerView.ViewHolder {
  TextView tvSearch;
ImageView ivClean;
LinearLayout llSearchStation;

        public VHHeader(View view) {
            super(view);
            tvSearch = (TextView) view.findViewById(R.id.tv_search);
            ivClean = (ImageView) view.findViewById(R.id.iv_clean);
            llSearchStation = (LinearLayout)view.findViewById(R.id.ll_search_station);
        }
    }

    public interface DiagnosisListOnItemClick{
        public void onItemClick(View view,int position);
    }
}
