/*
 * Binds the views of AlarmUnansweredActivity's layout to its package-visible fields, routes their
 * clicks to the activity's onClick, and clears those fields again. inject looks up each id in
 * source through the ButterKnife finder, casts the view to the field's widget type and stores it
 * on target. For the clickable ids it also attaches a listener that hands the clicked view to
 * target.onClick. reset sets every field that inject assigned back to null, and the activity later
 * checks one of these fields for null to detect teardown. inject must run after the layout is in
 * place, and reset only after inject.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

/**
 * Static-only helper with no state of its own, so every binding lives on the target passed in.
 */
public class AlarmUnansweredActivity$$ViewInjector {
    /**
     * findRequiredView fails, with the quoted field or method description in its message, when an
     * id is absent from source, so a layout lacking any of these ids stops injection part way.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.taskmanage.activity.AlarmUnansweredActivity target, Object source) {
        // Reused for each binding that also needs a click listener; the listener is attached to
        // the view just looked up, before the next lookup replaces it.
        View view;
        target.stationResource = (TextView) finder.findRequiredView(source, R.id.station_resource, "field 'stationResource'");
        target.llStationResource = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_resource, "field 'llStationResource'");
        target.layout = (LinearLayout) finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.back_reason = (TextView) finder.findRequiredView(source, R.id.back_reason, "field 'back_reason'");
        target.text_reason = (TextView) finder.findRequiredView(source, R.id.text_reason, "field 'text_reason'");
        // Clickable bindings both store the view on a field and register a listener. The anonymous
        // listeners capture the final target and pass the clicked view on, so the activity's
        // single onClick tells the views apart by getId().
        view = finder.findRequiredView(source, R.id.gaojing_back, "field 'gaojing_back' and method 'onClick'");
        target.gaojing_back = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.gaojing_unsolve, "field 'gaojing_unsolve' and method 'onClick'");
        target.gaojing_unsolve = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.gaojing_solve, "field 'gaojing_solve' and method 'onClick'");
        target.gaojing_solve = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.sheet_type = (TextView) finder.findRequiredView(source, R.id.sheet_type, "field 'sheet_type'");
        target.dispatch_time = (TextView) finder.findRequiredView(source, R.id.dispatch_time, "field 'dispatch_time'");
        target.sheet_state = (TextView) finder.findRequiredView(source, R.id.sheet_state, "field 'sheet_state'");
        target.dispatcher_name = (TextView) finder.findRequiredView(source, R.id.dispatcher_name, "field 'dispatcher_name'");
        // Both phone fields are clickable, so tapping a shown number reaches the dialing branches
        // of the activity's onClick.
        view = finder.findRequiredView(source, R.id.phone_No, "field 'phone_No' and method 'onClick'");
        target.phone_No = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.station_name = (TextView) finder.findRequiredView(source, R.id.station_name, "field 'station_name'");
        target.warn_remark = (TextView) finder.findRequiredView(source, R.id.warn_remark, "field 'warn_remark'");
        target.station_address = (TextView) finder.findRequiredView(source, R.id.station_address, "field 'station_address'");
        target.owner_name = (TextView) finder.findRequiredView(source, R.id.owner_name, "field 'owner_name'");
        view = finder.findRequiredView(source, R.id.owner_telNo, "field 'owner_telNo' and method 'onClick'");
        target.owner_telNo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Cast to MyListView, so the widget at gaojing_listview must be that class or a subclass;
        // otherwise the cast throws ClassCastException.
        target.gaojing_listview = (MyListView) finder.findRequiredView(source, R.id.gaojing_listview, "field 'gaojing_listview'");
        target.alarmtitle = (TextView) finder.findRequiredView(source, R.id.alarmtitle, "field 'alarmtitle'");
        target.taskinfo = (TextView) finder.findRequiredView(source, R.id.taskinfo, "field 'taskinfo'");
        target.taskinfo_text = (TextView) finder.findRequiredView(source, R.id.taskinfo_text, "field 'taskinfo_text'");
        target.bj_pop = (LinearLayout) finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
        target.ll_station_name = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_name, "field 'll_station_name'");
        target.ll_station_address = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_address, "field 'll_station_address'");
        target.ll_owner_name = (LinearLayout) finder.findRequiredView(source, R.id.ll_owner_name, "field 'll_owner_name'");
        target.ll_owner_telNo = (LinearLayout) finder.findRequiredView(source, R.id.ll_owner_telNo, "field 'll_owner_telNo'");
        // From here on, ids are bound only for clicks. No field keeps these four views, so reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_receive, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_dh, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.icon_station, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the fields inject set. The listeners stay on the views, still holding target,
     * until the views themselves are released.
     */
    public static void reset(com.selsalio.cloudview.taskmanage.activity.AlarmUnansweredActivity target) {
        target.stationResource = null;
        target.llStationResource = null;
        target.layout = null;
        target.back_reason = null;
        target.text_reason = null;
        target.gaojing_back = null;
        target.gaojing_unsolve = null;
        target.gaojing_solve = null;
        target.sheet_type = null;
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
        target.alarmtitle = null;
        target.taskinfo = null;
        target.taskinfo_text = null;
        target.bj_pop = null;
        target.ll_station_name = null;
        target.ll_station_address = null;
        target.ll_owner_name = null;
        target.ll_owner_telNo = null;
    }
}
