// Stand-in for the Kuaishou conversion SDK (outside SDK, no registry serves it): logs each call.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config.appId + " " + config.appName + " " + config.appChannel + " " + config.debug
                + " " + (config.oaidProxy == null ? null : config.oaidProxy.getOAID()));
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPay(int amount) {
        Log.i(TAG, "onPay " + amount);
    }

    public static void onGameCreateRole(String roleName) {
        Log.i(TAG, "onGameCreateRole " + roleName);
    }

    public static void onGameUpgradeRole(int level) {
        Log.i(TAG, "onGameUpgradeRole " + level);
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "onPagePause " + activity.getClass().getName());
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "onPageResume " + activity.getClass().getName());
    }
}
