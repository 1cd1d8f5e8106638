/*
 * Builds a TTAdConfig from the app id and debug flag, starts TTAdSdk with it, and relays its
 * success or its failure code and message unchanged to the TTInitCallBack.
 */
package com.zenrotor.sdkmaster.GROMore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenrotor.gamesdk.listener.TTInitCallBack;

/**
 * Starts the ad SDK with the app id and hands the outcome to the caller.
 */
public class GMAdManagerHolder {

    public static void init(Context context, String appId, boolean debug, final TTInitCallBack callBack) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .debug(debug)
                .build();
        // callBack is only dereferenced when the SDK reports back, so a null callBack fails then
        // rather than here.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                callBack.initSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                callBack.initFail(code, msg);
            }
        });
    }
}
