/*
 * Binds the views of ModifyContactInfoActivity to its fields and routes its clicks to one handler.
 * The activity calls inject from onCreate, right after setContentView, and calls reset from
 * onDestroy. Each view is found by its R.id in the given source. Sixteen views are stored in
 * activity fields. Seven views get a click listener that forwards the clicked View to
 * target.onViewClicked, and one of those seven, the owner area-code icon, is also a field. Because
 * the fields are filled only by inject, the activity must not touch them before inject runs or
 * after reset.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class ModifyContactInfoActivity$$ViewInjector {
  /**
   * The finder resolves each id against source, which is the activity itself here. The quoted
   * description names the field or method that needs the view, so the error raised for a missing
   * view can say which binding failed. target is final because every anonymous listener below
   * captures it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.app.activity.ModifyContactInfoActivity target, Object source) {
    target.edtOwnerName = (EditText) finder.findRequiredView(source, R.id.edt_owner_name, "field 'edtOwnerName'");
    target.edtOwnerPhone = (EditText) finder.findRequiredView(source, R.id.edt_owner_phone, "field 'edtOwnerPhone'");
    target.lvVisitorList = (MyListView) finder.findRequiredView(source, R.id.lv_visitor_list, "field 'lvVisitorList'");
    target.edtStationContact = (EditText) finder.findRequiredView(source, R.id.edt_station_contact, "field 'edtStationContact'");
    target.edtInstallerPhone = (EditText) finder.findRequiredView(source, R.id.edt_installer_phone, "field 'edtInstallerPhone'");
    target.rlInstallerShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_installer_show, "field 'rlInstallerShow'");
    target.edtInstallerCode = (EditText) finder.findRequiredView(source, R.id.edt_installer_code, "field 'edtInstallerCode'");
    target.rlOwnerShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_owner_show, "field 'rlOwnerShow'");
    target.viewOwnerShow = finder.findRequiredView(source, R.id.view_owner_show, "field 'viewOwnerShow'");
    target.edtInstallerPhoneInfo = (EditText) finder.findRequiredView(source, R.id.edt_installer_phone_info, "field 'edtInstallerPhoneInfo'");
    target.rlOwnerPhoneShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_owner_phone_show, "field 'rlOwnerPhoneShow'");
    target.tvOwnerAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_owner_area_code, "field 'tvOwnerAreaCode'");
    target.tvContactAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_contact_area_code, "field 'tvContactAreaCode'");
    target.tvInstallerAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_installer_area_code, "field 'tvInstallerAreaCode'");
    target.tvInstallerInfoAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_installer_info_area_code, "field 'tvInstallerInfoAreaCode'");
    // This one lookup serves both a field and a click binding. The activity keeps the field so
    // that setEditableButton can later set this listener to null and lock the owner area-code
    // picker.
    View view = finder.findRequiredView(source, R.id.iv_owner_area_code, "field 'ivOwnerAreaCode' and method 'onViewClicked'");
    target.ivOwnerAreaCode = (ImageView) view;
    view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
    // The remaining six views are looked up only to attach listeners and are not stored. All of
    // them call the same onViewClicked, which tells them apart by view.getId(), so a new id has to
    // be added both here and to that switch.
    finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.iv_add_visitor, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.iv_contact_area_code, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.iv_installer_area_code, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.iv_installer_info_area_code, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.iv_scan_installer_info, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          });
  }

  /**
   * Nulls exactly the sixteen fields set by inject. The click listeners stay attached to the
   * views, so only the field references are released.
   */
  public static void reset(com.selsalio.cloudview.app.activity.ModifyContactInfoActivity target) {
    target.edtOwnerName = null;
    target.edtOwnerPhone = null;
    target.lvVisitorList = null;
    target.edtStationContact = null;
    target.edtInstallerPhone = null;
    target.rlInstallerShow = null;
    target.edtInstallerCode = null;
    target.rlOwnerShow = null;
    target.viewOwnerShow = null;
    target.edtInstallerPhoneInfo = null;
    target.rlOwnerPhoneShow = null;
    target.tvOwnerAreaCode = null;
    target.tvContactAreaCode = null;
    target.tvInstallerAreaCode = null;
    target.tvInstallerInfoAreaCode = null;
    target.ivOwnerAreaCode = null;
  }
}
