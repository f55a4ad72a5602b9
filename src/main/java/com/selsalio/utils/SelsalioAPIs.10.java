package com.selsalio.utils;

import android.app.ProgressDialog;
import android.util.Log;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StationRangeRequestBean;
import com.selsalio.cloudview.singlestationmonitor.storagebean.RemoteControlBpBean;
import com.selsalio.cloudview.singlestationmonitor.storagebean.RemoteControlEsBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers for the cloud endpoints. Each method sends its request asynchronously and
 * reports back only through the given DataReceiveListener, so nothing is known when the method
 * returns. Every path is appended to HOST, and every request carries a "token" header and an
 * "applanguage" header taken from the current system language.
 */
public class SelsalioAPIs {

    /**
     * Read on every call rather than copied, so reassigning it redirects all later requests. It
     * must keep its trailing slash, because each path is appended without one.
     */
    public static String HOST = "https://api.example/api/";
    /**
     * Built once when the class is initialised, so the version inside is fixed for the life of the
     * process. The language inside is always "zh-CN", even when the applanguage header says
     * otherwise. Only addAppInstallLog sends this value as its token; the other calls use a token
     * passed in by the caller.
     */
    public static final String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";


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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v1/PwInventers/AddScanEquipment")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "MessageCenter/GetSubHealthDetialList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/GetSubHealthMessageByMsgId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/GetHealthCancelRemindList")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/ResumeOneHealthCancelRemind")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/MessageCenter/AddOneHealthCancelRemind")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = "";
        try {
            code = new Gson().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v1/Remote/PostConfigParamForRemoteESV5")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = "";
        try {
            code = new Gson().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v1/Remote/PostConfigParamForRemoteBPV5")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v2/PowerStation/GetInverterBaseInfoByStationId")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/Home/GetHomePageGroup")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Captured before the request is queued, so the logged figure covers the full round trip.
        // For example, a request queued at 1000 ms and answered at 1350 ms logs 350.
        final long startTime = System.currentTimeMillis();
        OkHttpUtils
                .postString()
                .url(HOST + "v4/HomeApp/GetHomePageGroup_new")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final long startTime = System.currentTimeMillis();
        OkHttpUtils
                .postString()
                .url(HOST + "v3/Home/GetHomePageData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v4/HomeApp/GetMoreAppToolbar_new")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/Home/GetNoticeData")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)//接收原始的json对象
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
        String code = new JSONObject(map).toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/User/GetFilterSettingByUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)//接收原始的json对象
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
     * The request bean is serialised with Gson. If that throws, code stays empty, and the empty
     * body is still sent to the save endpoint.
     */
    public static void saveFilterSettingByUser(final ProgressDialog mProgressDialog, String token, StationRangeRequestBean requestBean, final DataReceiveListener listener) {
        String code = "";
        try {
            Gson gson = new Gson();
            code = gson.toJson(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(HOST + "v3/User/SaveFilterSettingByUser")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .content(code)//接收原始的json对象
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


}
