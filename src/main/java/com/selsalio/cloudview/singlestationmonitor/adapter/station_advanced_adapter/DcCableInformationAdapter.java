/*
 * Shows one row per DC cable record, with its name, brand, model, specification and count, plus a
 * Modify link when editing is allowed. setData supplies the records and the flag, and
 * setOnModifyClickListener supplies the ModifyClick shared by all rows. getView inflates a row
 * only when no recycled one is given, and keeps the holder in the view's tag for reuse.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.cloudview.singlestationmonitor.listener.ModifyClick;

import java.util.List;

public class DcCableInformationAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Holds the caller's own list object; null gives zero rows through getCount.
     */
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.DccableDataBean> data;
    private boolean canModifyFlag;

    public DcCableInformationAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // The holder is tagged on first inflation so that a recycled convertView can skip the id
        // lookups; every row passed back here must have been created by this branch.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.adapter_dc_cable_information, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Any exception while binding is caught and ignored, and the row is returned as far as it
        // was bound.
        try {
            String name = data.get(position).getName();
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            viewHolder.tvTitle.setText(name);

            String brand = data.get(position).getBrand();
            if (TextUtils.isEmpty(brand)) {
                brand = "--";
            }
            viewHolder.tvDcCableBrandValue.setText(brand);

            String model = data.get(position).getModel();
            if (TextUtils.isEmpty(model)) {
                model = "--";
            }
            viewHolder.tvDcCableModelValue.setText(model);

            String specif = data.get(position).getSpecif();
            if (TextUtils.isEmpty(specif)) {
                specif = "--";
            }
            viewHolder.tvDcCableSpecificationValue.setText(specif);

            // amount is a string here, unlike the int count in the module list, so an empty value
            // falls back to "--" like the other fields.
            String amount = data.get(position).getAmount();
            if (TextUtils.isEmpty(amount)) {
                amount = "--";
            }
            viewHolder.tvDcCableNumberValue.setText(amount);

            // When the flag is off, the link is made INVISIBLE so the header keeps its layout. A
            // tap passes the view and the captured position to modifyClick.
            if (canModifyFlag) {
                viewHolder.tvModify.setVisibility(View.VISIBLE);
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyClick != null) {
                            modifyClick.onModifyClick(v, position);
                        }
                    }
                });
            } else {
                viewHolder.tvModify.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        return view;
    }

    public void setData(List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.DccableDataBean> data, boolean canModifyFlag) {
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }

    public void setOnModifyClickListener(ModifyClick modifyClick) {
        this.modifyClick = modifyClick;
    }

    /**
     * Null until set, and taps do nothing while it is null.
     */
    private ModifyClick modifyClick;


    static class ViewHolder {
        TextView tvTitle;
        TextView tvModify;
        TextView tvDcCableBrandValue;
        TextView tvDcCableModelValue;
        TextView tvDcCableSpecificationValue;
        TextView tvDcCableNumberValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
