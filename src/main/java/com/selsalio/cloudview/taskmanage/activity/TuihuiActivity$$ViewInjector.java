/*
 * Binds a TuihuiActivity's reason edit text and confirm_back text view by id, and forwards clicks
 * on confirm_back to the activity's onClick; reset nulls both fields.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class TuihuiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TuihuiActivity target, Object source)
  {
    target.str_reason = ((EditText)finder.findRequiredView(source, R.id.str_reason, "field 'str_reason'"));
    // One lookup serves both the field and the click listener, so the stored field and the clicked
    // view are the same instance.
    View view = finder.findRequiredView(source, R.id.confirm_back, "field 'confirm_back' and method 'onClick'");
    target.confirm_back = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.onClick(p1);
      }
    });
  }
  
  public static void reset(TuihuiActivity target)
  {
    target.str_reason = null;
    target.confirm_back = null;
  }
}
