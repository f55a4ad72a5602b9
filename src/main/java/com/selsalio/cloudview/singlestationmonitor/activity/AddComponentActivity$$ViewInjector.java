/*
 * Binds the views of the component form to the fields of AddComponentActivity and sends clicks on
 * the save text and the delete icon to its onViewClicked. inject looks up each id through the
 * Finder in the given source, casts the view to the field's widget type and stores it on the
 * target. reset sets the same fields back to null. inject needs the activity's layout to be set
 * first, because every lookup is required.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddComponentActivity$$ViewInjector {


    /**
     * Each findRequiredView call fails when the id is not in source, and the description string
     * names the field and method in that failure. The casts assume the layout's widget types match
     * the fields; a mismatch throws ClassCastException before the remaining fields are bound.
     */
    public static void inject(ButterKnife.Finder finder, final AddComponentActivity target, Object source){
        View view;
        // The local view is reused for the two ids that need both a field and a click listener, so
        // the listener goes on the same object that is stored on the target.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // The clicked view is forwarded as-is, so onViewClicked tells save and delete
                // apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvComponentSpecificationsNum = (TextView) finder.findRequiredView(source, R.id.tv_component_specifications_num, "field 'tvComponentSpecificationsNum'");
        target.edtBrand = (EditText) finder.findRequiredView(source, R.id.edt_brand, "field 'edtBrand'");
        target.edtModel = (EditText) finder.findRequiredView(source, R.id.edt_model, "field 'edtModel'");
        target.edtNum = (EditText) finder.findRequiredView(source, R.id.edt_num, "field 'edtNum'");
        target.edtMaximumPower = (EditText) finder.findRequiredView(source, R.id.edt_maximum_power, "field 'edtMaximumPower'");
        target.edtPowerTolerance = (EditText) finder.findRequiredView(source, R.id.edt_power_tolerance, "field 'edtPowerTolerance'");
        target.edtMaximumWorkingVoltage = (EditText) finder.findRequiredView(source, R.id.edt_maximum_working_voltage, "field 'edtMaximumWorkingVoltage'");
        target.edtMaximumWorkingCurrent = (EditText) finder.findRequiredView(source, R.id.edt_maximum_working_current, "field 'edtMaximumWorkingCurrent'");
        target.edtOpenCircuitVoltage = (EditText) finder.findRequiredView(source, R.id.edt_open_circuit_voltage, "field 'edtOpenCircuitVoltage'");
        target.edtShortCircuitCurrent = (EditText) finder.findRequiredView(source, R.id.edt_short_circuit_current, "field 'edtShortCircuitCurrent'");
        target.edtComponentEfficiency = (EditText) finder.findRequiredView(source, R.id.edt_component_efficiency, "field 'edtComponentEfficiency'");
        target.edtRatedMaximumPower = (EditText) finder.findRequiredView(source, R.id.edt_rated_maximum_power, "field 'edtRatedMaximumPower'");
        target.edtRatedWorkingVoltage = (EditText) finder.findRequiredView(source, R.id.edt_rated_working_voltage, "field 'edtRatedWorkingVoltage'");
        target.edtRatedWorkingCurrent = (EditText) finder.findRequiredView(source, R.id.edt_rated_working_current, "field 'edtRatedWorkingCurrent'");
        target.edtRatedOpenCircuitVoltage = (EditText) finder.findRequiredView(source, R.id.edt_rated_open_circuit_voltage, "field 'edtRatedOpenCircuitVoltage'");
        target.edtRatedShortCircuitCurrent = (EditText) finder.findRequiredView(source, R.id.edt_rated_short_circuit_current, "field 'edtRatedShortCircuitCurrent'");
        // The delete icon shares the handler with save; the activity decides by id which action to
        // take.
        view = finder.findRequiredView(source, R.id.iv_delete_component, "field 'ivDeleteComponent' and method 'onViewClicked'");
        target.ivDeleteComponent = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    }


    /**
     * Only the field references are cleared; the click listeners set in inject stay attached to
     * the views themselves.
     */
    public static void reset(AddComponentActivity target){
        target.tvSave = null;
        target.tvComponentSpecificationsNum = null;
        target.edtBrand = null;
        target.edtModel = null;
        target.edtNum = null;
        target.edtMaximumPower = null;
        target.edtPowerTolerance = null;
        target.edtMaximumWorkingVoltage = null;
        target.edtMaximumWorkingCurrent = null;
        target.edtOpenCircuitVoltage = null;
        target.edtShortCircuitCurrent = null;
        target.edtComponentEfficiency = null;
        target.edtRatedMaximumPower = null;
        target.edtRatedWorkingVoltage = null;
        target.edtRatedWorkingCurrent = null;
        target.edtRatedOpenCircuitVoltage = null;
        target.edtRatedShortCircuitCurrent = null;
        target.ivDeleteComponent = null;
        target.tvTitle = null;
    }
}
