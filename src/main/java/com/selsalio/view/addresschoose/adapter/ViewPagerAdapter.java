/*
 * Pager adapter for choosing an address level by level. Each page is a vertical list of
 * `DistrictBean` entries for one level, and `tabList` holds the tab title for each page. Callers
 * append levels with `addDistrict`. Choosing an item on page n replaces title n, drops every later
 * title and level, reports the texts and codes to the listeners, and moves the pager to page n+1
 * after 200 ms. The page count comes from `tabList`, and page n shows `listData` entry n.
 */
package com.selsalio.view.addresschoose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsalio.cloudview.R;
import com.selsalio.view.addresschoose.bean.DistrictBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>@description :
 * ViewPager+RecyclerView 实现的分级地址选择
 */

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ViewPager mViewPager;
    private List<String> tabList;
    private List<List<DistrictBean>> listData;
    private OnAddressChooseListener listener;
    /**
     * Codes for levels 0 to 3; they start empty and are set only by item clicks.
     */
    private String provinceCode = "",cityCode = "",regionCode = "",streetCode = "";
    public interface OnAddressChooseListener {
        void onChoose(String province, String city, String region, String street);
        void onChooseCode(String province, String city, String region, String street);
        void onChooseList(List<String> list);

    }


    /**
     * Appends one level; its tab title is the name of the first item marked chosen, or else the
     * first item's name. An empty list is still appended to `listData` but adds no tab, so the
     * page count does not grow; null is ignored.
     */
    public void addDistrict(List<DistrictBean> list) {
        if (list == null) {
            return;
        }
        this.listData.add(list);
        boolean isHasChoose = false;
        for (DistrictBean s : list) {
            if (s.isChoose()) {
                tabList.add(s.getName());
                notifyDataSetChanged();
                isHasChoose = true;
                break;
            }
        }
        if (!isHasChoose) {
            if (list.size() > 0) {
                tabList.add(list.get(0).getName());
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Both lists are created before the null check; a null pager throws
     * `IllegalArgumentException`.
     */
    public ViewPagerAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        this.mViewPager = viewPager;
        tabList = new ArrayList<>();

        listData = new ArrayList<>();
        if (viewPager == null) {
            throw new IllegalArgumentException("viewPager is null , please check");
        }

    }

    @Override
    public int getCount() {
        return tabList != null ? tabList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning `POSITION_NONE` makes `ViewPager` destroy and rebuild every page on
        // `notifyDataSetChanged`, so pages reflect the truncated or extended data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.vp_item_address, null);
        view.setTag(position);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Requires `listData` to have an entry for every tab index, otherwise `get` throws
        // `IndexOutOfBoundsException`.
        AddressAdapter addressAdapter = new AddressAdapter(context, listData.get(position));
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClikListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String text, String code) {
                // The title is replaced and later levels are cut before `itemClickListener` runs.
                // For example, picking a city on page 1 when four tabs exist leaves two tabs, so
                // the listener sees `[province, new city]` and can append the next level before
                // `dealDataAndScroll` refreshes.
                replaceStr(position, text);
                truncateList(position + 1);
                if (itemClickListener!=null)
                {
                    itemClickListener.onItemClick(text, code, tabList);
                }
                // `onChoose` and `onChooseList` fire inside this call, so `onChooseCode` below
                // arrives after them.
                dealDataAndScroll(position);
                // Codes for deeper levels are cleared until those levels are chosen
                // again. Positions above 3 store no code.
                switch (position)
                {
                    case 0:
                        provinceCode = code;
                        cityCode = regionCode = streetCode = "";
                        break;
                    case 1:
                        cityCode = code;
                        regionCode = streetCode = "";
                        break;
                    case 2:
                        regionCode = code;
                        streetCode = "";
                        break;
                    case 3:

                        streetCode = code;
                        break;
                }
                if (listener != null) {
                    listener.onChooseCode(provinceCode, cityCode, regionCode, streetCode);
                }



            }
        });
        container.addView(view);

        // Every instantiated page schedules a jump to its own index after 200 ms, without
        // animation.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延时切换到当前页
                mViewPager.setCurrentItem(position, false);
            }
        }, 200);
        return view;
    }

    /**
     * 从指定位置起删除后面的标签和数据
     *
     * @param position 开始删除的位置
     */
    private void truncateList(int position) {
        // Clearing a `subList` view removes the elements from `position` to the end in place; a
        // list no longer than `position` is left unchanged.
        if (tabList.size() > position)
            tabList.subList(position, tabList.size()).clear();

        if (listData.size() > position)
            listData.subList(position, listData.size()).clear();
    }

    /**
     * Requires `position < tabList.size()`, otherwise `remove` throws `IndexOutOfBoundsException`.
     */
    private void replaceStr(int position, String text) {
        tabList.remove(position);
        tabList.add(position, text);
    }


    private void dealDataAndScroll(final int position) {
        // Pages are rebuilt only after a choice on the first three levels; a choice on page 3 or
        // later still scrolls, and `ViewPager` clamps `position + 1` to its last page.
        if (position < 3) {
            notifyDataSetChanged();
        }
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延时切换到下一页
                mViewPager.setCurrentItem(position + 1, false);
            }
        }, 200);

        if (listener != null) {
            String province = "", city = "", district = "", street = "";
            // Maps tab indexes 0 to 3 onto the four levels; titles past index 3 are ignored, and
            // missing levels stay empty, so tabs `[A, B]` give `onChoose(A, B, "", "")`.
            for (int i = 0; i < tabList.size(); i++) {
                String s = tabList.get(i);
                switch (i) {
                    case 0:
                        province = s;
                        break;
                    case 1:
                        city = s;
                        break;
                    case 2:
                        district = s;
                        break;
                    case 3:
                        street = s;
                        break;
                }
            }
            // Passes the live `tabList` itself, so later clicks change the list the listener
            // holds.
            listener.onChooseList(tabList);
            listener.onChoose(province, city, district, street);
        }
    }

    public void setOnAddressChooseListener(OnAddressChooseListener listener) {
        this.listener = listener;
    }

    private OnListItemClick itemClickListener;
    public void setItemClickListener(OnListItemClick itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws `IndexOutOfBoundsException` if `position` is outside `tabList`.
        return tabList.get(position);
    }

    /**
     * Clears titles and levels and rebuilds the pages; the stored codes are left unchanged.
     */
    public void setCleanData() {
        listData.clear();
        tabList.clear();
        notifyDataSetChanged();
    }
    //定义条目点击事件监听接口，借助接口实现条目事件回调
    public interface OnListItemClick {
        /**
         * 当item发生点击事件时触发此方法
         * @param text
         * 显示的文本
         * @param code
         * 文本对象的标识
         */
        void onItemClick(String text, String code, List<String> tabList);
    }
}
