package com.selsalio.utils;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器交互
 */

public class SelsalioAPIs {


    /**
     * Base address for every call in this class. Each method appends a "Controller/Action" path
     * directly, so this value must end with a slash. Every request sends the caller's token in a
     * "token" header and the device language in "applanguage"; the language is read when each
     * request is built. Because the field is static and not final, a change affects only requests
     * built after it.
     */
    public static String HOST = "https://api.monitor.example/api/";

    /**
     * Posts the item id and a day to GetInverterPacByDayForHorizontal. The argument named pw_id is
     * what goes out under the form key "date", so callers pass the day there. The dialog must not
     * be null: it is dismissed on both paths before the listener runs, so the listener always sees
     * it closed.
     */
    public static void getInverterPacByDayForHorizontal(final ProgressDialog mProgressDialog, String id, String pw_id, String token, final DataReceiveListener listener) {


        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPacByDayForHorizontal")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))

                .addParams("id", id)
                .addParams("date", pw_id)
                .build()
                .execute(new InterceptorCallBack() {


                    // Inside the anonymous callback, id is the callback's own int parameter and
                    // hides the id argument of the enclosing method.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        // Passes the raw exception text, which is null for exceptions built
                        // without a message. This differs from the methods that pass the localized
                        // network failure string.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Same form shape as getInverterPacByDayForHorizontal, with pw_id sent as "date". The argument
     * order here is (id, date), while getInverterPacByDayForApp takes (date, id). Both are
     * Strings, so a swap still compiles.
     */
    public static void GetPowerStationPacByDayForApp(final ProgressDialog mProgressDialog, String id, String pw_id, String token, final DataReceiveListener listener) {



        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPacByDayForApp")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))

                .addParams("id", id)
                .addParams("date", pw_id)
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Sends the station under "powerstation_id", whereas the month and year variants send it under
     * "id".
     */
    public static void getPowerStationPowerAndIncomeByDay(final ProgressDialog mProgressDialog, String powerstationID, String date, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPowerAndIncomeByDay")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("date", date)
                .addParams("powerstation_id", powerstationID)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        // The exception is dropped and only the localized text reaches the
                        // listener, so the cause is not logged here.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }
    /**
     * This overload adds "count". Arguments are (station, date, count), so date comes before count
     * here but after it in the month overloads.
     */
    public static void getPowerStationPowerAndIncomeByDay(final ProgressDialog mProgressDialog, String powerstationID, String date, String count, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPowerAndIncomeByDay")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("powerstation_id", powerstationID)
                .addParams("count", count)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();

                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }
    /**
     * For the month and year endpoints, the station id goes out as "id".
     */
    public static void getPowerStationPowerAndIncomeByMonth(final ProgressDialog mProgressDialog, String powerstationID,  String date, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPowerAndIncomeByMonth")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationID)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Arguments are (station, count, date), the reverse of the day overload's (date, count). All
     * are Strings, so the compiler does not catch a mix-up.
     */
    public static void getPowerStationPowerAndIncomeByMonth(final ProgressDialog mProgressDialog, String powerstationID, String count, String date, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPowerAndIncomeByMonth")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationID)
                .addParams("count", count)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }
    /**
     * Sends only the station id, with no date or count field.
     */
    public static void getPowerStationPowerAndIncomeByYear(final ProgressDialog mProgressDialog, String powerstationID, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPowerAndIncomeByYear")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationID)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Same endpoint as the overload above, with a "date" field added.
     */
    public static void getPowerStationPowerAndIncomeByYear(final ProgressDialog mProgressDialog, String powerstationID,  String date, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPowerAndIncomeByYear")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationID)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * The powerstationId argument is sent under the key "sn", not "id".
     */
    public static void getInverterPowerAndIncomeByDay(final ProgressDialog mProgressDialog, String powerstationId, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPowerAndIncomeByDay")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("sn", powerstationId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }
    /**
     * Arguments are (sn, date, count), the same order as the day overload for stations.
     */
    public static void getInverterPowerAndIncomeByDay(final ProgressDialog mProgressDialog, String powerstationId, String date, String count, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPowerAndIncomeByDay")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))

                .addParams("sn", powerstationId)
                .addParams("count", count)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Sends only "id". Inside the anonymous callback, this argument is hidden by the callback's
     * own id parameter.
     */
    public static void getInverterPowerAndIncomeByMonth(final ProgressDialog mProgressDialog, String id, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPowerAndIncomeByMonth")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))

                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }
    /**
     * Arguments are (id, count, date), the same order as the station month overload.
     */
    public static void getInverterPowerAndIncomeByMonth(final ProgressDialog mProgressDialog, String id, String count, String date, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPowerAndIncomeByMonth")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("count", count)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Sends only "id", with no date field.
     */
    public static void getInverterPowerAndIncomeByYear(final ProgressDialog mProgressDialog, String powerstationID, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPowerAndIncomeByYear")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationID)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Year variant with a "date" field added.
     */
    public static void getInverterPowerAndIncomeByYear(final ProgressDialog mProgressDialog, String powerstationID,  String date, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPowerAndIncomeByYear")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationID)

                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }


    /**
     * Sends content verbatim as a JSON request body with a UTF-8 media type, not as form fields,
     * so the caller must pass text that is already serialized JSON. Errors forward the raw
     * exception text, which may be null.
     */
    public static void addFeedBack(final ProgressDialog mProgressDialog,String content, String token, final DataReceiveListener listener){
        OkHttpUtils.postString()
                .url(HOST + "Feedback/AddFeedBack")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Posts only "id"; no day is sent.
     */
    public static void getInverterPacByDay(final ProgressDialog mProgressDialog, String powerstationId, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPacByDay")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Argument order is (date, id), the reverse of GetPowerStationPacByDayForApp; both are
     * Strings.
     */
    public static void getInverterPacByDayForApp(final ProgressDialog mProgressDialog, String date, String powerstationId, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPacByDayForApp")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationId)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Built once when the class is loaded, so the version inside it stays fixed for the life of
     * the process. The language inside it is always "zh-CN", independent of the applanguage header
     * that each request also carries.
     */
    public static final String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";

    /**
     * Uses token1 instead of a caller-supplied token. It takes no dialog, so nothing is dismissed
     * here and the listener alone must handle both outcomes.
     */
    public static void checkUpgrade(String currentVer, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "AppUpgrade/CheckUpgrade")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("code", currentVer)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);

                    }
                });
    }


    /**
     * Same parameters and order as getInverterPacByDayForApp, but posted to the path ending in
     * New.
     */
    public static void GetInverterPacByDayForAppNew(final ProgressDialog mProgressDialog, String date, String powerstationId, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterPacByDayForAppNew")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationId)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * Argument order is (pw_id, id); both are Strings, so a swap compiles.
     */
    public static void getInverterMonitorDetail(final ProgressDialog mProgressDialog, String pw_id, String id, String token, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/GetInverterMonitorDetail")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("pw_id", pw_id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        // If the message is null, the concatenation logs the text "null".
                        TLog.log("TAG", e.getMessage() + "");
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(response);

                    }
                });
    }



    /**
     * Despite its name, this method posts to the ForAppNew path. queryPowerStationMonitor sends
     * the same fields to the ForApp path. Unlike the raw-string methods above, it checks the
     * response envelope and hands the listener a parsed bean.
     */
    public static void queryPowerStationMonitorForApp(String token, String page_index, String page_size, String orderby, String qry_type, String key, String condition, String status, final DataReceiveGenericListener<FullMapStationsBean> listener) {

        OkHttpUtils
                .post()

                .url(HOST + "PowerStationMonitor/QueryPowerStationMonitorForAppNew")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("page_index", page_index)

                .addParams("page_size", page_size)
                .addParams("orderby", orderby)
                .addParams("qry_type", qry_type)
                .addParams("key", key)
                .addParams("condition", condition)
                .addParams("status", status)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No toast is shown here, so the listener is the only place a network
                        // failure can surface.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt and getString throw JSONException when "code" or "msg" is
                            // missing or has the wrong type, and so does a body that is not a JSON
                            // object. All of these land in the catch below.
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            // Only code 0 counts as success. Any other value goes to the failure
                            // path, even though the body parsed.
                            if (code == 0) {
                                // The object is turned back into text so Gson reads the whole
                                // envelope, including code and msg, into the bean.
                                FullMapStationsBean bean = new Gson().fromJson(object.toString(), FullMapStationsBean.class);
                                listener.onSuccess(bean);
                            } else {
                                // The listener gets an empty reason. The server's msg reaches the
                                // user only through the toast that follows.
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A parse failure also reports an empty reason, and no toast is shown.
                            listener.onFailed("");

                            e.printStackTrace();
                        }

                    }
                });
    }


	/**
	 * Same envelope handling as queryPowerStationMonitorForApp, posted to the ForApp path without
	 * the New suffix.
	 */
	public static void queryPowerStationMonitor(String token, String page_index, String page_size, String orderby, String qry_type, String key, String condition, String status, final DataReceiveGenericListener<FullMapStationsBean> listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/QueryPowerStationMonitorForApp")
                                .addHeader("token", token)
                                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                                .addParams("page_index", page_index)
                .addParams("page_size", page_size)
                                .addParams("orderby", orderby)
                                .addParams("qry_type", qry_type)

                .addParams("key", key)
                .addParams("condition", condition)
                                .addParams("status", status)
                                .build()
                                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if (code == 0) {
                                FullMapStationsBean bean = new Gson().fromJson(object.toString(), FullMapStationsBean.class);
                                listener.onSuccess(bean);
                            } else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            listener.onFailed("");

                            e.printStackTrace();
                        }

                    }
                });
    }



	/**
	 * radius is an int and is sent as its decimal text; for example, 50 goes out as "50". The Java
	 * parameters are camelCase, but the form keys remain "qry_type" and "orderby".
	 */
	public static void queryPowerStationByRadius(String token,
                                                 String latitude,
                                                 String longitude,
                                                 String status,
                                                 int radius,
                                                 String qryType,
                                                 String orderBy,
                                                 final DataReceiveGenericListener<NearStationsBean> listener) {


        OkHttpUtils
                .post()
                .url(HOST + "PowerStationMonitor/QueryPowerStationByRadiusNew")
                                    .addHeader("token", token)
                                    .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                                    .addParams("qry_type", qryType)
                .addParams("longitude", longitude)
                                    .addParams("latitude", latitude)
                                    .addParams("radius", radius + "")
                                    .addParams("status", status)
                                    .addParams("orderby", orderBy)
                                    .build()
                                    .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the other query methods, a network error here both reports an
                        // empty reason and shows the localized failure toast.
                        listener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the full raw response before parsing.
                        TLog.log("TAG", "queryPowerStationByRadius==" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if (code == 0) {

                                NearStationsBean bean = new Gson().fromJson(object.toString(), NearStationsBean.class);
                                listener.onSuccess(bean);
                            } else {
                                listener.onFailed("");
                                // The server's msg is shown to the user; the listener receives
                                // only an empty reason.
                                Toast.makeText(MyApplication.getContext(),msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A body that fails to parse is shown to the user as a network
                            // failure, using the same toast as onError.
                            e.printStackTrace();
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


}
