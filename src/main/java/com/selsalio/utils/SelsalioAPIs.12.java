package com.selsalio.utils;

import android.app.ProgressDialog;
import android.util.Log;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.AddPowerStationRequestBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.AddComponentRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddEquipmentRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddPowerStationPictureBean;
import com.selsalio.cloudview.singlestationmonitor.bean.AddStringRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.DeletePowerStationPictureBean;
import com.selsalio.cloudview.singlestationmonitor.bean.EquipmentDetailRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.UserNotepadRequestBean;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Static wrappers over the survey and inverter endpoints. Each method starts one asynchronous
 * request and returns at once, and results arrive only through the DataReceiveListener. The
 * listener must not be null because every callback calls it unchecked. The ProgressDialog may be
 * null, and is then skipped.
 */
public class SelsalioAPIs {

    /**
     * Every endpoint URL appends a path with no leading slash, so this base must keep its trailing
     * slash. The field is not final and is read on each call. Reassigning it redirects every
     * request built afterwards, but not one already sent.
     */
    public static String HOST = "https://api.survey.example/api/";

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
            Gson gson = new Gson();
            json = gson.toJson(addPowerStationPictureBean);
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
            Gson gson = new Gson();
            json = gson.toJson(deletePowerStationPictureBean);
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
            Gson gson = new Gson();
            json = gson.toJson(addComponentRequestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(addStringRequestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(addEquipmentRequestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(addPowerStationRequestBean);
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
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(addPowerStationRequestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(inverterRequestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(equipmentDetailRequestBean);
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
            Gson gson = new Gson();
            json = gson.toJson(userNotepadRequestBean);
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

}
