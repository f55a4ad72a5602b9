package com.selsalio.utils;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.cloudview.app.bean.UpdateAccountBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwListResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PwWeatherBean;
import com.selsalio.cloudview.singlestationmonitor.bean.SinglePwCurrentWeatherBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers, one per server endpoint. Every call is asynchronous through OkHttpUtils, and its
 * result reaches the caller only through the listener passed in. Each request carries an
 * "applanguage" header taken from the system language.
 */
public class SelsalioAPIs {
    /**
     * Every URL is HOST followed by an endpoint path, joined with no separator, so HOST must end
     * with "/". HOST is not final, so reassigning it affects every request built after that point.
     */
    public static String HOST = "https://api.example/api/";

    /**
     * Used as the token header by updatePwd, which runs before the user has a session token. It is
     * built once, when the class loads, so the version is read at that moment. Its language is
     * fixed at "zh-CN" and is separate from the applanguage header.
     */
    public static final String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";

    /**
     * Uploads an attachment as base64 form fields with file_type "4". On code "0" the listener
     * gets the server's copy of the attachment, parsed from "data". Any other code only shows msg
     * as a toast, and the listener is not called.
     */
    public static void addPWImage(final ProgressDialog mProgressDialog, final String token, final StationOwnerBean.ListAttachmentBean listAttachmentBean, final DataReceiveGenericListener<StationOwnerBean.ListAttachmentBean> listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/AddAttachment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("file_name", listAttachmentBean.getFile_name())
                .addParams("base64", listAttachmentBean.getBase64())
                .addParams("object_id", listAttachmentBean.getObject_id())
                .addParams("file_type", "4")
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // The dialog is dismissed before parsing, so it closes even when the
                        // response cannot be read.
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        try {

                            // org.json getString returns a number's text, so both 0 and "0" in the
                            // response satisfy the "0" comparison below.
                            JSONObject job = new JSONObject(response);
                            String code = job.getString("code");
                            String msg = job.getString("msg");
                            if ("0".equals(code)) {
                                JSONObject data = job.getJSONObject("data");
                                StationOwnerBean.ListAttachmentBean addPWImage = new Gson().fromJson(data.toString(), StationOwnerBean.ListAttachmentBean.class);
                                listener.onSuccess(addPWImage);
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // If the body is not JSON or lacks code, msg or data, the exception is
                            // only printed. Neither listener callback fires, so a caller that
                            // waits for one gets no signal.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Replaces the attachment with the given id using new file content. There is no dialog
     * parameter here, so the caller handles its own progress UI.
     */
    public static void ReplacePWImage(final String token, final StationOwnerBean.ListAttachmentBean listAttachmentBean, final DataReceiveGenericListener<StationOwnerBean.ListAttachmentBean> listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/ReplaceAttachment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("file_name", listAttachmentBean.getFile_name())
                .addParams("base64", listAttachmentBean.getBase64())
                .addParams("id", listAttachmentBean.getId())
                .addParams("object_id", listAttachmentBean.getObject_id())
                .addParams("file_type", "4")
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    // The response has the same code, msg and data shape as addPWImage.
                    JSONObject job = new JSONObject(response.toString());
                    String code = job.getString("code");
                    String msg = job.getString("msg");
                    if ("0".equals(code)) {
                        JSONObject data = job.getJSONObject("data");
                        StationOwnerBean.ListAttachmentBean updatePWImage = new Gson().fromJson(data.toString(), StationOwnerBean.ListAttachmentBean.class);
                        listener.onSuccess(updatePWImage);
                    } else {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Deletes by id and object_id only. A success carries no attachment, so the listener receives
     * null.
     */
    public static void RemovePWImage(final String token, final StationOwnerBean.ListAttachmentBean listAttachmentBean, final DataReceiveGenericListener<StationOwnerBean.ListAttachmentBean> listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/RemoveAttachment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", listAttachmentBean.getId())
                .addParams("object_id", listAttachmentBean.getObject_id())
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    JSONObject job = new JSONObject(response.toString());
                    String code = job.getString("code");
                    String msg = job.getString("msg");
                    if ("0".equals(code)) {
                        // onSuccess implementations must accept a null argument on this path.
                        listener.onSuccess(null);
                    } else {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                }

            }
        });
    }


    /**
     * Resets the password using the phone number and a check code. The session-less token1 is used
     * as the header. The raw response string goes to the listener, which must read the code
     * itself.
     */
    public static void updatePwd(final ProgressDialog mProgressDialog, final String phone, final String checkCode, final String
            password, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Account/UpdatePwd")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("check_code", checkCode)
                .addParams("new_pwd", StringUtils.isEmpty(password) ? "" : Base64Utils.encode(password))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // cancel() also triggers any OnCancelListener set on the dialog and then
                        // dismisses it. This differs from the dismiss() used by the attachment
                        // calls.
                        mProgressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends the request bean as a JSON body, not as form fields. On code 0 the whole response
     * object is mapped, not only "data", so QueryPwListResultBean must mirror the full envelope
     * including code and msg.
     */
    public static void QueryPowerStation(String token, QueryPwRequestBean bean, final DataReceiveGenericListener<QueryPwListResultBean> listener) {
        OkHttpUtils
                .postString()
                .url(HOST + "PowerStation/QueryPowerStation")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(new Gson().toJson(bean))//需要json方式请求时用这个方法
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject job = new JSONObject(response);
                            // getInt accepts either a numeric 0 or the string "0".
                            int code = job.getInt("code");
                            String msg = job.getString("msg");
                            if (code == 0) {
                                QueryPwListResultBean resultBean = new Gson().fromJson(job.toString(), QueryPwListResultBean.class);
                                listener.onSuccess(resultBean);
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * The dialog may be null; both callbacks check for that before dismissing. The time is
     * measured from before execute() until the callback runs.
     */
    public static void getUser(final ProgressDialog mProgressDialog, final String token, final DataReceiveListener listener) {
        long startTime = System.currentTimeMillis();
        OkHttpUtils
                .post()
                .url(HOST + "Account/GetUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        if (null != mProgressDialog)
                            mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        long endTime = System.currentTimeMillis();
                        // The value logged is elapsed milliseconds. For example, start 1000 and
                        // end 1350 log 350.
                        Log.e("TAG_JH", "Account/GetUser:response time(ms):" + (endTime - startTime));
                        if (null != mProgressDialog)
                            mProgressDialog.dismiss();
                        TLog.log("TAG", "getUser==" + response);
                        try {

                            JSONObject job = new JSONObject(response.toString());
                            int code = job.getInt("code");
                            String msg = job.getString("msg");
                            if (code == 0) {
                                // The listener gets the unparsed response string and must parse it
                                // again for the data it needs.
                                listener.onSuccess(response);
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a malformed body, the parser's message goes to onFailed instead
                            // of the network-failure text.
                            listener.onFailed(e.getMessage());
                        }

                    }
                });
    }

    /**
     * Same request as the overload above, without a dialog. The my_account argument is sent as the
     * token header.
     */
    public static void getUser(final String my_account, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Account/GetUser")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "getUser==" + response);
                        try {

                            JSONObject job = new JSONObject(response.toString());
                            int code = job.getInt("code");
                            String msg = job.getString("msg");
                            if (code == 0) {
                                listener.onSuccess(response);
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(e.getMessage());
                        }

                    }
                });
    }

    public static void updateMyAccount(final ProgressDialog mProgressDialog, UpdateAccountBean bean, final String my_account, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new GsonBuilder().disableHtmlEscaping().create()
                    .toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is posted as JSON. The raw response goes to the listener without any check of
        // the code.
        OkHttpUtils
                .postString()
                .url(HOST + "Account/UpdateMyAccountByApp")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        mProgressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches the most recent disclaimer. The response is handed over raw, and the listener must
     * read the code.
     */
    public static void getLastOneDisclaimer(final ProgressDialog mProgressDialog, final String my_account, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/GetLastOneDisclaimer")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        mProgressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Success passes the raw response without checking code. A network error calls onFailed with
     * an empty string, so the listener must not rely on failure text here.
     */
    public static void GetPowerStationTotalData(final String my_account, String qry_type, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "BigScreen/GetPowerStationTotalData")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("qry_type",qry_type)
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                listener.onFailed("");
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSuccess(response);
            }
        });
    }

    /**
     * 单个电站当前天气
     *
     * @param token
     * @param listener
     */
    public static void getCurrentWeatherByStation(final String token, final DataReceiveGenericListener<SinglePwCurrentWeatherBean> listener) {
        // The request carries no station id, only the token. A non-zero code is reported through
        // onFailed(msg), not as a toast, so the listener always hears back on a parsed response.
        OkHttpUtils
                .post()
                .url(HOST + "Weather/GetCurrentWeatherByStation")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 0) {
                        // The whole response is mapped, so the bean has to include the envelope
                        // fields.
                        SinglePwCurrentWeatherBean weatherBean = new Gson().fromJson(response, SinglePwCurrentWeatherBean.class);
                        listener.onSuccess(weatherBean);
                    } else {
                        listener.onFailed(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }
        });
    }

    /**
     * 电站天气
     *
     * @param my_account
     * @param stationIds
     * @param listener
     */
    public static void getWeatherByStation(final String my_account, final String stationIds, final DataReceiveGenericListener<PwWeatherBean> listener) {
        // stationIds is sent unchanged as a single powerstation_id_list field, so the caller
        // decides how several ids are joined. A non-zero code only shows a toast and does not call
        // the listener.
        OkHttpUtils
                .post()
                .url(HOST + "Weather/GetWeatherByStation")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("powerstation_id_list", stationIds)
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 0) {
                        PwWeatherBean weatherBean = new Gson().fromJson(response, PwWeatherBean.class);
                        listener.onSuccess(weatherBean);
                    } else {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }
        });
    }

    /**
     * Search suggestions for station names. powerstation_name is sent as "key", and count is fixed
     * at "5". The result is the list of stationName values in the order the server returns them.
     */
    public static void getPowerStationTips(final String my_account, final String powerstation_name, final String condition,
                                           final String type, final String powerstation_status, final DataReceiveGenericListener<List<String>> listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/GetPowerStationTips")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("key", powerstation_name)
                .addParams("count", "5")
                .addParams("type", type)
                .addParams("condition", condition)
                .addParams("powerstation_status", powerstation_status)
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject job = new JSONObject(response);
                    int code = job.getInt("code");
                    String msg = job.getString("msg");
                    if (code == 0) {
                        // An empty "data" array gives onSuccess with an empty list, not a failure.
                        List<String> list = new ArrayList<>();
                        JSONArray array = job.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // An entry without stationName calls onFailed for that entry, but the
                            // loop continues and onSuccess still follows with the names it
                            // collected. For example, with three entries where the middle one
                            // lacks a name, the listener gets onFailed once and then onSuccess
                            // with two names.
                            try {
                                list.add(object.getString("stationName"));
                            } catch (Exception e) {
                                listener.onFailed(MyApplication.getContext().getString(R.string.not_data));
                            }
                        }
                        listener.onSuccess(list);
                    } else {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or non-array "data" lands here and reports not_data, not a network
                    // failure.
                    listener.onFailed(MyApplication.getContext().getString(R.string.not_data));
                }
            }
        });
    }

    /**
     * Records the user's answer to the disclaimer with this id. is_agree is sent exactly as the
     * caller formats it.
     */
    public static void saveDisclaimerLog(final ProgressDialog mProgressDialog, final String id, final String is_agree, final String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/SaveDisclaimerLog")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("is_agree", is_agree)
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        mProgressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    // The callback's int id shadows the disclaimer id parameter. Only the outer id
                    // is used, and only in the request.
                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();

                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends remote inverter settings. Each setting travels as a "...SettingMark" flag next to its
     * value, and all values go as strings exactly as given. A network error shows a toast and
     * closes the dialog but never calls the listener, so callers see only successes.
     */
    public static void saveRemoteControlInverter(final ProgressDialog mProgressDialog, final String inverter_sn, final String my_account,
                                                 String InverterRemotingLastSetDate, String SaftyCountrySettingMark, String SaftyCountry,
                                                 String PVStartVoltageSettingMark, String PVStartVoltage, String ReConnectTimeSettingMark,
                                                 String ReConnectTime, String GridVoltageSettingMark, String GridVoltageMax, String GridVoltageMin,
                                                 String GridFrequencySettingMark, String GridFrequencyMax, String GridFrequencyMin,
                                                 String ReducedLoadParamSettingMark, String OverFrequencyReducedLoadPoint, String OverFrequencyReducedLoadSlope,
                                                 String LessFrequencyReducedLoadPoint, String LessFrequencyReducedLoadSlope, String ReactivePowerSettingMark,
                                                 String ReactivePower, String ActivePowerLimitSettingMark, String ActivePowerLimit, String PowerFactorSettingMark,
                                                 String PowerFactor, String StandardReactivePowerCurveSettingMark, String StandardReactivePowerCurve,
                                                 String ISOLimitSettingMark, String ISOLimit, String InverterStatusSettingMark, String InverterStatus,
                                                 String ShadowScanSettingMark, String shadowScan, String GridPowerLimitSettingMark, String gridPowerLimit,
                                                 String sendIntervalMark, String sendInterval,
                                                 final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/SaveRemoteControlInverter")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("InverterSN", inverter_sn)
                .addParams("InverterRemotingLastSetDate", InverterRemotingLastSetDate)
                //电策模式
                .addParams("SaftyCountrySettingMark", SaftyCountrySettingMark)
                .addParams("SaftyCountry", SaftyCountry)
                //pv起机电压
                .addParams("PVStartVoltageSettingMark", PVStartVoltageSettingMark)
                .addParams("PVStartVoltage", PVStartVoltage)
                //重连接时间
                .addParams("ReConnectTimeSettingMark", ReConnectTimeSettingMark)
                .addParams("ReConnectTime", ReConnectTime)
                //电网电压范围
                .addParams("GridVoltageSettingMark", GridVoltageSettingMark)
                .addParams("GridVoltageMax", GridVoltageMax)
                .addParams("GridVoltageMin", GridVoltageMin)
                //电网频率范围
                .addParams("GridFrequencySettingMark", GridFrequencySettingMark)
                .addParams("GridFrequencyMax", GridFrequencyMax)
                .addParams("GridFrequencyMin", GridFrequencyMin)
                //降载参数
                .addParams("ReducedLoadParamSettingMark", ReducedLoadParamSettingMark)
                .addParams("OverFrequencyReducedLoadPoint", OverFrequencyReducedLoadPoint)
                .addParams("OverFrequencyReducedLoadSlope", OverFrequencyReducedLoadSlope)
                .addParams("LessFrequencyReducedLoadPoint", LessFrequencyReducedLoadPoint)
                .addParams("LessFrequencyReducedLoadSlope", LessFrequencyReducedLoadSlope)
                //无功功率设置
                .addParams("ReactivePowerSettingMark", ReactivePowerSettingMark)
                .addParams("ReactivePower", ReactivePower)
                //有功功率限值
                .addParams("ActivePowerLimitSettingMark", ActivePowerLimitSettingMark)
                .addParams("ActivePowerLimit", ActivePowerLimit)
                //功率因数设置
                .addParams("PowerFactorSettingMark", PowerFactorSettingMark)
                .addParams("PowerFactor", PowerFactor)
                //标准无功功率曲线设置
                .addParams("StandardReactivePowerCurveSettingMark", StandardReactivePowerCurveSettingMark)
                .addParams("StandardReactivePowerCurve", StandardReactivePowerCurve)
                //逆变器运行阻抗限值
                .addParams("ISOLimitSettingMark", ISOLimitSettingMark)
                .addParams("ISOLimit", ISOLimit)
                //运行状态
                .addParams("InverterStatusSettingMark", InverterStatusSettingMark)
                .addParams("InverterStatus", InverterStatus)
                //阴影扫描
                .addParams("ShadowScanSettingMark", ShadowScanSettingMark)
                .addParams("InverterStatus", InverterStatus)
                .addParams("ShadowScan", shadowScan)
                //并网点功率限值
                .addParams("GridPowerLimitSettingMark", GridPowerLimitSettingMark)
                .addParams("GridPowerLimit", gridPowerLimit)
                //采样间隔
                .addParams("SendIntervalMark", sendIntervalMark)
                .addParams("SendInterval", sendInterval)

                .build().connTimeOut(30000).readTimeOut(30000)
                .execute(new InterceptorCallBack() {

                    // As in the other SaveRemoteControlInverter variants, this error path shows a
                    // toast instead of calling listener.onFailed.
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Appending "" turns a null exception message into the text "null" before
                        // it is logged.
                        TLog.log("TAG", arg1.getMessage() + "");
                        mProgressDialog.cancel();
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * A variant that changes only fan reversal. Its mark is fixed at "1", so the setting is always
     * flagged for applying. String.valueOf sends the boolean as "true" or "false".
     */
    public static void saveRemoteControlInverter2(final ProgressDialog mProgressDialog, final String inverter_sn, final String my_account,
                                                  String InverterRemotingLastSetDate, boolean fanReverseEnable,
                                                  final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/SaveRemoteControlInverter")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("InverterSN", inverter_sn)
                .addParams("InverterRemotingLastSetDate", InverterRemotingLastSetDate)
                //风机反转
                .addParams("fanReverseEnableMark", "1")
                .addParams("fanReverseEnable", String.valueOf(fanReverseEnable))


                .build().connTimeOut(30000).readTimeOut(30000)
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        TLog.log("TAG", arg1.getMessage() + "");
                        mProgressDialog.cancel();
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * A variant that sets the Modbus address. It also sends StationID and a fixed IsReturnFailedSn
     * of "true". modbusH goes as its decimal text, so 5 is sent as "5".
     */
    public static void saveRemoteControlInverter3(final ProgressDialog mProgressDialog, final String inverter_sn,
                                                  final String stationId, final String my_account,
                                                  String InverterRemotingLastSetDate, String setModbusAddressMark,
                                                  String setModbusAddress, int modbusH, final DataReceiveListener listener) {

        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/SaveRemoteControlInverter")
                .addHeader("token", my_account)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("InverterSN", inverter_sn)
                .addParams("StationID", stationId)
                .addParams("InverterRemotingLastSetDate", InverterRemotingLastSetDate)
                //modbus地址
                .addParams("setModbusAddressMark", String.valueOf(setModbusAddressMark))
                .addParams("IsReturnFailedSn", String.valueOf(true))
                .addParams("setModbusAddress", setModbusAddress)
                .addParams("modbusH", String.valueOf(modbusH))

                .build().connTimeOut(30000).readTimeOut(30000)
                .execute(new InterceptorCallBack() {

                    // Unlike the two variants above, this error path does not log the exception
                    // before showing the toast.
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        mProgressDialog.cancel();
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

}
