/*
 * Binds the change-device screen's widgets to the activity's fields and wires its three clickable
 * views. inject looks up each required view by id in source, casts it to the field's widget type
 * and stores it on target. The scan icon, cancel button and confirm button each get a listener
 * that forwards the click to target.onClick, which tells them apart by view id. reset sets the
 * same fourteen fields back to null so the activity drops its view references, but it leaves the
 * click listeners in place.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ChangDeviceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,final com.selsalio.cloudview.singlestationmonitor.activity.ChangDeviceActivity target,Object source){
    target.tvChangeTitle = (TextView)finder.findRequiredView(source,R.id.tv_change_title,"field 'tvChangeTitle'");
    target.tvOldEquName = (TextView)finder.findRequiredView(source,R.id.tv_old_equ_name,"field 'tvOldEquName'");
    target.tvNewEquName = (TextView)finder.findRequiredView(source,R.id.tv_new_equ_name,"field 'tvNewEquName'");
    // The scan icon is both stored in a field and given a click listener, so one lookup serves
    // both uses, and its description string names both of them.
    View view = (View)finder.findRequiredView(source,R.id.icon_scan,"field 'icon_scan' and method 'onClick'");
    target.icon_scan = (ImageView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });
    target.inverter_old_name = (TextView)finder.findRequiredView(source,R.id.inverter_old_name,"field 'inverter_old_name'");
    target.inverter_old_no = (TextView)finder.findRequiredView(source,R.id.inverter_old_no,"field 'inverter_old_no'");
    target.new_inverter_name = (EditText)finder.findRequiredView(source,R.id.new_inverter_name,"field 'new_inverter_name'");
    target.new_inverter_no = (EditText)finder.findRequiredView(source,R.id.new_inverter_no,"field 'new_inverter_no'");
    target.check_code = (EditText)finder.findRequiredView(source,R.id.check_code,"field 'check_code'");
    target.change_remark = (EditText)finder.findRequiredView(source,R.id.change_remark,"field 'change_remark'");
    target.show_error_name = (TextView)finder.findRequiredView(source,R.id.show_error_name,"field 'show_error_name'");
    target.show_error_na = (TextView)finder.findRequiredView(source,R.id.show_error_na,"field 'show_error_na'");
    target.tv_show_error = (TextView)finder.findRequiredView(source,R.id.tv_show_error,"field 'tv_show_error'");
    target.tv_show_erro = (TextView)finder.findRequiredView(source,R.id.tv_show_erro,"field 'tv_show_erro'");
    // Cancel and confirm are not stored in fields; only their listeners are attached, and the view
    // variable is reused for each lookup.
    view = (View)finder.findRequiredView(source,R.id.change_cancle,"method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });
    view = (View)finder.findRequiredView(source,R.id.change_sure,"method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });
  }

  public static void reset(ChangDeviceActivity target) {
    target.tvChangeTitle = null;
    target.tvOldEquName = null;
    target.tvNewEquName = null;
    target.icon_scan = null;
    target.inverter_old_name = null;
    target.inverter_old_no = null;
    target.new_inverter_name = null;
    target.new_inverter_no = null;
    target.check_code = null;
    target.change_remark = null;
    target.show_error_name = null;
    target.show_error_na = null;
    target.tv_show_error = null;
    target.tv_show_erro = null;
  }
}
