// Stand-in for the ad SDK's entry point (outside SDK, no registry serves it): start-up always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Log.i("TTAdSdk", "init " + config.appId + " debug " + config.debug);
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
