/*
 * Callback that ignores the returned data and only writes the server message to the debug log on
 * success.
 */
package com.zenrotor.sdkmaster.https;

import android.util.Log;

/**
 * 只记录结果的回调
 */
public class LogServerCallback extends BaseServerCallback<Object> {

    @Override
    public void onSuccess(Object data, String msg) {
        Log.d("LogServerCallback", "success msg=" + msg);
    }
}
