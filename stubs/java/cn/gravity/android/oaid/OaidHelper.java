// Stand-in for the Gravity Engine analytics SDK's OAID holder (outside SDK, no registry serves it): logs the call.
package cn.gravity.android.oaid;

import android.content.Context;
import android.util.Log;

public class OaidHelper {
    public static void setOaid(Context context, String oaid) {
        Log.i("OaidHelper", "setOaid " + oaid);
    }
}
