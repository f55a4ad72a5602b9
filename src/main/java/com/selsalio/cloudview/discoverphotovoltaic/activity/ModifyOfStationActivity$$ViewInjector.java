/*
 * Binds the views of ModifyOfStationActivity's layout into its package-private fields and sends
 * their clicks to its one onViewClicked handler. inject looks up each id through the ButterKnife
 * Finder on source, casts the view to the field's declared type and, for clickable views, attaches
 * a listener. reset nulls the same fields again. inject must run after the layout is set, and
 * reset once the views are no longer used.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ModifyOfStationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyOfStationActivity target, Object source) {
    View view;
    // findRequiredView is a required lookup: if the id is missing, the description string names
    // the field and method in the error it raises.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = (TextView) view;
    // Every listener here forwards to the same onViewClicked, which tells the source apart by view
    // id, so a new clickable view also needs a matching case there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    // ivScreen and tvScreen get no listener; the activity only changes their colour and icon to
    // show whether a filter is active.
    view = finder.findRequiredView(source, R.id.iv_screen, "field 'ivScreen'");
    target.ivScreen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen'");
    target.tvScreen = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_all_this_page, "field 'checkboxAllThisPage' and method 'onViewClicked'");
    target.checkboxAllThisPage = (AppCompatCheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list and its refresh container are plain bindings; their adapter and listeners are set
    // up by the activity after inject returns.
    view = finder.findRequiredView(source, R.id.rv_contributions_list, "field 'rvContributionsList'");
    target.rvContributionsList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout_list, "field 'refreshLayoutList'");
    target.refreshLayoutList = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onViewClicked'");
    target.checkboxAll = (AppCompatCheckBox) view;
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
   * Nulls the same eleven fields that inject set, so the activity keeps no views after teardown; a
   * field added to inject should also be cleared here.
   */
  public static void reset(ModifyOfStationActivity target) {
    target.tvSearch = null;
    target.ivClean = null;
    target.ivScreen = null;
    target.tvScreen = null;
    target.llScreen = null;
    target.checkboxAllThisPage = null;
    target.rvContributionsList = null;
    target.refreshLayoutList = null;
    target.tvTotal = null;
    target.btnModify = null;
    target.checkboxAll = null;
  }
}
