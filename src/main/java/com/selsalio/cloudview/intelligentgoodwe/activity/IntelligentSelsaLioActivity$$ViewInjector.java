/*
 * Binds the views of IntelligentSelsaLioActivity's layout to its fields and routes their taps to
 * the activity. inject looks up each id through the given ButterKnife finder, casts the view to
 * the field's type and stores it on the target. For the seven clickable ids it also attaches a
 * listener that forwards to target.onClick, which tells the views apart by id. reset sets every
 * bound field back to null so the activity no longer holds its views. inject must run after the
 * layout is set, as onCreate does through ButterKnife.inject, and reset pairs with it in
 * onDestroy.
 */
package com.selsalio.cloudview.intelligentgoodwe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyEditText;

// Generated code from Butter Knife. Do not modify!
public class IntelligentSelsaLioActivity$$ViewInjector {
  /**
   * source is the root the finder searches, such as the activity itself. target is final because
   * the anonymous listeners below capture it. findRequiredView fails at once with the given
   * description when an id is absent from the layout, so a missing view surfaces here rather than
   * as a later null pointer.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.intelligentgoodwe.activity.IntelligentSelsaLioActivity target, Object source) {
    // Holds the looked-up view for bindings that need both a field and a listener, so one lookup
    // serves both.
    View view;
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.llNoSpeech = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_speech, "field 'llNoSpeech'");
    target.tvHelp = (TextView) finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.ivPlay = (ImageView) finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.llHelp = (RelativeLayout) finder.findRequiredView(source, R.id.ll_help, "field 'llHelp'");
    target.edtSpeech = (MyEditText) finder.findRequiredView(source, R.id.edt_speech, "field 'edtSpeech'");
    target.llUnknowByAnswer = (LinearLayout) finder.findRequiredView(source, R.id.ll_unknow_byAnswer, "field 'llUnknowByAnswer'");
    target.llKnowByAnswer = (LinearLayout) finder.findRequiredView(source, R.id.ll_know_byAnswer, "field 'llKnowByAnswer'");
    target.rlIntellBottom = (RelativeLayout) finder.findRequiredView(source, R.id.rl_intell_bottom, "field 'rlIntellBottom'");
    // Pattern for clickable views: look up once, assign the field, then attach the listener. The
    // description names both the field and the method, so an error tells which binding failed.
    view = finder.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onClick'");
    target.ivDropDown = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          // Every listener calls the same handler, and the activity's onClick switches on
          // view.getId(). A new clickable id needs both a listener here and a case there.
          target.onClick(view);
        }
      });
    target.llLanguage = (LinearLayout) finder.findRequiredView(source, R.id.ll_language, "field 'llLanguage'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_start_speech, "field 'ivStartSpeech' and method 'onClick'");
    target.ivStartSpeech = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onClick'");
    target.llEdit = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    target.tvAnswer = (TextView) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.llMove = (LinearLayout) finder.findRequiredView(source, R.id.ll_move, "field 'llMove'");
    target.lvLanguage = (ListView) finder.findRequiredView(source, R.id.lv_language, "field 'lvLanguage'");
    target.tvSetLanguage = (TextView) finder.findRequiredView(source, R.id.tv_set_language, "field 'tvSetLanguage'");
    target.lvContent = (ListView) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.tvTitleNoSpeech = (TextView) finder.findRequiredView(source, R.id.tv_title_no_speech, "field 'tvTitleNoSpeech'");
    target.tvQuestionTitle = (TextView) finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onClick'");
    target.tvMove = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_move, "field 'ivMove' and method 'onClick'");
    target.ivMove = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_stop_speck, "field 'llStopSpeck' and method 'onClick'");
    target.llStopSpeck = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls all 25 fields that inject assigns. The click listeners already set on the views are left
   * in place. Any later use of these fields in the activity throws NullPointerException, so this
   * belongs at the end of the activity's life.
   */
  public static void reset(com.selsalio.cloudview.intelligentgoodwe.activity.IntelligentSelsaLioActivity target) {
    target.listView = null;
    target.llNoSpeech = null;
    target.tvHelp = null;
    target.ivPlay = null;
    target.llHelp = null;
    target.edtSpeech = null;
    target.llUnknowByAnswer = null;
    target.llKnowByAnswer = null;
    target.rlIntellBottom = null;
    target.ivDropDown = null;
    target.llLanguage = null;
    target.ivClose = null;
    target.ivStartSpeech = null;
    target.llEdit = null;
    target.tvAnswer = null;
    target.llMove = null;
    target.lvLanguage = null;
    target.tvSetLanguage = null;
    target.lvContent = null;
    target.tvTitleNoSpeech = null;
    target.tvQuestionTitle = null;
    target.tvMove = null;
    target.ivMove = null;
    target.llTop = null;
    target.llStopSpeck = null;
  }
}
