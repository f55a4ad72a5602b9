/*
 * Shows one row per bracket record with a title, brand, model, specification and amount, plus an
 * optional modify action. setData supplies both the list and whether modifying is allowed, and
 * getView reads both on every bind. The listener set through setOnModifyClickListener is looked up
 * only when the action is tapped, so it can be registered before or after the data. Rows are
 * recycled through a ViewHolder kept in each view's tag.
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

public class BracketInformationAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Shared with the caller by reference; while it is null, getCount returns 0, so no rows are
     * built.
     */
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.BracketDataBean> data;
    /**
     * May stay null; taps on modify then do nothing.
     */
    private ModifyClick modifyClick;
    /**
     * One flag for every row; it is false until setData sets it.
     */
    private boolean canModifyFlag;
    public BracketInformationAdapter(Context ctx) {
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
        BracketInformationAdapter.ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_bracket_information, null);
            holder = new BracketInformationAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BracketInformationAdapter.ViewHolder) view.getTag();
        }
        try {
            String name = data.get(position).getName();
            // Each field falls back to "--" when null or empty, so a blank record still fills all
            // five text cells.
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            holder.tvTitle.setText(name);
            String brand = data.get(position).getBrand();
            if (TextUtils.isEmpty(brand)) {
                brand = "--";
            }
            holder.tvBracketBrandValue.setText(brand);
            String model = data.get(position).getModel();
            if (TextUtils.isEmpty(model)) {
                model = "--";
            }
            holder.tvBracketModelValue.setText(model);
            String specif = data.get(position).getSpecif();
            if (TextUtils.isEmpty(specif)) {
                specif = "--";
            }
            holder.tvBracketSpecificationValue.setText(specif);
            String amount = data.get(position).getAmount();
            if (TextUtils.isEmpty(amount)) {
                amount = "--";
            }
            holder.tvBracketNumberValue.setText(amount);
            // A new listener replaces the old one on each bind, so a recycled row never reports
            // the position it showed before.
            if (canModifyFlag) {
                holder.tvModify.setVisibility(View.VISIBLE);
                holder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (modifyClick != null) {
                            // Sends the tapped view and this row's index; for example, tapping
                            // modify on the third row passes position 2.
                            modifyClick.onModifyClick(view, position);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not editing
                // is allowed. Any listener left from an earlier bind stays attached, but an
                // invisible view receives no taps.
                holder.tvModify.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){

        }

        return view;
    }

    /**
     * Both values are stored as given, with no change notification, so they show up on the next
     * bind.
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.BracketDataBean> data, boolean canModifyFlag) {
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }
    public void setOnModifyClickListener(ModifyClick modifyClick) {
        this.modifyClick = modifyClick;

    }
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_modify)
        TextView tvModify;
        @InjectView(R.id.tv_bracket_brand_value)
        TextView tvBracketBrandValue;
        @InjectView(R.id.tv_bracket_model_value)
        TextView tvBracketModelValue;
        @InjectView(R.id.tv_bracket_specification_value)
        TextView tvBracketSpecificationValue;
        @InjectView(R.id.tv_bracket_number_value)
        TextView tvBracketNumberValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
