/*
 * Shows one row per transformer record, with its name, brand, model, specification and amount,
 * plus a modify button. After construction the owner passes the list and the edit permission to
 * setData, and a ModifyClick to setOnModifyClickListener. getCount sizes the list from the data.
 * getView fills a reused or newly inflated row for each position and makes the modify button
 * report that position.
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

/**
 * 变压器部分信息适配器
 */

public class TransformerInformationAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Decides, for each row as it is bound, whether the modify button is shown and wired.
     */
    private boolean canModifyFlag;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.TransformerDataBean> data;
    private ModifyClick modifyClick;

    public TransformerInformationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list, before setData, counts as zero rows.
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
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder rides in the view's
        // tag, so reuse skips the ID lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_transformer_information, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Exceptions inside this block are caught and dropped, and the row is returned with the
        // fields set so far.
        try {


            String name = data.get(position).getName();
            // Null or empty text shows "--". Brand, model, specification and amount below follow
            // the same rule, with amount kept as a String.
            viewHolder.tvTitle.setText(TextUtils.isEmpty(name) ? "--" : name);

            String brand = data.get(position).getBrand();
            viewHolder.tvTransformerBrandValue.setText(TextUtils.isEmpty(brand) ? "--" : brand);

            String model = data.get(position).getModel();
            viewHolder.tvTransformerModelValue.setText(TextUtils.isEmpty(model) ? "--" : model);

            String specif = data.get(position).getSpecif();
            viewHolder.tvTransformerSpecificationValue.setText(TextUtils.isEmpty(specif) ? "--" : specif);

            String amount = data.get(position).getAmount();
            viewHolder.tvTransformerNumberValue.setText(TextUtils.isEmpty(amount) ? "--" : amount);

            if (canModifyFlag) {
                viewHolder.tvModify.setVisibility(View.VISIBLE);
                // A new listener is set on each bind and replaces the one left over from the row's
                // earlier position.
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyClick != null) {
                            modifyClick.onModifyClick(v, position);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row's layout does
                // not shift.
                viewHolder.tvModify.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * 更新数据的方法
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.TransformerDataBean> data, boolean canModifyFlag) {
        // Keeps the given list reference itself; no copy is made.
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }

    /**
     * 修改按钮单击事件
     */
    public void setOnModifyClickListener(ModifyClick modifyClick) {
        this.modifyClick = modifyClick;
    }


    static class ViewHolder {
        TextView tvTitle;
        TextView tvModify;
        TextView tvTransformerBrandValue;
        TextView tvTransformerModelValue;
        TextView tvTransformerSpecificationValue;
        TextView tvTransformerNumberValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
