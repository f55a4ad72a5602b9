/*
 * Binds the activity's layout views into its package-visible fields and sends clicks on eight of
 * those views to the activity's single onViewClicked handler, which tells them apart by view id.
 * inject looks up each id through the Finder and casts the result to the field's declared type.
 * For clickable views it also attaches a listener that passes the clicked view on. reset nulls the
 * same fields so the activity stops referencing them.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoveOperationActivity$$ViewInjector {
  /**
   * source is the object whose view tree is searched. The activity calls this right after
   * setContentView, so every id below must exist in that layout. Each description string names the
   * field and/or method the lookup serves.
   */
  public static void inject(ButterKnife.Finder finder, final MoveOperationActivity target, Object source) {
    View view;
    // The same view is both stored in a field and given a click listener. The listener passes the
    // view itself, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // Display-only views are cast and stored with no listener.
    target.ivLeft = (ImageView) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlDialog = (RelativeLayout) finder.findRequiredView(source, R.id.rl_dialog, "field 'rlDialog'");
    target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvGeneration = (TextView) finder.findRequiredView(source, R.id.tv_generation, "field 'tvGeneration'");
    target.tvCapacity = (TextView) finder.findRequiredView(source, R.id.tv_capacity, "field 'tvCapacity'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.tvSearchContent = (TextView) finder.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent'");
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.ivStatus = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.iv_station_detail, "field 'ivStationDetail' and method 'onViewClicked'");
    target.ivStationDetail = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // llStation and rlBottom get the shared listener too, but onViewClicked has no case for their
    // ids, so clicks on them do nothing.
    view = finder.findRequiredView(source, R.id.ll_station, "field 'llStation' and method 'onViewClicked'");
    target.llStation = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.recyclerviewSite = (RecyclerView) finder.findRequiredView(source, R.id.recyclerview_site, "field 'recyclerviewSite'");
    target.svSearchResult = (MyScrollView) finder.findRequiredView(source, R.id.sv_search_result, "field 'svSearchResult'");
    // viewBlank is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_blank, "field 'viewBlank' and method 'onViewClicked'");
    target.viewBlank = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.ivNoStation = (ImageView) finder.findRequiredView(source, R.id.iv_no_station, "field 'ivNoStation'");
    target.rlHintStationTop = (RelativeLayout) finder.findRequiredView(source, R.id.rl_hint_station_top, "field 'rlHintStationTop'");
    target.srlList = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    // rl_left is bound only for its click and has no field. onViewClicked finishes the activity
    // when it is tapped.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears every field that inject assigned. Listeners set on those views are not removed here.
   */
  public static void reset(MoveOperationActivity target) {
    target.btnLocation = null;
    target.ivLeft = null;
    target.rlSearch = null;
    target.rlDialog = null;
    target.tvPower = null;
    target.tvGeneration = null;
    target.tvCapacity = null;
    target.tvAddress = null;
    target.tvNavigation = null;
    target.tvSearchContent = null;
    target.tvStationName = null;
    target.rlBottom = null;
    target.ivStatus = null;
    target.ivStationDetail = null;
    target.llStation = null;
    target.recyclerviewSite = null;
    target.svSearchResult = null;
    target.viewBlank = null;
    target.ivNoStation = null;
    target.rlHintStationTop = null;
    target.srlList = null;
  }
}
