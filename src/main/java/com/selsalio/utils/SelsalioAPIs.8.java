package com.selsalio.utils;

import android.app.ProgressDialog;
import android.util.Log;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

public class SelsalioAPIs {

    public static String HOST = "http://api.example/api/";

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
            Gson gson = new Gson();
            json = gson.toJson(dataBean);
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

}
