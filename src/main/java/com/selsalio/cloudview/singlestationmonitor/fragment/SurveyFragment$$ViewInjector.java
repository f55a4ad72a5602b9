/*
 * Binds the views of a SurveyFragment layout to that fragment's fields and routes clicks on
 * several of them to its onViewClicked method, following the Butter Knife view-injector pattern.
 * inject asks the Finder for each view by resource ID, casts it to the field's declared type and
 * stores it on the target; for clickable views it also attaches a listener that forwards to the
 * fragment. reset later sets those same fields back to null. The fields hold usable views only
 * between a call to inject, made once the layout has been inflated, and the matching call to
 * reset.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MSeekBar;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Has only static methods and no state of its own; everything it touches lives on the
 * SurveyFragment passed in.
 */
public class SurveyFragment$$ViewInjector {
  /**
   * source is handed unchanged to every finder call, so it must be the root of the inflated layout
   * that holds all the IDs below; each lookup is required, so any missing ID makes Butter Knife
   * throw, and the quoted string names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final SurveyFragment target, Object source) {
    // Reused holder for each view that needs more than a field assignment: one lookup feeds a
    // field and a click listener, or two fields, without a second search.
    View view;
    // A plain cast, so if the layout declares a different widget type under this ID the call fails
    // with ClassCastException before any later field is bound.
    target.tvGenerationRateValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_rate_value, "field 'tvGenerationRateValue'");
    target.tvGenerationPrValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_pr_value, "field 'tvGenerationPrValue'");
    target.tvGenerationRateTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_rate_title, "field 'tvGenerationRateTitle'");
    target.tvGenerationPrTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_pr_title, "field 'tvGenerationPrTitle'");
    target.tvPowerValue = (TextView) finder.findRequiredView(source, R.id.tv_power_value, "field 'tvPowerValue'");
    // The description names both the field and the handler, so a failed lookup reports that the
    // listener was not wired either.
    view = finder.findRequiredView(source, R.id.rl_power_charts, "field 'rlPowerCharts' and method 'onViewClicked'");
    target.rlPowerCharts = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final; each click
    // calls back into this same fragment instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // The clicked view is passed on, so onViewClicked has that view available to tell apart
          // the clickable sources wired in this method.
          target.onViewClicked(clicked);
        }
      });
    target.ivWeather = (ImageView) finder.findRequiredView(source, R.id.iv_weather, "field 'ivWeather'");
    target.tvWeather = (TextView) finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvStationStatus = (TextView) finder.findRequiredView(source, R.id.tv_station_status, "field 'tvStationStatus'");
    target.tvGeneration = (TextView) finder.findRequiredView(source, R.id.tv_generation, "field 'tvGeneration'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvGenerationUnit = (TextView) finder.findRequiredView(source, R.id.tv_generation_unit, "field 'tvGenerationUnit'");
    target.tvMoneyUnit = (TextView) finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    // Same pattern as the power chart: one lookup gives the button field and the view that gets
    // the shared click handler.
    view = finder.findRequiredView(source, R.id.btn_grid_loss, "field 'btnGridLoss' and method 'onViewClicked'");
    target.btnGridLoss = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The phone icon is bound as an ImageView yet still clickable, since any View accepts an
    // OnClickListener.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.gvStationKpi = (GridView) finder.findRequiredView(source, R.id.gv_station_kpi, "field 'gvStationKpi'");
    // No cast here, so the field is typed as a plain View and this ID may point to any widget
    // type.
    target.viewEnvMonitor = finder.findRequiredView(source, R.id.view_env_monitor, "field 'viewEnvMonitor'");
    target.lvEnvMonitor = (MyListView) finder.findRequiredView(source, R.id.lv_env_monitor, "field 'lvEnvMonitor'");
    // Also bound with no cast, like the environment monitor view above.
    target.viewLightStorage = finder.findRequiredView(source, R.id.view_light_storage, "field 'viewLightStorage'");
    target.llLightStorage = (FrameLayout) finder.findRequiredView(source, R.id.ll_light_storage, "field 'llLightStorage'");
    target.llStatisticsCharts = (LinearLayout) finder.findRequiredView(source, R.id.ll_statistics_charts, "field 'llStatisticsCharts'");
    // One view feeds two fields with different naming styles; both refer to the same object, so
    // changes through either show in the other, and reset must clear both.
    view = finder.findRequiredView(source, R.id.left_top_tv, "field 'leftTopTv' and field 'left_top_tv'");
    target.leftTopTv = (TextView) view;
    target.left_top_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.left_bottom_tv, "field 'leftBottomTv' and field 'left_bottom_tv'");
    target.leftBottomTv = (TextView) view;
    target.left_bottom_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_tv, "field 'centerTv' and field 'center_tv'");
    target.centerTv = (TextView) view;
    target.center_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and field 'right_tv'");
    target.rightTv = (TextView) view;
    target.right_tv = (TextView) view;
    // The energy flow picture and the arrows below follow the same double-field pattern, each pair
    // sharing a single view.
    view = finder.findRequiredView(source, R.id.energyflow_image, "field 'energyflowImage' and field 'energyflow_image'");
    target.energyflowImage = (ImageView) view;
    target.energyflow_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.left_arrow_top, "field 'leftArrowTop' and field 'left_arrow_top'");
    target.leftArrowTop = (ImageView) view;
    target.left_arrow_top = (ImageView) view;
    view = finder.findRequiredView(source, R.id.left_arrow_bottom, "field 'leftArrowBottom' and field 'left_arrow_bottom'");
    target.leftArrowBottom = (ImageView) view;
    target.left_arrow_bottom = (ImageView) view;
    view = finder.findRequiredView(source, R.id.right_arrow_center, "field 'rightArrowCenter' and field 'right_arrow_center'");
    target.rightArrowCenter = (ImageView) view;
    target.right_arrow_center = (ImageView) view;
    // MSeekBar and MyListView are project widgets; the cast succeeds only if the layout declares
    // this ID with that class or a subclass.
    target.sbMain1 = (MSeekBar) finder.findRequiredView(source, R.id.sb_main1, "field 'sbMain1'");
    target.seekbarFront1 = (TextView) finder.findRequiredView(source, R.id.seekbar_front_1, "field 'seekbarFront1'");
    target.seekbarBehind1 = (TextView) finder.findRequiredView(source, R.id.seekbar_behind_1, "field 'seekbarBehind1'");
    target.tvSelfUseNum = (TextView) finder.findRequiredView(source, R.id.tv_self_use_num, "field 'tvSelfUseNum'");
    target.tvSellYield = (TextView) finder.findRequiredView(source, R.id.tv_sell_yield, "field 'tvSellYield'");
    target.tvConOfLoad = (TextView) finder.findRequiredView(source, R.id.tv_con_of_load, "field 'tvConOfLoad'");
    // Second seek bar group, bound with the same layout as the first: bar, front label, behind
    // label.
    target.sbMain2 = (MSeekBar) finder.findRequiredView(source, R.id.sb_main2, "field 'sbMain2'");
    target.seekbarFront2 = (TextView) finder.findRequiredView(source, R.id.seekbar_front_2, "field 'seekbarFront2'");
    target.seekbarBehind2 = (TextView) finder.findRequiredView(source, R.id.seekbar_behind_2, "field 'seekbarBehind2'");
    target.tvBuyYield = (TextView) finder.findRequiredView(source, R.id.tv_buy_yield, "field 'tvBuyYield'");
    target.tvSelfUseNum2 = (TextView) finder.findRequiredView(source, R.id.tv_self_use_num2, "field 'tvSelfUseNum2'");
    target.tvPvYieldNum = (TextView) finder.findRequiredView(source, R.id.tv_pv_yield_num, "field 'tvPvYieldNum'");
    target.tvEnvConValue = (TextView) finder.findRequiredView(source, R.id.tv_env_con_value, "field 'tvEnvConValue'");
    target.tvEnvCompany = (TextView) finder.findRequiredView(source, R.id.tv_env_company, "field 'tvEnvCompany'");
    // Investment figures come in value and unit pairs, each pair bound to separate TextViews.
    target.tvTotalInvestment = (TextView) finder.findRequiredView(source, R.id.tv_total_investment, "field 'tvTotalInvestment'");
    target.tvTotalInvestmentCompany = (TextView) finder.findRequiredView(source, R.id.tv_total_investment_company, "field 'tvTotalInvestmentCompany'");
    target.tvAccumulatedIncome = (TextView) finder.findRequiredView(source, R.id.tv_accumulated_income, "field 'tvAccumulatedIncome'");
    target.tvAccumulatedIncomeCompany = (TextView) finder.findRequiredView(source, R.id.tv_accumulated_income_company, "field 'tvAccumulatedIncomeCompany'");
    target.tvRecoveredInvestment = (TextView) finder.findRequiredView(source, R.id.tv_recovered_investment, "field 'tvRecoveredInvestment'");
    target.tvRecoveredInvestmentCompany = (TextView) finder.findRequiredView(source, R.id.tv_recovered_investment_company, "field 'tvRecoveredInvestmentCompany'");
    target.svContent = (ScrollView) finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    // This TextView also shares the single click handler.
    view = finder.findRequiredView(source, R.id.tv_essential_info, "field 'tvEssentialInfo' and method 'onViewClicked'");
    target.tvEssentialInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Bound as the SmartRefreshLayout type from that library, so the layout must use that widget
    // for this ID.
    target.rvSurvey = (SmartRefreshLayout) finder.findRequiredView(source, R.id.rv_survey, "field 'rvSurvey'");
    target.tvSocValue = (TextView) finder.findRequiredView(source, R.id.tv_soc_value, "field 'tvSocValue'");
    // The question icon is the fifth view sharing onViewClicked, after the power chart, grid loss
    // button, phone icon and essential info text.
    view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.ivInvestment = (ImageView) finder.findRequiredView(source, R.id.iv_investment, "field 'ivInvestment'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    // Both layout variants, with and without the homekit parts, are required lookups, so both must
    // exist in the layout even if only one is ever shown.
    target.rl_without_homekit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_without_homekit, "field 'rl_without_homekit'");
    target.rl_with_homekit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_with_homekit, "field 'rl_with_homekit'");
    // The homekit energy flow views each get one field in snake_case, unlike the earlier flow
    // views that are stored twice.
    target.energyflow_image_homekit = (ImageView) finder.findRequiredView(source, R.id.energyflow_image_homekit, "field 'energyflow_image_homekit'");
    target.left_middle_tv_homekit = (TextView) finder.findRequiredView(source, R.id.left_middle_tv_homekit, "field 'left_middle_tv_homekit'");
    target.center_tv_homekit = (TextView) finder.findRequiredView(source, R.id.center_tv_homekit, "field 'center_tv_homekit'");
    target.right_tv_homekit = (TextView) finder.findRequiredView(source, R.id.right_tv_homekit, "field 'right_tv_homekit'");
    target.left_arrow_top_homekit = (ImageView) finder.findRequiredView(source, R.id.left_arrow_top_homekit, "field 'left_arrow_top_homekit'");
    target.right_arrow_center_homekit = (ImageView) finder.findRequiredView(source, R.id.right_arrow_center_homekit, "field 'right_arrow_center_homekit'");
    target.left_arrow_bottom_homekit = (ImageView) finder.findRequiredView(source, R.id.left_arrow_bottom_homekit, "field 'left_arrow_bottom_homekit'");
    target.right_arrow_center_house = (ImageView) finder.findRequiredView(source, R.id.right_arrow_center_house, "field 'right_arrow_center_house'");
    target.right_arrow_center_dg = (ImageView) finder.findRequiredView(source, R.id.right_arrow_center_dg, "field 'right_arrow_center_dg'");
    target.center_tv_dg = (TextView) finder.findRequiredView(source, R.id.center_tv_dg, "field 'center_tv_dg'");
    // The ID and field keep the same spelling, so renaming either one means changing this line and
    // the reset line as well.
    target.is_parallel_Inventers = (ImageView) finder.findRequiredView(source, R.id.is_parallel_Inventers, "field 'is_parallel_Inventers'");
    target.energyflowLine = (TextView) finder.findRequiredView(source, R.id.energyflow_line, "field 'energyflowLine'");
    target.energyflowAntiReflux = (TextView) finder.findRequiredView(source, R.id.energyflow_anti_reflux, "field 'energyflowAntiReflux'");
    // Only the listener is wired for the weather row; no field keeps the view, so the fragment can
    // reach it only through the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_weather, "method 'onViewClicked'");
    // This listener is the last wiring step; it is set only if every lookup above has already
    // succeeded, since a failed required lookup throws first.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Clears every field that inject assigned, in the same order; it does not remove the click
   * listeners set on the views, and it needs no line for the weather row, which has no field.
   */
  public static void reset(SurveyFragment target) {
    // After this the fields read null, so code that runs once views are released must check them
    // before use.
    target.tvGenerationRateValue = null;
    target.tvGenerationPrValue = null;
    target.tvGenerationRateTitle = null;
    target.tvGenerationPrTitle = null;
    target.tvPowerValue = null;
    target.rlPowerCharts = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.tvStationStatus = null;
    target.tvGeneration = null;
    target.tvMoney = null;
    target.tvGenerationUnit = null;
    target.tvMoneyUnit = null;
    target.btnGridLoss = null;
    target.ivPhone = null;
    target.gvStationKpi = null;
    target.viewEnvMonitor = null;
    target.lvEnvMonitor = null;
    target.viewLightStorage = null;
    target.llLightStorage = null;
    target.llStatisticsCharts = null;
    // Paired fields are cleared side by side; leaving one of a pair set would keep that view
    // referenced.
    target.leftTopTv = null;
    target.left_top_tv = null;
    target.leftBottomTv = null;
    target.left_bottom_tv = null;
    target.centerTv = null;
    target.center_tv = null;
    target.rightTv = null;
    target.right_tv = null;
    target.energyflowImage = null;
    target.energyflow_image = null;
    target.leftArrowTop = null;
    target.left_arrow_top = null;
    target.leftArrowBottom = null;
    target.left_arrow_bottom = null;
    target.rightArrowCenter = null;
    target.right_arrow_center = null;
    target.sbMain1 = null;
    target.seekbarFront1 = null;
    target.seekbarBehind1 = null;
    target.tvSelfUseNum = null;
    target.tvSellYield = null;
    target.tvConOfLoad = null;
    target.sbMain2 = null;
    target.seekbarFront2 = null;
    target.seekbarBehind2 = null;
    target.tvBuyYield = null;
    target.tvSelfUseNum2 = null;
    target.tvPvYieldNum = null;
    target.tvEnvConValue = null;
    target.tvEnvCompany = null;
    target.tvTotalInvestment = null;
    target.tvTotalInvestmentCompany = null;
    target.tvAccumulatedIncome = null;
    target.tvAccumulatedIncomeCompany = null;
    target.tvRecoveredInvestment = null;
    target.tvRecoveredInvestmentCompany = null;
    // Container views such as the scroll view and the refresh layout are released here along with
    // their child fields.
    target.svContent = null;
    target.tvEssentialInfo = null;
    target.rvSurvey = null;
    target.tvSocValue = null;
    target.ivQuestion = null;
    target.ivInvestment = null;
    target.tvHint = null;
    // Both homekit layout variants are cleared no matter which one was visible.
    target.rl_without_homekit = null;
    target.rl_with_homekit = null;
    target.energyflow_image_homekit = null;
    target.left_middle_tv_homekit = null;
    target.center_tv_homekit = null;
    target.right_tv_homekit = null;
    target.left_arrow_top_homekit = null;
    target.right_arrow_center_homekit = null;
    target.left_arrow_bottom_homekit = null;
    target.right_arrow_center_house = null;
    target.right_arrow_center_dg = null;
    target.center_tv_dg = null;
    target.is_parallel_Inventers = null;
    target.energyflowLine = null;
    // The last field bound by inject; any field added there needs a matching null assignment in
    // this method.
    target.energyflowAntiReflux = null;
  }
}
