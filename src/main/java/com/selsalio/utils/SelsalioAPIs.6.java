package com.selsalio.utils;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.RequestCollectArticleBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.view.InterceptorCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers for the app's HTTP endpoints. Each method sends one POST and reports back only
 * through the given DataReceiveListener. Each method returns before the reply arrives, so callers
 * get results only in onSuccess or onFailed.
 */
public class SelsalioAPIs {

    /**
     * This field is mutable and not final. Every method except getToken joins it with a path when
     * the method is called, so a new value reaches all later requests. It must end with a slash,
     * because paths such as "Org/GetYieldRate" are appended directly.
     */
    public static String HOST = "https://api.example/api/";

    /**
     * 运维管理地图编辑标注
     * @param token
     * @param id 工单编号
     * @param longitude 经度
     * @param latitude 纬度
     * @param isUpload 1 ：表示第一次上传，设置参数为1 ,在安装过程中使用。
                      ：表示中途（第二第三次）上传，设置参数为0 ,在安装过程中使用。
     * @param adcode 国标行政区划码
     * @param address 地址信息
     * @param listener
     */
    public static void upLocationInfo(String token, String id,String longitude,String latitude,String isUpload,
                                      String adcode,String address,final DataReceiveListener listener){
        // The language header is read from the application context on every call, so a change of
        // system language takes effect on the next request.
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());

        // Form-encoded POST. isUpload is sent as given; the doc allows "1" for the first upload
        // and "0" for later ones.
        OkHttpUtils.post()
                  .url(HOST+"SmartOperateMaintenance/UpdateMaintenancePosition")
                  .addHeader("token", token)
                  .addHeader("applanguage", applanguage)
                  .addParams("ID", id)
                  .addParams("Longitude", longitude)
                  .addParams("Latitude",latitude)
                  .addParams("is_upload",isUpload)
                  .addParams("Address",address)
                  .addParams("Adcode",adcode)
                  .build()
                  .execute(new InterceptorCallBack() {
                      // Inside these callbacks, id is the int request id from the callback, which
                      // shadows the work-order id parameter.
                      @Override
                      public void onError(Call call, Exception e, int id) {
                          // The listener gets the exception's text, not a localized message.
                          // Callers that show it to users see raw exception output.
                          listener.onFailed(e + "");
                      }


                      @Override
                      public void onResponse(String response, int id) {
                          TLog.log("upLocationInfo=", "===" + response);
                          listener.onSuccess(response);
                      }
                  });
    }


    /**
     * 获取分润比例
     * @param token
     * @param listener
     */
    public static void getProfit(String token,final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());

        OkHttpUtils.post()
                .url(HOST + "Org/GetSystemSettingByUserId")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in upLocationInfo, the failure text is the exception's string form.
                        // Methods further down pass a localized network-failure string instead.
                        listener.onFailed("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getProfit=", response);
                        listener.onSuccess(response);
                    }
                });

    }


    /**
     * 设置分润比例
     * @param token
     * @param yieldRate 分润比例值
     * @param listener
     */
    public static void commitProfit(String token, String yieldRate, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());

        // update_field is fixed to "yield_rate", so this call only ever names the yield_rate
        // field, whatever else the server setting holds.
        OkHttpUtils.post()
                .url(HOST + "Org/SaveSystemSetting")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("yield_rate", yieldRate)
                .addParams("update_field", "yield_rate")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The log runs after the listener. If onSuccess throws, the log line is
                        // skipped.
                        listener.onSuccess(response);
                        TLog.log("commitProfit=", response);
                    }
                });

    }

    /**
     * 质保查询接口
     * @param token
     * @param type 0 国内  1 国外
     * @param listener
     */
    public static void getQualityInfo(String token,String sn,int type, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // type is sent as its decimal string, so 0 becomes "0" and 1 becomes "1". The doc gives 0
        // for domestic and 1 for overseas.
        OkHttpUtils.post()
                .url(HOST + "v3/Warranty/GetWarrantyBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("type", type+"")
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });

    }

    /**
     * 为设备设置接口 - 更新逆变器SN号和名称
     * @param progressDialog
     * @param token
     * @param pwId 电站ID
     * @param id   逆变器ID
     * @param itName 名称
     * @param itSn  SN
     * @param listener
     */
    public static void updateInventers(final ProgressDialog progressDialog, String token, String pwId,String id,String itName,String itSn,
                                       final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // progressDialog is used without a null check in both callbacks, so callers must pass a
        // real dialog.
        OkHttpUtils.post()
                .url(HOST + "PwInventers/UpdateInventers")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("id",id)
                .addParams("pw_id", pwId)
                .addParams("it_name", itName)
                .addParams("it_sn", itSn)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // cancel() is used here instead of dismiss(). On an Android Dialog, cancel
                        // also fires any OnCancelListener set on it, so such a listener runs on
                        // both success and failure.
                        progressDialog.cancel();
                        // Errors are replaced with the localized network-failure string, and the
                        // exception itself is dropped.
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });

    }


    /**
     * AddStorage 添加储能逆变器设备接口 / UpdateInventers 更新逆变器SN号和名称
     * @param progressDialog
     * @param token
     * @param pwId 电站ID
     * @param id 逆变器ID
     * @param itName 名称
     * @param itSn SN
     * @param equipmentType 设备类型 nomal（默认值）; storage（储能逆变器输入）
     * @param listener
     */
    public static void updatePowerStationEquipments(final ProgressDialog progressDialog, String token, String pwId,String id,String itName,String itSn,
                                                    String equipmentType,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // equipment_type goes to the server as given. The doc lists "nomal" as the default and
        // "storage" for storage inverters, spelled as the server expects.
        OkHttpUtils.post()
                .url(HOST + "v1/PwInventers/UpdatePowerStationEquipments")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("id",id)
                .addParams("pw_id", pwId)
                .addParams("it_name", itName)
                .addParams("it_sn", itSn)
                .addParams("equipment_type", equipmentType)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });

    }


    /**
     * 获取分润比例
     * @param progressDialog
     * @param token
     * @param orgCode 所属机构code
     * @param listener
     */
    public static void getYieldRate(final ProgressDialog progressDialog, String token, String orgCode,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // This is a different endpoint from getProfit. It is keyed by org_code rather than the
        // token's user, and it closes a dialog, which getProfit does not.
        OkHttpUtils.post()
                .url(HOST + "Org/GetYieldRate")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("org_code",orgCode)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });

    }

    /**获取文章列表
     *
     * @param token
     * @param key 筛选字段
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getArticleList(String token, String key, String pageIndex, String pageSize,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Paging values are strings and go out unchanged, so callers format them.
        OkHttpUtils.post()
                .url(HOST + "WeiXin/NewsMaterialQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", key)
                .addParams("page_index", pageIndex)
                .addParams("page_size", pageSize)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getArticleList==",response+"");
                        // The reply must be a JSON object with code, msg and data. Only code 0
                        // counts as success.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg and data are read before code is checked. If either key is
                            // missing, even a code-0 reply lands in the JSONException branch
                            // below.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                // Only the data field reaches the listener, not the whole
                                // envelope.
                                listener.onSuccess(data);
                            }else {
                                // The listener gets an empty message, and the server's msg is
                                // shown as a toast after it. The toast needs the callback to run
                                // on a thread with a Looper, as the main thread has.
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unparseable replies are reported like network errors: an empty
                            // message to the listener and the network-failure toast.
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**获取搜索提示列表
     *
     * @param token
     * @param key 筛选字段
     * @param listener
     */
    public static void getSeachHintList(String token, String key,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/NewsMaterialTopQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", key)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getSeachHintList==",response);
                        // Same envelope handling as getArticleList: data on code 0; otherwise an
                        // empty failure plus a toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }


    /**收藏文章
     *
     * @param token
     * @param url
     * @param mediaId
     * @param updateTime
     * @param listener
     */
    public static void collectArticle(String token, String url,String mediaId,String updateTime,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/AddFavorite")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("url", url)
                .addParams("mediaId",mediaId)
                .addParams("updateTime",updateTime)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same envelope handling as getArticleList. Unlike the others, this reply
                        // is not logged.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**是否已经收藏
     *
     * @param token
     * @param url
     * @param mediaId
     * @param updateTime
     * @param listener
     */
    public static void isCollect(String token, String url,String mediaId,String updateTime,
                                 final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/FavoriteCheck")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("url", url)
                .addParams("mediaId",mediaId)
                .addParams("updateTime",updateTime)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("isCollect==",response);
                        // Same envelope handling as getArticleList. What data holds for the
                        // favorite check is passed on unread.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**取消收藏文章
     *
     * @param token
     * @param url
     * @param mediaId
     * @param updateTime
     * @param listener
     */
    public static void cancleCollect(String token, String url,String mediaId,String updateTime,
                                     final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/DeleteFavorite")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("url", url)
                .addParams("mediaId",mediaId)
                .addParams("updateTime",updateTime)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("cancleCollect==",response);
                        // Same envelope handling as getArticleList.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**获取收藏列表
     *
     * @param token
     * @param key 筛选字段
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getCollectArticleList(String token, String key, String pageIndex, String pageSize,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/FavoriteArticlesQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", key)
                .addParams("page_index", pageIndex)
                .addParams("page_size", pageSize)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getCollectArticleList==",response+"");
                        // Same envelope handling as getArticleList, on the favorites endpoint.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**获取收藏列表
     *
     * @param token
     * @param bean
     * @param listener
     */
    public static void getCollectArticleListEx(final ProgressDialog dialog, String token, RequestCollectArticleBean bean,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Stays empty if serialization fails below.
        String param = "";
        try{
            Gson gson = new Gson();
            // If Gson throws, the error is only printed and the request is still sent, with an
            // empty body.
            param = gson.toJson(bean);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Same endpoint as getCollectArticleList, but the body is the bean as JSON rather than
        // form fields.
        OkHttpUtils.postString()
                .url(HOST + "WeiXin/FavoriteArticlesQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .content(param)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // dialog may be null here. It is dismissed on both paths when present.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        // Unlike getCollectArticleList, the whole raw reply is passed on and the
                        // code/msg/data envelope is not checked here.
                        listener.onSuccess(response);
                    }
                });

    }
    /**获取收藏文章搜索提示列表
     *
     * @param token
     * @param keyword 搜索关键字
     * @param listener
     */
    public static void getCollectSeachHintList(String token, String keyword,final DataReceiveListener listener){
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        OkHttpUtils.post()
                .url(HOST + "WeiXin/FavoriteArticleTopQuery")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("key", keyword)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TLog.log("getCollectHintList==",response);
                        // Same envelope handling as getArticleList. The log tag differs from the
                        // method name.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            if(code == 0){
                                listener.onSuccess(data);
                            }else {
                                listener.onFailed("");
                                Toast.makeText(MyApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            listener.onFailed("");
                            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.network_connection_fail),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }



    /**
     * 获取token
     */
    public static void getToken(String opsAccount, String password, final DataReceiveListener listener) {

        // Uses its own host rather than HOST, sends no token or applanguage header, and sends a
        // fixed AppClient value. It uses the plain StringCallback rather than InterceptorCallBack.
        OkHttpUtils.post()
                .url("https://shop.example/shop-frontend/frontend/v1/opsuser/login")
                .addHeader("AppClient", "MWEB")
                .addParams("opsAccount", opsAccount)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure gives an empty message with no error detail.
                        listener.onFailed("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw login reply is passed through unparsed. Any token in it is
                        // extracted by the listener.
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-发电功率接口
     */
    public static void getPowerCharts(final ProgressDialog progressDialog, String token, String powerStationId, String date, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // progressDialog must be non-null, because onError dismisses it without a check.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetPowerCharts")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("powerStationId", powerStationId)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed only on error. After success it stays showing,
                        // so closing it is left to the listener.
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-发电量接口
     */
    public static void getYieldRatioCharts(final ProgressDialog progressDialog, String token, String powerStationId, String date, String type, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Same dialog rule as getPowerCharts: dismissed on error only.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetYieldRatioCharts")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("powerStationId", powerStationId)//电站Id
                .addParams("type", type)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog stays showing on success.
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-逆变器详情接口
     */
    public static void getInverterDetailBySn(final ProgressDialog progressDialog, String inverterSn, String type, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Here the token comes after sn and type in the parameter list, unlike most methods. Every
        // argument is a String, so a swapped order still compiles.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetInverterKvBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("inverterSn", inverterSn)
                .addParams("type", type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed on both paths and must be non-null.
                        progressDialog.dismiss();
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 电站-逆变器详情接口(带电池)
     */
    public static void getInverterKvBySnForApp(final ProgressDialog progressDialog, String sn, String type, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // progressDialog may be null here. Both callbacks check it before dismissing.
        OkHttpUtils.post()
                .url(HOST + "v3/PowerStationQuery/GetInverterKvBySnForApp")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("type", type)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                        listener.onSuccess(response);
                    }
                });
    }


    /**
     * 逆变器-发电量（年月）接口
     */
    public static void getInverterYieldRatioChartsBySn(final ProgressDialog progressDialog, String token, String sn,String date, String type, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // Dismisses the dialog on error only. On success it stays showing.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetInverterYieldRatioChartsBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("type", type)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 添加储能逆变器设备接口
     */
    public static void addStorageInventers(final ProgressDialog progressDialog, String pwId, String itSn, String itCheckcode, String itName, String batteryCapacity, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // The token is the last String before the listener, after the device fields. pwId, itSn,
        // itCheckcode, itName and batteryCapacity are all Strings, so the order must match
        // exactly.
        OkHttpUtils.post()
                .url(HOST + "PwInventers/AddInventers")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("pw_id", pwId)
                .addParams("it_sn", itSn)
                .addParams("it_checkcode", itCheckcode)//设备密钥
                .addParams("it_name", itName)//重命名
                .addParams("battery_capacity", batteryCapacity)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // cancel() rather than dismiss(), as in updateInventers. The dialog must
                        // be non-null.
                        progressDialog.cancel();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.cancel();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * 逆变器-发电功率接口
     */
    public static void getInverterPowerChartsBySn(final ProgressDialog progressDialog, String sn, String date, String token, final DataReceiveListener listener) {
        String applanguage = UiUtils.getSystemLanguage(MyApplication.getContext().getResources());
        // The token follows sn and date. The dialog is dismissed on error only and left showing
        // after success.
        OkHttpUtils.post()
                .url(HOST + "v1/PowerStation/GetInverterPowerChartsBySn")
                .addHeader("token", token)
                .addHeader("applanguage", applanguage)
                .addParams("sn", sn)
                .addParams("date", date)
                .build()
                .execute(new InterceptorCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        listener.onFailed(MyApplication.getContext().getString(R.string.network_connection_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

}
