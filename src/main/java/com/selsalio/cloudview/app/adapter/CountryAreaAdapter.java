/*
 * Feeds a wheel picker with CountryAreaBean items, showing each item's getAreaCountry text in a
 * single-TextView row. bindView reuses a recycled row when it is given one, and reads the item at
 * the position from mList, the list held by the BaseWheelAdapter base class.
 */
package com.selsalio.cloudview.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.CountryAreaBean;
import com.wx.wheelview.adapter.BaseWheelAdapter;

@SuppressLint("InflateParams")
public class CountryAreaAdapter extends BaseWheelAdapter<CountryAreaBean> {
    private final Context context;

    public CountryAreaAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, which is why the InflateParams lint warning
            // is suppressed on the class.
            convertView = LayoutInflater.from(context).inflate(R.layout.adatper_country_area, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryAreaBean countryAreaBean = mList.get(position);
        holder.tvCountryArea.setText(countryAreaBean.getAreaCountry());
        return convertView;
    }
    /**
     * Declared static so it keeps no reference to the adapter instance.
     */
    static class ViewHolder {
        TextView tvCountryArea;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
