/*
 * Reads channel switches from the manifest meta-data through SdkNative: one boolean flag and two
 * string values that fall back to "-1" when unset.
 */
package com.zenrotor.sdkmaster.utils;

import android.content.Context;
import android.text.TextUtils;

import com.game.sdk.so.SdkNative;
import com.game.sdk.so.SdkNativeConfig;

/**
 * 渠道开关, 来自清单 meta-data
 */
public class UnionSDKUtils {
    /**
     * 东游(抖音)渠道: DY_XXB 为 1 或 true
     */
    public static boolean isDYXXB(Context context) {
        String value = SdkNative.getMetaDataByName(context, SdkNativeConfig.DY_XXB);
        // "1" or "true" in any case turns the flag on. Null or any other value is off, and no
        // exception is possible because equals is called on the literals.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * 腾讯渠道 appId, 未配置时为 "-1"
     */
    public static String isTencent(Context context) {
        return valueOrOff(context, SdkNativeConfig.TENCENT_APPID);
    }

    /**
     * 引力引擎 token, 未配置时为 "-1"
     */
    public static String isYLGravity(Context context) {
        return valueOrOff(context, SdkNativeConfig.YL_GRAVITY);
    }

    private static String valueOrOff(Context context, String key) {
        String value = SdkNative.getMetaDataByName(context, key);
        // TextUtils.isEmpty covers both null and "", so these methods never return null or an
        // empty string.
        return TextUtils.isEmpty(value) ? "-1" : value;
    }
}
