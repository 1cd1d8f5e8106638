// Stand-in for the Tencent GDT conversion SDK (outside SDK, no registry serves it): logs each call.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey, ChannelType channelType, String channelId) {
        Log.i(TAG, "init " + userActionSetId + " " + secretKey + " " + channelType + " " + channelId);
    }

    public static void start() {
        Log.i(TAG, "start");
    }

    public static void setUserUniqueId(String id) {
        Log.i(TAG, "setUserUniqueId " + id);
    }

    public static void logAction(String action) {
        Log.i(TAG, "logAction " + action);
    }
}
