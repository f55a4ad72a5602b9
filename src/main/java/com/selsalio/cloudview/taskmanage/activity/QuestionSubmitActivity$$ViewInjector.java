/*
 * Binds the views of QuestionSubmitActivity's layout to its fields and sends their clicks to its
 * onClick. inject looks up each view by resource id through the finder, casts it to the field's
 * type and stores it on the target. The six check boxes and finished_sure also get a listener that
 * passes the clicked view to target.onClick, which tells them apart by id. reset sets back to null
 * every field that inject assigned, so it belongs after inject, once the views are no longer
 * needed.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class QuestionSubmitActivity$$ViewInjector {

  /**
   * The third argument of each findRequiredView names the field, and for clickable views also the
   * method, that the lookup is for. Each id is looked up on its own, so the order of the lookups
   * does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final QuestionSubmitActivity target, Object source) {
    target.photo_tash = (RecyclerView) finder.findRequiredView(source,R.id.photo_tash,"field 'photo_tash'");
    // One local view variable is reused for each clickable view. It is cast into the field and
    // then given its listener, so the field and the listener refer to the same object.
    View view = finder.findRequiredView(source,R.id.check_rj,"field 'check_rj' and method 'onClick'");
    target.check_rj = (CheckBox) view;
    // Each listener captures the final target and passes the clicked view on unchanged, so one
    // onClick serves all seven clickable views by switching on the view id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source,R.id.check_yj,"field 'check_yj' and method 'onClick'");
    target.check_yj = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source,R.id.check_az,"field 'check_az' and method 'onClick'");
    target.check_az = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source,R.id.check_yhcz,"field 'check_yhcz' and method 'onClick'");
    target.check_yhcz = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source,R.id.check_ys,"field 'check_ys' and method 'onClick'");
    target.check_ys = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source,R.id.check_qt,"field 'check_qt' and method 'onClick'");
    target.check_qt = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    // These text and layout views get no listener here; the activity adds its own text watchers to
    // some of them and a touch listener to ll_subcommit.
    target.analysis_reason = (TextView) finder.findRequiredView(source,R.id.analysis_reason,"field 'analysis_reason'");
    target.unfinish_solution = (TextView) finder.findRequiredView(source,R.id.unfinish_solution,"field 'unfinish_solution'");
    target.qita_reason = (LinearLayout) finder.findRequiredView(source,R.id.qita_reason,"field 'qita_reason'");
    view = finder.findRequiredView(source,R.id.finished_sure,"field 'finished_sure' and method 'onClick'");
    target.finished_sure = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    target.other_cause = (EditText) finder.findRequiredView(source,R.id.other_cause,"field 'other_cause'");
    target.ll_subcommit = (LinearLayout) finder.findRequiredView(source,R.id.ll_subcommit,"field 'll_subcommit'");
  }

  /**
   * Clears all thirteen fields that inject assigned. The click listeners set on the views are not
   * removed here.
   */
  public static void reset(QuestionSubmitActivity target) {
    target.photo_tash = null;
    target.check_rj = null;
    target.check_yj = null;
    target.check_az = null;
    target.check_yhcz = null;
    target.check_ys = null;
    target.check_qt = null;
    target.analysis_reason = null;
    target.unfinish_solution = null;
    target.qita_reason = null;
    target.finished_sure = null;
    target.other_cause = null;
    target.ll_subcommit = null;
  }
}
