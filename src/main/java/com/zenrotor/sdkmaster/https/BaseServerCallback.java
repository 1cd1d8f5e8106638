/*
 * Abstract reply handler that ApiCall feeds.
 */
package com.zenrotor.sdkmaster.https;

import android.util.Log;

/**
 * 服务端回调：code 为 200 时 onSuccess，其它 code 或连接失败（code -1）时 onError；都在主线程回调
 */
public abstract class BaseServerCallback<T> {

    public abstract void onSuccess(T data, String msg);

    /**
     * The default only logs, and subclasses override it to react; onSuccess has no default.
     */
    protected void onError(int code, String msg) {
        Log.e("BaseServerCallback", "code=" + code + " msg=" + msg);
    }
}
