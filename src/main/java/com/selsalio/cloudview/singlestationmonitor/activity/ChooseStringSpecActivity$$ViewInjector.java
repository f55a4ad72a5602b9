/*
 * Connects the string-specification screen's views to its activity. inject looks up five views by
 * resource id, casts them into the activity's fields, and sends clicks on the vacant row to the
 * activity's onViewClicked. reset sets those five fields back to null and leaves the click
 * listener attached.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class ChooseStringSpecActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView with a description of the field or method it
   * serves, so a missing id fails the lookup rather than silently leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.ChooseStringSpecActivity target, Object source) {
    target.lvChooseComponent = (MyListView) finder.findRequiredView(source, R.id.lv_choose_component, "field 'lvChooseComponent'");
    target.cbChooseString = (CheckBox) finder.findRequiredView(source, R.id.cb_choose_string, "field 'cbChooseString'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.svContent = (ScrollView) finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.ivNoData = (ImageView) finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    View view;
    // The vacant row gets no field, only a listener that passes the clicked view on, because
    // onViewClicked chooses its action by switching on the view id.
    view = finder.findRequiredView(source, R.id.rl_vacant, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.ChooseStringSpecActivity target) {
    target.lvChooseComponent = null;
    target.cbChooseString = null;
    target.tvHint = null;
    target.svContent = null;
    target.ivNoData = null;
  }
}
