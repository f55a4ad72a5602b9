/*
 * Fills a TaskFinishedActivity's tablayout, bj_popur and viewPager fields by looking each view up
 * by id in the given source and casting it, and hooks the chulijil view's clicks to the activity's
 * onClick; reset sets the three fields back to null.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyViewPager;
import com.google.android.material.tabs.TabLayout;

public class TaskFinishedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaskFinishedActivity target, Object source)
  {
    target.tablayout = ((TabLayout)finder.findRequiredView(source, R.id.tab_layout, "field 'tablayout'"));
    target.bj_popur = ((LinearLayout)finder.findRequiredView(source, R.id.bj_popur, "field 'bj_popur'"));
    target.viewPager = ((MyViewPager)finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"));
    // The chulijil view is kept in no field; only its listener is set, and it passes the clicked
    // view on so onClick can switch on its id.
    finder.findRequiredView(source, R.id.chulijil, "method 'onClick'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.onClick(p1);
      }
    });
  }
  
  public static void reset(TaskFinishedActivity target)
  {
    target.tablayout = null;
    target.bj_popur = null;
    target.viewPager = null;
  }
}
