// Stand-in for the Ocean Engine (Headline) conversion SDK (outside SDK, no registry serves it): logs the call.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public enum BDConvert {
    INSTANCE;

    public void init(Context context, Activity activity) {
        Log.i("BDConvert", "init " + activity.getClass().getName());
    }
}
