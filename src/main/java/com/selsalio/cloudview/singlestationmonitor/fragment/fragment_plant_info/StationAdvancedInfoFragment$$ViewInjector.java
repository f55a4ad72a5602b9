/*
 * Connects the advanced-info fragment to its layout. inject looks up each view by ID in the given
 * source and stores it in the matching fragment field. For the ten add and modify buttons it also
 * installs a click listener that forwards to onViewClicked. The nine list views and the factor
 * text view get no listener. reset sets all those fields back to null, and the fragment's
 * onDestroy reaches it through ButterKnife.reset.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class StationAdvancedInfoFragment$$ViewInjector {
  /**
   * source is whatever holds the views, here the fragment's inflated layout, and finder knows how
   * to search it. Fields are filled one by one in this fixed order, so a missing ID stops the
   * method with the earlier fields already set and the later ones still null.
   */
  public static void inject(ButterKnife.Finder finder, final StationAdvancedInfoFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is absent, and the quoted text
    // names the field and handler in that error.
    view = finder.findRequiredView(source, R.id.tv_add_component, "field 'tvAddComponent' and method 'onViewClicked'");
    target.tvAddComponent = (TextView) view;
    // Each listener captures the final target, so all ten buttons share one handler, and
    // onViewClicked tells them apart by clickedView's ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The list views are only stored here; the fragment handles row actions through the adapters
    // it attaches to them.
    target.lvComponentInformation = (MyListView) finder.findRequiredView(source, R.id.lv_component_information, "field 'lvComponentInformation'");
    view = finder.findRequiredView(source, R.id.tv_add_string, "field 'tvAddString' and method 'onViewClicked'");
    target.tvAddString = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvStringInformation = (MyListView) finder.findRequiredView(source, R.id.lv_string_information, "field 'lvStringInformation'");
    view = finder.findRequiredView(source, R.id.tv_add_bracket, "field 'tvAddBracket' and method 'onViewClicked'");
    target.tvAddBracket = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvBracketInformation = (MyListView) finder.findRequiredView(source, R.id.lv_bracket_information, "field 'lvBracketInformation'");
    view = finder.findRequiredView(source, R.id.tv_add_distribution_box, "field 'tvAddDistributionBox' and method 'onViewClicked'");
    target.tvAddDistributionBox = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvDistributionBoxInformation = (MyListView) finder.findRequiredView(source, R.id.lv_distribution_box_information, "field 'lvDistributionBoxInformation'");
    view = finder.findRequiredView(source, R.id.tv_add_transformer, "field 'tvAddTransformer' and method 'onViewClicked'");
    target.tvAddTransformer = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvTransformerInformation = (MyListView) finder.findRequiredView(source, R.id.lv_transformer_information, "field 'lvTransformerInformation'");
    view = finder.findRequiredView(source, R.id.tv_add_dc_cable, "field 'tvAddDcCable' and method 'onViewClicked'");
    target.tvAddDcCable = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvDcCableInformation = (MyListView) finder.findRequiredView(source, R.id.lv_dc_cable_information, "field 'lvDcCableInformation'");
    view = finder.findRequiredView(source, R.id.tv_add_communication_cable, "field 'tvAddCommunicationCable' and method 'onViewClicked'");
    target.tvAddCommunicationCable = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvCommunicationCableInformation = (MyListView) finder.findRequiredView(source, R.id.lv_communication_cable_information, "field 'lvCommunicationCableInformation'");
    // The angle and other buttons follow the same pattern; the fragment picks their editor
    // activity and type number from the clicked view's ID.
    view = finder.findRequiredView(source, R.id.tv_add_components_angle, "field 'tvAddComponentsAngle' and method 'onViewClicked'");
    target.tvAddComponentsAngle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvComponentsAngle = (MyListView) finder.findRequiredView(source, R.id.lv_components_angle, "field 'lvComponentsAngle'");
    view = finder.findRequiredView(source, R.id.tv_add_other, "field 'tvAddOther' and method 'onViewClicked'");
    target.tvAddOther = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvOtherInformation = (MyListView) finder.findRequiredView(source, R.id.lv_other_information, "field 'lvOtherInformation'");
    // The factor value is display-only; only the modify button beside it is clickable.
    target.tvCorrectionFactor = (TextView) finder.findRequiredView(source, R.id.tv_correction_factor, "field 'tvCorrectionFactor'");
    view = finder.findRequiredView(source, R.id.tv_modify_correction_factor, "field 'tvModifyCorrectionFactor' and method 'onViewClicked'");
    target.tvModifyCorrectionFactor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Sets all twenty bound fields back to null. The click listeners stay on the views and still
   * reference target, so a click after this still reaches onViewClicked.
   */
  public static void reset(StationAdvancedInfoFragment target) {
    target.tvAddComponent = null;
    target.lvComponentInformation = null;
    target.tvAddString = null;
    target.lvStringInformation = null;
    target.tvAddBracket = null;
    target.lvBracketInformation = null;
    target.tvAddDistributionBox = null;
    target.lvDistributionBoxInformation = null;
    target.tvAddTransformer = null;
    target.lvTransformerInformation = null;
    target.tvAddDcCable = null;
    target.lvDcCableInformation = null;
    target.tvAddCommunicationCable = null;
    target.lvCommunicationCableInformation = null;
    target.tvAddComponentsAngle = null;
    target.lvComponentsAngle = null;
    target.tvAddOther = null;
    target.lvOtherInformation = null;
    target.tvCorrectionFactor = null;
    target.tvModifyCorrectionFactor = null;
  }
}
