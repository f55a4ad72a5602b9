/*
 * Binds the views of RealTimeMonitoringFragment's layout to the fragment's package-visible fields,
 * and clears them again. inject looks up each id in source through ButterKnife's Finder, casts the
 * view to the field's declared type and stores it on target. For the clickable ids it also
 * attaches a listener that passes the clicked view to target.onViewClicked, which branches on the
 * view id. reset nulls the same fields, so inject must run again before the fragment touches any
 * view field.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RealTimeMonitoringFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source. Its description string
   * names the field or method that needed the view, so the failure says which binding broke. The
   * lookups run in a fixed order, but none of them depends on another.
   */
  public static void inject(ButterKnife.Finder finder, final RealTimeMonitoringFragment target, Object source) {
    View view;
    // Every clickable id uses the same listener pattern, and all of them call the one
    // onViewClicked method. A new clickable view therefore needs a listener here and also a
    // matching case in that method's switch on getId().
    view = finder.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_await, "field 'rlAwait' and method 'onViewClicked'");
    target.rlAwait = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_stop, "field 'rlStop' and method 'onViewClicked'");
    target.rlStop = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_off_line, "field 'rlOffLine' and method 'onViewClicked'");
    target.rlOffLine = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These bindings have no listeners. Each status card has a hint, a value and a unit TextView,
    // and the fragment recolors the three together when that card is selected or cleared.
    target.tvPowerHint = (TextView) finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
    target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPowerCompany = (TextView) finder.findRequiredView(source, R.id.tv_power_company, "field 'tvPowerCompany'");
    target.tvAwaitHint = (TextView) finder.findRequiredView(source, R.id.tv_await_hint, "field 'tvAwaitHint'");
    target.tvAwait = (TextView) finder.findRequiredView(source, R.id.tv_await, "field 'tvAwait'");
    target.tvAwaitCompany = (TextView) finder.findRequiredView(source, R.id.tv_await_company, "field 'tvAwaitCompany'");
    target.tvStopHint = (TextView) finder.findRequiredView(source, R.id.tv_stop_hint, "field 'tvStopHint'");
    target.tvStop = (TextView) finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop'");
    target.tvStopCompany = (TextView) finder.findRequiredView(source, R.id.tv_stop_company, "field 'tvStopCompany'");
    target.tvOfflineHint = (TextView) finder.findRequiredView(source, R.id.tv_offline_hint, "field 'tvOfflineHint'");
    target.tvOffLine = (TextView) finder.findRequiredView(source, R.id.tv_off_line, "field 'tvOffLine'");
    target.tvOffLineCompany = (TextView) finder.findRequiredView(source, R.id.tv_off_line_company, "field 'tvOffLineCompany'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sort_choose, "field 'tvSortChoose' and method 'onViewClicked'");
    target.tvSortChoose = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivSort1 is only bound and is not clickable; capacity sorting is reached through ll_capacity
    // below. ivSort2 shares the generation-sort click handling with tv_company.
    target.ivSort1 = (ImageView) finder.findRequiredView(source, R.id.iv_sort1, "field 'ivSort1'");
    view = finder.findRequiredView(source, R.id.iv_sort2, "field 'ivSort2' and method 'onViewClicked'");
    target.ivSort2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivScreen = (ImageView) finder.findRequiredView(source, R.id.iv_screen, "field 'ivScreen'");
    target.tvScreen = (TextView) finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen'");
    // refreshLayoutFull must be a SmartRefreshLayout in the layout, because the fragment attaches
    // its pull-to-refresh and load-more listeners to it.
    target.refreshLayoutFull = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout_full, "field 'refreshLayoutFull'");
    target.ivNoStation = (ImageView) finder.findRequiredView(source, R.id.iv_no_station, "field 'ivNoStation'");
    target.rvFullList = (RecyclerView) finder.findRequiredView(source, R.id.rv_full_list, "field 'rvFullList'");
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.gvScreen = (GridView) finder.findRequiredView(source, R.id.gv_screen, "field 'gvScreen'");
    target.rlScreen = (RelativeLayout) finder.findRequiredView(source, R.id.rl_screen, "field 'rlScreen'");
    view = finder.findRequiredView(source, R.id.rl_home_page_monitor, "field 'rlHomePageMonitor' and method 'onViewClicked'");
    target.rlHomePageMonitor = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ll_screen is cast to RelativeLayout despite its prefix. The layout must declare it as a
    // RelativeLayout, or this cast throws ClassCastException, and the same holds for
    // ll_feature_selection below.
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTotalStation = (TextView) finder.findRequiredView(source, R.id.tv_total_station, "field 'tvTotalStation'");
    target.alarmLayout = (LinearLayout) finder.findRequiredView(source, R.id.alarm_layout, "field 'alarmLayout'");
    view = finder.findRequiredView(source, R.id.iv_feature_select, "field 'ivFeatureSelect' and method 'onViewClicked'");
    target.ivFeatureSelect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_feature_selection, "field 'llFeatureSelection' and method 'onViewClicked'");
    target.llFeatureSelection = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lvCard = (ListView) finder.findRequiredView(source, R.id.lv_card, "field 'lvCard'");
    target.rlList = (RelativeLayout) finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    // rl_card is stored as a SmartRefreshLayout and rl_list as a RelativeLayout. The fragment
    // switches between card and list display by swapping the visibility of these two.
    target.rlCard = (SmartRefreshLayout) finder.findRequiredView(source, R.id.rl_card, "field 'rlCard'");
    // ll_sort_choose and ll_capacity get a click listener but no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_sort_choose, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_capacity, "method 'onViewClicked'");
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
   * Nulls every field that inject assigned, in the same order, but leaves the click listeners
   * attached to the old views. Fragment code that reads a view field after this and before the
   * next inject gets null.
   */
  public static void reset(RealTimeMonitoringFragment target) {
    target.rlPower = null;
    target.rlAwait = null;
    target.rlStop = null;
    target.rlOffLine = null;
    target.tvPowerHint = null;
    target.tvPower = null;
    target.tvPowerCompany = null;
    target.tvAwaitHint = null;
    target.tvAwait = null;
    target.tvAwaitCompany = null;
    target.tvStopHint = null;
    target.tvStop = null;
    target.tvStopCompany = null;
    target.tvOfflineHint = null;
    target.tvOffLine = null;
    target.tvOffLineCompany = null;
    target.tvSearch = null;
    target.tvSortChoose = null;
    target.tvCompany = null;
    target.ivSort1 = null;
    target.ivSort2 = null;
    target.ivScreen = null;
    target.tvScreen = null;
    target.refreshLayoutFull = null;
    target.ivNoStation = null;
    target.rvFullList = null;
    target.ivClean = null;
    target.gvScreen = null;
    target.rlScreen = null;
    target.rlHomePageMonitor = null;
    target.llScreen = null;
    target.tvTotalStation = null;
    target.alarmLayout = null;
    target.ivFeatureSelect = null;
    target.llFeatureSelection = null;
    target.lvCard = null;
    target.rlList = null;
    target.rlCard = null;
  }
}
