package com.selsalio.utils;

import android.app.ProgressDialog;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisControlRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisDetailRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisHistoryRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualPowerStationRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualStartIVRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisPowerStationRequest;
import com.selsalio.cloudview.listener.DataReceiveListener;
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
    public static String HOST = "http://api.solar-portal.example/api/";
    public static final String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";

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

        String host = "http://192.168.1.114:8080/api/v2/Common/GetApis";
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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
            Gson gson = new Gson();
            json = gson.toJson(request);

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
}
