/*
 * Binds a list of slave entries from an inverter-parallels result into RecyclerView rows, one row
 * per entry, showing each entry's name and SN with "--" in place of empty values. The list is held
 * by reference, so the caller must notify the adapter after changing it.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.InventerParallelsResultBean;
import com.selsalio.cloudview.singlestationmonitor.viewholder.SlavesViewHolder;

import java.util.List;

public class SlavesAdapter extends RecyclerView.Adapter<SlavesViewHolder> {

    private final List<InventerParallelsResultBean.DataBean.SlavesBean> data;
    private final Context mContext;

    public SlavesAdapter(Context context, List<InventerParallelsResultBean.DataBean.SlavesBean> slavesList){
        this.mContext=context;
        this.data=slavesList;
    }

    @Override
    public SlavesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(mContext).inflate(R.layout.item_slaves,parent,false);
        return new SlavesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SlavesViewHolder holder, final int position) {

        try {

            // The label is set on every bind, whatever the entry's data.
            holder.tvSnTips.setText("SN:");

            String name=data.get(position).getName();
            // TextUtils.isEmpty treats both null and "" as empty, so either shows "--".
            name=TextUtils.isEmpty(name)?"--":name;
            holder.tvName.setText(name);

            String sn=data.get(position).getSn();
            sn=TextUtils.isEmpty(sn)?"--":sn;
            holder.tvSn.setText(sn);
        }catch (Exception e){ }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so onBindViewHolder is never called against it.
        return data==null?0:data.size();
    }
}
