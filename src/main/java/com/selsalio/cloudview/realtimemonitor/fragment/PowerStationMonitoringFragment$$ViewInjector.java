/*
 * Looks up each view of the power-station monitoring layout by resource id, casts it to the widget
 * type and stores it in the fragment's matching field, then attaches click listeners where a
 * method binding is declared. Every listener created here forwards the clicked view to the
 * fragment's onViewClicked, which tells the sources apart by view id. inject must run before the
 * fragment touches any of these fields, and reset undoes the field assignments when the fragment
 * is torn down.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PowerStationMonitoringFragment$$ViewInjector {
  /**
   * Called through ButterKnife.inject with the fragment's inflated root as source. Lookups go
   * through the finder, so a missing id fails here instead of leaving a null field. The
   * description string only names the field or method for that failure message. The single local
   * view is reused for every lookup, so each listener must capture target, not view.
   */
  public static void inject(ButterKnife.Finder finder, final PowerStationMonitoringFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_list_search, "field 'tvListSearch' and method 'onViewClicked'");
    target.tvListSearch = (TextView) view;
    // Each listener is a separate anonymous instance, but all of them call the same onViewClicked,
    // so adding a clickable view means adding a case for its id there as well.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_card_search, "field 'tvCardSearch' and method 'onViewClicked'");
    target.tvCardSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_list_screen, "field 'rlListScreen' and method 'onViewClicked'");
    target.rlListScreen = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_card_screen, "field 'rlCardScreen' and method 'onViewClicked'");
    target.rlCardScreen = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_list_clean, "field 'ivListClean' and method 'onViewClicked'");
    target.ivListClean = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_card_clean, "field 'ivCardClean' and method 'onViewClicked'");
    target.ivCardClean = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_capacity, "field 'llCapacity' and method 'onViewClicked'");
    target.llCapacity = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views from here on that are bound only as fields get no listener; the sort header
    // llSortChoose gets its click handling later from the fragment itself, because whether it
    // responds depends on the chosen feature key.
    view = finder.findRequiredView(source, R.id.ll_sort_choose, "field 'llSortChoose'");
    target.llSortChoose = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    target.rvFullList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.lv_card, "field 'lvCard'");
    target.lvCard = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_title_feature_select, "field 'ivTitleFeatureSelection' and method 'onViewClicked'");
    target.ivTitleFeatureSelection = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_card, "field 'rlCard'");
    target.rlCard = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sl_card, "field 'slCard'");
    target.slCard = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sort_choose, "field 'tvSortChoose'");
    target.tvSortChoose = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout_full, "field 'rlListFresh'");
    target.rlListFresh = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sort1, "field 'ivSort1'");
    target.ivSort1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sort2, "field 'ivSort2'");
    target.ivSort2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_list_no_data, "field 'rlListNoData'");
    target.rlListNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_card_no_data, "field 'rlCardNoData'");
    target.rlCardNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total_station, "field 'tvTotalStation'");
    target.tvTotalStation = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sort_station, "field 'ivSortStation'");
    target.ivSortStation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_station, "field 'llStation' and method 'onViewClicked'");
    target.llStation = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_list_no_data, "field 'tvListNoData'");
    target.tvListNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_card_no_data, "field 'tvCardNoData'");
    target.tvCardNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = (RelativeLayout) view;
    // These two feature-selection containers are bound only for clicks and have no field, so the
    // fragment cannot reach them afterwards and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_list_feature_selection, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_card_feature_selection, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field set by inject so the fragment holds no stale views after destruction.
   * Listeners stay attached to the views themselves; only the references held by the fragment are
   * cleared.
   */
  public static void reset(PowerStationMonitoringFragment target) {
    target.tvListSearch = null;
    target.tvCardSearch = null;
    target.rlListScreen = null;
    target.rlCardScreen = null;
    target.ivListClean = null;
    target.ivCardClean = null;
    target.llCapacity = null;
    target.llSortChoose = null;
    target.rvFullList = null;
    target.lvCard = null;
    target.ivTitleFeatureSelection = null;
    target.rlList = null;
    target.rlCard = null;
    target.slCard = null;
    target.tvSortChoose = null;
    target.rlListFresh = null;
    target.ivSort1 = null;
    target.ivSort2 = null;
    target.tvCompany = null;
    target.rlListNoData = null;
    target.rlCardNoData = null;
    target.tvTotalStation = null;
    target.ivSortStation = null;
    target.llStation = null;
    target.tvListNoData = null;
    target.tvCardNoData = null;
    target.rlToolbar = null;
  }
}
