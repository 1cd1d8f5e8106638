/*
 * Retrofit interface for the SDK server. Each method posts a form built from a string field map to
 * a path relative to the base URL and returns a typed ApiResult call. Every endpoint takes the
 * same free-form map, so nothing here checks which fields a path expects. ApiCall wraps these
 * calls.
 */
package com.zenrotor.sdkmaster.https;

import com.zenrotor.sdkmaster.model.JuanList;
import com.zenrotor.sdkmaster.model.Notice;
import com.zenrotor.sdkmaster.model.OrderInfo;
import com.zenrotor.sdkmaster.model.PayPageResultBean;
import com.zenrotor.sdkmaster.model.QueryOrder;
import com.zenrotor.sdkmaster.model.User;
import com.zenrotor.sdkmaster.model.ZenroTorStartUp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * SDK 服务端接口，每个接口一个路径，表单 POST
 */
public interface ApiService {
    /**
     * Each path string must match the server route exactly; Retrofit resolves it against a base
     * URL that ends in a slash.
     */
    @FormUrlEncoded
    @POST("startUp")
    Call<ApiResult<ZenroTorStartUp>> startUp(@FieldMap Map<String, String> fields);

    /**
     * Typed Object, so no model class is bound to the reply and only code and msg are structured.
     */
    @FormUrlEncoded
    @POST("uploadErrorLog")
    Call<ApiResult<Object>> uploadErrorLog(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("logout")
    Call<ApiResult<Notice>> logout(@FieldMap Map<String, String> fields);

    /**
     * login and loginm share the User reply type, as do loginOauth and reGone, so one user
     * callback type serves all four.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ApiResult<User>> login(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("loginm")
    Call<ApiResult<User>> loginm(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("send")
    Call<ApiResult<Object>> send(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("loginOauth")
    Call<ApiResult<User>> loginOauth(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("reGone")
    Call<ApiResult<User>> reGone(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("checkAnti")
    Call<ApiResult<Object>> checkAnti(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("upRole")
    Call<ApiResult<Object>> upRole(@FieldMap Map<String, String> fields);

    /**
     * preorder and dyPreorder both return OrderInfo, and queryOrder and dyQueryOrder both return
     * QueryOrder; here the dy variants differ only by path.
     */
    @FormUrlEncoded
    @POST("preorder")
    Call<ApiResult<OrderInfo>> preorder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("dyPreorder")
    Call<ApiResult<OrderInfo>> dyPreorder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("payPage")
    Call<ApiResult<PayPageResultBean>> payPage(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("queryJuanDetails")
    Call<ApiResult<JuanList>> queryJuanDetails(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("queryOrder")
    Call<ApiResult<QueryOrder>> queryOrder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("dyQueryOrder")
    Call<ApiResult<QueryOrder>> dyQueryOrder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("get_unread")
    Call<ApiResult<Object>> get_unread(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("get_uncoupon")
    Call<ApiResult<Object>> get_uncoupon(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("ttReport")
    Call<ApiResult<Object>> ttReport(@FieldMap Map<String, String> fields);

    /**
     * Target of EventManager.endEvent through NetworkApi.events.
     */
    @FormUrlEncoded
    @POST("events")
    Call<ApiResult<Object>> events(@FieldMap Map<String, String> fields);
}
