/*
 * Binds the profit screen's views to fields of SetProfitActivity and sends clicks on the commit
 * view to the activity's onClick. reset undoes the field binding. findRequiredView throws when an
 * id is missing from the inflated layout, so inject only works after setContentView.
 */
package com.selsalio.cloudview.myhome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

// Generated code from Butter Knife. Do not modify!
public class SetProfitActivity$$ViewInjector {
  /**
   * Each description string names the field or method in the error thrown when its view is absent.
   * A cast fails if the layout's view has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.myhome.activity.SetProfitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shouyi_ratio, "field 'shouyi_ratio'");
    target.shouyi_ratio = (EditText) view;
    view = finder.findRequiredView(source, R.id.show_error_warn, "field 'show_error_warn'");
    target.show_error_warn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hk_company, "field 'tvHkCompany'");
    target.tvHkCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three field references are cleared. The click listener set in inject stays on the
   * commit view.
   */
  public static void reset(com.selsalio.cloudview.myhome.activity.SetProfitActivity target) {
    target.shouyi_ratio = null;
    target.show_error_warn = null;
    target.tvHkCompany = null;
  }
}
