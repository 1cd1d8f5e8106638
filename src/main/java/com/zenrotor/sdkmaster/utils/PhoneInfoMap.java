/*
 * Builds the device fields that go with a request: OS, release, model and brand from Build, the
 * app's Android ID, and HuoApplication's OAID. One shared instance serves all callers, holds no
 * state, and builds a new map on every call, so a caller can change its map without affecting
 * anyone else.
 */
package com.zenrotor.sdkmaster.utils;

import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.zenrotor.gamesdk.HuoApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 随请求上报的设备信息
 */
public class PhoneInfoMap {
    private static final PhoneInfoMap instance = new PhoneInfoMap();

    public static PhoneInfoMap getInstance() {
        return instance;
    }

    public Map<String, String> getPhoneInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("os", "android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        map.put("brand", Build.BRAND);
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null values become empty strings, so both keys are always present.
        map.put("android_id", androidId == null ? "" : androidId);
        String oaid = HuoApplication.getOaid();
        map.put("oaid", oaid == null ? "" : oaid);
        return map;
    }
}
