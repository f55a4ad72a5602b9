/*
 * Lists targets in a RecyclerView with single selection: each row shows a target name and a check
 * mark that is visible only while the bean is checked. Tapping a row first calls checkOther_none,
 * which rewrites the checked flag on every bean in the shared list and notifies each row. The tap
 * then forwards the position to the optional click listener.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.InverterTargetResult;

import java.util.List;

public class FeatureSelectionAdapter extends RecyclerView.Adapter<FeatureSelectionAdapter.MyViewHolder> {


    private final Context mContext;
    /**
     * Stored without copying, so checked flags are changed in the caller's own list and the caller
     * sees the selection too.
     */
    private final List<InverterTargetResult.DataBean> data;

    public FeatureSelectionAdapter(Context mContext, List<InverterTargetResult.DataBean> data) {//带参的构造方法，为的是得到这两个实例（listdata，Context）
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = View.inflate(mContext, R.layout.adapter_feature_selection, null);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tvTitle.setText(data.get(position).getTarget_name());
        // INVISIBLE rather than GONE keeps the icon's space reserved in the row.
        if (data.get(position).isChecked()) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Example: with four items and position 2, the flags become false, false, true, false and rows
     * 0 to 3 are all redrawn; a position outside the list leaves every item unchecked.
     */
    public void checkOther_none(int position) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i != position) {
                    data.get(i).setChecked(false);
                } else {
                    data.get(i).setChecked(true);
                }
                notifyItemChanged(i);
            }
        }
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivChoose;
        TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the listener runs, so the listener already
                    // sees the new checked state.
                    checkOther_none(getLayoutPosition());
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

}
