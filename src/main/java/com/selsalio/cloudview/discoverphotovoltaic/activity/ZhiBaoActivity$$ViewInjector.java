/*
 * Binds the views of ZhiBaoActivity's layout to its package-private fields and attaches click
 * listeners, using ButterKnife's Finder to look up each id in source. ButterKnife.inject in the
 * activity's onCreate leads here, and that has to happen before initListener reads serialNo,
 * ivClean and rlScan. reset clears every field that inject assigns, and the activity calls it from
 * onDestroy. The five clickable views (iv_clean, ll_station_type, rl_scan, scan_zhibao and search)
 * all forward taps to the one target.onClick, which switches on the view id.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ZhiBaoActivity$$ViewInjector {
  /**
   * findRequiredView fails if an id is missing from source, so every id listed must exist in the
   * layout; the quoted description is the name its error reports.
   */
  public static void inject(ButterKnife.Finder finder, final ZhiBaoActivity target, Object source) {
    target.serialNo = (EditText) finder.findRequiredView(source, R.id.serialNo, "field 'serialNo'");
    target.zhibao_info = (LinearLayout) finder.findRequiredView(source, R.id.zhibao_info, "field 'zhibao_info'");
    target.zb_image = (ImageView) finder.findRequiredView(source, R.id.zb_image, "field 'zb_image'");
    target.zb_serialNo = (TextView) finder.findRequiredView(source, R.id.zb_serialNo, "field 'zb_serialNo'");
    target.zbCustomerSerialNo = (TextView) finder.findRequiredView(source, R.id.zb_customer_serialNo, "field 'zbCustomerSerialNo'");
    // The field zb_output_date is bound to the id zb_creat_date; the names differ, so a rename on
    // either side must keep this pairing.
    target.zb_output_date = (TextView) finder.findRequiredView(source, R.id.zb_creat_date, "field 'zb_output_date'");
    target.zb_end_year = (TextView) finder.findRequiredView(source, R.id.zb_end_year, "field 'zb_end_year'");
    target.zb_date_expire = (TextView) finder.findRequiredView(source, R.id.zb_date_expire, "field 'zb_date_expire'");
    target.zb_state = (TextView) finder.findRequiredView(source, R.id.zb_state, "field 'zb_state'");
    target.zbWarrantyPeriod = (TextView) finder.findRequiredView(source, R.id.zb_warranty_period, "field 'zbWarrantyPeriod'");
    target.zbWarrantyOutdate = (TextView) finder.findRequiredView(source, R.id.zb_warranty_outdate, "field 'zbWarrantyOutdate'");
    // The local view is reused for each id that also gets a listener; the cast to the field type
    // comes after the lookup, so a layout view of another class fails at the cast.
    View view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // target is final so the anonymous listener can capture it, and the tapped view is
          // passed on so onClick can tell the five sources apart by id.
          target.onClick(p0);
        }
      });
    target.ivStationType = (ImageView) finder.findRequiredView(source, R.id.iv_station_type, "field 'ivStationType'");
    view = finder.findRequiredView(source, R.id.ll_station_type, "field 'llStationType' and method 'onClick'");
    target.llStationType = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.llStationTypeContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_type_container, "field 'llStationTypeContainer'");
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.llWarrantyPeriod = (LinearLayout) finder.findRequiredView(source, R.id.ll_warranty_period, "field 'llWarrantyPeriod'");
    target.llWarrantyOutdate = (LinearLayout) finder.findRequiredView(source, R.id.ll_warranty_outdate, "field 'llWarrantyOutdate'");
    target.llZbCustomer = (LinearLayout) finder.findRequiredView(source, R.id.ll_zb_customer, "field 'llZbCustomer'");
    // scan_zhibao and search only get a listener and have no field, which is why reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.scan_zhibao, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the nineteen fields inject assigns; the listeners stay on the views. Once this
   * has run, the activity's network callbacks see zhibao_info as null and return early.
   */
  public static void reset(ZhiBaoActivity target) {
    target.serialNo = null;
    target.zhibao_info = null;
    target.zb_image = null;
    target.zb_serialNo = null;
    target.zbCustomerSerialNo = null;
    target.zb_output_date = null;
    target.zb_end_year = null;
    target.zb_date_expire = null;
    target.zb_state = null;
    target.zbWarrantyPeriod = null;
    target.zbWarrantyOutdate = null;
    target.ivClean = null;
    target.ivStationType = null;
    target.llStationType = null;
    target.llStationTypeContainer = null;
    target.rlScan = null;
    target.llWarrantyPeriod = null;
    target.llWarrantyOutdate = null;
    target.llZbCustomer = null;
  }
}
