/*
 * Binds the add-equipment screen's views to the activity's fields by resource ID and routes clicks
 * on the save text and the delete icon to the activity's single click handler. The reset method
 * nulls the same eight fields again so the activity stops holding its views.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddEquipmentActivity$$ViewInjector {
  /**
   * Looks up each view in source through the finder and casts it to the field's type. The quoted
   * description names the field, and the method too where a listener is attached, in the error
   * ButterKnife raises when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.AddEquipmentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // Save and delete both call onViewClicked with the clicked view, and the activity tells them
    // apart by the view's ID.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_brand, "field 'edtBrand'");
    target.edtBrand = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_model, "field 'edtModel'");
    target.edtModel = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_specifications, "field 'edtSpecifications'");
    target.edtSpecifications = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_num, "field 'edtNum'");
    target.edtNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_sub_title_num, "field 'tvSubTitleNum'");
    target.tvSubTitleNum = (TextView) view;
  }
  /**
   * Clears every field that inject set, in the same order. It is called from the activity's
   * onDestroy.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.AddEquipmentActivity target) {
    target.tvTitle = null;
    target.tvSave = null;
    target.ivDelete = null;
    target.edtBrand = null;
    target.edtModel = null;
    target.edtSpecifications = null;
    target.edtNum = null;
    target.tvSubTitleNum = null;
  }
}
