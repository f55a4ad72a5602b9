/*
 * Feeds a RecyclerView of finished self-diagnosis records, with a search header always at adapter
 * position 0 and one row per HistoryDataBean after it. getItemViewType picks the header type for
 * position 0 only, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * item rows through getItem, which undoes the one-slot header offset. setDataList supplies the
 * records, and tapping a row's details area reports its adapter position to the listener given to
 * setOnItemClickListener.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisHistoryResponse;

import java.util.List;

/**
 * 自检完成
 */
public class DiagnosisSelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;  //头部搜索
    private static final int TYPE_ITEM = 1;  //列表内容

    private Context mContext;
    /**
     * Held by reference as passed to setDataList; while it is null only the header row is shown.
     */
    private List<DiagnosisHistoryResponse.DataBean.HistoryDataBean> diagnosisList;

    private DiagnosisListOnItemClick onItemClickListener;

    public void setOnItemClickListener(DiagnosisListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiagnosisSelfAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh after setting new data.
     */
    public void setDataList(List<DiagnosisHistoryResponse.DataBean.HistoryDataBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_self, parent, false);
            return new SelfDiagnosisItemHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_diagnosis_self_header, parent, false);
            return new VHHeader(view);
        }
        // Reached only for a view type other than the two values getItemViewType returns.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelfDiagnosisItemHolder) {
            DiagnosisHistoryResponse.DataBean.HistoryDataBean item = getItem(position);
            SelfDiagnosisItemHolder selfHolder = (SelfDiagnosisItemHolder) holder;
            selfHolder.tvStationOwner.setText(item.getPwName());
            selfHolder.tvDiagnosisTime.setText(item.getIvTime());
            selfHolder.tvInverterSn.setText(item.getSn());
            selfHolder.tvDiagnosisWay.setText(item.getLoadString());
            // The result text is drawn in blueUsual for every record, whatever its error name.
            selfHolder.tvDiagnosisResult.setTextColor(mContext.getResources().getColor(R.color.blueUsual));
            selfHolder.tvDiagnosisResult.setText(item.getErrorName());
            // A new listener is attached on each bind and captures this adapter position, not the
            // list index, so the record behind a tap at position 3 is diagnosisList.get(2).
            selfHolder.llDiagnosisDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        } else if (holder instanceof VHHeader) {
        }
    }

    // 第0项为头部，数据下标需减1
    private DiagnosisHistoryResponse.DataBean.HistoryDataBean getItem(int position) {
        // Example: with three records getItemCount is 4 and positions 1..3 map to indices 0..2;
        // position 0 would ask for index -1, which is why only item holders call this.
        return diagnosisList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so both a null list and an empty list give 1, the header
        // alone.
        return diagnosisList == null ? 1 : diagnosisList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * 搜索item
     */
    class VHHeader extends RecyclerView.ViewHolder {

        /**
         * The search row's views are looked up once per holder; onBindViewHolder writes nothing to
         * them, so they show what the layout defines.
         */
        TextView tvSearch;
        ImageView ivClean;
        LinearLayout llSearchStation;

        public VHHeader(View view) {
            super(view);
            this.tvSearch = (TextView) view.findViewById(R.id.tv_search);
            this.ivClean = (ImageView) view.findViewById(R.id.iv_clean);
            this.llSearchStation = (LinearLayout) view.findViewById(R.id.ll_search_station);

        }
    }

    /**
     * 诊断列表item
     */
    public class SelfDiagnosisItemHolder extends RecyclerView.ViewHolder {
        private TextView tvStationOwner;
        private TextView tvDiagnosisTime;
        private TextView tvInverterSn;
        private TextView tvDiagnosisWay;
        private TextView tvDiagnosisResult;
        private LinearLayout llDiagnosisDetails;

        public SelfDiagnosisItemHolder(View view) {
            super(view);
            tvStationOwner = (TextView) view.findViewById(R.id.tv_station_owner);
            tvDiagnosisTime = (TextView) view.findViewById(R.id.tv_diagnosis_time);
            tvInverterSn = (TextView) view.findViewById(R.id.tv_inverter_sn);
            tvDiagnosisWay = (TextView) view.findViewById(R.id.tv_diagnosis_way);
            tvDiagnosisResult = (TextView) view.findViewById(R.id.tv_diagnosis_result);
            llDiagnosisDetails = (LinearLayout) view.findViewById(R.id.ll_diagnosis_details);
        }
    }


    public interface DiagnosisListOnItemClick {
        /**
         * postion is the adapter position, one more than the record's index in the list.
         */
        void onItemClick(View view, int postion);
    }
}
