/*
 * Maps page codes from the server to app screens and opens them. goActivityByCode reads the code
 * and id from a push's JSON and finds the SkipRuleEnum whose page number equals the code, ignoring
 * case. It builds an Intent for that page through getIntent and hands it to start, which falls
 * back to the launcher screen. A fault detail takes another path: its screen needs more than the
 * id, so goFaultDetail first fetches the fault list with the stored token and calls start only
 * from the request's callback.
 */
package com.selsalio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selsalio.cloudview.app.activity.AddPowerStationActivity;
import com.selsalio.cloudview.app.activity.ModifySafetyActivity;
import com.selsalio.cloudview.app.activity.NoInverterActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ZhiBaoActivity;
import com.selsalio.cloudview.faultmessage.activity.StationFaultDetailActivity;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.faultmessage.bean.ResponseFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.activity.DeviceAlarmMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceAlarmMessageDetailActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceFlowServiceWarnActivity;
import com.selsalio.cloudview.messagecenter.activity.DeviceRunStatusMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.GenerationMessageActivity;
import com.selsalio.cloudview.messagecenter.activity.HealthyDiagnosisMessageDetailActivity;
import com.selsalio.cloudview.messagecenter.activity.SystemServiceMessageActivity;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.cloudview.realtimemonitor.activity.AllToolsActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.FavoritesBrowseActivity;
import com.selsalio.cloudview.realtimemonitor.activity.MoveOperationActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRangeSettingActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.ValueAddedServiceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.wifi.activity.WifiConfigNextActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page codes: the code of a page is its SkipRuleEnum key (e.g. "wifiset"), the value the server
 * sends as a tool's site and as "Code" of a message's redirect.
 */
public class SkipRuleUtils {

    /**
     * Returns the enum's inside page number, the same text that goActivityByCode compares the
     * incoming code against.
     */
    public static String getPageNo(SkipRuleEnum page) {
        return page.getInsidePageNo();
    }

    /**
     * Opens the page a push message names. json is the message's redirect, e.g.
     * {"Code":"plantdetails","Id":"station id"}: "Code" is the page code, "Id" the page's parameter
     * (a station, fault or message id). Unreadable JSON, an unknown code, or a page without a
     * screen of its own open the app's start screen.
     */
    public static void goActivityByCode(Context context, String json) {
        // optString gives an empty string for a missing key, so a redirect without "Code" leaves
        // code empty, just as unreadable JSON does.
        String code = "";
        String id = "";
        try {
            JSONObject redirect = new JSONObject(json);
            code = redirect.optString("Code");
            id = redirect.optString("Id");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        SkipRuleEnum page = null;
        // The loop does not stop at a match, so if more than one constant matches the code, the
        // later constant is used.
        for (SkipRuleEnum e : SkipRuleEnum.values()) {
            if (e.getInsidePageNo().equalsIgnoreCase(code)) {
                page = e;
            }
        }
        // This is checked before getIntent, whose switch has no case for FAULT_DETAIL and would
        // return null for it.
        if (page == SkipRuleEnum.FAULT_DETAIL) {
            goFaultDetail(context, id);
            return;
        }
        start(context, page == null ? null : getIntent(context, page, id));
    }

    /** Starts intent, or the app's start screen when it is null. */
    private static void start(Context context, Intent intent) {
        // A null intent comes from an unmatched code or from a page that getIntent has no screen
        // for.
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent == null) {
            return;
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK or the system refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the screen Intent for a page and puts id into the extra that screen reads: pw_id for
     * a station, messageid for a single message. Pages without a parameter ignore id, and any page
     * not listed gives null.
     */
    private static Intent getIntent(Context context, SkipRuleEnum page, String id) {
        Intent intent;
        switch (page) {
            case PLANT_DETAIL:
                intent = new Intent(context, PlantDetailsActivity.class);
                intent.putExtra("pw_id", id);
                return intent;
            case NEW_PLANT:
                return new Intent(context, AddPowerStationActivity.class);
            case WIFI_SET:
                return new Intent(context, WifiConfigNextActivity.class);
            case SOLAR_ENERGY_COLLEGE:
                return new Intent(context, SunCollegeActivity.class);
            case WARRANTY_INQUIRY:
                return new Intent(context, ZhiBaoActivity.class);
            case TRAFFIC_RECHARGE:
                return new Intent(context, FlowRechargeActivity.class);
            // The last argument is the message type number the list screen receives, for example 1
            // for the device alarm list.
            case MC_PLANT_FAULT_LIST:
                return messageList(context, DeviceAlarmMessageActivity.class, page, 1);
            case MC_FAULT_DETAILS:
                return message(context, DeviceAlarmMessageDetailActivity.class, id);
            case MC_SYS_SERVICE_LIST:
                return messageList(context, SystemServiceMessageActivity.class, page, 2);
            case MC_GPRS_SERVICE_ALERT:
                return message(context, DeviceFlowServiceWarnActivity.class, id);
            case MC_SECRETARY:
                return messageList(context, GenerationMessageActivity.class, page, 3);
            // The three health pages share one detail screen, which learns which diagnosis it
            // shows from its page code in diagnosticTypes.
            case MC_PLANT_HEALTHY:
            case MC_SUBARRAY_HEALTHY:
            case MC_STRING_HEALTHY:
                intent = message(context, HealthyDiagnosisMessageDetailActivity.class, id);
                intent.putExtra("diagnosticTypes", getPageNo(page));
                return intent;
            case DEVICE_RUN_STATE_MESSAGE:
                return messageList(context, DeviceRunStatusMessageActivity.class, page, 5);
            case MAINTENANCE:
                return new Intent(context, MoveOperationActivity.class);
            case PLANT_MANAGEMENT:
                return new Intent(context, StationRangeSettingActivitiy.class);
            case TOOLS:
                return new Intent(context, AllToolsActivitiy.class);
            case NODEV_PLANT:
                intent = new Intent(context, NoInverterActivity.class);
                intent.putExtra("allown", 1);
                return intent;
            case VALUE_SERVICE:
                return new Intent(context, ValueAddedServiceActivity.class);
            case DEVICE_FAVORITES:
                return new Intent(context, FavoritesBrowseActivity.class);
            case MODIFY_SAFETY:
                return new Intent(context, ModifySafetyActivity.class);
            default:
                return null;
        }
    }

    /**
     * A fault's detail screen reads the fault's station, device SN, follow state and station name
     * besides its id, as the fault list hands them on; the push names only the id, so the fault is
     * looked up in the fault list (all states) first. A fault the list lacks opens the start screen.
     */
    private static void goFaultDetail(final Context context, final String id) {
        RequestFaultMessageSearchBean bean = new RequestFaultMessageSearchBean();
        bean.setKey("");
        bean.setPlantQueryType(1);
        bean.setWarningStatus(3);
        bean.setPlantStatus(99);
        // The token kept in SPUtils under "token" is sent with the request.
        SelsalioAPIs.getWarning(null, (String) SPUtils.get(context, "token", ""), bean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                Intent intent = null;
                // Every fault in the reply is compared with id; when several carry it, the details
                // of the last one are used.
                for (ResponseFaultMessageSearchBean.DataBean fault : new Gson().fromJson(json, ResponseFaultMessageSearchBean.class).getData()) {
                    // Calling equals on id means a fault with a null warning id is skipped instead
                    // of throwing. id itself comes from optString or its initial value, so it is
                    // never null.
                    if (id.equals(fault.getWarningid())) {
                        intent = new Intent(context, StationFaultDetailActivity.class);
                        intent.putExtra("stationid", fault.getStationId());
                        intent.putExtra("warningid", fault.getWarningid());
                        // attention is put as a String, so the detail screen must read it with
                        // getStringExtra.
                        intent.putExtra("attention", String.valueOf(fault.getAttention()));
                        intent.putExtra("devicesn", fault.getDevicesn());
                        intent.putExtra("plantname", fault.getStationname());
                    }
                }
                // start runs only when the reply arrives, so the screen opens after the request.
                // With no matching fault, intent stays null and the start screen opens.
                start(context, intent);
            }

            @Override
            public void onFailed(String data) {
                // A failed request falls back to the start screen as well.
                start(context, null);
            }
        });
    }

    /**
     * A message list opened from a push: the list screen of messagetype (as the message center
     * numbers them) with the page code as "notificationcode".
     */
    private static Intent messageList(Context context, Class<?> screen, SkipRuleEnum page, int messageType) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("notificationcode", getPageNo(page));
        intent.putExtra("messagetype", messageType);
        return intent;
    }

    /**
     * Opens a single message screen, given the message id under messageid.
     */
    private static Intent message(Context context, Class<?> screen, String id) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("messageid", id);
        return intent;
    }
}
