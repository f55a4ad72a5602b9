package com.selsalio.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.GetPhoneCodeBean;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.view.InterceptorCallBack;
import com.selsalio.view.addresschoose.bean.DistrictBean;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;
import com.google.gson.Gson;
import com.selsalio.cloudview.alarmmanage.bean.RequestAlarmBean;
import com.selsalio.cloudview.app.bean.AddPowerStationRequestBean;
import com.selsalio.cloudview.app.bean.UpdateAccountBean;
import com.selsalio.cloudview.app.bean.YieldCurveBean;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisControlRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisDetailRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisHistoryRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualPowerStationRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualStartIVRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisPowerStationRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.HeadlineRequestBean;
import com.selsalio.cloudview.discoverphotovoltaic.bean.RequestCollectArticleBean;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean;
import com.selsalio.cloudview.myhome.bean.WeatherAddressRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.InverterFeatureRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.InverterTargetLineRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.PWScaleBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwListResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationMonitorRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationRangeRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddComponentRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddEquipmentRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddPowerStationPictureBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddStringRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.ChangBean;
import com.selsalio.cloudview.singlestationmonitor.bean.DeletePowerStationPictureBean;
import com.selsalio.cloudview.singlestationmonitor.bean.DiagnosisFaultRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.EditPvAccessRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.EquipmentDetailRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterFaultListRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PwDistributionBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PwWeatherBean;
import com.selsalio.cloudview.singlestationmonitor.bean.SinglePwCurrentWeatherBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationSubHealthRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.SubHealthListRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.UserNotepadRequestBean;
import com.selsalio.cloudview.singlestationmonitor.storagebean.RemoteControlBpBean;
import com.selsalio.cloudview.singlestationmonitor.storagebean.RemoteControlEsBean;
import com.selsalio.cloudview.taskmanage.bean.AddTaskSheets;
import com.selsalio.cloudview.taskmanage.bean.HandleRecord;
import com.selsalio.cloudview.taskmanage.bean.JieDiFault;
import com.selsalio.cloudview.taskmanage.bean.SubmitAdvise;
import com.selsalio.cloudview.taskmanage.bean.TaskBillList;
import com.selsalio.cloudview.taskmanage.bean.TaskInfo;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that send HTTP requests to the cloud service (login, registration, account
 * and power station calls) and hand the responses to callback listeners.
 */
public class SelsalioAPIs {
    public static final String DIAGNOSIS_HOST = "http://www.station-monitor.example/";
    public static final String H5 = "https://www.station-monitor.example/";
    /**
     * HOST, HOST_114 and HOST_WEB are not final, so the base address can be replaced at run time. Each
     * method concatenates HOST when it builds its request, so a new value applies only to requests
     * started afterwards. Every path below is appended without a separator, so HOST must keep its
     * trailing slash: HOST + "Auth/GetToken" gives ".../api/Auth/GetToken".
     */
    public static String HOST = "https://api.station-monitor.example/api/";
    public static String HOST_114 = "http://192.168.1.114:8080/api/";
    public static String HOST_WEB = "https://www.station-web.example/";
    /** Base of the data top-up shop's log-in (getToken); settable like HOST. */
    public static String HOST_SHOP = "https://shop.example/";
    /**
     * API_URL is built once, when the class loads, from the value HOST has at that moment. Later
     * assignments to HOST change every URL built below but not this constant.
     */
    public static final String API_URL = HOST + "Auth/GetToken";

    /**
     * This header value is fixed at class load and carries the app version with the language
     * pinned to "zh-CN". It is sent as the token header by calls that run without a session token, such as
     * login, register, mailRegister, checkUserName, updatePwdByName and updateToken. The device
     * language travels separately in the applanguage header.
     */
    public final static String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";

    /**
     * Posts the JSON credentials to the demo or the normal token endpoint, depending on isDemo.
     * The listener receives the raw response on success. On failure it receives the server msg, or
     * the generic network message if the request or the JSON parsing fails.
     */
    public static void login(final ProgressDialog progressDialog, String json, Boolean isDemo, final DataReceiveListener listener) {
        OkHttpUtils
                .postString()
                .url(HOST + (isDemo ? "Auth/GetDemoToken" : "Auth/GetToken"))
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // progressDialog may be null here. In both callbacks it is dismissed
                        // before the listener is called.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        TLog.log("TAG", e.getMessage() + "");
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // the response carries the session token, so it is not written to the log
                        TLog.log("TAG", "login response received");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg is read before code, so a response without a "msg" key ends in
                            // the catch branch even when its code is 0.
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // Codes 0 and 100089 are both treated as a successful login. The code
                            // is saved as a string under "weakPasswordCheck" before onSuccess
                            // runs, so the stored value is already in place when the listener
                            // reads it. Any other code hands the server's msg to the listener.
                            if (code == 0 || code == 100089) {
                                SPUtils.put(progressDialog.getContext(),"weakPasswordCheck",String.valueOf(code));
                                listener.onSuccess(response);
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
     * Sends a question for the given station. In onError the raw exception message is passed on
     * and may be null. In onResponse the dialog is cancelled before the listener is called.
     */
    public static void getAnswer(final ProgressDialog mProgressDialog, String qs_content, String qs_id, String station_id, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "VoiceAICtr/VoiceRecognition")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("qs_content", qs_content)
                .addParams("qs_id", qs_id)
                .addParams("station_id", station_id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener is told first, and the dialog is cancelled after it.
                        listener.onFailed(e.getMessage());
                        mProgressDialog.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
                            } else {
                                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    public static void sendPhoneCode(final ProgressDialog mProgressDialog, String phone, String phoneCode, String type, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Account/SendPhoneCode")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("phonecode", phoneCode)
                .addParams("type", type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        // The response is forwarded without parsing, so the caller has to check
                        // the code itself. On a network error only a toast is shown and the
                        // listener is never called.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends the bean as JSON, with HTML escaping disabled so characters such as < and & reach the
     * server unchanged, under the caller's session token.
     */
    public static void sendPhoneCodeHasToken(final ProgressDialog mProgressDialog, GetPhoneCodeBean bean, String token, final DataReceiveListener listener) {
        // If Gson throws, json stays empty and the request is still sent with an empty body.
        String json = "";
        try {
            json = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(HOST + "Account/SendPhoneCodeHasToken")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        // As in sendPhoneCode, the raw response goes to onSuccess whatever its
                        // code, and a network error only shows a toast.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Registers an account by phone. The form holds the display name, the Base64-encoded phone and
     * password, the SMS code, a check code and the organisation fields. The raw response goes to
     * onSuccess whatever its code.
     */
    public static void register(final ProgressDialog mProgressDialog, String display_Name, String phone, String phone_code, String check_code, String org_type, String org_code, String passWord, final DataReceiveListener listener) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(HOST + "Account/Register")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("display_Name", display_Name)
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("phone_code", phone_code)
                .addParams("check_code", check_code)
                .addParams("org_type", org_type)
                .addParams("org_code", org_code)
                .addParams("password", StringUtils.isEmpty(passWord) ? "" : Base64Utils.encode(passWord));

        postFormBuilder.build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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

    public static void mailRegister(final ProgressDialog mProgressDialog, String display_Name, String email, String org_type, String passWord, final DataReceiveListener listener) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(HOST + "Account/MailRegister")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("display_name", display_Name).addParams("email", email)
                .addParams("org_type", org_type).addParams("password", passWord);

        postFormBuilder.build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
     * Checks the name, phone and password combination. mProgressDialog may be null. Only code "0"
     * reaches onSuccess.
     */
    public static void checkUserName(final ProgressDialog mProgressDialog, String phone, String pwd, String display_name, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Account/CheckUserName")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("pwd", StringUtils.isEmpty(pwd) ? "" : Base64Utils.encode(pwd))
                .addParams("display_name", display_name)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a numeric code into text, so both "code": 0 and
                            // "code": "0" match the "0" check below.
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
                            } else {
                                // On a non-zero code this call passes the server's msg to the
                                // listener, unlike updatePwdByName, which always reports the
                                // generic network message.
                                String msg = jsonObject.getString("msg");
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
     * change_org_type is sent as the text "true" or "false". Every failure, including a non-zero
     * code from the server, is reported with the same generic network message.
     */
    public static void updatePwdByName(final ProgressDialog mProgressDialog, String phone, String pwd, String display_name, String new_pwd, boolean change_org_type, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Account/UpdatePwdByName")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("pwd", StringUtils.isEmpty(pwd) ? "" : Base64Utils.encode(pwd))
                .addParams("display_name", display_name)
                .addParams("new_pwd", StringUtils.isEmpty(new_pwd) ? "" : Base64Utils.encode(new_pwd))
                .addParams("change_org_type", String.valueOf(change_org_type))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
                            } else {
                                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * Refreshes the session with the given JSON body, using the fixed token1 header rather than a
     * session token. The server's msg is discarded, and any failure is reported with the generic
     * message.
     */
    public static void updateToken(String json, final DataReceiveListener listener) {
        OkHttpUtils
                .postString()
                .url(HOST + "Auth/UpdateToken")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
                            } else {
                                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * Serialises the new station with HTML escaping disabled and posts it as JSON.
     */
    public static void addPowerStationOwner(final ProgressDialog mProgressDialog, StationOwnerBean bean, String token, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(HOST + "PowerStation/AddPowerStation")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        // On a network error the listener is notified and a toast is shown as
                        // well.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                listener.onSuccess(response);
                            } else {
                                // On a non-zero code only the server's msg is shown as a toast.
                                // The listener gets neither onSuccess nor onFailed.
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the child districts of adcode and hands onSuccess a List<DistrictBean> instead of the
     * raw text.
     */
    public static void getSubDistrictList(String adcode, String token, final DataReceiveGenericListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "District/GetSubDistrictList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("adcode", adcode)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getSubDistrictList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                // Every item in "data" must have name, adcode and level. One
                                // missing key throws and fails the whole list. An empty array
                                // produces an empty list, which is still passed to onSuccess.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<DistrictBean> cityList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject districtJson = jsonArray.getJSONObject(i);
                                    DistrictBean districtBean = new DistrictBean();
                                    districtBean.setName(districtJson.getString("name"));
                                    districtBean.setAdcode(districtJson.getString("adcode"));
                                    districtBean.setLevel(districtJson.getString("level"));
                                    cityList.add(districtBean);
                                }
                                listener.onSuccess(cityList);
                            } else {
                                // A non-zero code only shows a toast, and the listener is not
                                // called.
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Hands onSuccess just the "yieldrate" field as a string. A non-zero code only shows a toast.
     */
    public static void getYieldRate(String token, String org_code, final DataReceiveGenericListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Org/GetYieldRate")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("org_cod", org_code)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                if (jsonObjectData == null) {
                                    return;
                                }
                                // A missing "yieldrate" key throws and is reported through
                                // onFailed.
                                String yieldrate = jsonObjectData.getString("yieldrate");
                                listener.onSuccess(yieldrate);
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
     * Calls the same endpoint as getYieldRate but passes the unparsed response, so the caller
     * checks the code itself. progressDialog is dismissed before either listener call.
     */
    public static void getYieldRates(ProgressDialog progressDialog, String token, String org_code, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Org/GetYieldRate")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("org_cod", org_code)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        listener.onSuccess(response);
                    }
                });

    }

    /**
     * Fetches one station by id and passes the raw response. Only network errors reach onFailed,
     * together with a toast of the exception message.
     */
    public static void getPowerStationByID(String token, String powerstationId, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PowerStation/GetPowerStationByID")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", powerstationId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Calls the v1 monitor-detail path. Errors pass the raw exception message, which may be null,
     * and show no toast.
     */
    public static void getPowerStationMonitorDetail(String token, String powerstationId, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "v1/PowerStation/GetMonitorDetailByPowerstationId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("powerStationId", powerstationId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        TLog.log("e==", e.toString());
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * This method and getMonitorDetailByPowerstationId_V1 differ only in the v2 path they call.
     * Both forward the raw response or the exception message.
     */
    public static void getMonitorDetailByPowerstationId(String token, String powerstationId, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "v2/PowerStation/GetMonitorDetailByPowerstationId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("powerStationId", powerstationId)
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

    public static void getMonitorDetailByPowerstationId_V1(String token, String powerstationId, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "v2/PowerStation/GetMonitorDetailByPowerstationId_V1")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("powerStationId", powerstationId)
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
     * Sends the edited station as JSON, using the same serialisation as addPowerStationOwner. A
     * non-zero code only shows a toast.
     */
    public static void UpDataStation(final ProgressDialog mProgressDialog, StationOwnerBean bean, String token, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(HOST + "PowerStation/UpdatePowerStation")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        // The full update response is written to the log.
                        TLog.log("TAG", "UpDataStation==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                listener.onSuccess(response);
                            } else {
                                // As in addPowerStationOwner, a non-zero code leaves the listener
                                // without a callback.
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            Toast.makeText(MyApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Downloads an image from an absolute URL. HOST is not prefixed, and no token or applanguage
     * header is sent. On failure only a toast is shown and the listener is never called.
     */
    public static void UrlToBitmap(String url, final DataReceiveGenericListener<Bitmap> listener) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /*
     * Static helpers, one per server endpoint. Every call is asynchronous through OkHttpUtils, and its
     * result reaches the caller only through the listener passed in. Each request carries an
     * "applanguage" header taken from the system language.
     */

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
                    public void onError(Call call, Exception e, int id) {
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
            public void onError(Call call, Exception e, int id) {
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
                        listener.onSuccess(new Gson().fromJson(data.toString(), StationOwnerBean.ListAttachmentBean.class));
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
            public void onError(Call call, Exception e, int id) {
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
                    public void onError(Call call, Exception e, int id) {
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
                                listener.onSuccess(new Gson().fromJson(job.toString(), QueryPwListResultBean.class));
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
                    public void onError(Call call, Exception e, int id) {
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
                    public void onError(Call call, Exception e, int id) {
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
                    public void onError(Call call, Exception e, int id) {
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
                    public void onError(Call call, Exception e, int id) {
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
            public void onError(Call call, Exception e, int id) {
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
                        // The whole response is mapped, so the bean has to include the envelope
                        // fields.
                        listener.onSuccess(new Gson().fromJson(response, SinglePwCurrentWeatherBean.class));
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
                        listener.onSuccess(new Gson().fromJson(response, PwWeatherBean.class));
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
            public void onError(Call call, Exception e, int id) {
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
                    public void onError(Call call, Exception e, int id) {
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
                    public void onError(Call call, Exception e, int id) {
                        // Appending "" turns a null exception message into the text "null" before
                        // it is logged.
                        TLog.log("TAG", e.getMessage() + "");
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
                    public void onError(Call call, Exception e, int id) {
                        TLog.log("TAG", e.getMessage() + "");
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
                    public void onError(Call call, Exception e, int id) {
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

    /*
     * Static wrappers for the cloud API. Each posts to HOST plus a path with a token header and an
     * applanguage header. The language is taken from the current system resources on every call. Most
     * calls hand back the raw reply string; getPwDistribution and getYieldCurveData parse it first.
     */

    // 构建远程参数设置
    public static void saveRemoteControlALLInverterByStationID(final ProgressDialog progressDialog, String deviceSN, String stationid, String token,
                                                               String InverterRemotingLastSetDate, String SaftyCountrySettingMark, String SaftyCountry,
                                                               String PVStartVoltageSettingMark, String PVStartVoltage, String ReConnectTimeSettingMark,
                                                               String ReConnectTime, String GridVoltageSettingMark, String GridVoltageMax, String GridVoltageMin,
                                                               String GridFrequencySettingMark, String GridFrequencyMax, String GridFrequencyMin,
                                                               String ReducedLoadParamSettingMark, String OverFrequencyReducedLoadPoint,
                                                               String OverFrequencyReducedLoadSlope, String LessFrequencyReducedLoadPoint,
                                                               String LessFrequencyReducedLoadSlope, String ReactivePowerSettingMark,
                                                               String ReactivePower, String ActivePowerLimitSettingMark, String ActivePowerLimit,
                                                               String PowerFactorSettingMark, String PowerFactor,
                                                               String StandardReactivePowerCurveSettingMark, String StandardReactivePowerCurve,
                                                               String ISOLimitSettingMark, String ISOLimit, String InverterStatusSettingMark,
                                                               String InverterStatus, String ShadowScanSettingMark, String ShadowScan,
                                                               String GridPowerLimitSettingMark, String GridPowerLimit, String SendIntervalMark, String SendInterval,
                                                               final DataReceiveListener listener) {
        OkHttpUtils.post()
                .url(HOST + "PowerStation/SaveRemoteControlALLInverterByStationID")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("InverterSN", deviceSN)
                .addParams("StationID", stationid)
                .addParams("InverterRemotingLastSetDate", InverterRemotingLastSetDate)
                //安规国家
                .addParams("SaftyCountrySettingMark", SaftyCountrySettingMark)
                .addParams("SaftyCountry", SaftyCountry)
                //光伏输入
                .addParams("PVStartVoltageSettingMark", PVStartVoltageSettingMark)
                .addParams("PVStartVoltage", PVStartVoltage)
                //重连时间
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
                //电网频率在线调频曲线
                .addParams("ReducedLoadParamSettingMark", ReducedLoadParamSettingMark)
                .addParams("OverFrequencyReducedLoadPoint", OverFrequencyReducedLoadPoint)
                .addParams("OverFrequencyReducedLoadSlope", OverFrequencyReducedLoadSlope)
                .addParams("LessFrequencyReducedLoadPoint", LessFrequencyReducedLoadPoint)
                .addParams("LessFrequencyReducedLoadSlope", LessFrequencyReducedLoadSlope)
                //无功功率百分比
                .addParams("ReactivePowerSettingMark", ReactivePowerSettingMark)
                .addParams("ReactivePower", ReactivePower)
                //最大输出功率百分比
                .addParams("ActivePowerLimitSettingMark", ActivePowerLimitSettingMark)
                .addParams("ActivePowerLimit", ActivePowerLimit)

                .addParams("PowerFactorSettingMark", PowerFactorSettingMark)
                .addParams("PowerFactor", PowerFactor)

                .addParams("StandardReactivePowerCurveSettingMark", StandardReactivePowerCurveSettingMark)
                .addParams("StandardReactivePowerCurve", StandardReactivePowerCurve)

                .addParams("ISOLimitSettingMark", ISOLimitSettingMark)
                .addParams("ISOLimit", ISOLimit)

                .addParams("InverterStatusSettingMark", InverterStatusSettingMark)
                .addParams("InverterStatus", InverterStatus)

                .addParams("ShadowScanSettingMark", ShadowScanSettingMark)
                .addParams("InverterStatus", InverterStatus)
                .addParams("ShadowScan", ShadowScan)

                .addParams("GridPowerLimitSettingMark", GridPowerLimitSettingMark)
                .addParams("GridPowerLimit", GridPowerLimit)

                .addParams("SendIntervalMark", SendIntervalMark)
                .addParams("SendInterval", SendInterval)


                .addParams("IsReturnFailedSn", String.valueOf(true))
                .build()
                .connTimeOut(1000 * 60 * 2)
                .readTimeOut(1000 * 60 * 2)
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // cancel() also fires the dialog's OnCancelListener, where dismiss() would
                        // not. Swapping the two changes what any listener set on this dialog sees.
                        // The dialog must not be null.
                        progressDialog.cancel();
                        // Network failure here only cancels the dialog and shows a toast. The
                        // listener is never told, so callers get onSuccess or nothing at all.
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }

    // 构建远程参数设置 新的远程参数设置
    public static void saveRemoteControlALLInverterByStationID2(final ProgressDialog progressDialog, String deviceSN, String stationid, String token,
                                                                String InverterRemotingLastSetDate, boolean fanReverseEnable, final DataReceiveListener listener) {
        // Posts to the same endpoint as the long form above. It sends only the station and
        // inverter identity, the last-set date and the fan pair. The mark is always "1", and the
        // flag goes as the string "true" or "false" from String.valueOf.
        OkHttpUtils.post()
                .url(HOST + "PowerStation/SaveRemoteControlALLInverterByStationID")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("InverterSN", deviceSN)
                .addParams("StationID", stationid)
                .addParams("InverterRemotingLastSetDate", InverterRemotingLastSetDate)
                .addParams("fanReverseEnableMark", "1")
                .addParams("fanReverseEnable", String.valueOf(fanReverseEnable))

                .build()
                .connTimeOut(1000 * 60 * 2)
                .readTimeOut(1000 * 60 * 2)
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.cancel();
                        // As in the long form, failure only cancels the dialog and toasts. The
                        // listener hears nothing.
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }


    /**
     * 获取逆变器远程配置列表项  //getRemotingConfigSelectListItem
     * 逆变器安规设置选取列表
     */
    public static void getRemotingConfigSelectListItem(final ProgressDialog progressDialog, String deviceSN, String inverterType, String token, final DataReceiveListener listener) {
        // The SN and inverter type are logged before every request of this kind.
        TLog.log("TAG", "deviceSN==" + deviceSN);
        TLog.log("TAG", "inverterType==" + inverterType);
        OkHttpUtils.post()
                .url(HOST + "PowerStation/GetRemotingConfigSelectListItem")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("DeviceSN", deviceSN)
                .addParams("InverterType", inverterType)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // dismiss() does not fire an OnCancelListener, unlike the cancel() used by
                        // the settings calls. The failure reaches the listener as a fixed
                        // localized message, not the exception text.
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * 获取逆变器远程配置列表项  //GetRemotingConfigSelectListItemForAndrion
     * 逆变器安规设置选取列表
     */
    public static void getRemotingConfigSelectListItemForAndroid(final ProgressDialog progressDialog, String deviceSN, String inverterType, String token, final DataReceiveListener listener) {
        // The SN and inverter type are logged before every request of this kind.
        TLog.log("TAG", "deviceSN==" + deviceSN);
        TLog.log("TAG", "inverterType==" + inverterType);
        OkHttpUtils.post()
                .url(HOST + "PowerStation/GetRemotingConfigSelectListItemForAndrion")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("DeviceSN", deviceSN)
                .addParams("InverterType", inverterType)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * 根据逆变器sn 获取设置参数                                //RemoteControlDataInverterParaQueryBySN
     */
    public static void remoteControlDataInverterParaQueryBySN(final ProgressDialog progressDialog, String deviceSN,
                                                              String InverterType, String token, final DataReceiveListener listener) {
        // Reads the current settings of one inverter, identified by SN and type.
        OkHttpUtils.post()
                .url(HOST + "PowerStation/RemoteControlDataInverterParaQueryBySN")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("DeviceSN", deviceSN)
                .addParams("InverterType", InverterType)
                .build()
                .connTimeOut(1000 * 30)
                .readTimeOut(1000 * 30)
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }


    /**
     * 根据逆变器sn 获取设置参数                                //GetRemotingConfigSelectListItemForAndrion
     */
    public static void getRemoteControlDataBySN(final ProgressDialog progressDialog, String deviceSN,
                                                String InverterType, String token, final DataReceiveListener listener) {
        // Posts to the same path as getRemotingConfigSelectListItemForAndroid with the same
        // parameters. It differs only in its 30,000 ms timeouts and in using cancel() rather than
        // dismiss() on the dialog.
        OkHttpUtils.post()
                .url(HOST + "PowerStation/GetRemotingConfigSelectListItemForAndrion")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("DeviceSN", deviceSN)
                .addParams("InverterType", InverterType)
                .build()
                .connTimeOut(1000 * 30)
                .readTimeOut(1000 * 30)
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }

    public static void getPwDistribution(String token, final DataReceiveGenericListener<PwDistributionBean> listener) {
        OkHttpUtils.post()
                .url(HOST + "BigScreen/GetPowerStationDistributionByDistrict")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("adcode", "")
                .addParams("township", "")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg"); // 返回描述
                            // Both "msg" and "code" are read before the branch, so a reply without
                            // "msg" throws JSONException and ends in the catch even when its code
                            // is 0.
                            int code = jsonObject.getInt("code");

                            if (code == 0) {
                                final Gson gson = new Gson();
                                // The whole reply, with code and msg, is mapped onto
                                // PwDistributionBean, not just its data part as in
                                // getYieldCurveData.
                                listener.onSuccess(gson.fromJson(s, PwDistributionBean.class));
                            } else {
                                // On a non-zero code only the server's msg is toasted. Neither
                                // onSuccess nor onFailed is called, so the caller gets no callback
                                // on this path.
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException j) {
                            j.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //添加逆变器
    public static void addInventers(
            final ProgressDialog progressDialog,
            String pw_id, String it_sn, String it_checkcode, String it_name, String token, String battery_capacity,
            final DataReceiveListener listener) {
        // Sends battery_capacity along with the inverter fields. The reply string goes to the
        // listener unparsed.
        OkHttpUtils.post()
                .url(HOST + "PwInventers/AddInventers")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("pw_id", pw_id)
                .addParams("it_sn", it_sn)
                .addParams("it_checkcode", it_checkcode)
                .addParams("it_name", it_name)
                .addParams("battery_capacity", battery_capacity)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }


    //添加设备
    public static void addPowerStationEquipments(
            final ProgressDialog progressDialog,
            String pw_id, String it_sn, String it_checkcode, String it_name, String equipment_type, String token,
            String battery_capacity, final DataReceiveListener listener) {
        // Unlike addInventers, this path carries the v1 prefix and also sends equipment_type.
        OkHttpUtils.post()
                .url(HOST + "v1/PwInventers/AddPowerStationEquipments")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("pw_id", pw_id)
                .addParams("it_sn", it_sn)
                .addParams("it_checkcode", it_checkcode)
                .addParams("it_name", it_name)
                .addParams("equipment_type", equipment_type)
                .addParams("battery_capacity", battery_capacity)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }

    public static void getYieldCurveData(String token, String id, String type, final DataReceiveGenericListener<YieldCurveBean> listener) {
        OkHttpUtils.post()
                .url(HOST + "BigScreen/StatMonth12")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("qry_type", type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failure is reported twice, to the listener and by a toast. A caller that
                        // also toasts will show the message two times.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // "data" is read before "code", so an error reply whose "data" is
                            // missing or not an object throws JSONException. It then shows the
                            // network-failure toast, never the server's msg.
                            JSONObject data = jsonObject.getJSONObject("data");
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // Only the "data" object is mapped onto YieldCurveBean, so the
                                // bean's fields must match the inside of data, not the whole
                                // reply.
                                listener.onSuccess(new Gson().fromJson(data.toString(), YieldCurveBean.class));
                            } else {
                                // On a non-zero code only msg is toasted. The listener gets no
                                // callback, so a caller waiting on it must not rely on one here.
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException j) {
                            j.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static void UpdatePhone(final ProgressDialog progressDialog, String account, String password, String phone,
                                   String phonecode, String check_code, final DataReceiveListener listener) {
        // This call uses the fixed token1 descriptor rather than a session token.
        OkHttpUtils.post()
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "Account/UpdatePhone")
                .addParams("account", StringUtils.isEmpty(account) ? "" : Base64Utils.encode(account))
                .addParams("password", StringUtils.isEmpty(password) ? "" : Base64Utils.encode(password))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("phonecode", StringUtils.isEmpty(phonecode) ? "" : phonecode)
                .addParams("check_code", check_code)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.cancel();
                        // getMessage() may be null. The toast is shown as well as the failure
                        // callback, so the caller should not show its own network message again.
                        listener.onFailed(e.getMessage());
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.cancel();
                        listener.onSuccess(s);
                    }
                });
    }

    // 获取电站业主关系       GetPowerStationOwnerRelation
    public static void getPowerStationOwnerRelation(String token, String id, final DataReceiveListener listener) {
        OkHttpUtils.post()
                .url(HOST + "PowerStation/GetPowerStationOwnerRelation")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Concatenation gives the exception's toString(), class name plus message.
                        // Unlike getMessage() it is never null.
                        listener.onFailed(e + "");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The full reply body is logged before being passed on.
                        TLog.log("TAG", "getPowerStationOwnerRelation==" + s);
                        listener.onSuccess(s);
                    }
                });
    }

    // 获取权限列表       GetPermissionList
    public static void getPermissionList(String token, final DataReceiveListener listener) {
        // Taken before the request is queued. The logged time therefore covers queueing, the round
        // trip and delivery of the callback, and it is logged only on success.
        long startTime = System.currentTimeMillis();
        OkHttpUtils.post()
                .url(HOST + "Account/GetPermissionList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Elapsed wall time in milliseconds since startTime, logged at error level
                        // under TAG_JH.
                        Log.e("TAG_JH", "Account/GetPermissionList:response time(ms):" + (System.currentTimeMillis() - startTime));
                        listener.onSuccess(s);
                    }
                });
    }

    // 获取报警列表                   getAlarmReport
    public static void getAlarmReport(final ProgressDialog mProgressDialog, String token, RequestAlarmBean alarmBean, final DataReceiveListener listener) {
        // This is the only call here with a JSON body rather than form fields. Gson serializes
        // alarmBean, and by Gson's default fields that are null are left out of the body instead
        // of being sent as null.
        OkHttpUtils.postString()
                .url(HOST + "SmartOperateMaintenance/GetPowerStationWariningInfoByMultiConditionForMobile")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(new Gson().toJson(alarmBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mProgressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    // 获取报警信息                   获取报警数量
    public static void getPowerStationWariningCountForMobile(String token, String warningLevel, String status, String stationId, String orgId, final DataReceiveListener listener) {
        // The four positional parameters go out in order as warninglevel, status, stationid and
        // orgid. Swapping arguments at a call site silently changes the query.
        OkHttpUtils.post()
                .url(HOST + "SmartOperateMaintenance/GetPowerStationWariningCountForMobile")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("warninglevel", warningLevel)
                .addParams("status", status)
                .addParams("stationid", stationId)
                .addParams("orgid", orgId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        listener.onSuccess(s);
                    }
                });
    }

    // 获取报警信息                   获取报警信息
    public static void getPowerStationWariningDetailInfo(String token, String stationid, String warningid, String devicesn, final DataReceiveListener listener) {
        // Detail lookup keyed by station, warning id and device SN together.
        OkHttpUtils.post()
                .url(HOST + "SmartOperateMaintenance/GetPowerStationWariningDetailInfo")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("stationid", stationid)
                .addParams("warningid", warningid)
                .addParams("devicesn", devicesn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The exception message goes to the listener as is and may be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * 电站本人确认   CheckPowerStationOwner
     */
    public static void checkPowerStationOwner(final ProgressDialog progressDialog, String token, String id, final DataReceiveListener listener) {
        // Only the station id is sent. Both outcomes dismiss the dialog before calling the
        // listener.
        OkHttpUtils.post()
                .url(HOST + "PowerStationMonitor/CheckPowerStationOwner")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.dismiss();
                        // The failure text is the exception message and may be null. The dialog is
                        // dismissed first in both outcomes.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * CheckPowerStationRemotingSetting
     */
    public static void checkPowerStationRemotingSetting(final ProgressDialog progressDialog, String token, String sid, String sn, final DataReceiveListener listener) {
        // Sends the station id as sid and the inverter serial as sn.
        OkHttpUtils.post()
                .url(HOST + "PowerStationMonitor/CheckPowerStationRemotingSetting")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("sid", sid)
                .addParams("sn", sn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.dismiss();
                        // Same as checkPowerStationOwner: dismiss, then pass the raw exception
                        // message, which may be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        progressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * 设置电站报警关注状态   SetPowerStationWariningAttention
     */
    public static void setPowerStationWariningAttention(String token, String stationid, String warningid, String attention, final DataReceiveListener listener) {
        // attention is sent as the caller's string, unchanged.
        OkHttpUtils.post()
                .url(HOST + "SmartOperateMaintenance/SetPowerStationWariningAttention")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("stationid", stationid)
                .addParams("warningid", warningid)
                .addParams("attention", attention)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Passes the exception's toString() as the failure text, never null.
                        listener.onFailed(e + "");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * 根据电站id和时间查询电站发电量 //GetPowerStationPacByDay
     */
    public static void getPowerStationPacByDay(final ProgressDialog mProgressDialog, String id, String timeStr, String token, final DataReceiveListener listener) {
        // Sends the day string as "date" without reformatting, so the caller must pass the format
        // the server expects.
        OkHttpUtils.post()
                .url(HOST + "BigScreen/GetPowerStationPacByDay")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("date", timeStr)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mProgressDialog.dismiss();
                        // The exception message goes to the listener and may be null. The dialog
                        // is dismissed on both paths.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    /**
     * 根据电站id和时间查询电站发电量 //GetPowerStationPacByDayForHorizontal
     */
    public static void getPowerStationPacByDayForHorizontal(final ProgressDialog mProgressDialog, String id, String timeStr, String token, final DataReceiveListener listener) {
        // Takes the same id and date fields as getPowerStationPacByDay.
        OkHttpUtils.post()
                .url(HOST + "PowerStationMonitor/GetPowerStationPacByDayForHorizontal")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("date", timeStr)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mProgressDialog.dismiss();
                        // Same handling as getPowerStationPacByDay, but the request goes to the
                        // PowerStationMonitor path.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(s);
                    }
                });
    }

    /*
     * 与服务器交互
     */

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
                                listener.onSuccess(new Gson().fromJson(object.toString(), FullMapStationsBean.class));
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
                                listener.onSuccess(new Gson().fromJson(object.toString(), FullMapStationsBean.class));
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

                                listener.onSuccess(new Gson().fromJson(object.toString(), NearStationsBean.class));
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

    /*
     * Static wrappers around the app's HTTP endpoints. Each call sends the token and applanguage
     * headers and reports through the given listener. What counts as a failure, and whether the
     * listener hears about it, differs from method to method.
     */

    /**
     * 获取电站规模信息
     *
     * @param token
     */
    public static void getPowerStationScaleForApp(String token, String qry_type, final DataReceiveGenericListener<PWScaleBean> dataReceiveListener) {
        String url = HOST + "PowerStationMonitor/GetPowerStationScaleForApp";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("adcode", "")
                .addParams("township", "")
                .addParams("qry_type", qry_type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener and the toast both get the localized network-failure text.
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg is required even on success: a reply without "msg" throws here
                            // and goes to the catch.
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // Only code 0 counts as success. Any other code shows msg as a toast,
                            // and the listener gets neither onSuccess nor onFailed, so a caller
                            // waiting on it is never told.
                            if (code == 0) {
                                // getJSONObject throws JSONException when "data" is absent or is
                                // not an object. Such a reply ends in the catch and reaches the
                                // listener as onFailed("").
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                if (dataJson != null) {
                                    dataReceiveListener.onSuccess(new Gson().fromJson(dataJson.toString(), PWScaleBean.class));
                                } else {
                                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // For a parse error the empty string is the only signal, and no toast
                            // is shown.
                            dataReceiveListener.onFailed("");
                        }
                    }
                });
    }

    /**
     * 查询所有电站的实时状况
     *
     * @param jsonData
     * @param token
     * @param dataReceiveListener
     */
    public static void getPowerstationStatusForApp(String jsonData, String token, final DataReceiveListener dataReceiveListener) {
        String url = HOST + "v2/PlantSearch/GetHomePlantDataCount";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(jsonData)
                .build()
                .connTimeOut(25000)
                .readTimeOut(25000)
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, so the listener may receive null rather than
                        // text. The toast shows the fixed network-failure string either way.
                        dataReceiveListener.onFailed(e.getMessage());
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getPowerstation===",response);
                        // The raw body is handed over without reading code, so the caller has to
                        // check the server's code itself. A non-zero code still arrives through
                        // onSuccess.
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 删除电站信息
     *
     * @param pw_pmid
     * @param pw_isnoticemsg
     * @param dataReceiveListener
     */
    public static void removePowerStation(final ProgressDialog mProgressDialog,String pw_pmid, String pw_isnoticemsg, String token, final DataReceiveListener dataReceiveListener) {
        String url = HOST + "PowerStation/RemovePowerStation";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", pw_pmid)
                .addParams("pw_isnoticemsg", pw_isnoticemsg)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is closed on both paths before the listener runs.
                        // mProgressDialog must therefore not be null, and the listener starts with
                        // the dialog already dismissed.
                        mProgressDialog.dismiss();
                        // Here the listener gets the exception's message, which may be null. The
                        // other removal calls pass the localized network-failure text instead.
                        dataReceiveListener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        // The body is passed on unparsed, so a failure reported by the server
                        // still arrives through onSuccess. The same holds for every call below
                        // that hands over a raw response.
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 删除设备
     *
     * @param pw_pmid
     * @param dataReceiveListener
     */
    public static void removeInventers(final ProgressDialog mProgressDialog,String pw_pmid, String token, final DataReceiveListener dataReceiveListener) {
        String url = HOST + "PwInventers/RemoveInventers";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", pw_pmid)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        // This path reports the localized network-failure text, not the exception
                        // message.
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }

    /**
     * 删除电站设备
     *
     * @param pw_pmid
     * @param equipment_type 设备类型
     * @param dataReceiveListener
     */
    public static void RemovePowerStationEquipments(final ProgressDialog mProgressDialog,String pw_pmid,String equipment_type, String token, final DataReceiveListener dataReceiveListener) {
        // The v1 variant sends the same id plus equipment_type, the kind of equipment to remove.
        String url = HOST + "v1/PwInventers/RemovePowerStationEquipments";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", pw_pmid)
                .addParams("equipment_type", equipment_type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }

    /**
     * 变更设备
     *
     * @param token
     * @param changBean
     * @param dataReceiveListener
     */
    public static void changeInventers(final ProgressDialog mProgressDialog, String token, ChangBean changBean, final DataReceiveListener dataReceiveListener) {
        // The bean is serialized again for the request body below. The logged text matches what is
        // sent, because changBean is not touched in between.
        TLog.log("Gson==", new Gson().toJson(changBean));
        String url = HOST + "PwInventers/ChangeInventers";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(new Gson().toJson(changBean))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站设备更换
     * @param mProgressDialog
     * @param token
     * @param changBean
     * @param dataReceiveListener
     */
    public static void changePowerStationEquipments(final ProgressDialog mProgressDialog, String token, ChangBean changBean, final DataReceiveListener dataReceiveListener) {
        TLog.log("Gson==", new Gson().toJson(changBean));
        // Same body and callbacks as changeInventers, sent to the v1 path.
        String url = HOST + "v1/PwInventers/ChangePowerStationEquipments";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(new Gson().toJson(changBean))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 关联电站
     *
     * @param token
     */
    public static void addPowerstationOwner(final ProgressDialog mProgressDialog,String jsonData, String token, final DataReceiveListener dataReceiveListener) {
        // jsonData is sent as the raw JSON body; it is neither built nor checked here.
        String url = HOST + "PowerStation/AddPowerstationOwner";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(jsonData)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 解除电站关联
     *
     * @param token
     */
    public static void removePowerstationOwner(final ProgressDialog mProgressDialog,String owner_id, String token, final DataReceiveListener dataReceiveListener) {
        String url = HOST + "PowerStation/RemovePowerstationOwner";
        // Only owner_id is sent. The reply is passed on unparsed, as in the removal calls.
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("owner_id", owner_id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 查询工单列表
     *
     * @param token
     * @param status
     */
    public static void queryTaskSheetlist(String token, String status, String start_date, String end_date, String page_index, String page_size, final DataReceiveGenericListener<TaskBillList> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/GetIntelligenceOperationsTaskList";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("page_index", page_index)
                .addParams("page_size", page_size)
                .addParams("status", status)
                .addParams("starttime", start_date)
                .addParams("endtime", end_date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener gets an empty string, and the user-facing text is carried
                        // by the toast alone.
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "queryTaskSheetlist==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // The whole reply is mapped onto TaskBillList, not just "data".
                                // The bean is matched against the top-level keys of the reply
                                // rather than against the contents of data.
                                dataReceiveListener.onSuccess(new Gson().fromJson(jsonObject.toString(), TaskBillList.class));
                            } else {
                                // Every failure here reaches the listener as onFailed(""): a
                                // non-zero code, a parse error and a network error. The text meant
                                // for the user goes only to the toast.
                                dataReceiveListener.onFailed("");
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed("");
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 查询工单详情
     *
     * @param token
     * @param id
     */
    public static void queryTaskSheetDetails(String token, String id, final DataReceiveGenericListener<TaskSheetDetail> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/GetIntelligenceOperationsTaskDetails";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    // Inside these callbacks the int parameter id shadows the method's String id,
                    // so the task id cannot be reached by that name here. The same holds in every
                    // method below that takes an id.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "querySheetDetail==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // As in queryTaskSheetlist, the whole reply, including code and
                                // msg, is mapped onto the bean.
                                dataReceiveListener.onSuccess(new Gson().fromJson(jsonObject.toString(), TaskSheetDetail.class));
                            } else {
                                dataReceiveListener.onFailed("");
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed("");
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 获取工单故障详情
     *
     * @param token
     * @param id
     */
    public static void requestFaultDetails(String token, String id, final ProgressDialog progressDialog, final DataReceiveGenericListener<JieDiFault> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/GetIntelligenceOperationsTaskErrorDetails";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "queryWrongDetail==" + response);
                        // The dialog is closed before parsing, so a bad body or a non-zero code
                        // still leaves no dialog open.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {

                                // The whole reply is mapped onto JieDiFault, not only its "data"
                                // part.
                                dataReceiveListener.onSuccess(new Gson().fromJson(jsonObject.toString(), JieDiFault.class));
                            } else {
                                // On a non-zero code only a toast is shown and the listener is not
                                // called. queryTaskSheetlist, by contrast, calls onFailed("") in
                                // this case.
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse error shows the network-failure toast but does not notify
                            // the listener. The same holds in the work-order calls that follow.
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 处理反馈
     *
     * @param token
     */
    public static void chuLiFanKui(String token, String id, String feedback, final ProgressDialog progressDialog, final DataReceiveGenericListener<SubmitAdvise> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/SetDisposeFeedBack";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("feedBack", feedback)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed first, so it is gone on every outcome, including a
                        // parse error.
                        progressDialog.dismiss();
                        TLog.log("TAG", "feedback==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // The whole reply is mapped onto SubmitAdvise, which is why its
                                // msg can be shown on the next line.
                                SubmitAdvise submitAdvise = new Gson().fromJson(jsonObject.toString(), SubmitAdvise.class);
                                // On success the toast shows the server's msg from the parsed
                                // bean, so the user sees the server's text on both success and
                                // failure.
                                Toast.makeText(MyApplication.getContext(), submitAdvise.getMsg(), Toast.LENGTH_SHORT).show();
                                dataReceiveListener.onSuccess(submitAdvise);
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 处理结果
     *
     * @param token
     */
    public static void requestHandleResultList(String token, String id, final ProgressDialog progressDialog, final DataReceiveGenericListener<HandleRecord> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/GetTaskLog";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "HandleResult==" + response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // "data" is read here, before code is checked, so "data" is required.
                            // A reply without it goes to the catch and shows the network-failure
                            // toast instead of the server's msg, even when code is not 0.
                            TLog.log("TAG", "HandleResult==" + jsonObject.getString("data"));
                            if (code == 0) {
                                // The whole reply is mapped onto HandleRecord, not only its "data"
                                // part.
                                dataReceiveListener.onSuccess(new Gson().fromJson(jsonObject.toString(), HandleRecord.class));
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取工单信息
     *
     * @param token
     */
    public static void requestFeedback(String token, String id, final ProgressDialog progressDialog, final DataReceiveGenericListener<TaskInfo> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/GetTaskInfo";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "TaskInfo==" + response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // The whole reply is mapped onto TaskInfo, not only its "data"
                                // part.
                                dataReceiveListener.onSuccess(new Gson().fromJson(jsonObject.toString(), TaskInfo.class));
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 拒绝调起
     *
     * @param token
     */
    public static void sheetBack(String token, String id, String status, String cancel_reson, final ProgressDialog progressDialog, final DataReceiveGenericListener<String> dataReceiveListener) {
        // sheetBack, requestJieshou and requestQuestion all post to AddTask. The first two send
        // form fields told apart by status, with cancel_reason sent only here. requestQuestion
        // sends a JSON body instead.
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/AddTask";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("status", status)
                .addParams("cancel_reason", cancel_reson)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "sheetBack==" + response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // Success carries no payload; the listener only learns that code
                                // was 0.
                                dataReceiveListener.onSuccess("");
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 接受调起
     *
     * @param token
     * @param id
     */
    public static void requestJieshou(String token, String id, String status, final ProgressDialog progressDialog, final DataReceiveGenericListener<String> dataReceiveListener) {
        String url = SelsalioAPIs.HOST + "SmartOperateMaintenance/AddTask";
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("status", status)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "HandleResult==" + response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");

                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // As in sheetBack, success passes an empty string, and a non-zero
                                // code reaches the user only as a toast.
                                dataReceiveListener.onSuccess("");
                            } else {
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 提交问题
     *
     * @param token
     */
    public static void requestQuestion(String token, AddTaskSheets addTaskSheets, final DataReceiveListener dataReceiveListener) {
        String url = HOST + "SmartOperateMaintenance/AddTask";
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(addTaskSheets))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataReceiveListener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("TAG", "tijiaowenti==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // "data" is read before code is checked, so a reply without it lands
                            // in the catch. That calls onFailed("") and shows the network-failure
                            // toast, whatever code was.
                            String data = jsonObject.getString("data");
                            if (code == 0) {
                                // "data" is passed on as a string, and the listener must parse it
                                // further if needed.
                                dataReceiveListener.onSuccess(data);
                            } else {
                                dataReceiveListener.onFailed("");
                                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            dataReceiveListener.onFailed("");
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*
     * Static wrappers for the app's HTTP endpoints. Each method sends one POST and reports back only
     * through the given DataReceiveListener. Each method returns before the reply arrives, so callers
     * get results only in onSuccess or onFailed.
     */

    /**
     * 运维管理地图编辑标注
     * @param token
     * @param id 工单编号
     * @param longitude 经度
     * @param latitude 纬度
     * @param isUpload 1 ：表示第一次上传，设置参数为1 ,在安装过程中使用。
                      ：表示中途（第二第三次）上传，设置参数为0 ,在安装过程中使用。
     * @param adcode 国标行政区划码
     * @param address 地址信息
     * @param listener
     */
    public static void upLocationInfo(String token, String id,String longitude,String latitude,String isUpload,
                                      String adcode,String address,final DataReceiveListener listener){
        // The language header is read from the application context on every call, so a change of
        // system language takes effect on the next request.
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());

        // Form-encoded POST. isUpload is sent as given; the doc allows "1" for the first upload
        // and "0" for later ones.
        OkHttpUtils.post()
                  .url(HOST+"SmartOperateMaintenance/UpdateMaintenancePosition")
                  .addHeader("token", token)
                  .addHeader("applanguage", applanguage)
                  .addParams("ID", id)
                  .addParams("Longitude", longitude)
                  .addParams("Latitude",latitude)
                  .addParams("is_upload",isUpload)
                  .addParams("Address",address)
                  .addParams("Adcode",adcode)
                  .build()
                  .execute(new InterceptorCallBack() {
                      // Inside these callbacks, id is the int request id from the callback, which
                      // shadows the work-order id parameter.
                      @Override
                      public void onError(Call call, Exception e, int id) {
                          // The listener gets the exception's text, not a localized message.
                          // Callers that show it to users see raw exception output.
                          listener.onFailed(e + "");
                      }


                      @Override
                      public void onResponse(String response, int id) {
                          TLog.log("upLocationInfo=", "===" + response);
                          listener.onSuccess(response);
                      }
                  });
    }


    /**
     * 获取分润比例
     * @param token
     * @param listener
     */
    public static void getProfit(String token,final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());

        OkHttpUtils.post()
                .url(HOST + "Org/GetSystemSettingByUserId")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in upLocationInfo, the failure text is the exception's string form.
                        // Methods further down pass a localized network-failure string instead.
                        listener.onFailed("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getProfit=", response);
                        listener.onSuccess(response);
                    }
                });

    }


    /**
     * 设置分润比例
     * @param token
     * @param yieldRate 分润比例值
     * @param listener
     */
    public static void commitProfit(String token, String yieldRate, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());

        // update_field is fixed to "yield_rate", so this call only ever names the yield_rate
        // field, whatever else the server setting holds.
        OkHttpUtils.post()
                .url(HOST + "Org/SaveSystemSetting")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("yield_rate", yieldRate)
                .addParams("update_field", "yield_rate")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The log runs after the listener. If onSuccess throws, the log line is
                        // skipped.
                        listener.onSuccess(response);
                        TLog.log("commitProfit=", response);
                    }
                });

    }

    /**
     * 质保查询接口
     * @param token
     * @param type 0 国内  1 国外
     * @param listener
     */
    public static void getQualityInfo(String token,String sn,int type, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // type is sent as its decimal string, so 0 becomes "0" and 1 becomes "1". The doc gives 0
        // for domestic and 1 for overseas.
        OkHttpUtils.post()
                .url(HOST + "v3/Warranty/GetWarrantyBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("type", type+"")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });

    }

    /**
     * 为设备设置接口 - 更新逆变器SN号和名称
     * @param progressDialog
     * @param token
     * @param pwId 电站ID
     * @param id   逆变器ID
     * @param itName 名称
     * @param itSn  SN
     * @param listener
     */
    public static void updateInventers(final ProgressDialog progressDialog, String token, String pwId,String id,String itName,String itSn,
                                       final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // progressDialog is used without a null check in both callbacks, so callers must pass a
        // real dialog.
        OkHttpUtils.post()
                .url(HOST + "PwInventers/UpdateInventers")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("id",id)
                .addParams("pw_id", pwId)
                .addParams("it_name", itName)
                .addParams("it_sn", itSn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // cancel() is used here instead of dismiss(). On an Android Dialog, cancel
                        // also fires any OnCancelListener set on it, so such a listener runs on
                        // both success and failure.
                        progressDialog.cancel();
                        // Errors are replaced with the localized network-failure string, and the
                        // exception itself is dropped.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });

    }


    /**
     * AddStorage 添加储能逆变器设备接口 / UpdateInventers 更新逆变器SN号和名称
     * @param progressDialog
     * @param token
     * @param pwId 电站ID
     * @param id 逆变器ID
     * @param itName 名称
     * @param itSn SN
     * @param equipmentType 设备类型 nomal（默认值）; storage（储能逆变器输入）
     * @param listener
     */
    public static void updatePowerStationEquipments(final ProgressDialog progressDialog, String token, String pwId,String id,String itName,String itSn,
                                                    String equipmentType,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // equipment_type goes to the server as given. The doc lists "nomal" as the default and
        // "storage" for storage inverters, spelled as the server expects.
        OkHttpUtils.post()
                .url(HOST + "v1/PwInventers/UpdatePowerStationEquipments")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("id",id)
                .addParams("pw_id", pwId)
                .addParams("it_name", itName)
                .addParams("it_sn", itSn)
                .addParams("equipment_type", equipmentType)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });

    }


    /**
     * 获取分润比例
     * @param progressDialog
     * @param token
     * @param orgCode 所属机构code
     * @param listener
     */
    public static void getYieldRate(final ProgressDialog progressDialog, String token, String orgCode,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // This is a different endpoint from getProfit. It is keyed by org_code rather than the
        // token's user, and it closes a dialog, which getProfit does not.
        OkHttpUtils.post()
                .url(HOST + "Org/GetYieldRate")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("org_code",orgCode)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });

    }

    /**获取文章列表
     *
     * @param token
     * @param key 筛选字段
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getArticleList(String token, String key, String pageIndex, String pageSize,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Paging values are strings and go out unchanged, so callers format them.
        OkHttpUtils.post()
                .url(HOST + "WeiXin/NewsMaterialQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", key)
                .addParams("page_index", pageIndex)
                .addParams("page_size", pageSize)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getArticleList==",response+"");
                        // The reply must be a JSON object with code, msg and data. Only code 0
                        // counts as success.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg and data are read before code is checked. If either key is
                            // missing, even a code-0 reply lands in the JSONException branch
                            // below.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                // Only the data field reaches the listener, not the whole
                                // envelope.
                                listener.onSuccess(data);
                            }else {
                                // The listener gets an empty message, and the server's msg is
                                // shown as a toast after it. The toast needs the callback to run
                                // on a thread with a Looper, as the main thread has.
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unparseable replies are reported like network errors: an empty
                            // message to the listener and the network-failure toast.
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**获取搜索提示列表
     *
     * @param token
     * @param key 筛选字段
     * @param listener
     */
    public static void getSeachHintList(String token, String key,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/NewsMaterialTopQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", key)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getSeachHintList==",response);
                        // Same envelope handling as getArticleList: data on code 0; otherwise an
                        // empty failure plus a toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }


    /**收藏文章
     *
     * @param token
     * @param url
     * @param mediaId
     * @param updateTime
     * @param listener
     */
    public static void collectArticle(String token, String url,String mediaId,String updateTime,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/AddFavorite")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("url", url)
                .addParams("mediaId",mediaId)
                .addParams("updateTime",updateTime)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same envelope handling as getArticleList. Unlike the others, this reply
                        // is not logged.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**是否已经收藏
     *
     * @param token
     * @param url
     * @param mediaId
     * @param updateTime
     * @param listener
     */
    public static void isCollect(String token, String url,String mediaId,String updateTime,
                                 final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/FavoriteCheck")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("url", url)
                .addParams("mediaId",mediaId)
                .addParams("updateTime",updateTime)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("isCollect==",response);
                        // Same envelope handling as getArticleList. What data holds for the
                        // favorite check is passed on unread.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**取消收藏文章
     *
     * @param token
     * @param url
     * @param mediaId
     * @param updateTime
     * @param listener
     */
    public static void cancleCollect(String token, String url,String mediaId,String updateTime,
                                     final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/DeleteFavorite")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("url", url)
                .addParams("mediaId",mediaId)
                .addParams("updateTime",updateTime)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("cancleCollect==",response);
                        // Same envelope handling as getArticleList.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**获取收藏列表
     *
     * @param token
     * @param key 筛选字段
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getCollectArticleList(String token, String key, String pageIndex, String pageSize,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/FavoriteArticlesQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", key)
                .addParams("page_index", pageIndex)
                .addParams("page_size", pageSize)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getCollectArticleList==",response+"");
                        // Same envelope handling as getArticleList, on the favorites endpoint.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**获取收藏列表
     *
     * @param token
     * @param bean
     * @param listener
     */
    public static void getCollectArticleListEx(final ProgressDialog dialog, String token, RequestCollectArticleBean bean,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Stays empty if serialization fails below.
        String param = "";
        try{
            Gson gson = new Gson();
            // If Gson throws, the error is only printed and the request is still sent, with an
            // empty body.
            param = gson.toJson(bean);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Same endpoint as getCollectArticleList, but the body is the bean as JSON rather than
        // form fields.
        OkHttpUtils.postString()
                .url(HOST + "WeiXin/FavoriteArticlesQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .content(param)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // dialog may be null here. It is dismissed on both paths when present.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        // Unlike getCollectArticleList, the whole raw reply is passed on and the
                        // code/msg/data envelope is not checked here.
                        listener.onSuccess(response);
                    }
                });

    }
    /**获取收藏文章搜索提示列表
     *
     * @param token
     * @param keyword 搜索关键字
     * @param listener
     */
    public static void getCollectSeachHintList(String token, String keyword,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/FavoriteArticleTopQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", keyword)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getCollectHintList==",response);
                        // Same envelope handling as getArticleList. The log tag differs from the
                        // method name.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }



    /**
     * 获取token
     */
    public static void getToken(String opsAccount, String password, final DataReceiveListener listener) {

        // Uses its own host rather than HOST, sends no token or applanguage header, and sends a
        // fixed AppClient value. It uses the plain StringCallback rather than InterceptorCallBack.
        OkHttpUtils.post()
                .url(HOST_SHOP + "shop-frontend/frontend/v1/opsuser/login")
                .addHeader("AppClient", "MWEB")
                .addParams("opsAccount", opsAccount)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure gives an empty message with no error detail.
                        listener.onFailed("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw login reply is passed through unparsed. Any token in it is
                        // extracted by the listener.
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-发电功率接口
     */
    public static void getPowerCharts(final ProgressDialog progressDialog, String token, String powerStationId, String date, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // progressDialog must be non-null, because onError dismisses it without a check.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetPowerCharts")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("powerStationId", powerStationId)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed only on error. After success it stays showing,
                        // so closing it is left to the listener.
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-发电量接口
     */
    public static void getYieldRatioCharts(final ProgressDialog progressDialog, String token, String powerStationId, String date, String type, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Same dialog rule as getPowerCharts: dismissed on error only.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetYieldRatioCharts")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("powerStationId", powerStationId)//电站Id
                .addParams("type", type)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog stays showing on success.
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-逆变器详情接口
     */
    public static void getInverterDetailBySn(final ProgressDialog progressDialog, String inverterSn, String type, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Here the token comes after sn and type in the parameter list, unlike most methods. Every
        // argument is a String, so a swapped order still compiles.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetInverterKvBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("inverterSn", inverterSn)
                .addParams("type", type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed on both paths and must be non-null.
                        progressDialog.dismiss();
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-逆变器详情接口(带电池)
     */
    public static void getInverterKvBySnForApp(final ProgressDialog progressDialog, String sn, String type, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // progressDialog may be null here. Both callbacks check it before dismissing.
        OkHttpUtils.post()
                .url(HOST + "v3/PowerStationQuery/GetInverterKvBySnForApp")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("type", type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 逆变器-发电量（年月）接口
     */
    public static void getInverterYieldRatioChartsBySn(final ProgressDialog progressDialog, String token, String sn,String date, String type, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Dismisses the dialog on error only. On success it stays showing.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetInverterYieldRatioChartsBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("type", type)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 添加储能逆变器设备接口
     */
    public static void addStorageInventers(final ProgressDialog progressDialog, String pwId, String itSn, String itCheckcode, String itName, String batteryCapacity, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // The token is the last String before the listener, after the device fields. pwId, itSn,
        // itCheckcode, itName and batteryCapacity are all Strings, so the order must match
        // exactly.
        OkHttpUtils.post()
                .url(HOST + "PwInventers/AddInventers")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("pw_id", pwId)
                .addParams("it_sn", itSn)
                .addParams("it_checkcode", itCheckcode)//设备密钥
                .addParams("it_name", itName)//重命名
                .addParams("battery_capacity", batteryCapacity)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // cancel() rather than dismiss(), as in updateInventers. The dialog must
                        // be non-null.
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 逆变器-发电功率接口
     */
    public static void getInverterPowerChartsBySn(final ProgressDialog progressDialog, String sn, String date, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // The token follows sn and date. The dialog is dismissed on error only and left showing
        // after success.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetInverterPowerChartsBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 根据用户类型获取广告通知
     *
     * @param userType
     * @param dataReceiveListener
     */
    public static void querygAdvertisementByUser(String userType, DataReceiveListener dataReceiveListener) {
        OkHttpUtils.post()
                .url(HOST + "v1/Service/QuerygAdvertisementByUser")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("userType", userType)
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }

    /**
     * 查询物联卡到期信息
     *
     * @param token
     * @param dataReceiveListener
     */
    public static void QuerySimExpireInfoByUser(String token, DataReceiveListener dataReceiveListener) {
        OkHttpUtils.post()
                .url(HOST + "v1/Service/QuerySimExpireInfoByUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取电站的图表类型
     *
     * @param dataReceiveListener
     */
    public static void getChartsTypesByPlant(ProgressDialog mProgressDialog, String plantId, String token, DataReceiveListener dataReceiveListener) {
        OkHttpUtils.post()
                .url(HOST + "v2/Charts/GetChartsTypesByPlant")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("plantId", plantId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }


    /**
     * 获取请求api
     *
     * @param mProgressDialog
     * @param dataReceiveListener
     */
    public static void getApis(ProgressDialog mProgressDialog, DataReceiveListener dataReceiveListener) {

        String host = HOST_114 + "v2/Common/GetApis";
        OkHttpUtils.post()
                .url(host)
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });
    }

    /**
     * 根据 id 获取图表数据
     *
     * @param mProgressDialog
     * @param token
     * @param id
     * @param date
     * @param range
     * @param chartIndexId
     * @param dataReceiveListener
     */
    public static void getChartByPlant(ProgressDialog mProgressDialog,
                                       String token,
                                       String id,
                                       String date,
                                       String range,
                                       String chartIndexId,
                                       DataReceiveListener dataReceiveListener) {
        OkHttpUtils.post()
                .url(HOST + "v2/Charts/GetChartByPlant")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("date", date)
                .addParams("range", range)
                .addParams("chartIndexId", chartIndexId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });


    }

    /**
     * 遮挡诊断：根据 sn 无环境获取 IV 曲线遮挡百分比
     *
     * @param mProgressDialog
     * @param token
     * @param sn
     * @param dataReceiveListener
     */
    public static void noEnviromentGetIVCurvePercentShelter(ProgressDialog mProgressDialog,
                                                            String token,
                                                            String sn,
                                                            DataReceiveListener dataReceiveListener) {
        OkHttpUtils.post()
                .url(HOST + "v2/SmartFault/NoEnviromentGetIVCurvePercentShelter")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("sn", sn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });

    }

    /**
     * 根据 sn 无环境获取 IV 结果
     *
     * @param mProgressDialog
     * @param sn
     * @param dataReceiveListener
     */
    public static void getnoEnviromentGetIVResultBySN(ProgressDialog mProgressDialog, String token, String sn, DataReceiveListener dataReceiveListener) {
        Map<String, String> map = new HashMap();
        map.put("sn", sn);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/NoEnviromentGetIVResultBySN")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 无环境获取 IV 历史纪录
     *
     * @param mProgressDialog
     * @param key
     * @param page_index
     * @param page_size
     * @param token
     * @param dataReceiveListener
     */
    public static void noEnviromentGetIVResultHistory(ProgressDialog mProgressDialog, String key, String page_index, String page_size, String token, DataReceiveListener dataReceiveListener) {
        OkHttpUtils.post()
                .url(HOST + "v2/SmartFault/NoEnviromentGetIVResultHistory")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("key", key)
                .addParams("page_index", page_index)
                .addParams("page_size", page_size)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        dataReceiveListener.onSuccess(response);
                    }
                });

    }

    /**
     * 根据 id 判断是否有 IV 曲线
     *
     * @param id
     * @param token
     * @param dataReceiveListener
     */
    public static void getHasIVCurve(String token, String id, DataReceiveListener dataReceiveListener) {

        Map<String, String> map = new HashMap();
        map.put("id", id);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/HasIVCurve")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 获取 IV 历史纪录列表
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getIVResultHistoryList(ProgressDialog mProgressDialog, String token, DiagnosisHistoryRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/GetIVResultHistoryList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 获取智能诊断电站提醒
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getSmartIVPowerStationTips(ProgressDialog mProgressDialog, String token, DiagnosisPowerStationRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/GetSmartIVPowerStationTips")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 获取一键诊断电站提醒
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getManualIVPowerStationTips(ProgressDialog mProgressDialog, String token, DiagnosisManualPowerStationRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/GetManualIVPowerStationTips")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 获取 IV 曲线详情
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getIVCurveDetail(ProgressDialog mProgressDialog, String token, DiagnosisDetailRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/GetIVCurveDetial")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 启动一键 IV 诊断
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getStartIVResult(ProgressDialog mProgressDialog, String token, DiagnosisManualStartIVRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/StartIVResult")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 开始智能诊断
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getStringStartError(ProgressDialog mProgressDialog, String token, DiagnosisControlRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/StartError")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 停止智能诊断
     *
     * @param mProgressDialog
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getStringStopError(ProgressDialog mProgressDialog, String token, DiagnosisControlRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/StopError")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * 查询一键诊断电站列表
     *
     * @param request             参数
     * @param dataReceiveListener
     */
    public static void getIVResultPowerStationList(ProgressDialog mProgressDialog, String token, DiagnosisManualRequest request, DataReceiveListener dataReceiveListener) {

        String json = "";
        try {
            json = new Gson().toJson(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/GetIVResultPowstationList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });

    }

    /**
     * 根据 id 查询一键诊断逆变器列表
     *
     * @param mProgressDialog
     * @param token
     * @param id
     * @param dataReceiveListener
     */
    public static void getIVResultInverterListByID(ProgressDialog mProgressDialog, String token, String id, DataReceiveListener dataReceiveListener) {
        Map<String, String> map = new HashMap();
        map.put("id", id);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(HOST + "v2/SmartFault/GetIVResultInverterListByID")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                dataReceiveListener.onSuccess(response);
                            } else {
                                dataReceiveListener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dataReceiveListener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });

    }

    //故障诊断 - 获取故障数据
    public static void getIVErrorData(final ProgressDialog mProgressDialog, String token, String powerStationId, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", powerStationId);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "v2/SmartFault/GetErrorData";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //故障诊断 - 获取IV曲线结果
    public static void getIVResultBySn(final ProgressDialog mProgressDialog, String token, String sn, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "v2/SmartFault/GetIVResultBySn";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //故障诊断 - 获取IV曲线
    public static void getIVCurveBySn(final ProgressDialog mProgressDialog, String token, String sn, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "v2/SmartFault/GetIVCurveBySn";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //故障诊断 - 获取遮挡物 - 无环境模式
    public static void getIVCurvePercentShelter(String token, String sn, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "v2/SmartFault/NoEnviromentGetIVCurvePercentShelter";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //故障诊断 - 开始IV曲线计算 - 无环境模式
    public static void getNoEnviromentStartIVResult(String token, String sn, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "v2/SmartFault/NoEnviromentStartIVResult";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 消息列表
    public static void getMessageCenterList(final ProgressDialog mProgressDialog, String token, String powerStationId, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", powerStationId);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetMessageCenterList";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 消息已读
    public static void readMessage(final ProgressDialog mProgressDialog, String token, int type, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/ReadMessage";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 警告消息详情
    public static void getWariningDetailByID(final ProgressDialog mProgressDialog, String token, String messageId, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", messageId);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetWariningDetailByID";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 通知设置查询
    public static void getMessageCenterSettingByID(final ProgressDialog mProgressDialog, String token, Integer type, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetMessageCenterSettingByID";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 通知设置列表
    public static void getMessageCenterSettingList(final ProgressDialog mProgressDialog, String token, String powerStationId, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", powerStationId);
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "v3/MessageCenter/getMessageCenterSettingList";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 保存消息设置
    public static void saveMessageCenterSetting(final ProgressDialog mProgressDialog, String token, ResponseMessageSettingByIdBean.DataBean dataBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = HOST + "MessageCenter/SaveMessageCenterSetting";
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 统计未读消息
    public static void getUnreadCount(String token, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetUnreadCount";
        String json = jsonObject.toString();

        final long startTime = System.currentTimeMillis();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG_JH","MessageCenter/GetUnreadCount"+":response time(ms):"+(System.currentTimeMillis() - startTime));
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 获取所有警告消息
    public static void getWarningDetialList(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetWarningDetialList";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 获取关于功率限制消息详情
    public static void getPowerLimitDetialList(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetPowerLimitDetailList";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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

    //消息中心 - 获取关于系统的所有消息详情
    public static void getSysDetialList(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        JSONObject jsonObject = new JSONObject(map);
        String url = HOST + "MessageCenter/GetSysDetialList";
        String json = jsonObject.toString();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .addHeader("applanguage",UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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
     * 读取系统某一条详情
     *
     * @param id
     */
    public static void getSysMessageDetailByID(final ProgressDialog mProgressDialog, String token, String id, final DataReceiveListener listener) {
        Map<String, String> m = new HashMap<>();
        m.put("id", id);
        JSONObject jsonObject = new JSONObject(m);
        String bodyJson = jsonObject.toString();
        OkHttpUtils.postString()
                .url(HOST + "MessageCenter/GetSysMessageDetailByID")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String stateCode = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            if ("0".equals(stateCode)) {
                                listener.onSuccess(result);
                            } else {
                                listener.onFailed(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }
    /**
     * 读取发电详情列表
     */
    public static void getGenerationDetialList(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        Map<String, String> m = new HashMap<>();
        m.put("", "");
        JSONObject jsonObject = new JSONObject(m);
        String bodyJson = jsonObject.toString();
        OkHttpUtils.postString()
                .url(HOST + "MessageCenter/GetGenerationDetialList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String stateCode = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            if ("0".equals(stateCode)) {
                                listener.onSuccess(result);
                            } else {
                                listener.onFailed(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    public static void querygStartupPageSettings(final DataReceiveListener listener) {
        OkHttpUtils.post().url(HOST + "v1/Service/QuerygStartupPageSettings")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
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

    public static void getHomePlantData(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveGenericListener<FullMapStationsBean> listener) {
        OkHttpUtils.postString()
                .url(HOST + "v3/PlantSearch/GetHomePlantData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (stateCode == 0) {
                        Gson gson = new Gson();
                        listener.onSuccess(gson.fromJson(jsonObject.toString(), FullMapStationsBean.class));
                    } else {
                        listener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    listener.onFailed("");
                    e.printStackTrace();
                }
            }
        });
    }


    public static void getMonitorData(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveGenericListener<FullMapStationsBean> listener) {
        OkHttpUtils.postString()
                .url(HOST + "v3/PlantSearch/GetMonitorData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (stateCode == 0) {
                        Gson gson = new Gson();
                        listener.onSuccess(gson.fromJson(jsonObject.toString(), FullMapStationsBean.class));
                    } else {
                        listener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    listener.onFailed("");
                    e.printStackTrace();
                }
            }
        });
    }


    public static void GetMonitorDataOnly(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveGenericListener<FullMapStationsBean> listener) {
        OkHttpUtils.postString()
                .url(HOST + "v3/PlantSearch/GetMonitorDataOnly")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (stateCode == 0) {
                        Gson gson = new Gson();
                        listener.onSuccess(gson.fromJson(jsonObject.toString(), FullMapStationsBean.class));
                    } else {
                        listener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    listener.onFailed("");
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 获取分页监控 数据
     *
     * @param listener
     */
    public static void getMonitorDataList(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveListener listener) {
        OkHttpUtils.postString()
                .url(HOST + "v3/PlantSearch/GetMonitorDataList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (stateCode == 0) {

                        listener.onSuccess(result);
                    } else {
                        listener.onFailed("");
                        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    listener.onFailed("");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 电站信息 贡献模式  list
     *
     * @param listener
     */
    public static void getModeOfContribution(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveListener listener) {
        OkHttpUtils.postString()
                .url(HOST + "v2/PlantSearch/GetModeOfContribution")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onSuccess(result);
            }
        });
    }

    /**
     * 设置投资类型
     *
     * @param listener
     */
    public static void settingUpTypesOfInvestment(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveListener listener) {
        OkHttpUtils.postString()
                .url(HOST + "v2/PowerStation/SettingUpTypesOfInvestment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mProgressDialog.dismiss();
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                mProgressDialog.dismiss();
                listener.onSuccess(result);

            }
        });
    }

    /**
     * 表格式-投资类型设置
     * 列表
     *
     * @param listener
     */
    public static void settingUpTypesOfAllInvestment(final ProgressDialog mProgressDialog, String token, String body, final DataReceiveListener listener) {
        OkHttpUtils.postString()
                .url(HOST + "v2/PowerStation/SettingUpTypesOfAllInvestment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mProgressDialog.dismiss();
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                mProgressDialog.dismiss();
                listener.onSuccess(result);
            }
        });
    }


    /**
     * 获取警告信息详情
     *
     * @param sn          逆变器sn
     * @param listener
     */
    public static void getWarningInfoByID(final ProgressDialog mProgressDialog, String token, String warningCode, String sn, final DataReceiveListener listener) {
        OkHttpUtils.post()
                .url(HOST + "MessageCenter/GetReasonByWarningCode")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("warning_code",warningCode==null?"":warningCode)
                .addParams("sn", sn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        mProgressDialog.dismiss();
                        listener.onSuccess(result);
                    }
                });
    }

    /**
     * 故障预警数据
     */
    public static void getFaultData(String token, final DataReceiveListener listener) {
        Map<String, String> m = new HashMap<>();
        m.put("", "");
        JSONObject jsonObject = new JSONObject(m);
        String bodyJson = jsonObject.toString();
        OkHttpUtils.postString().url(HOST + "SmartOperateMaintenance/GetFaultData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("0".equals(stateCode)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }
        });
    }


    /**
     * 获取 故障预警 。非报错
     * 搜所
     */
    public static void getWarning(final ProgressDialog mProgressDialog,String token, RequestFaultMessageSearchBean bean, final DataReceiveListener listener) {
        Gson gson = new Gson();
        String bodyStr = "";
        try {
            bodyStr = gson.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .url(HOST + "v3/PlantSearch/GetWarning")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(1000 * 25).readTimeOut(1000 * 25).execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("0".equals(stateCode)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }

        });

    }

    /**
     * 获取 故障预警统计
     * 搜所
     */
    public static void getWarningStatistics(final ProgressDialog mProgressDialog,String token, RequestFaultMessageSearchBean bean, final DataReceiveListener listener) {
        Gson gson = new Gson();
        String bodyStr = "";
        try {
            bodyStr = gson.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .url(HOST + "v3/PlantSearch/GetWarningStatistics")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(1000 * 25).readTimeOut(1000 * 25).execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("0".equals(stateCode)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }

        });

    }

    /**
     * 获取设备信息
     * @param id 逆变器id
     * @param listener
     */
    public static void scanEquipment(final ProgressDialog mProgressDialog,String token, String id, final DataReceiveListener listener) {
        Map<String, String> m = new HashMap<>();
        m.put("id", id);
        JSONObject jsonObject = new JSONObject(m);
        String bodyJson = jsonObject.toString();

        OkHttpUtils.postString()
                .url(HOST + "v1/PwInventers/ScanEquipment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("0".equals(stateCode)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }
        });
    }

    /**
     * 设置安装商
     *
     * @param listener
     */
    public static void settingInstaller(final ProgressDialog mProgressDialog,String token, String id, String person_contact, int type, final DataReceiveListener listener) {

        Map<String, String> m = new HashMap<>();
        m.put("id", id);
        m.put("person_contact", person_contact);
        m.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(m);
        String bodyJson = jsonObject.toString();

        OkHttpUtils.postString()
                .url(HOST + "v2/PowerStation/SettingInstaller")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("0".equals(stateCode)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }
        });
    }

    /**
     * 添加 用户
     *
     * @param listener
     */
    public static void savePowerStationUser(final ProgressDialog mProgressDialog,String token, String pw_id, String owner_id, String phone_code, String tel, String name, int user_type, final DataReceiveListener listener) {

        Map<String, String> m = new HashMap<>();
        m.put("pw_id", pw_id);
        m.put("owner_id", owner_id);
        m.put("phone_code", phone_code);
        m.put("phone", StringUtils.isEmpty(tel)?"":Base64Utils.encode(tel));
        m.put("name", name);
        m.put("user_type", String.valueOf(user_type));
        JSONObject jsonObject = new JSONObject(m);
        String bodyJson = jsonObject.toString();

        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationWeb/SavePowerStationUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(bodyJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new InterceptorCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("0".equals(stateCode)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                }
            }
        });

    }

    /*
     * Static wrappers for the cloud endpoints. Each method sends its request asynchronously and
     * reports back only through the given DataReceiveListener, so nothing is known when the method
     * returns. Every path is appended to HOST, and every request carries a "token" header and an
     * "applanguage" header taken from the current system language.
     */

    /**
     * 添加app安装日志
     *
     * @param phone_model  手机型号
     * @param phone_sysver 手机系统版本
     * @param app_ver      app版本
     */
    public static void addAppInstallLog(ProgressDialog mProgressDialog, String phone_model, String phone_sysver, String app_ver, final DataReceiveListener listener) {
        // Sent as form fields rather than a JSON body. The response is passed on without being
        // parsed, so the caller must decide whether the server accepted the log.
        OkHttpUtils
                .post()
                .url(HOST + "Feedback/AddAppInstallLog")
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("phone_model", phone_model)
                .addParams("phone_sysver", phone_sysver)
                .addParams("app_ver", app_ver)
                .build()
                .execute(new InterceptorCallBack() {
                    // The dialog may be null. In every callback of this class, the dialog is
                    // dismissed before the listener runs, so the listener always sees it closed.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // A transport failure here reports network_connection_fail, whereas most
                        // other calls report net_error for the same case.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Takes no dialog, so the only signal of completion is the listener. The coordinates are sent
     * as form fields, exactly as the caller formatted them.
     */
    public static void getDetailAddressBylocation(String longitude, String latitude, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "District/GetDetailAddressBylocation")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * The body is the JSON object {"id": id}. Unlike the pass-through calls, this one reads the
     * server's "code" field and forwards the response to onSuccess only when it is "0".
     */
    public static void addScanEquipment(final ProgressDialog mProgressDialog, String token, String id, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v1/PwInventers/AddScanEquipment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // getString throws when either key is missing. A reply without "msg"
                            // therefore goes to the failure path even when its code is "0". A
                            // numeric 0 also matches, because getString turns it into the text
                            // "0".
                            String code = jsonObj.getString("code");
                            String msg = jsonObj.getString("msg");

                            if ("0".equals(code)) {
                                //成功
                                listener.onSuccess(response);
                            } else {
                                // The server's own message reaches the listener unchanged, so it
                                // can be shown to the user directly.
                                listener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is reported as
                            // network_connection_fail. A transport error is reported as net_error,
                            // so the two cases stay distinguishable.
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });
    }

    /**
     * Same success rule as addScanEquipment: only a reply whose "code" is "0" reaches onSuccess.
     * Missing keys or unparsable JSON go to onFailed.
     */
    public static void getSubHealthDetialList(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "MessageCenter/GetSubHealthDetialList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String code = jsonObj.getString("code");
                            String msg = jsonObj.getString("msg");

                            if ("0".equals(code)) {
                                //成功
                                listener.onSuccess(response);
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
     * Sends {"id": id} and applies the same "code" == "0" check before calling onSuccess.
     */
    public static void getSubHealthMessageByMsgId(final ProgressDialog mProgressDialog, String token, String id, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/GetSubHealthMessageByMsgId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String code = jsonObj.getString("code");
                            String msg = jsonObj.getString("msg");

                            if ("0".equals(code)) {
                                //成功
                                listener.onSuccess(response);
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
     * Same "code" == "0" check as the other message-centre list calls.
     */
    public static void getHealthCancelRemindList(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/GetHealthCancelRemindList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String code = jsonObj.getString("code");
                            String msg = jsonObj.getString("msg");

                            if ("0".equals(code)) {
                                //成功
                                listener.onSuccess(response);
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
     * type passes through String.valueOf, so it is sent as a JSON string; for example, 2 becomes
     * "2" and a null Integer becomes the text "null". The response is not checked for "code", so
     * the listener must handle a refusal from the server itself.
     */
    public static void resumeOneHealthCancelRemind(final ProgressDialog mProgressDialog, String token, String sId, String inverterSn, Integer type, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("sId", sId);
        map.put("inverterSn", inverterSn);
        map.put("type", String.valueOf(type));
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/ResumeOneHealthCancelRemind")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Any HTTP reply, including a server-side error code, arrives here as
                        // success.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends the same three fields as resumeOneHealthCancelRemind plus remark. The response is
     * likewise forwarded without inspecting "code".
     */
    public static void addOneHealthCancelRemind(final ProgressDialog mProgressDialog, String token, String sId, String inverterSn, Integer type, String remark, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("sId", sId);
        map.put("inverterSn", inverterSn);
        map.put("remark", remark);
        map.put("type", String.valueOf(type));
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/AddOneHealthCancelRemind")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * If Gson throws, the exception is only printed, and the request still goes out with an empty
     * body. This call uses StringCallback directly instead of the InterceptorCallBack used by most
     * calls here.
     */
    public static void saveStorageRemoteControlDataESEx(final ProgressDialog mProgressDialog, String token, RemoteControlEsBean bean, final DataReceiveListener listener) {
        String body = "";
        try {
            body = new Gson().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v1/Remote/PostConfigParamForRemoteESV5")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Passed through without checking "code"; the listener interprets the
                        // result of the write.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Same flow as saveStorageRemoteControlDataESEx, but for the BP bean and endpoint. A
     * serialisation failure likewise sends an empty body.
     */
    public static void saveStorageRemoteControlDataBPEx(final ProgressDialog mProgressDialog, String token, RemoteControlBpBean bean, final DataReceiveListener listener) {
        String body = "";
        try {
            body = new Gson().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v1/Remote/PostConfigParamForRemoteBPV5")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * inverterSN is sent as a form field, not JSON, and the reply goes through StringCallback
     * without any "code" check.
     */
    public static void obtainStorageRemoteControlQueryBySN(final ProgressDialog mProgressDialog, String token, String inverterSN, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "v1/Remote/GetConfigParamForRemoteV3")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("inverterSN", inverterSN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends {"sid": sid, "sn": sn} as JSON. The reply is forwarded as is.
     */
    public static void getInverterBaseInfoByStationId(final ProgressDialog mProgressDialog, String token, String sid, String sn, final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("sn", sn);
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v2/PowerStation/GetInverterBaseInfoByStationId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * An empty map serialises to "{}", so the body is an empty JSON object rather than no content
     * at all.
     */
    public static void getHomePageGroup(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        HashMap<String, String> map = new HashMap<>();
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/Home/GetHomePageGroup")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Same empty-object body as getHomePageGroup, sent to the v4 endpoint. This call also logs how
     * long the request took.
     */
    public static void GetHomePageGroup_V4(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        HashMap<String, String> map = new HashMap<>();
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Captured before the request is queued, so the logged figure covers the full round trip.
        // For example, a request queued at 1000 ms and answered at 1350 ms logs 350.
        final long startTime = System.currentTimeMillis();
        OkHttpUtils
                .postString()
                .url(HOST + "v4/HomeApp/GetHomePageGroup_new")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Only successful responses are timed; onError logs nothing. This is
                        // logged at error level, so it appears even when lower log levels are
                        // filtered out.
                        Log.e("TAG_JH", "v4/HomeApp/GetHomePageGroup:response time(ms):" + (System.currentTimeMillis() - startTime));
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Same timing as GetHomePageGroup_V4: the start is taken before queueing, and the elapsed time
     * is logged only on success.
     */
    public static void getHomePageData(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        HashMap<String, String> map = new HashMap<>();
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final long startTime = System.currentTimeMillis();
        OkHttpUtils
                .postString()
                .url(HOST + "v3/Home/GetHomePageData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG_JH", "v3/Home/GetHomePageData:response time(ms):" + (System.currentTimeMillis() - startTime));
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends an empty JSON object, and the reply is forwarded unchecked.
     */
    public static void getMoreAppToolbar(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        HashMap<String, String> map = new HashMap<>();
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v4/HomeApp/GetMoreAppToolbar_new")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * Sends an empty JSON object, and the reply is forwarded unchecked.
     */
    public static void getNoticeData(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        HashMap<String, String> map = new HashMap<>();
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/Home/GetNoticeData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)//接收原始的json对象
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Sends an empty JSON object; the caller parses the stored filter settings from the raw reply.
     */
    public static void getFilterSettingByUser(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        HashMap<String, String> map = new HashMap<>();
        String body = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/User/GetFilterSettingByUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)//接收原始的json对象
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * The request bean is serialised with Gson. If that throws, body stays empty, and the empty
     * body is still sent to the save endpoint.
     */
    public static void saveFilterSettingByUser(final ProgressDialog mProgressDialog, String token, StationRangeRequestBean requestBean, final DataReceiveListener listener) {
        String body = "";
        try {
            body = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/User/SaveFilterSettingByUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(body)//接收原始的json对象
                .mediaType(JSON)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The save result is not checked here, so a rejected save still reaches
                        // onSuccess.
                        listener.onSuccess(response);
                    }
                });
    }

    /*
     * Static entry points for the cloud API. Each call builds a POST to HOST plus a path and returns
     * at once. The result comes back later through the DataReceiveListener: onSuccess gets the raw
     * response body unparsed, and onFailed gets a message string.
     */

    /**
     * 获取修改天气预报信息
     */
    public static void getWeatherAddressSetting(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        // Empty on purpose: this endpoint takes no fields, so the body sent is just "{}".
        Map<String, String> map = new HashMap<>();

        String code_fresh_json = new JSONObject(map).toString();
        // Sent as a JSON string body, not form fields. The token and applanguage headers go on
        // every call in this class.
        OkHttpUtils.postString()
                .url(HOST + "v3/User/GetWeatherAddressSetting")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is optional here. Callers that show no progress UI pass null.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Every network or transport failure is reduced to the same localized
                        // net_error text. The exception itself is not passed on.
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The body goes to onSuccess without any status or content check. Errors
                        // reported inside the JSON reach the listener as success and must be
                        // handled there.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 保存修改天气预报信息
     */
    public static void saveWeatherAddressSetting(final ProgressDialog mProgressDialog, String token, WeatherAddressRequestBean bean, final DataReceiveListener listener) {
        // If serialization throws, this empty string is kept and the request is still sent with an
        // empty body. A null bean turns into the JSON literal null instead, since Gson serializes
        // null that way.
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(bean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v3/User/SaveWeatherAddressSetting")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 通过SN获取逆变器
     */
    public static void getInverterBySn(final ProgressDialog mProgressDialog, String token, String sn, final DataReceiveListener listener) {
        // A null sn is passed straight into the map, and whatever JSONObject does with it decides
        // what the server receives.
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        String code_fresh_json = new JSONObject(map).toString();
        OkHttpUtils.postString()
                .url(HOST + "v3/PowerStationQuery/GetInverterBySn")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 按半径查询电站（新）
     */
    public static void queryPowerStationByRadiusNew(String token, final DataReceiveListener listener) {
        // The body is always "{}". The only value sent is token, which goes into the token
        // header.
        Map<String, String> map = new HashMap<>();
        String code_fresh_json = new JSONObject(map).toString();
        OkHttpUtils.postString()
                .url(HOST + "v3/PowerStationQuery/QueryPowerStationByRadiusNew")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    // Unlike most methods here, this one has no progress dialog, so the callbacks
                    // only notify the listener.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 周围电站信息
     */
    public static void queryPowerStationByRadiusCenter(String token,String longitude,String latitude,String radius,
                                                       final DataReceiveListener listener) {
        // Coordinates and radius are sent as JSON strings, not numbers, because the map is String
        // to String. For example, longitude "113.5" goes out as "113.5" with quotes.
        Map<String, String> map = new HashMap<>();
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        map.put("radius",radius);
        String code_fresh_json = new JSONObject(map).toString();
        OkHttpUtils.postString()
                .url(HOST + "v3/PowerStationQuery/QueryPowerStationByRadiusCenter")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 基本电站信息
     */
    public static void queryPowerStationMonitor(final ProgressDialog mProgressDialog,String token, String powerStationId,final DataReceiveListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("powerStationId", powerStationId);
        String code_fresh_json = new JSONObject(map).toString();
        OkHttpUtils.postString()
                .url(HOST + "v3/PowerStationQuery/QueryPowerStationMonitor")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取资讯素材
     */
    public static void getNewsMaterialQuery(final ProgressDialog mProgressDialog, String token, HeadlineRequestBean bean, final DataReceiveListener listener) {
        // Same fallback as the other bean calls: a failed conversion sends an empty body.
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(bean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v3/Home/NewsMaterialQuery")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 申请重置密码
     */
    public static void applyResetPassword(final ProgressDialog mProgressDialog, String email, final DataReceiveListener listener) {
        // Sent as form fields rather than JSON. It uses the fixed client header token1 instead of
        // a user token, so no login is needed for this call.
        OkHttpUtils.post()
                .url(HOST + "Account/ApplyResetPassword")
                .addHeader("token", token1)// 使用固定的客户端信息作为token
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("email", email)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is used without a null check, so callers must always pass a
                        // real ProgressDialog here. A null value would throw inside the callback.
                        mProgressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 发电量统计
     */
    public static void statPowerGeneration(final ProgressDialog mProgressDialog, String token, StatPowerGenerationRequestBean bean, final DataReceiveListener listener) {
        // If the conversion fails, the request still goes out with an empty body.
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(bean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Captured before the request is enqueued, so the logged time covers queueing as well as
        // the network round trip.
        final long startTime = System.currentTimeMillis();
        OkHttpUtils.postString()
                .url(HOST + "v4/HomeApp/StatPowerGeneration")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        long endTime = System.currentTimeMillis();
                        // Logged only on success. For example, start 1000 and end 1350 logs 350
                        // ms. Failures are not timed.
                        Log.e("TAG_JH", "v4/HomeApp/StatPowerGeneration:response time(ms):" + (endTime - startTime));
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 功率折线图
     */
    public static void statPowerStationPacLine(final ProgressDialog mProgressDialog, String token,
                                               String id, String date, String plant_type, final DataReceiveListener listener) {
        // Form-encoded parameters, not a JSON body. The server reads id, date and plant_type as
        // plain fields, passed through exactly as the caller supplies them.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/StatPowerStationPacLine")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("id", id)
                .addParams("date", date)
                .addParams("plant_type", plant_type)
                .build()
                .execute(new InterceptorCallBack() {
                    // The callback parameter is named i here because id is already a method
                    // parameter captured by this anonymous class.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 功率折线图
     */
    public static void statInverterPacLine(final ProgressDialog mProgressDialog, String token, String sn, String date, final DataReceiveListener listener) {
        // Form post with sn and date. Same format as statPowerStationPacLine, but it uses the
        // inverter endpoint.
        OkHttpUtils.post()
                .url(HOST + "v4/PwInverters/StatInverterPacLine")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("sn", sn)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 逆变器实时监控图表信息
     */
    public static void statInverterTargetLine(final ProgressDialog mProgressDialog, String token, InverterTargetLineRequestBean inverterRequestBean, final DataReceiveListener listener) {
        // The bean is turned into JSON. If that fails, an empty body is sent.
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(inverterRequestBean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/StatInverterTargetLine")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 逆变器实时监控状态详情
     */
    public static void getInverterCollection(final ProgressDialog mProgressDialog, String token, InverterRequestBean inverterRequestBean, final DataReceiveListener listener) {
        // Same fallback as the other bean calls: a failed conversion leaves the body empty.
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(inverterRequestBean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/HomeApp/GetInverterCollection")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 逆变器实时监控指标
     */
    public static void getInverterTarget(final ProgressDialog mProgressDialog, String token,  final DataReceiveListener listener) {
        // No body and no parameters. Only the token and language headers identify the request.
        OkHttpUtils.post()
                .url(HOST + "v4/HomeApp/GetInverterTarget")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 电站监控状态详情
     */
    public static void getPowerStationCollection(final ProgressDialog mProgressDialog, String token, StationMonitorRequestBean bean, final DataReceiveListener listener) {
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(bean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Headers and body can be set in any order on this builder. Putting applanguage last does
        // not change what is sent.
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationMonitor/GetPowerStationCollectionInfo")
                .addHeader("token", token)
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(MyApplication.getContext()
                        .getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onSuccess(response);
            }
        });
    }

    /**
     * 电站列表
     */
    public static void getPowerStations(final ProgressDialog mProgressDialog, String token, StationMonitorRequestBean bean, final DataReceiveListener listener) {
        String code_fresh_json = "";
        try {
            code_fresh_json = new Gson().toJson(bean).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Takes the same request bean as getPowerStationCollection but calls a different endpoint,
        // GetPowerStationCollection without the Info suffix.
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationMonitor/GetPowerStationCollection")
                .addHeader("token", token)
                .content(code_fresh_json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onFailed(MyApplication.getContext()
                        .getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                listener.onSuccess(response);
            }
        });
    }

    /**
     * 电站监控指标
     */
    public static void getPowerStationTarget(final ProgressDialog mProgressDialog, String token, String qry_type, final DataReceiveListener listener) {
        // qry_type goes out as a form field and is passed through unchecked.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationMonitor/GetPowerStationTarget")
                .addHeader("token", token)
                .addParams("qry_type",qry_type)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 电站监控排序指标
     */
    public static void getPowerStationOrderTarget(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        // No parameters. The result depends only on the token.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationMonitor/GetPowerStationOrderTarget")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext()
                                .getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取电站详情
     */
    public static void getMonitorDetailByPowerstationId_V4(ProgressDialog progressDialog, String token, String powerStationId, final DataReceiveListener listener) {
        // progressDialog is not declared final, but the anonymous callback captures it. It must
        // stay effectively final, or this will not compile.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/GetMonitorDetailByPowerstationId_V4")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("powerStationId", powerStationId)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // From here on, failures pass the exception's own message instead of
                        // net_error. That message may be null, so listeners must handle a null
                        // argument.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 关注或取消关注
     */
    public static void savePowerStationCollection(final ProgressDialog mProgressDialog, String token, String pw_id, String mode_type, final DataReceiveListener listener) {
        // pw_id and mode_type are sent as form fields exactly as given. Their allowed values are
        // decided by the server, not checked here.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationCollection")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("pw_id", pw_id)
                .addParams("mode_type", mode_type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The raw exception message is passed on and may be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取指定电站详情
     */
    public static void getPowerStationByID_V4(final ProgressDialog mProgressDialog, String token, String pw_id, final DataReceiveListener listener) {
        // Form post that takes a single pw_id. Errors are reported through the exception message,
        // as in the methods above.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationByID")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("pw_id", pw_id)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The message may be null when the exception has no detail text.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /*
     * Static wrappers over the survey and inverter endpoints. Each method starts one asynchronous
     * request and returns at once, and results arrive only through the DataReceiveListener. The
     * listener must not be null because every callback calls it unchecked. The ProgressDialog may be
     * null, and is then skipped.
     */

    /**
     * 获取电站中查勘图
     */
    public static void getPowerStationPicture(final ProgressDialog mProgressDialog, String token, String pw_id, final DataReceiveListener listener) {
        // A form post: pw_id travels as a form field, not as JSON, unlike the methods that take a
        // request bean. The applanguage header is read from the current resources on every call,
        // so a change of system language applies from the next request.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationPicture")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("pw_id", pw_id)
                .build()
                .execute(new InterceptorCallBack() {

                    // In both callbacks the dialog is dismissed before the listener runs, so the
                    // listener always finds it closed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Unlike the other methods, this passes the raw exception message, which
                        // can be null, instead of the localized net_error text. A listener shared
                        // with other calls has to accept both.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The body is handed over as an unparsed string. The listener decides
                        // whether it reports a server-side error.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 保存电站中查勘图
     */
    public static void savePowerStationPicture(final ProgressDialog mProgressDialog, String token, AddPowerStationPictureBean addPowerStationPictureBean, final DataReceiveListener listener) {
        // Starting from an empty string means a Gson failure does not abort the call. The request
        // is still posted with an empty body, and the exception shows only in the printed stack
        // trace.
        String json = "";
        try {
            // A new default Gson is built per call, with no custom adapters, so the JSON keys
            // follow Gson's default naming for the bean.
            json = new Gson().toJson(addPowerStationPictureBean);
            Log.e("TAG", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // postString sends the serialized bean as the raw request body, typed application/json in
        // UTF-8. The form-post methods send key/value pairs instead. Moving an endpoint from one
        // style to the other changes what the server receives.
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationPicture")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Any transport failure reaches the listener as the same localized
                        // net_error text, so the exception detail is not passed on.
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 删除电站中查勘图
     */
    public static void deletePowerStationPicture(final ProgressDialog mProgressDialog, String token, DeletePowerStationPictureBean deletePowerStationPictureBean, final DataReceiveListener listener) {
        // Same fallback as in savePowerStationPicture: if serialization throws, json stays empty
        // and an empty body is still posted.
        String json = "";
        try {
            json = new Gson().toJson(deletePowerStationPictureBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/DeletePowerStationPicture")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 获取电站高级信息
     */
    public static void getPowerStationSeniorInfo(final ProgressDialog mProgressDialog, String token, String pw_id, String type, final DataReceiveListener listener) {
        // qry_type carries the caller's type string unchanged. No check on its value is made here.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationSeniorInfo")
                .addHeader("token", token)
                .addParams("pw_id", pw_id)
                .addParams("qry_type", type)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 保存器件信息
     */
    public static void savePowerStationModule(final ProgressDialog mProgressDialog, String token, AddComponentRequestBean addComponentRequestBean, final DataReceiveListener listener) {
        // Same empty-body fallback on a Gson failure as the other bean-based saves.
        String json = "";
        try {
            json = new Gson().toJson(addComponentRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationModule")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 删除器件信息
     */
    public static void removePowerStationModule(final ProgressDialog mProgressDialog, String token, String id, String state, final DataReceiveListener listener) {
        // Inside the callbacks below, the int parameter named id shadows this method's String id.
        // There, id is the request id supplied by the HTTP library, not the module id being
        // removed.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/RemovePowerStationModule")
                .addHeader("token", token)
                .addParams("id", id)
                .addParams("state", state)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 保存pstring信息
     */
    public static void savePowerStationPstring(final ProgressDialog mProgressDialog, final String token, AddStringRequestBean addStringRequestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(addStringRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationPstring")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 删除pstring信息
     */
    public static void removePowerStationPstring(final ProgressDialog mProgressDialog, String token, String id, String state, final DataReceiveListener listener) {
        // As in removePowerStationModule, the callbacks' int id hides the String id. Code added
        // inside them cannot reach the pstring id under that name.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/RemovePowerStationPstring")
                .addHeader("token", token)
                .addParams("id", id)
                .addParams("state", state)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 保存其他设备
     */
    public static void savePowerStationOtherEq(final ProgressDialog mProgressDialog, String token, AddEquipmentRequestBean addEquipmentRequestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(addEquipmentRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationOtherEq")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 删除其他设备
     */
    public static void removePowerStationOtherEq(final ProgressDialog mProgressDialog, String token, String id, final DataReceiveListener listener) {
        // The callbacks' int id shadows the equipment id passed in. Inside them, id means the
        // library's request id.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/RemovePowerStationOtherEq")
                .addHeader("token", token)
                .addParams("id", id)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 保存修正因子
     */
    public static void savePowerStationCorreFactor(final ProgressDialog mProgressDialog, String token, String pwId, String correFactor, final DataReceiveListener listener) {
        // The correction factor goes out exactly as the caller formatted it. Number formatting and
        // locale decimal separators must be settled before this call.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationCorreFactor")
                .addHeader("token", token)
                .addParams("pw_id", pwId)
                .addParams("corre_factor", correFactor)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 获取用户系统设置信息
     */
    public static void getSystemSettingByUserId(final String token, final DataReceiveListener listener) {
        // Takes no dialog, so neither callback dismisses anything. Any progress UI is the caller's
        // to close from the listener.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/GetSystemSettingByUserId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 添加电站
     */
    public static void addPowerStation(ProgressDialog mProgressDialog, String token, AddPowerStationRequestBean addPowerStationRequestBean, final DataReceiveListener listener) {
        // Plain Gson escapes characters such as <, >, & and = as numeric Unicode escapes, while
        // updatePowerStation turns that escaping off. The same bean can therefore produce
        // different JSON text from the two calls.
        String json = "";
        try {
            json = new Gson().toJson(addPowerStationRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/AddPowerStation")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 修改电站
     */
    public static void updatePowerStation(final ProgressDialog mProgressDialog, String token, AddPowerStationRequestBean addPowerStationRequestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            // disableHtmlEscaping makes Gson write <, >, &, = and ' literally instead of as
            // numeric Unicode escapes, so text fields reach the server exactly as entered.
            json = new GsonBuilder().disableHtmlEscaping().create().toJson(addPowerStationRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/UpdatePowerStation")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 设置电站首页勘测图片
     */
    public static void savePowerStationHomePicture(final ProgressDialog mProgressDialog, String token, String pwId, String attachmentId, final DataReceiveListener listener) {
        // Both ids go as form fields. Nothing here checks that the attachment belongs to the given
        // station.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/SavePowerStationHomePicture")
                .addHeader("token", token)
                .addParams("pw_id", pwId)
                .addParams("attachment_id", attachmentId)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取逆变器目标信息
     */
    public static void getInvertersTarget(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        // Sends only the two headers and no parameters or body, so the token alone selects what
        // the server returns.
        OkHttpUtils.post()
                .url(HOST + "v4/PwInverters/GetInvertersTarget")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取逆变器
     */
    public static void getInverterList(ProgressDialog mProgressDialog, String token, InverterRequestBean inverterRequestBean, final DataReceiveListener listener) {
        // The dialog parameter is not declared final, yet the callbacks read it, which Java allows
        // only while it stays effectively final. Assigning to it anywhere in this method would
        // stop the class compiling.
        String json = "";
        try {
            json = new Gson().toJson(inverterRequestBean);
            Log.e("TAG", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header and content calls on the builder are independent, so setting the language header
        // before the body here has the same effect as the other order.
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/GetInvertersByPowerStationId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 获取设备集合
     */
    public static void getEquipmentCollection(final ProgressDialog mProgressDialog, String token, EquipmentDetailRequestBean equipmentDetailRequestBean, final DataReceiveListener listener) {
        // Same empty-body fallback as the other JSON posts if Gson throws.
        String json = "";
        try {
            json = new Gson().toJson(equipmentDetailRequestBean);
            Log.e("TAG", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/GetEquipmentCollection")
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取查勘备注
     */
    public static void getPowerStationUserNotepad(final ProgressDialog mProgressDialog, String token, UserNotepadRequestBean userNotepadRequestBean, final DataReceiveListener listener) {
        // A read that posts a JSON bean rather than form fields. A Gson failure still sends an
        // empty body.
        String json = "";
        try {
            json = new Gson().toJson(userNotepadRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationUserNotepad")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 删除查勘备注
     */
    public static void removeUserNotepad(final ProgressDialog mProgressDialog, String token, String id, final DataReceiveListener listener) {
        // The callbacks' int id shadows the notepad id. Inside them, id is the library's request
        // id.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/RemoveUserNotepad")
                .addHeader("token", token)
                .addParams("id", id)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取任务类型列表
     */
    public static void getTaskType(final ProgressDialog mProgressDialog, String token, final DataReceiveListener listener) {
        // Like getInvertersTarget, only headers are sent, and the dialog is closed before the
        // listener is told the outcome.
        OkHttpUtils.post()
                .url(HOST + "v4/PowerStationSurvey/GetTaskType")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /*
     * Static request helpers, one per endpoint. Each sends a token header, closes the given dialog and
     * reports through DataReceiveListener; most also send the device language as applanguage.
     */

    /**
     * 保存电站日常维护记录计划
     */
    public static void saveUserNotepad(final ProgressDialog mProgressDialog, String token, String type_id, String operation_date, String summary, String pw_id, final DataReceiveListener listener) {
        // All four values go out as form fields, unencoded and unchecked. A null dialog is
        // allowed.
        OkHttpUtils
                .post()
                .url(HOST + "v4/PowerStationSurvey/SaveUserNotepad")
                .addHeader("token", token)
                .addParams("type_id", type_id)
                .addParams("operation_date", operation_date)
                .addParams("summary", summary)
                .addParams("pw_id", pw_id)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Null-checked, so a caller may pass null to run without a dialog. Errors
                        // reach the listener as the localized net_error text, never as the
                        // exception message.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The raw body is passed on unparsed, so a non-zero server code still
                        // arrives through onSuccess.
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * 获取电站的功能和基础信息
     */
    public static void getFunctionAndBaseInfoByPowerstationId(final ProgressDialog mProgressDialog, String token, String power_station_id, final DataReceiveListener listener) {
        // The station id goes out as "powerStationId", not as "pw_id" like the other station
        // calls.
        OkHttpUtils
                .post()
                .url(HOST + "v4/PowerStationSurvey/GetFunctionAndBaseInfoByPowerstationId")
                .addHeader("token", token)
                .addParams("powerStationId", power_station_id)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);

                    }
                });
    }

    /**
     * 完善手机号
     */
    public static void completePhone(final ProgressDialog mProgressDialog, String account, String password, String phone, final DataReceiveListener listener) {
        // No user token is taken; the fixed token1 header is sent instead. token1 is built once
        // when the class loads, so its version is read a single time and its language stays
        // "zh-CN" whatever the applanguage header says.
        OkHttpUtils
                .post()
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "Account/CompletePhone")
                .addParams("account", StringUtils.isEmpty(account) ? "" : Base64Utils.encode(account))
                .addParams("password", StringUtils.isEmpty(password) ? "" : Base64Utils.encode(password))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // cancel() is called without a null check, so this method needs a non-null
                        // dialog. A failure reaches the listener as the exception's own message
                        // and also shows a toast. The null-checked methods instead pass the
                        // localized net_error text and show no toast.
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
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
     * 电站亚健康状况明细查询
     */
    public static void getPowerStationSubhealthy(final ProgressDialog mProgressDialog, String token, StationSubHealthRequestBean requestBean, final DataReceiveListener listener) {
        // If serialisation throws, json stays "" and the request is still posted with an empty
        // body instead of being aborted.
        String json = "";
        try {
            json = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the bean as a JSON body rather than form fields. onSuccess gets the raw reply, so
        // callers check the server's code themselves.
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationSubhealthy")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站告警明细查询
     */
    public static void getPowerStationAlarm(final ProgressDialog mProgressDialog, String token, DiagnosisFaultRequestBean requestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationAlarm")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 获取逆变器接入配置信息
     */
    public static void getInverterBindPString(final ProgressDialog mProgressDialog, String token, String sn, final DataReceiveListener listener) {
        // Form-encoded post of the serial number. The dialog must be non-null, because both
        // callbacks cancel it unchecked.
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "v4/PwInverters/GetInverterBindPString")
                .addParams("sn", sn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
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
     * 获取型号
     */
    public static void queryTargetByEquipmentType(final ProgressDialog mProgressDialog, String token, InverterFeatureRequestBean requestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/QueryTargetByEquipmentType")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 保存逆变器接入配置信息
     */
    public static void saveInverterBindPString(final ProgressDialog mProgressDialog, String token, EditPvAccessRequestBean requestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/SaveInverterBindPString")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 故障列表
     */
    public static void getInverterAlarm(final ProgressDialog mProgressDialog, String token, InverterFaultListRequestBean requestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/GetInverterAlarm")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 逆变器亚健康详情查询
     */
    public static void getInverterSubhealthy(final ProgressDialog mProgressDialog, String token, SubHealthListRequestBean requestBean, final DataReceiveListener listener) {
        String json = "";
        try {
            json = new Gson().toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HOST + "v4/PwInverters/GetInverterSubhealthy")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 获取告警统计
     */
    public static void getPowerStationAlarmStatistics(final ProgressDialog mProgressDialog, String token, String pw_id, String qry_type, final DataReceiveListener listener) {
        // Follows the same unchecked-dialog contract as completePhone. qry_type is passed through
        // as given.
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationAlarmStatistics")
                .addParams("pw_id", pw_id)
                .addParams("qry_type", qry_type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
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
     * 获取电站亚健康转单
     */
    public static void getPowerStationSubhealthyByType(final ProgressDialog mProgressDialog, String token, String pw_id, String create_time, String h_type, String sn, final DataReceiveListener listener) {
        // Uses the same endpoint as getPowerStationSubhealthyByTypeStation; this variant also
        // sends sn.
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationSubhealthyByType")
                .addParams("pw_id", pw_id)
                .addParams("create_time", create_time)
                .addParams("h_type", h_type)
                .addParams("sn", sn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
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
     * 获取电站亚健康转单
     */
    public static void getPowerStationSubhealthyByTypeStation(final ProgressDialog mProgressDialog, String token, String pw_id, String create_time, String h_type, final DataReceiveListener listener) {
        // Uses the same endpoint as getPowerStationSubhealthyByType, without the sn field.
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "v4/PowerStationSurvey/GetPowerStationSubhealthyByType")
                .addParams("pw_id", pw_id)
                .addParams("create_time", create_time)
                .addParams("h_type", h_type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);

                    }
                });
    }


    public static void saveInverterCollection(final ProgressDialog mProgressDialog, String token, String sn, String mode_type, final DataReceiveListener listener) {
        // Posts sn and mode_type as form fields to SaveInverterCollection. The dialog must be
        // non-null.
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "v4/PwInverters/SaveInverterCollection")
                .addParams("sn", sn)
                .addParams("mode_type", mode_type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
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
     * 发送手机验证码（带人机验证参数）
     */
    public static void sendPhoneCodeBySecurity(final ProgressDialog mProgressDialog, String phone, String phonecode, String type, String id, String code, String token, String
            captchaVerifyParam, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "Account/SendPhoneCodeV2")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("phone", StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone))
                .addParams("phonecode", phonecode)
                .addParams("type", type)
                .addParams("id", id)
                .addParams("code", code)
                .addParams("type", type)
                .addParams("captchaVerifyParam", captchaVerifyParam)
                .addParams("scenario", "oneClick")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only a toast reports a failure here. The listener gets no callback on
                        // error, so a caller waiting on onFailed never hears of one.
                        mProgressDialog.cancel();
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        mProgressDialog.cancel();
                        listener.onSuccess(response);

                    }
                });

    }


    /**
     * 获取验证码
     */
    public static void securityCode(final ProgressDialog mProgressDialog, final DataReceiveListener listener) {
        // No user token and no form fields: only the class-load-time token1 header and the device
        // language are sent.
        OkHttpUtils
                .post()
                .addHeader("token", token1)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "Account/SecurityCode")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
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
     * 销户申请
     */
    public static void cancelAccount(final ProgressDialog mProgressDialog, String token, String reason, String check_code, final DataReceiveListener listener) {
        // Unlike most methods here, this one checks the reply's code itself, so onSuccess only
        // ever sees replies whose code is "0".
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "Account/AccountCancellation")
                .addParams("reason", reason)
                .addParams("check_code", check_code)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.cancel();
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.cancel();
                        // A reply counts as success only when its "code" field is the string "0";
                        // any other code hands the server's "msg" to onFailed. Both fields are
                        // read with getString, which throws when a key is absent, so a reply
                        // without "msg" falls into the catch even when its code is "0".
                        try {
                            JSONObject jsonArray = new JSONObject(response);
                            String code = jsonArray.getString("code");
                            String msg = jsonArray.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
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
     * 获取并联主机信息
     */
    public static void getInventerParallelsBySn(final ProgressDialog mProgressDialog, String Pw_id, String sn, String token, final DataReceiveListener listener) {
        OkHttpUtils
                .post()
                .url(HOST + "PwInventers/GetInventerParallelsBySn")
                .addHeader("token", token)
                .addParams("pw_id", Pw_id)
                .addParams("sn", sn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed with no null check, so callers must pass a real
                        // dialog. This request sends no applanguage header, and its path has no
                        // "v4/" prefix.
                        mProgressDialog.dismiss();
                        listener.onFailed("网络连接失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        // Unlike cancelAccount, a non-zero code here reports the generic
                        // network-failure text, not the server's "msg". A reply missing "code" or
                        // "msg" lands in the catch with the same text.
                        try {
                            JSONObject jsonArray = new JSONObject(response);
                            String code = jsonArray.getString("code");
                            String msg = jsonArray.getString("msg");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
                            } else {
                                listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                        }
                    }
                });

    }


    /**
     * 获取活动提醒
     */
    public static void getActivityReminderTip(String token, final DataReceiveListener listener) {
        // Posts a fixed notice id. No progress dialog and no applanguage header are involved.
        OkHttpUtils
                .post()
                .url(HOST + "Notice/GetNotice")
                .addHeader("token", token)
                .addParams("id", "A245F7EF-6147-4758-B02B-C62CA634C732")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The listener fires only for a parsed reply whose "code" is "0". Other
                        // codes, unparseable bodies and network errors (onError is empty) produce
                        // no callback at all, so callers must not wait for one.
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                listener.onSuccess(response);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 调用EOX配置状态接口
     */
    public static void getEoxStatus(final DataReceiveListener listener) {
        // This is the only GET request in this class. It takes no session token: every call sends
        // the same fixed token header with client "web", and the raw body goes to onSuccess
        // without its code being checked.
        OkHttpUtils
                .get()
                .url(HOST + "Eox/IsEox")
                .addHeader("Accept", "application/json")
                .addHeader("token", "{\"uid\": \"\",\"timestamp\": 0,\"token\": \"\",\"client\": \"web\",\"version\": \"\",\"language\": \"zh-CN\" }")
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
}
