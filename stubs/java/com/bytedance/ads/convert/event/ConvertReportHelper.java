// Stand-in for the Ocean Engine (Headline) conversion SDK's event reports (outside SDK, no registry serves it): logs each call.
package com.bytedance.ads.convert.event;

import android.util.Log;

public class ConvertReportHelper {
    private static final String TAG = "ConvertReportHelper";

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        Log.i(TAG, "onEventPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " " + success + " " + amount);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(TAG, "onEventRegister " + method + " " + success);
    }
}
