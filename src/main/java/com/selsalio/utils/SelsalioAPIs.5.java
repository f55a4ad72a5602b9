package com.selsalio.utils;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.PWScaleBean;
import com.selsalio.cloudview.singlestationmonitor.bean.ChangBean;
import com.selsalio.cloudview.taskmanage.bean.AddTaskSheets;
import com.selsalio.cloudview.taskmanage.bean.HandleRecord;
import com.selsalio.cloudview.taskmanage.bean.JieDiFault;
import com.selsalio.cloudview.taskmanage.bean.SubmitAdvise;
import com.selsalio.cloudview.taskmanage.bean.TaskBillList;
import com.selsalio.cloudview.taskmanage.bean.TaskInfo;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers around the app's HTTP endpoints. Each call sends the token and applanguage
 * headers and reports through the given listener. What counts as a failure, and whether the
 * listener hears about it, differs from method to method.
 */
public class SelsalioAPIs {

    /**
     * Every method builds its URL from HOST when it is called, so assigning HOST at runtime
     * redirects all later requests. Paths such as "v1/..." and "v2/..." are appended directly, so
     * HOST has to end with "/".
     */
    public static String HOST = "https://gateway.example/api/";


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
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (jsonObject1 != null) {
                                    PWScaleBean pwScaleBean = new Gson().fromJson(jsonObject1.toString(), PWScaleBean.class);
                                    dataReceiveListener.onSuccess(pwScaleBean);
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
                                TaskBillList taskBillList = new Gson().fromJson(jsonObject.toString(), TaskBillList.class);
                                dataReceiveListener.onSuccess(taskBillList);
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
                                TaskSheetDetail taskSheetDetail = new Gson().fromJson(jsonObject.toString(), TaskSheetDetail.class);
                                dataReceiveListener.onSuccess(taskSheetDetail);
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
                                JieDiFault jieDiFault = new Gson().fromJson(jsonObject.toString(), JieDiFault.class);
                                dataReceiveListener.onSuccess(jieDiFault);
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
                                HandleRecord handleRecord = new Gson().fromJson(jsonObject.toString(), HandleRecord.class);
                                dataReceiveListener.onSuccess(handleRecord);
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
                                TaskInfo taskInfo = new Gson().fromJson(jsonObject.toString(), TaskInfo.class);
                                dataReceiveListener.onSuccess(taskInfo);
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


}
