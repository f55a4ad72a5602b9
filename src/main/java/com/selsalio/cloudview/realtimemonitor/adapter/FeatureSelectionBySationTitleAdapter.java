/*
 * Shows a fixed list of titled entries, each with an icon, in a RecyclerView. Titles and icon
 * resource ids come from two parallel arrays indexed by the same position. A tap reports the
 * tapped entry's title string, not its position, to the optional listener.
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

public class FeatureSelectionBySationTitleAdapter extends RecyclerView.Adapter<FeatureSelectionBySationTitleAdapter.MyViewHolder> {

    private final Context mContext;
    private final String[] data;
    /**
     * Drawable resource ids matched to data by index, so it must hold at least data.length
     * entries.
     */
    private final int []  listImg;

    public FeatureSelectionBySationTitleAdapter(Context mContext, String[] data, int[] listImg) {
        this.mContext = mContext;
        this.data = data;
        this.listImg = listImg;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = View.inflate(mContext, R.layout.adapter_feature_selection_by_station_title, null);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTitle.setText(data[position]);
        // Hide the divider under the last item
        if (position == data.length-1){
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.ivList.setImageResource(listImg[position]);
    }

    @Override
    public int getItemCount() {
        // The item count comes from the titles alone; listImg is not consulted.
        return data.length;
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String title);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View view;
        ImageView ivList;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The layout position is mapped back to its title through the same data
                        // array used for binding.
                        clickListener.onItemClick(v, data[getLayoutPosition()]);
                    }
                }
            });
        }
    }

}
