package com.selsalio.utils;

import android.app.ProgressDialog;
import android.util.Log;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.HeadlineRequestBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.myhome.bean.WeatherAddressRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.InverterTargetLineRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationMonitorRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterRequestBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONObject;

/**
 * Static entry points for the cloud API. Each call builds a POST to HOST plus a path and returns
 * at once. The result comes back later through the DataReceiveListener: onSuccess gets the raw
 * response body unparsed, and onFailed gets a message string.
 */
public class SelsalioAPIs {
    /**
     * Public and not final, so it can be reassigned while the app runs. Every method reads it when
     * it builds the URL, so a new value applies to the next request, not to ones already queued.
     */
    public static String HOST = "https://api.example/api/";
    /**
     * Built once when the class is first loaded, so the version is read a single time. The
     * language here is fixed to zh-CN, separate from the applanguage header sent with each
     * request.
     */
    public static final String token1 = "{\"client\":\"android\",\"version\":\""
            + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";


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
    public static void queryPowerStationByRadiusNew(String QinRadius, final DataReceiveListener listener) {
        // The body is always "{}". The only value sent is QinRadius, which goes into the token
        // header.
        Map<String, String> map = new HashMap<>();
        String code_fresh_json = new JSONObject(map).toString();
        OkHttpUtils.postString()
                .url(HOST + "v3/PowerStationQuery/QueryPowerStationByRadiusNew")
                .addHeader("token", QinRadius)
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
}
