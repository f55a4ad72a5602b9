/*
 * Binds the task detail fragment's fields to views found by resource id in a source view, and
 * wires four of those views to the fragment's click handler. inject asks the ButterKnife finder
 * for each required view, casts it to the field's type and stores it on the target. For phone_No,
 * owner_telNo, image_dh and icon_station it also attaches a listener that forwards to
 * target.onClick. reset clears the same 22 fields. inject must run before the fragment reads any
 * bound field.
 */
package com.selsalio.cloudview.taskmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class TaskInformationFragment$$ViewInjector {

    /**
     * Each findRequiredView call fails when the id is absent from source, and the quoted text
     * names the field or method in that failure. A layout missing any of these ids therefore stops
     * injection at that line, and later fields stay unset.
     */
    public static void inject(final ButterKnife.Finder finder, final TaskInformationFragment target, Object source) {
        target.stationResource = (TextView) finder.findRequiredView(source, R.id.station_resource, "field 'stationResource'");
        target.llStationResource = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_resource, "field 'llStationResource'");
        target.sheet_type = (TextView) finder.findRequiredView(source, R.id.sheet_type, "field 'sheet_type'");
        target.alarmtitle = (TextView) finder.findRequiredView(source, R.id.alarmtitle, "field 'alarmtitle'");
        target.taskinfo_text = (TextView) finder.findRequiredView(source, R.id.taskinfo_text, "field 'taskinfo_text'");
        target.taskinfo = (TextView) finder.findRequiredView(source, R.id.taskinfo, "field 'taskinfo'");
        target.dispatch_time = (TextView) finder.findRequiredView(source, R.id.dispatch_time, "field 'dispatch_time'");
        target.sheet_state = (TextView) finder.findRequiredView(source, R.id.sheet_state, "field 'sheet_state'");
        target.dispatcher_name = (TextView) finder.findRequiredView(source, R.id.dispatcher_name, "field 'dispatcher_name'");
        View view;
        // The view is kept in a local so it can be both stored as the field and given a listener.
        // The description mentions both uses so a lookup failure reports either one.
        view = finder.findRequiredView(source, R.id.phone_No, "field 'phone_No' and method 'onClick'");
        target.phone_No = (TextView) view;
        // Every listener here forwards the tapped view unchanged, so target.onClick tells the
        // sources apart by view id alone.
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            }
        );
        target.station_name = (TextView) finder.findRequiredView(source, R.id.station_name, "field 'station_name'");
        target.warn_remark = (TextView) finder.findRequiredView(source, R.id.warn_remark, "field 'warn_remark'");
        target.station_address = (TextView) finder.findRequiredView(source, R.id.station_address, "field 'station_address'");
        target.owner_name = (TextView) finder.findRequiredView(source, R.id.owner_name, "field 'owner_name'");
        View view1;
        // Same pattern as phone_No: the owner's number is both a bound field and a click source.
        view1 = finder.findRequiredView(source, R.id.owner_telNo, "field 'owner_telNo' and method 'onClick'");
        target.owner_telNo = (TextView) view1;
        view1.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            }
        );
        target.gaojing_listview = (MyListView) finder.findRequiredView(source, R.id.gaojing_listview, "field 'gaojing_listview'");
        target.ll_finish_time = (LinearLayout) finder.findRequiredView(source, R.id.ll_finish_time, "field 'll_finish_time'");
        target.finish_time = (TextView) finder.findRequiredView(source, R.id.finish_time, "field 'finish_time'");
        target.ll_owner_telNo = (LinearLayout) finder.findRequiredView(source, R.id.ll_owner_telNo, "field 'll_owner_telNo'");
        target.ll_owner_name = (LinearLayout) finder.findRequiredView(source, R.id.ll_owner_name, "field 'll_owner_name'");
        target.ll_station_address = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_address, "field 'll_station_address'");
        target.ll_station_name = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_name, "field 'll_station_name'");
        // image_dh and icon_station get no field, only a listener, so the fragment can react to
        // them but cannot reach them through a field.
        finder.findRequiredView(source, R.id.image_dh, "method 'onClick'")
            .setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                        android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        finder.findRequiredView(source, R.id.icon_station, "method 'onClick'")
            .setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                        android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only nulls the fields, and the click listeners stay on the views. Any field read after reset
     * is null until inject runs again.
     */
    public static void reset(TaskInformationFragment target) {
        target.stationResource = null;
        target.llStationResource = null;
        target.sheet_type = null;
        target.alarmtitle = null;
        target.taskinfo_text = null;
        target.taskinfo = null;
        target.dispatch_time = null;
        target.sheet_state = null;
        target.dispatcher_name = null;
        target.phone_No = null;
        target.station_name = null;
        target.warn_remark = null;
        target.station_address = null;
        target.owner_name = null;
        target.owner_telNo = null;
        target.gaojing_listview = null;
        target.ll_finish_time = null;
        target.finish_time = null;
        target.ll_owner_telNo = null;
        target.ll_owner_name = null;
        target.ll_station_address = null;
        target.ll_station_name = null;
    }
}
