// Stand-in for the Android-OAID library (outside SDK, no registry serves it): this device has no OAID provider, so it reports an error.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new Exception("OAID provider not found on this device"));
    }
}
