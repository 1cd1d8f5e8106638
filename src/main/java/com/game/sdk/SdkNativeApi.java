/*
 * Validates four required manifest meta-data keys through SdkNative.getMetaDataByName. It then
 * copies them into the static fields of SdkNativeConstant, along with the agent channel and the
 * URL parts taken from SdkNativeConfig, and reports through NativeListener. Nothing is written
 * unless all four keys are present, so callers should wait for onSuccess before reading those
 * fields.
 */
package com.game.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.so.NativeListener;
import com.game.sdk.so.SdkNative;
import com.game.sdk.so.SdkNativeConfig;

/**
 * 读取 SdkNativeConfig 与清单 meta-data, 填入 SdkNativeConstant
 */
public class SdkNativeApi {
    /**
     * Code passed to onFail when a required meta-data key is absent or empty; the message starts
     * with that key's name.
     */
    private static final int CODE_CONFIG_MISSING = 1001;

    public static void init(Context context, int type, boolean again, NativeListener listener) {
        Log.d("SdkNativeApi", "init type=" + type + " again=" + again);
        String[] required = {SdkNativeConfig.APP_ID, SdkNativeConfig.CLIENT_ID, SdkNativeConfig.CLIENT_KEY, SdkNativeConfig.APP_KEY};
        String[] values = new String[required.length];
        for (int i = 0; i < required.length; i++) {
            values[i] = SdkNative.getMetaDataByName(context, required[i]);
            // Stops at the first missing key. For example, with CLIENT_ID empty, APP_ID is not
            // stored either and onSuccess is never called.
            if (TextUtils.isEmpty(values[i])) {
                listener.onFail(CODE_CONFIG_MISSING, required[i] + " 未配置");
                return;
            }
        }
        SdkNativeConstant.APP_ID = values[0];
        SdkNativeConstant.CLIENT_ID = values[1];
        SdkNativeConstant.CLIENT_KEY = values[2];
        SdkNativeConstant.APP_KEY = values[3];
        // 分包渠道(subpackageChannel)已设置时保留
        if (TextUtils.isEmpty(SdkNativeConstant.HS_AGENT)) {
            SdkNativeConstant.HS_AGENT = SdkNative.getMetaDataByName(context, SdkNativeConfig.HS_AGENT);
        }
        if (TextUtils.isEmpty(SdkNativeConstant.HS_AGENT_Fa)) {
            SdkNativeConstant.HS_AGENT_Fa = SdkNativeConstant.HS_AGENT;
        }
        SdkNativeConstant.PROJECT_CODE = SdkNativeConfig.config_project_code;
        // BASE_URL is the plain concatenation of schema, prefix, url and suffix, so any separators
        // must already be inside those parts.
        SdkNativeConstant.BASE_URL = SdkNativeConfig.schema + SdkNativeConfig.config_pre_url
                + SdkNativeConfig.config_url + SdkNativeConfig.config_suffix_url;
        listener.onSuccess();
    }
}
