// Stand-in for the Ocean Engine AppLog game event helper (outside SDK, no registry serves it): logs the call.
package com.bytedance.applog.game;

import android.util.Log;

import java.util.HashMap;

public class WhalerGameHelper {
    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result, HashMap<String, Object> params) {
        Log.i("WhalerGameHelper", "adShowEnd " + adType + " " + adPositionType + " " + adPosition + " " + result + " " + params);
    }
}
