/*
 * Lists string specifications, one row per PstringDataBean, showing a checkbox, name, module
 * brand, model, maximum power and module count. The list passed to setData is kept by reference
 * and read on every getCount and getView. Clicks on a row's content area are reported with the row
 * position to the listener set through setOnItemClickListener. The checkbox only mirrors
 * isChecked, so any change of selection has to go through that listener and the data.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.ChooseStringSpecResultBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class ChooseStringSpecificationsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Null until setData is called; getCount then reports zero rows, so getView is not asked for
     * any.
     */
    private List<ChooseStringSpecResultBean.DataBean.PstringDataBean> data;
    private ItemClick itemClick;

    public ChooseStringSpecificationsAdapter(Context context){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseStringSpecificationsAdapter.ViewHolder holder;
        // Rows are recycled: a new row inflates the layout and stores its holder as the view tag,
        // and a reused row takes that holder back, so every widget must be set again below.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.adapter_choose_string,null);
            holder = new ChooseStringSpecificationsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChooseStringSpecificationsAdapter.ViewHolder) convertView.getTag();
        }
        // Any exception while reading the entry, such as a null entry, ends in the catch. The
        // catch blanks every field and removes the click listener so a recycled row shows none of
        // its earlier values.
        try {
            String string = data.get(position).getName();
            // A null or empty value shows "--"; the same placeholder rule is used for brand, model
            // and power.
            if(TextUtils.isEmpty(string)) string = "--";
            holder.tvStringSpecifications.setText(string);

            String brand = data.get(position).getSel_module_brand();
            if(TextUtils.isEmpty(brand)) brand = "--";
            holder.tvBrandValue.setText(brand);

            String model = data.get(position).getSel_module_model();
            if(TextUtils.isEmpty(model)) model = "--";
            holder.tvModelValue.setText(model);

            String maxPower = data.get(position).getSel_module_pmax();
            if(TextUtils.isEmpty(maxPower)) maxPower = "--";
            // The watt unit is appended even to the placeholder, so "450" shows as "450" plus a
            // space and the unit, and a missing value shows "--" plus the unit.
            holder.tvMaximumPowerValue.setText(maxPower + " " + MyApplication.getContext().getString(R.string.watt));

            // getModel_amount is an int, so there is no empty case; 0 shows as "0" followed by a
            // space and the unit.
            int num = data.get(position).getModel_amount();
            holder.tvComponentsNumValue.setText(num + " " + MyApplication.getContext().getString(R.string.block_strand));

            holder.cbChooseComponent.setChecked(data.get(position).isChecked());

            // A new listener is attached on each bind so the click reports this bind's position,
            // not the position the recycled view had before.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null){
                        itemClick.onItemClick(v,position);
                    }
                }
            });
        }catch (Exception e){
            holder.tvStringSpecifications.setText("--");
            holder.tvBrandValue.setText("--");
            holder.tvModelValue.setText("--");
            holder.tvMaximumPowerValue.setText("--");
            holder.tvComponentsNumValue.setText("--");
            holder.cbChooseComponent.setChecked(false);
            holder.llContent.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Holds one row's widgets, filled by ButterKnife.inject from the row view, so getView does not
     * look them up again on reuse.
     */
    static class ViewHolder {
        CheckBox cbChooseComponent;
        TextView tvStringSpecifications;
        TextView tvBrandValue;
        TextView tvModelValue;
        TextView tvMaximumPowerValue;
        TextView tvComponentsNumValue;
        LinearLayout llContent;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Row click callback; position is the index into the list given to setData.
     */
    public interface ItemClick{
        void onItemClick(View v, int position);
    }

    public void setData(List<ChooseStringSpecResultBean.DataBean.PstringDataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(ItemClick itemClick){
        this.itemClick = itemClick;
    }
}
