/*
 * Shows safety options in a RecyclerView as a single-choice list, with a check image visible only
 * on the checked entry. Each holder sets its own click listener when it is created. A click first
 * makes the tapped entry the only checked one through checkOther_none, then tells the registered
 * listener. onBindViewHolder only reflects each bean's checked flag.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.SelectSafetyDataBean;

import java.util.List;

public class SelectSafetyAdapter extends RecyclerView.Adapter<SelectSafetyAdapter.MyViewHolder> {
    private OnItemClickListener clickListener;
    private final List<SelectSafetyDataBean.DataBean> data;
    private final Context mContext;

    public SelectSafetyAdapter(Context context, List<SelectSafetyDataBean.DataBean> data) {
        this.mContext = context;
        this.data = data;

    }

    /**
     * The class is inner rather than static, so its click listener can reach the adapter's
     * checkOther_none and clickListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivChoose;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the index matches the
                    // row's current place rather than the place it had when the holder was
                    // created.
                    checkOther_none(getLayoutPosition());
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }


    @Override
    public SelectSafetyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectSafetyAdapter.MyViewHolder(View.inflate(mContext, R.layout.adapter_select_safety, null));
    }

    @Override
    public void onBindViewHolder(final SelectSafetyAdapter.MyViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).getName());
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
     * For example, three entries and position 1 give false, true, false, with notifyItemChanged
     * called for all three indexes. A position outside the list unchecks every entry.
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(SelectSafetyAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
