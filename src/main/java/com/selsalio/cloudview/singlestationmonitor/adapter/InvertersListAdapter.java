/*
 * Binds a list of inverter rows into RecyclerView items built from adapter_inverters_list, where
 * each row is a string map. The caller supplies the rows through setData and a click callback
 * through setOnInverterItemListener. The constructor or setTargetKey supplies a map key that picks
 * which value fills the second feature column. onBindViewHolder reads the map at the bound
 * position and sets the stripe color, status icon, serial, name, both feature values and the
 * master badge. It then wires the row's click to the listener with that position.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.utils.UiUtils;

import java.util.List;
import java.util.Map;

public class InvertersListAdapter extends RecyclerView.Adapter<InvertersListAdapter.ViewHolder> {

    private final Context mContext;
    private List<Map<String, String>> data;
    /**
     * Map key read for the second feature column on each bind; changing it affects only rows bound
     * afterwards.
     */
    private String target_key;
    private OnInverterItemListener mItemListener;
    /**
     * Value of the "master" entry that shows the master badge; it is compared exactly, so "01" or
     * " 1" hides the badge.
     */
    public static final String MASTER = "1";

    public InvertersListAdapter(Context context,String target_key) {
        this.mContext = context;
        this.target_key = target_key;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_inverters_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 设置条目背景颜色
        if (position % 2 == 0) {
            // Alternating stripes: position 4 gives 4 % 2 == 0 and a white row, while position 5
            // gives the alarm-item color.
            holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // All map reads sit inside this try, so a bad row stops binding at the failing step and
        // shows the exception message in a short toast instead of throwing.
        try {
            // A missing or non-numeric status makes Integer.valueOf throw, which jumps to the
            // catch before any text is set.
            int status = Integer.valueOf(data.get(position).get("status"));
            // Only -1, 0, 1 and 2 change the icon (for example "2" selects the ted drawable); any
            // other number leaves the drawable the view already holds.
            switch (status) {
                case -1:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ash));
                    break;
                case 0:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.yellow));
                    break;
                case 1:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.green));
                    break;
                case 2:
                    holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.ted));
                    break;
            }
            String sn = data.get(position).get("sn");
            // An empty serial keeps the view's current text rather than clearing it.
            if (!TextUtils.isEmpty(sn)) holder.tvInverterSn.setText(sn);
            String inverter_name = data.get(position).get("name");
            // The name line is hidden when it is blank or identical to the serial; for example, sn
            // "A12" with name "A12" shows only the serial.
            if (TextUtils.isEmpty(inverter_name) || inverter_name.equals(sn)) {
                holder.tvInverterName.setVisibility(View.GONE);
            } else {
                holder.tvInverterName.setVisibility(View.VISIBLE);
                holder.tvInverterName.setText(inverter_name);
            }
            String first_feature = data.get(position).get("pac");
            if (!TextUtils.isEmpty(first_feature)) {
                holder.tvFirstFeature.setText(first_feature);
            }
            // The value shown here depends on target_key; a key absent from the map yields null
            // and leaves the text unchanged.
            String second_feature  = data.get(position).get(target_key);
            if (!TextUtils.isEmpty(second_feature)) {
                holder.tvSecondFeature.setText(second_feature);
            }

            String master = data.get(position).get("master");
            // A null or empty entry, or any value other than exactly MASTER, hides the badge.
            if (!TextUtils.isEmpty(master) && MASTER.contentEquals(master)) {
                holder.ivMaster.setVisibility(View.VISIBLE);
            } else {
                holder.ivMaster.setVisibility(View.GONE);
            }

            // item的点击事件
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemListener != null) {
                        // Passes the clicked content view and the position captured when this row
                        // was bound.
                        mItemListener.onItemClick(view, position);
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so no bind runs before setData supplies a list.
        return (null == data) ? 0 : data.size();
    }

    /**
     * Stores the list reference only; no notify call is made here, so the caller must refresh the
     * list.
     */
    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    public void setTargetKey(String targetKey) {
        this.target_key = targetKey;
    }

    public void setOnInverterItemListener(OnInverterItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    /**
     * Field names and ids must match the layout; ButterKnife.inject in the constructor fills them
     * through InvertersListAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.iv_master)
        ImageView ivMaster;
        @InjectView(R.id.iv_status)
        ImageView ivStatus;
        @InjectView(R.id.tv_inverter_sn)
        TextView tvInverterSn;
        @InjectView(R.id.tv_inverter_name)
        TextView tvInverterName;
        @InjectView(R.id.tv_first_feature)
        TextView tvFirstFeature;
        @InjectView(R.id.tv_second_feature)
        TextView tvSecondFeature;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
