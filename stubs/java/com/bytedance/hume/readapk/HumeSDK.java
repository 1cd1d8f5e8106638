// Stand-in for the Hume sub-channel reader SDK (outside SDK, no registry serves it): no sub-channel is packed in an APK here.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

public class HumeSDK {
    public static String getChannel(Context context) {
        Log.i("HumeSDK", "getChannel");
        return "";
    }

    public static String getVersion() {
        Log.i("HumeSDK", "getVersion");
        return "stand-in";
    }
}
