/*
 * Shows DistrictBean names as RecyclerView rows and keeps a single chosen row. The adapter keeps
 * the caller's list and writes the choice into its beans, so the owner sees it too. A click
 * updates the flags, redraws, then reports the name and adcode to one listener.
 */
package com.selsalio.view.addresschoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.view.addresschoose.bean.DistrictBean;

import java.util.List;

/**
 * 地址选择器中一级行政区的列表，选中项高亮
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context context;
    private List<DistrictBean> list;
    private OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context, List<DistrictBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DistrictBean bean = list.get(position);
        holder.tvAddress.setText(bean.getName());
        // Both branches set a colour because a recycled row would otherwise keep the colour of its
        // last item.
        holder.tvAddress.setTextColor(context.getResources().getColor(bean.isChoose() ? R.color.blueUsual : R.color.black_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只保留当前项为选中
                for (DistrictBean d : list) {
                    // Compared by reference, so two beans with equal names are still told apart.
                    d.setChoose(d == bean);
                }
                // Redraws every row because the row chosen before may be anywhere in the list.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean.getName(), bean.getAdcode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps one listener; a later call replaces it.
     */
    public void setOnItemClikListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String text, String code);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
