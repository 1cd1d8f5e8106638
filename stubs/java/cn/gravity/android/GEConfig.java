// Stand-in for the Gravity Engine analytics SDK's config (outside SDK, no registry serves it).
package cn.gravity.android;

import android.content.Context;
import android.util.Log;

public class GEConfig {
    final String token;

    private GEConfig(String token) {
        this.token = token;
    }

    public static GEConfig getInstance(Context context, String token) {
        Log.i("GEConfig", "getInstance " + token);
        return new GEConfig(token);
    }
}
