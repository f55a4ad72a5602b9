/*
 * Lists station targets in a RecyclerView, showing each target name with a divider below every row
 * except the last. Rows hold no selection state; a tap only reports the row's current layout
 * position to the optional click listener.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.StationTargetResultBean;

import java.util.List;

public class FeatureSelectionBySationAdapter extends RecyclerView.Adapter<FeatureSelectionBySationAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<StationTargetResultBean.DataBean> data;

    public FeatureSelectionBySationAdapter(Context mContext, List<StationTargetResultBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout parameters of the
        // row's root from XML.
        View layout = View.inflate(mContext, R.layout.adapter_feature_selection_by_station, null);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getTarget_name());
        // Hide the divider under the last item
        if (position == data.size()-1){
            // Example: with 5 items only position 4 hides the divider; other rows set VISIBLE
            // explicitly because a recycled holder may still be INVISIBLE from an earlier last
            // row.
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional and is read at click time, so it can be set after
                    // holders are built.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

}
