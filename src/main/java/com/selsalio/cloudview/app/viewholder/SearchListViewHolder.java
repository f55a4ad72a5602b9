/*
 * Caches the five text views of one result row, so the adapter can fill them on every bind without
 * searching the layout again.
 */
package com.selsalio.cloudview.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.view.ChangeColorTextView;

/**
 * One place found by the map search (item_search_site_result): its name, area type, city,
 * province and district.
 */
public class SearchListViewHolder extends RecyclerView.ViewHolder {
    public ChangeColorTextView tvSiteName;
    public TextView tvCityType;
    public TextView tvCity;
    public TextView tvProvince;
    public TextView tvDistrict;

    public SearchListViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException when the layout's tv_site_name is not a
        // ChangeColorTextView, so the layout and this class must stay in step.
        tvSiteName = (ChangeColorTextView) itemView.findViewById(R.id.tv_site_name);
        tvCityType = (TextView) itemView.findViewById(R.id.tv_city_type);
        tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        tvProvince = (TextView) itemView.findViewById(R.id.tv_province);
        tvDistrict = (TextView) itemView.findViewById(R.id.tv_district);
    }
}
