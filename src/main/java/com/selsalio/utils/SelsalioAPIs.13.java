package com.selsalio.utils;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.InverterFeatureRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.DiagnosisFaultRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.EditPvAccessRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterFaultListRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationSubHealthRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.SubHealthListRequestBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request helpers, one per endpoint. Each sends a token header, closes the given dialog and
 * reports through DataReceiveListener; most also send the device language as applanguage.
 */
public class SelsalioAPIs {
    /**
     * Every URL is built at call time from HOST, so reassigning it redirects all later requests.
     */
    public static String HOST = "https://portal.example/api/";
    /**
     * 头
     */
    public static final String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";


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
    public static void getPowerStationSubhealthy(final ProgressDialog mProgressDialog, String token, StationSubHealthRequestBean requestBean1, final DataReceiveListener listener) {
        // If serialisation throws, json stays "" and the request is still posted with an empty
        // body instead of being aborted.
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(requestBean1);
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
            Gson gson = new Gson();
            json = gson.toJson(requestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(requestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(requestBean);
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
    public static void getInverterAlarm(final ProgressDialog mProgressDialog, String token, InverterFaultListRequestBean requestBean1, final DataReceiveListener listener) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(requestBean1);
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
            Gson gson = new Gson();
            json = gson.toJson(requestBean);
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
    public static void cancelAccount(final ProgressDialog mProgressDialog, String token, String value1, String check_code, final DataReceiveListener listener) {
        // Unlike most methods here, this one checks the reply's code itself, so onSuccess only
        // ever sees replies whose code is "0".
        OkHttpUtils
                .post()
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .url(HOST + "/api/Account/AccountCancellation")
                .addParams("reason", value1)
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
                            JSONObject jsonArray = new JSONObject(response.toString());
                            String code = jsonArray.getString("code");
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
