package com.selsalio.utils;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.alarmmanage.bean.RequestAlarmBean;
import com.selsalio.cloudview.app.bean.YieldCurveBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.PwDistributionBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers for the cloud API. Each posts to HOST plus a path with a token header and an
 * applanguage header. The language is taken from the current system resources on every call. Most
 * calls hand back the raw reply string; getPwDistribution and getYieldCurveData parse it first.
 */
public class SelsalioAPIs {

    /**
     * Not final, so it can be reassigned at run time. Every method joins it with its path on each
     * call, so a new value applies to all later requests.
     */
    public static String HOST = "https://api.example/api/";

    /**
     * Client descriptor sent as the token header where no session token is passed, as in
     * UpdatePhone. It is built once when the class loads, so UiUtils.getVersion() is read only
     * then. The language inside is always zh-CN, whatever the applanguage header says.
     */
    public final static String token1 = "{\"client\":\"android\",\"version\":\"" + UiUtils.getVersion() + "\",\"language\":\"zh-CN\"}";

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
                                PwDistributionBean pwDistributionBean = gson.fromJson(s, PwDistributionBean.class);
                                listener.onSuccess(pwDistributionBean);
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
                                YieldCurveBean yieldAndAlarmBean = new Gson().fromJson(data.toString(), YieldCurveBean.class);
                                listener.onSuccess(yieldAndAlarmBean);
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
    public static void getPowerStationWariningCountForMobile(String token, String parm1, String parm2, String parm3, String parm4, final DataReceiveListener listener) {
        // The four positional parameters go out in order as warninglevel, status, stationid and
        // orgid. Swapping arguments at a call site silently changes the query.
        OkHttpUtils.post()
                .url(HOST + "SmartOperateMaintenance/GetPowerStationWariningCountForMobile")
                .addHeader("token", token)
                .addHeader("applanguage", UiUtils.getSystemLanguage(MyApplication.getContext().getResources()))
                .addParams("warninglevel", parm1)
                .addParams("status", parm2)
                .addParams("stationid", parm3)
                .addParams("orgid", parm4)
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
}
