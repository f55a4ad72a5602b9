/*
 * Single-choice list in a RecyclerView: each row shows a name and shows the iv_choose icon only
 * when its item is checked. The list is fixed at construction. A row tap goes through the holder's
 * click listener, which first makes that row the only checked item through checkOther_none and
 * then calls the optional OnItemClickListener. checkOther_none is public, so callers can also set
 * the choice directly.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;

import java.util.List;

public class TypeSelectionAdapter extends RecyclerView.Adapter<TypeSelectionAdapter.MyViewHolder> {
    private final List<PopupWindowDataBean.DataBean> data;     //数据源
    private final Context mContext;
    private OnItemClickListener clickListener;

    public TypeSelectionAdapter(Context mContext, List<PopupWindowDataBean.DataBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the row no layout params from the RecyclerView.
        return new MyViewHolder(View.inflate(mContext, R.layout.adapter_type_selection, null));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getName());
        // Both branches set the visibility, so a recycled holder does not keep the previous item's
        // icon. INVISIBLE, unlike GONE, keeps the icon's space in the row.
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


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_title)      //类型
                TextView tvTitle;
        @InjectView(R.id.iv_choose)
        ImageView ivChoose;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The listener is attached once when the holder is created. It reads getLayoutPosition
            // at click time, so it stays correct after the holder is rebound to another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are updated before the callback, so the listener already sees the
                    // tapped item as the only checked one.
                    checkOther_none(getLayoutPosition());
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * 互斥效果  点击一个 其它全都不选中
     *
     * @param position
     */
    public void checkOther_none(int position) {
        // Sets each flag and notifies each index, whether or not it changed. For example, tapping
        // row 1 of four gives false,true,false,false with four notifyItemChanged calls. A position
        // not in the list, such as -1, leaves every item unchecked. An empty or null list is
        // skipped.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i != position) data.get(i).setChecked(false);
                else data.get(i).setChecked(true);
                notifyItemChanged(i);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Passing null stops taps from being reported, and the checked state still changes.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
