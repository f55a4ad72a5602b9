/*
 * Fills a RecyclerView with map search results, one row per PoiItem, and forwards row taps through
 * OnItemClickListener. onBindViewHolder writes the place title, district, city and province into
 * SearchListViewHolder, handing the title to setSpecifiedTextsColor together with the keyword set
 * via setSearchKeyWord and the search-result color.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.viewholder.SearchListViewHolder;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 搜索结果列表的适配器
 */

public class MapSearchListAdapter extends RecyclerView.Adapter<SearchListViewHolder> {
    private Context mContext;
    private List<PoiItem> siteList;
    private OnItemClickListener onItemClickListener;
    /**
     * Stays null until setSearchKeyWord is called, and a new value reaches only rows bound
     * afterwards.
     */
    private String searchKeyWord;

    public MapSearchListAdapter(Context mContext, List<PoiItem> siteList) {
        this.mContext = mContext;
        this.siteList = siteList;
    }

    /**
     * 声明自定义接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置点击回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_site_result, parent, false);
        return new SearchListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchListViewHolder holder, final int position) {
        holder.tvSiteName.setSpecifiedTextsColor(siteList.get(position).getTitle(), searchKeyWord, UiUtils.getColor(R.color.color_search_result));//地点名称
        // Both this field and tvDistrict show getAdName, the POI's district name.
        holder.tvCityType.setText(siteList.get(position).getAdName());
        holder.tvCity.setText(siteList.get(position).getCityName());//城市名
        holder.tvProvince.setText(siteList.get(position).getProvinceName());//省份名
        holder.tvDistrict.setText(siteList.get(position).getAdName());//区县名称
        String address = siteList.get(position).getAdName();

        // The position is captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return siteList != null ? siteList.size() : 0;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }
}
