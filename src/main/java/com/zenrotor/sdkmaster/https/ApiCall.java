/*
 * Wraps one Retrofit call and turns its reply into a BaseServerCallback result. With a null call,
 * error -1 is reported on the main thread and no request is made. Otherwise the call is queued and
 * its reply is sorted into onSuccess or onError.
 */
package com.zenrotor.sdkmaster.https;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一次请求，把应答交给 BaseServerCallback（call 为 null 表示服务器地址无效）
 */
public class ApiCall<T> {
    private final Call<ApiResult<T>> call;
    private final String baseUrl;

    ApiCall(Call<ApiResult<T>> call, String baseUrl) {
        this.call = call;
        this.baseUrl = baseUrl;
    }

    public void enqueue(final BaseServerCallback<T> callback) {
        if (call == null) {
            // Posted rather than called directly, so the error still arrives asynchronously and on
            // the main thread, like a real reply.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "服务器地址无效: " + baseUrl);
                }
            });
            return;
        }
        call.enqueue(new Callback<ApiResult<T>>() {
            @Override
            public void onResponse(Call<ApiResult<T>> c, Response<ApiResult<T>> response) {
                ApiResult<T> result = response.body();
                // An empty body, as with an HTTP 500, reports the HTTP status code and message
                // instead.
                if (result == null) {
                    callback.onError(response.code(), response.message());
                } else if (result.code == 200) {
                    callback.onSuccess(result.data, result.msg);
                } else {
                    callback.onError(result.code, result.msg);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<T>> c, Throwable t) {
                callback.onError(-1, t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }
}
