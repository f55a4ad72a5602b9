/*
 * Binds the activity's list, refresh layout and empty-state icon from its layout, and forwards
 * clicks on the search view to the activity's onClick. The reset method sets those three fields
 * back to null. Each findRequiredView call is given a description string that names the field or
 * method wanting that id.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SunCollectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SunCollectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suncollege_list, "field 'suncollege_list'");
    target.suncollege_list = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.collect_refresh_task, "field 'collect_refresh_task'");
    target.collect_refresh_task = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_no_article_icon, "field 'ivNoArticleIcon'");
    target.ivNoArticleIcon = (ImageView) view;
    // The search view is not kept in a field; only a listener is attached, and it passes every
    // click to target.onClick.
    view = finder.findRequiredView(source, R.id.search_suncollect, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(SunCollectActivity target) {
    target.suncollege_list = null;
    target.collect_refresh_task = null;
    target.ivNoArticleIcon = null;
  }
}
