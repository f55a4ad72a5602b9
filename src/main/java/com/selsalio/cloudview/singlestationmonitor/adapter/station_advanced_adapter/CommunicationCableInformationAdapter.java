/*
 * Shows one row per communication cable record, giving its name, brand, model, specification and
 * amount, with a modify action that can be shown or hidden. setData sets the list and the edit
 * flag together. getView binds one record per call, reusing rows through a tagged ViewHolder. The
 * modify listener from setOnModifyClickListener is read only at tap time, so registering it after
 * setData still works.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.cloudview.singlestationmonitor.listener.ModifyClick;

import java.util.List;

public class CommunicationCableInformationAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Same list object the caller passed in, not a copy; null until setData, and getCount turns
     * that into zero rows.
     */
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.AccableDataBean> data;
    /**
     * Checked for null when modify is tapped, so taps before registration are ignored.
     */
    private ModifyClick modifyClick;
    /**
     * Shared by all rows and false by default, which hides the modify action until setData enables
     * it.
     */
    private boolean canModifyFlag;
    public CommunicationCableInformationAdapter(Context ctx) {
        mContext = ctx;

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating only when no view is offered for reuse means each row view is inflated
            // once and looked up once.
            view = View.inflate(mContext, R.layout.adapter_communication_cable_information, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try{
            String name = data.get(position).getName();
            // Null or empty values become "--"; the same rule holds for brand, model,
            // specification and amount below.
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            holder.tvTitle.setText(name);
            String brand = data.get(position).getBrand();
            if (TextUtils.isEmpty(brand)) {
                brand = "--";
            }
            holder.tvCommunicationCableBrandValue.setText(brand);
            String model = data.get(position).getModel();
            if (TextUtils.isEmpty(model)) {
                model = "--";
            }
            holder.tvCommunicationCableModelValue.setText(model);
            String specif = data.get(position).getSpecif();
            if (TextUtils.isEmpty(specif)) {
                specif = "--";
            }
            holder.tvCommunicationCableSpecificationValue.setText(specif);
            String amount = data.get(position).getAmount();
            if (TextUtils.isEmpty(amount)) {
                amount = "--";
            }
            holder.tvCommunicationCableNumberValue.setText(amount);
            // Each bind installs a listener bound to the current position, which overwrites
            // whatever a recycled view carried, so taps report the row now shown.
            if (canModifyFlag) {
                holder.tvModify.setVisibility(View.VISIBLE);
                holder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (modifyClick != null) {
                            // Passes the tapped view and row index; tapping modify in the first
                            // row sends position 0.
                            modifyClick.onModifyClick(view, position);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the modify cell's space, so rows line up the same whether or not
                // editing is allowed, and an invisible view takes no taps.
                holder.tvModify.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){

        }
        return view;
    }

    /**
     * Stores the list and flag together with no change notification; the new values are used on
     * the next bind.
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.AccableDataBean> data, boolean canModifyFlag) {
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }

    /**
     * Only replaces the stored reference, so the new listener takes effect on the next tap, even
     * in rows already bound.
     */
    public void setOnModifyClickListener(ModifyClick modifyClick) {
        this.modifyClick = modifyClick;

    }
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_modify)
        TextView tvModify;
        @InjectView(R.id.tv_communication_cable_brand_value)
        TextView tvCommunicationCableBrandValue;
        @InjectView(R.id.tv_communication_cable_model_value)
        TextView tvCommunicationCableModelValue;
        @InjectView(R.id.tv_communication_cable_specification_value)
        TextView tvCommunicationCableSpecificationValue;
        @InjectView(R.id.tv_communication_cable_number_value)
        TextView tvCommunicationCableNumberValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
