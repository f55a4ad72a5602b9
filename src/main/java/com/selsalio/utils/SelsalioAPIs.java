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

/**
 * Static helpers that send HTTP requests to the cloud service (login, registration, account
 * and power station calls) and hand the responses to callback listeners.
 */
public class SelsalioAPIs {
    public static final String DIAGNOSIS_HOST = "http://www.station-monitor.example/";
    public static final String H5 = "https://www.station-monitor.example/";
    /**
     * HOST and HOST_WEB are not final, so the base address can be replaced at run time. Each
     * method concatenates HOST when it builds its request, so a new value applies only to requests
     * started afterwards. Every path below is appended without a separator, so HOST must keep its
     * trailing slash: HOST + "Auth/GetToken" gives ".../api/Auth/GetToken".
     */
    public static String HOST = "https://api.station-monitor.example/api/";
    public static final String HOST_114 = "http://192.168.1.114:8080/api/";
    public static String HOST_WEB = "https://www.station-web.example/";
    /**
     * API_URL is built once, when the class loads, from the value HOST has at that moment. Later
     * assignments to HOST change every URL built below but not this constant.
     */
    public static final String API_URL = HOST + "Auth/GetToken";

    /**
     * This header value is fixed at class load and carries the app version with the language
     * pinned to "zh-CN". It is sent as the token header by calls that run without a session token:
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
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    DistrictBean districtBean = new DistrictBean();
                                    districtBean.setName(jsonObject1.getString("name"));
                                    districtBean.setAdcode(jsonObject1.getString("adcode"));
                                    districtBean.setLevel(jsonObject1.getString("level"));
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

}
