/*
 * Reads this app's own PackageInfo and returns its version code or name, falling back to 0 or ""
 * when the package lookup fails.
 */
package com.unity3d.player.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 从 PackageManager 读取应用版本
 */
public class Untils {
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Also covers a package that declares no versionName, so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
