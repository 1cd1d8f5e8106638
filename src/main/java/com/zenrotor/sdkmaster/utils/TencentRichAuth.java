/*
 * Reads the TENCENT_APPID meta-data value and calls the callback's success method when the value
 * is all digits, or its failure method otherwise. The callback runs at once, on the calling
 * thread.
 */
package com.zenrotor.sdkmaster.utils;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.so.SdkNative;
import com.game.sdk.so.SdkNativeConfig;
import com.zenrotor.gamesdk.listener.TencentRichAuthInitCallback;

/**
 * 腾讯渠道初始化: TENCENT_APPID 为数字 appId 时成功
 */
public class TencentRichAuth {
    public static void tencentRichAuthInit(Activity activity, TencentRichAuthInitCallback callback) {
        String appId = SdkNative.getMetaDataByName(activity, SdkNativeConfig.TENCENT_APPID);
        // matches needs the whole string to be digits, so "123" passes while "" or "12a" fails. A
        // null value would throw NullPointerException here.
        if (appId.matches("\\d+")) {
            Log.d("TencentRichAuth", "init appId=" + appId);
            callback.onTencentInitSuccess();
        } else {
            Log.d("TencentRichAuth", "invalid appId: " + appId);
            callback.onTencentInitFailure();
        }
    }
}
