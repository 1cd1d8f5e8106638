// Stand-in for the Ocean Engine AppLog analytics SDK (outside SDK, no registry serves it): logs each call.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
    }

    public static void setHeaderInfo(HashMap<String, Object> custom) {
        Log.i(TAG, "setHeaderInfo " + custom);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }
}
