package com.selsalio.utils;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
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


    public static final String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";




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
                        FullMapStationsBean bean = gson.fromJson(jsonObject.toString(), FullMapStationsBean.class);
                        listener.onSuccess(bean);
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
                        FullMapStationsBean bean = gson.fromJson(jsonObject.toString(), FullMapStationsBean.class);
                        listener.onSuccess(bean);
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
                        FullMapStationsBean bean = gson.fromJson(jsonObject.toString(), FullMapStationsBean.class);
                        listener.onSuccess(bean);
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





}
