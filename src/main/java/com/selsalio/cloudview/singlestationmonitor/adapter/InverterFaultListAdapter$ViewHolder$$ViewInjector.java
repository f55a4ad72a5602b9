/*
 * Binds the four views of one fault-list row to the holder's fields by resource id, and clears
 * them again. inject must run before any of these fields is read. reset sets every field back to
 * null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

/**
 * Butter Knife view mapping
 */
public class InverterFaultListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InverterFaultListAdapter.ViewHolder target, Object source) {
    View view;
    
    // The last argument names the target field, so a missing id can be reported against that
    // field.
    view = finder.findRequiredView(source, R.id.tv_fault_status, "field 'tvFaultStatus'");
    target.tvFaultStatus = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.tv_happen_time, "field 'tvHappenTime'");
    target.tvHappenTime = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (RelativeLayout) view;
  }

  public static void reset(InverterFaultListAdapter.ViewHolder target) {
    target.tvFaultStatus = null;
    target.tvHappenTime = null;
    target.tvDuration = null;
    target.rlContent = null;
  }
}
