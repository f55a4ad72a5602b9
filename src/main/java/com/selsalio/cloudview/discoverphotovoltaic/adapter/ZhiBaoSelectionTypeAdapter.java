/*
 * Shows warranty types as a single-choice list: each row shows the type's title and icon, colors
 * the selected entry blue and the rest dark, and hides the divider below the last row. The
 * selection lives in the isSelect flag of the beans themselves, inside the list shared with the
 * caller. A tap clears every flag, sets the tapped one and reports that bean to the listener. The
 * adapter calls no notify method after the change, so the colors change only when the rows are
 * bound again.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.ZhiBaoSelectTypeBean;

import java.util.List;

public class ZhiBaoSelectionTypeAdapter extends RecyclerView.Adapter<ZhiBaoSelectionTypeAdapter.MyViewHolder> {
    private final Context mContext;
    private List<ZhiBaoSelectTypeBean> data;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ZhiBaoSelectTypeBean item);
    }

    public ZhiBaoSelectionTypeAdapter(Context context, List<ZhiBaoSelectTypeBean> mlist) {
        this.mContext = context;
        this.data = mlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the XML root are not applied to the
        // row.
        return new MyViewHolder(View.inflate(mContext, R.layout.adapter_zhibao_selection_type, null));
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder. tvTitle.setText(data.get(position).getWarrantyTypeEnum().getKey(mContext));
        // Only the last row hides its divider; INVISIBLE keeps the divider's space, so all rows
        // stay the same height.
        if (position == data.size() - 1) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // Blue marks the selected bean; other beans get the dark color, which also resets a
        // recycled row that was blue before.
        if (data.get(position).isSelect()){
            holder.tvTitle.setTextColor(Color.parseColor("#1D89E4"));
        }else {
            holder.tvTitle.setTextColor(Color.parseColor("#2A304B"));
        }
        holder .ivIcon.setImageResource(data.get(position).getWarrantyTypeEnum().getIcon());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        View view;
        ImageView ivIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap changes nothing, not even the selection flags.
                    if (ZhiBaoSelectionTypeAdapter.this.clickListener != null) {
                        for (ZhiBaoSelectTypeBean zhiBaoSelectTypeBean : data) {
                            zhiBaoSelectTypeBean.setSelect(false);
                        }
                        // The layout position is used directly as the list index, which holds
                        // because this adapter has no header row.
                        data.get(getLayoutPosition()).setSelect(true);
                        ZhiBaoSelectionTypeAdapter.this.clickListener.onItemClick(v, data.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
