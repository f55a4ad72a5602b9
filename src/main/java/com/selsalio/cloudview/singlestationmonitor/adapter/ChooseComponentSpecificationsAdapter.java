/*
 * Shows module specifications as checkable rows, with name, brand, model and carto_pmax each
 * falling back to "--" when empty. The list comes from the constructor or setData, and setData
 * does not refresh the view by itself. The checkbox mirrors each item's isChecked flag, which this
 * adapter never writes. Taps on a row's content area are passed with the row position to the
 * registered ItemClick listener.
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
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;

import java.util.List;

public class ChooseComponentSpecificationsAdapter extends BaseAdapter {

    private final Context mContext;
    private List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> data;
    private ItemClick itemClick;

    public ChooseComponentSpecificationsAdapter(Context context, List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to bind.
        return data == null ? 0 : data.size();
    }

    /**
     * getItem and getItemId return no data; the position passed to ItemClick is the only way to
     * reach an item.
     */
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
        // A freshly inflated row gets its holder stored as the view tag, and a recycled row reuses
        // that holder.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_choose_component, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An exception resets the row to placeholder values with no tick and no click target.
        try {
            String name = data.get(position).getName();
            // Each empty text shows "--"; for example, an item with brand "" and model "X" shows
            // "--" and "X".
            name = TextUtils.isEmpty(name) ? "--" : name;
            holder.tvComponentSpecifications.setText(name);

            String brand = data.get(position).getBrand();
            brand = TextUtils.isEmpty(brand) ? "--" : brand;
            holder.tvBrandValue.setText(brand);

            String model = data.get(position).getModel();
            model = TextUtils.isEmpty(model) ? "--" : model;
            holder.tvModelValue.setText(model);

            // carto_pmax is shown as the text received, with no unit or formatting added here.
            String carto_pmax = data.get(position).getCarto_pmax();
            carto_pmax = TextUtils.isEmpty(carto_pmax) ? "--" : carto_pmax;
            holder.tvMaximumPowerValue.setText(carto_pmax);


            // Set on every bind, so a recycled row never keeps the tick of the item it showed
            // before.
            holder.cbChooseComponent.setChecked(data.get(position).isChecked());

            // The listener captures this bind's position and replaces any earlier one on the
            // recycled view.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps on the row are ignored.
                    if(itemClick!=null){
                        itemClick.onItemClick(v,position);
                    }
                }
            });
        } catch (Exception e) {
            holder.tvComponentSpecifications.setText("--");
            holder.tvBrandValue.setText("--");
            holder.tvModelValue.setText("--");
            holder.tvMaximumPowerValue.setText("--");
            holder.cbChooseComponent.setChecked(false);
            holder.llContent.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged() for the rows to redraw.
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> data) {
        this.data = data;
    }


    static class ViewHolder {
        @InjectView(R.id.cb_choose_component)
        CheckBox cbChooseComponent;
        @InjectView(R.id.tv_component_specifications)
        TextView tvComponentSpecifications;
        @InjectView(R.id.tv_brand_value)
        TextView tvBrandValue;
        @InjectView(R.id.tv_model_value)
        TextView tvModelValue;
        @InjectView(R.id.tv_maximum_power_value)
        TextView tvMaximumPowerValue;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Replaces any earlier listener, and passing null turns row taps off.
     */
    public void setOnItemClickListener(ItemClick itemClick) {
        this.itemClick =itemClick;
    }
    /**
     * 监听适配器中条目点击事件的方法
     */
    public interface ItemClick {
        void onItemClick(View v,  int position);
    }
}
