/*
 * Connects StationPowerChartActivity to its layout: inject looks up twenty views by resource id in
 * the given source, casts each one to its widget type and stores it in the activity's field of the
 * same name. Seven of those views also get a click listener that hands the clicked view to the
 * activity's single onClick method, which tells them apart by id. reset sets the same twenty
 * fields back to null, so it should run only after inject and once the views are no longer used.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StationPowerChartActivity$$ViewInjector {

	/**
	 * The target parameter is final because each anonymous listener below captures it. The third
	 * argument to findRequiredView names the field, and where relevant the method, so the
	 * ButterKnife error for a missing id says which binding failed.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.StationPowerChartActivity target, Object source) {
		target.activityFullScreen = (android.widget.RelativeLayout)finder.findRequiredView(source, R.id.activity_full_screen, "field 'activityFullScreen'");
		// Reused as a temporary for every view that needs both a field and a click listener.
		View view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = (android.widget.ImageView)view;
		// Each listener forwards to target.onClick, so adding a clickable view also needs a
		// matching case on its id inside that method.
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
		target.llTop = (android.widget.LinearLayout)finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
		// btnPowerChart is only stored; it gets no listener, so taps on it never reach onClick.
		target.btnPowerChart = (android.widget.Button)finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart'");
		view = finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart' and method 'onClick'");
		target.btnPowerIncomeChart = (android.widget.Button)view;
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
		target.tvMoney = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
		target.tvYuan = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
		view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onClick'");
		target.ivBefore = (android.widget.ImageView)view;
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
		view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onClick'");
		target.llChooseDate = (android.widget.LinearLayout)view;
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
		view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onClick'");
		target.ivAfter = (android.widget.ImageView)view;
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
		// The layout must declare chart_today as a LineChart and gesturelayout as a GestureLayout,
		// or these casts throw ClassCastException when the screen opens.
		target.chartToday = (com.github.mikephil.charting.charts.LineChart)finder.findRequiredView(source, R.id.chart_today, "field 'chartToday'");
		target.gesturelayout = (com.selsalio.view.GestureLayout)finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
		target.ivNoReturn = (android.widget.ImageView)finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
		target.tvNoReturn = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
		target.tvChooseDate = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
		view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onClick'");
		target.btnToday = (android.widget.Button)view;
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
		target.tvPower = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
		target.tvDu = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
		target.tvStationName = (android.widget.TextView)finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
		view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
		target.llBack = (android.widget.LinearLayout)view;
		view.setOnClickListener(
			new android.view.View.OnClickListener(){
		    	public void onClick(android.view.View v) {
		    		target.onClick(v);
		       }
		 	});
	}

	/**
	 * Clears exactly the fields inject set, leaving the activity holding no views. The activity's
	 * null checks in noDataXml and haveDataXml are what keep late network callbacks from touching
	 * views after this runs.
	 */
	public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.StationPowerChartActivity target) {
		target.activityFullScreen = null;
		target.ivBack = null;
		target.llTop = null;
		target.btnPowerChart = null;
		target.btnPowerIncomeChart = null;
		target.tvMoney = null;
		target.tvYuan = null;
		target.ivBefore = null;
		target.llChooseDate = null;
		target.ivAfter = null;
		target.chartToday = null;
		target.gesturelayout = null;
		target.ivNoReturn = null;
		target.tvNoReturn = null;
		target.tvChooseDate = null;
		target.btnToday = null;
		target.tvPower = null;
		target.tvDu = null;
		target.tvStationName = null;
		target.llBack = null;
	}
}
