/*
 * Binds the activity's view fields to views in its inflated layout, and later clears them. inject
 * looks up each id through the Finder and casts the result to the field's declared widget type.
 * reset nulls the same fourteen fields. inject must run after the layout is set and before any
 * field is used.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StationRecentCollectionsOrBrowsingActivity$$ViewInjector {
    /**
     * source is what the Finder searches, and for this activity it is the activity itself.
     * findRequiredView fails, naming the quoted field, when an id is absent, so every id below
     * must exist in the layout. Each cast must match the widget type in the XML, or a
     * ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final StationRecentCollectionsOrBrowsingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_card, "field 'lvCard'");
        target.lvCard = (ListView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
        target.rvFullList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
        target.rlList = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.rl_card, "field 'rlCard'");
        target.rlCard = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.tv_total_station, "field 'tvTotalStation'");
        target.tvTotalStation = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sort_choose, "field 'tvSortChoose'");
        target.tvSortChoose = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_no_data_list1, "field 'tvNoDataList1'");
        target.tvNoDataList1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_no_data_list2, "field 'tvNoDataList2'");
        target.tvNoDataList2 = (TextView) view;
        // The id rl_no_data fills the field rlNoDataList, whose name differs from the id; it is
        // the empty-state panel for list mode.
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoDataList'");
        target.rlNoDataList = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_no_data_card1, "field 'tvNoDataCard1'");
        target.tvNoDataCard1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_no_data_card2, "field 'tvNoDataCard2'");
        target.tvNoDataCard2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_no_data_card, "field 'rlNoDataCard'");
        target.rlNoDataCard = (RelativeLayout) view;
    }

    /**
     * Sets every field assigned in inject back to null, so a field added to inject must also be
     * cleared here.
     */
    public static void reset(StationRecentCollectionsOrBrowsingActivity target) {
        target.lvCard = null;
        target.tvTitle = null;
        target.rvFullList = null;
        target.rlList = null;
        target.rlCard = null;
        target.tvTotalStation = null;
        target.tvSortChoose = null;
        target.tvCompany = null;
        target.tvNoDataList1 = null;
        target.tvNoDataList2 = null;
        target.rlNoDataList = null;
        target.tvNoDataCard1 = null;
        target.tvNoDataCard2 = null;
        target.rlNoDataCard = null;
    }
}
