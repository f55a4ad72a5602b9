/*
 * Binds the views of the yield setting screen to its activity. inject looks each view up by
 * resource id in source through the ButterKnife finder and casts it into the matching activity
 * field. It also routes clicks on the save control and on both add controls to the single
 * onViewClicked handler, which tells them apart by view id. reset clears only the four view fields
 * and leaves the click listeners attached.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class YieldSettingActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids fails during inject. The quoted
   * text names the field or method for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final YieldSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_set_yield, "field 'viewSetYield'");
    target.viewSetYield = view;
    view = finder.findRequiredView(source, R.id.lv_set_yield, "field 'lvSetYield'");
    target.lvSetYield = (MyListView) view;
    view = finder.findRequiredView(source, R.id.edt_yield_after_set_value, "field 'edtYieldAfterSetValue'");
    target.edtYieldAfterSetValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yield_hk_company, "field 'tvYieldHkCompany'");
    target.tvYieldHkCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_yield, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_yield, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * The activity calls this from onDestroy.
   */
  public static void reset(YieldSettingActivity target) {
    target.viewSetYield = null;
    target.lvSetYield = null;
    target.edtYieldAfterSetValue = null;
    target.tvYieldHkCompany = null;
  }
}
