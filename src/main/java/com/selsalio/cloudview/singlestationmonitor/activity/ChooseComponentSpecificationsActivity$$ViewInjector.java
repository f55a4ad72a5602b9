/*
 * Binds the activity's single list view by id on inject and nulls it on reset; the lookup is
 * required, so the layout must contain lv_choose_component.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ChooseComponentSpecificationsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,final com.selsalio.cloudview.singlestationmonitor.activity.ChooseComponentSpecificationsActivity target,Object source){
    target.lvChooseComponent = (ListView)finder.findRequiredView(source,R.id.lv_choose_component,"field 'lvChooseComponent'");
  }

  public static void reset(ChooseComponentSpecificationsActivity target) {
    target.lvChooseComponent = null;
  }
}
