/*
 * Binds the views of JiediStoppageActivity and detaches them again, a ButterKnife-style injector.
 * inject looks up each view by resource id in the source and stores it in the matching target
 * field. It also routes clicks on the solved button to the activity's onClick. reset nulls the
 * same fields, so the activity can tell afterwards that its views are gone.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class JiediStoppageActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description string that names the field, and the button's
   * string also names the bound method, for use when the view is missing. The target is final so
   * the anonymous click listener below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final JiediStoppageActivity target, Object source) {
    target.layout_edittext = (LinearLayout) finder.findRequiredView(source, R.id.layout_edittext, "field 'layout_edittext'");
    target.chuli_time = (LinearLayout) finder.findRequiredView(source, R.id.chuli_time, "field 'chuli_time'");
    target.bitian = (TextView) finder.findRequiredView(source, R.id.bitian, "field 'bitian'");
    View view;
    // The solved button is looked up once and used for two things: it is assigned to the field,
    // and it receives the click listener.
    view = finder.findRequiredView(source, R.id.btn_solved, "field 'btn_solved' and method 'onClick'");
    target.btn_solved = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          // Forwards the click to the activity's onClick, which decides by view id what to do.
          target.onClick(clickedView);
        }
      });
    target.invertername = (TextView) finder.findRequiredView(source, R.id.invertername, "field 'invertername'");
    target.inverter_number = (TextView) finder.findRequiredView(source, R.id.inverter_number, "field 'inverter_number'");
    target.guzhang_name = (TextView) finder.findRequiredView(source, R.id.guzhang_name, "field 'guzhang_name'");
    target.guzhang_time = (TextView) finder.findRequiredView(source, R.id.guzhang_time, "field 'guzhang_time'");
    target.chuli_tim = (TextView) finder.findRequiredView(source, R.id.chuli_tim, "field 'chuli_tim'");
    target.fault_cause = (TextView) finder.findRequiredView(source, R.id.fault_cause, "field 'fault_cause'");
    target.suggestion = (TextView) finder.findRequiredView(source, R.id.suggestion, "field 'suggestion'");
    // The field is strfeedback but the layout id is feedback, so a rename on either side must keep
    // this pairing.
    target.strfeedback = (EditText) finder.findRequiredView(source, R.id.feedback, "field 'strfeedback'");
    target.chuli_shuoming = (TextView) finder.findRequiredView(source, R.id.chuli_shuoming, "field 'chuli_shuoming'");
    target.chulifankui = (LinearLayout) finder.findRequiredView(source, R.id.chulifankui, "field 'chulifankui'");
  }

  /**
   * Clears every field set in inject, one by one, so any added binding needs a matching line here.
   */
  public static void reset(JiediStoppageActivity target) {
    target.layout_edittext = null;
    target.chuli_time = null;
    target.bitian = null;
    target.btn_solved = null;
    target.invertername = null;
    target.inverter_number = null;
    target.guzhang_name = null;
    target.guzhang_time = null;
    target.chuli_tim = null;
    target.fault_cause = null;
    target.suggestion = null;
    target.strfeedback = null;
    target.chuli_shuoming = null;
    target.chulifankui = null;
  }
}
