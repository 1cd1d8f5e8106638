/*
 * Builds typed server calls for the SDK. Each public method assembles a string map of form fields
 * through form(), then passes a lambda to call(), which asks api() for a Retrofit service bound to
 * the current SdkNativeConstant.BASE_URL and applies the lambda to it. The service is cached
 * together with the URL it was built for, rebuilt when that URL changes, and its callbacks are
 * posted to the main looper. When the base URL is unusable, the ApiCall is created with a null
 * Call, so the request is never built.
 */
package com.zenrotor.sdkmaster.https;

import android.os.Handler;
import android.os.Looper;

import com.game.sdk.SdkNativeConstant;
import com.game.sdk.db.LoginControl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.sdkmaster.model.JuanList;
import com.zenrotor.sdkmaster.model.Mem;
import com.zenrotor.sdkmaster.model.Notice;
import com.zenrotor.sdkmaster.model.Oauth;
import com.zenrotor.sdkmaster.model.Order;
import com.zenrotor.sdkmaster.model.OrderInfo;
import com.zenrotor.sdkmaster.model.PayPageResultBean;
import com.zenrotor.sdkmaster.model.QueryOrder;
import com.zenrotor.sdkmaster.model.Sms;
import com.zenrotor.sdkmaster.model.User;
import com.zenrotor.sdkmaster.model.ZenroTorStartUp;
import com.zenrotor.sdkmaster.utils.PhoneInfoMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SDK 服务端接口：表单 POST 到 SdkNativeConstant.BASE_URL + 路径，带公共参数，回调在主线程
 */
public class NetworkApi {
    /**
     * Eagerly created singleton; the service it holds is built lazily on first use.
     */
    private static final NetworkApi instance = new NetworkApi();
    /**
     * One Gson instance serves both the response converter and the model-to-form flattening in
     * form(Map, Object), so both sides use the same default field naming.
     */
    private final Gson gson = new Gson();
    /**
     * service and serviceUrl are only read and written inside the synchronized api(), which keeps
     * the pair consistent across threads.
     */
    private ApiService service;
    private String serviceUrl;

    public static NetworkApi getInstance() {
        return instance;
    }

    /**
     * 地址变化时重建 Retrofit；地址无效时为 null
     */
    private synchronized ApiService api() {
        String url = SdkNativeConstant.BASE_URL;
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash, and HttpUrl.parse
        // returns null for anything that is not an http or https URL; in either case no service is
        // built and null is returned.
        if (url == null || !url.endsWith("/") || HttpUrl.parse(url) == null) {
            return null;
        }
        // Comparing against serviceUrl means a BASE_URL changed at runtime takes effect on the
        // next call, without a restart.
        if (service == null || !url.equals(serviceUrl)) {
            serviceUrl = url;
            service = new Retrofit.Builder()
                    .baseUrl(serviceUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Callbacks run on the main thread, so callers may touch views
                            // directly; a new Handler is created for each callback.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * The lambda runs only when a service exists, so with a bad base URL the form-building code
     * inside it never executes; BASE_URL is read again here for the ApiCall.
     */
    private <T> ApiCall<T> call(Function<ApiService, Call<ApiResult<T>>> request) {
        ApiService api = api();
        return new ApiCall<>(api == null ? null : request.apply(api), SdkNativeConstant.BASE_URL);
    }

    /**
     * 公共参数：app_id、client_id、agent、设备信息、登录后的 user_token，再加上 key/value 对
     */
    private Map<String, String> form(String... kv) {
        // The order of puts matters: device info goes in first, then the fixed SDK fields, then
        // the caller's pairs, so a later key overwrites an earlier one with the same name.
        Map<String, String> map = new HashMap<>();
        Map<String, String> phone = PhoneInfoMap.getInstance().getPhoneInfo();
        if (phone != null) {
            for (Map.Entry<String, String> e : phone.entrySet()) {
                put(map, e.getKey(), e.getValue());
            }
        }
        put(map, "app_id", SdkNativeConstant.APP_ID);
        put(map, "client_id", SdkNativeConstant.CLIENT_ID);
        put(map, "agent", SdkNativeConstant.HS_AGENT);
        // user_token is added only while logged in; otherwise the key is absent, not empty.
        if (LoginControl.isLogin()) {
            put(map, "user_token", LoginControl.getUserToken());
        }
        // kv is read as key/value pairs; an odd trailing key is dropped, and put skips pairs whose
        // key or value is null. Example: form("order_id", null) yields only the common fields.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(map, kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * 把对象的字段（Gson 字段名）加入参数
     */
    private Map<String, String> form(Map<String, String> map, Object model) {
        // Only top-level primitive fields become form fields; nested objects, arrays and fields
        // Gson omits as null are dropped. map.put is used directly here, so a model field
        // overwrites a common field of the same name. Example: an Order with product_price 6.0f
        // adds product_price=6.0.
        if (model != null) {
            for (Map.Entry<String, JsonElement> e : gson.toJsonTree(model).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return map;
    }

    /**
     * Null-filtering put, used for every common field and kv pair.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    public ApiCall<ZenroTorStartUp> startUp(int installOpenCnt) {
        return call(api -> api.startUp(form("open_cnt", String.valueOf(installOpenCnt))));
    }

    public ApiCall<Object> uploadErrorLog(String log) {
        return call(api -> api.uploadErrorLog(form("content", log)));
    }

    public ApiCall<Notice> logout() {
        return call(api -> api.logout(form()));
    }

    public ApiCall<User> login(Mem mem) {
        // Account fields are layered on top of the common fields.
        return call(api -> api.login(form(form(), mem)));
    }

    public ApiCall<User> loginm(Sms sms) {
        return call(api -> api.loginm(form(form(), sms)));
    }

    public ApiCall<Object> send(Sms sms) {
        // Only the mobile number goes into the form; the code in Sms is not sent.
        return call(api -> api.send(form("mobile", sms.getMobile())));
    }

    public ApiCall<User> loginOauth(Oauth oauth) {
        return call(api -> api.loginOauth(form(form(), oauth)));
    }

    public ApiCall<User> reGone() {
        return call(api -> api.reGone(form()));
    }

    public ApiCall<Object> checkAnti(String uuid) {
        return call(api -> api.checkAnti(form("uuid", uuid)));
    }

    public ApiCall<Object> upRole(RoleInfo roleInfo) {
        return call(api -> api.upRole(form(form(), roleInfo)));
    }

    public ApiCall<OrderInfo> preorder(Order order, RoleInfo roleInfo) {
        // Order fields are added first and role fields second, so a role field with the same Gson
        // name replaces the order's.
        return call(api -> api.preorder(form(form(form(), order), roleInfo)));
    }

    public ApiCall<OrderInfo> dyPreorder(Order order, RoleInfo roleInfo, String riskInfo, String openId) {
        // risk_info and open_id are put first, so an order or role field with the same name
        // replaces them.
        return call(api -> api.dyPreorder(form(form(form("risk_info", riskInfo, "open_id", openId), order), roleInfo)));
    }

    public ApiCall<PayPageResultBean> payPage(String orderId, String payToken) {
        return call(api -> api.payPage(form("order_id", orderId, "pay_token", payToken)));
    }

    public ApiCall<JuanList> queryJuanDetails() {
        return call(api -> api.queryJuanDetails(form()));
    }

    public ApiCall<QueryOrder> queryOrder(String orderId) {
        return call(api -> api.queryOrder(form("order_id", orderId)));
    }

    public ApiCall<QueryOrder> dyQueryOrder(String orderId) {
        return call(api -> api.dyQueryOrder(form("order_id", orderId)));
    }

    public ApiCall<Object> get_unread(String uuid) {
        return call(api -> api.get_unread(form("uuid", uuid)));
    }

    public ApiCall<Object> get_uncoupon(String uuid) {
        return call(api -> api.get_uncoupon(form("uuid", uuid)));
    }

    public ApiCall<Object> ttReport(String memId, String type, String orderId, float money) {
        // money is turned into text with String.valueOf(float); e.g. 6.0f is sent as "6.0".
        return call(api -> api.ttReport(form("mem_id", memId, "type", type, "order_id", orderId, "money", String.valueOf(money))));
    }

    /**
     * 事件上报：类型、是否成功、结果、开始时的数据、耗时（毫秒）
     */
    public ApiCall<Object> events(String type, boolean ok, String result, String data, long duration) {
        // ok is sent as "true" or "false", and duration as a decimal string.
        return call(api -> api.events(form("type", type, "ok", String.valueOf(ok), "result", result,
                "data", data, "duration", String.valueOf(duration))));
    }

    /**
     * 用户中心页面地址
     */
    public String getFloatApi() {
        // Plain concatenation that assumes BASE_URL ends in a slash; unlike api(), no check is
        // made here, so the result follows BASE_URL exactly as it is.
        return SdkNativeConstant.BASE_URL + "user_center.html";
    }
}
