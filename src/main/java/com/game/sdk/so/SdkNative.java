/*
 * Counts app opens in a private SharedPreferences file and reads manifest meta-data values as
 * strings. The open counter is read, incremented and written back with apply. resetInstall deletes
 * it, so the next count starts again at 1.
 */
package com.game.sdk.so;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 安装打开次数与清单 meta-data 读取
 */
public class SdkNative {
    private static final String KEY_OPEN_CNT = "install_open_cnt";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sdk_native", Context.MODE_PRIVATE);
    }

    /**
     * 打开次数加一并返回
     */
    public static int addInstallOpenCnt(Context context) {
        // Starts from 0 when no count is stored, so the first call returns 1 and the second
        // returns 2.
        int cnt = prefs(context).getInt(KEY_OPEN_CNT, 0) + 1;
        prefs(context).edit().putInt(KEY_OPEN_CNT, cnt).apply();
        return cnt;
    }

    public static void resetInstall(Context context) {
        prefs(context).edit().remove(KEY_OPEN_CNT).apply();
    }

    /**
     * 清单 meta-data 的值, 没有时为 ""; 数字值(aapt 存为 Integer)转为字符串
     */
    public static String getMetaDataByName(Context context, String name) {
        try {
            // A package-lookup failure yields "" just like a missing key, so callers cannot tell
            // the two cases apart.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(name) == null) {
                return "";
            }
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
