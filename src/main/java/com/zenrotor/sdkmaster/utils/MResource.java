/*
 * Turns a dotted resource name into an id in the app's package. getIdentifier gives 0 when there
 * is no such resource.
 */
package com.zenrotor.sdkmaster.utils;

import android.content.Context;

/**
 * 按名称查资源id, 形如 "R.style.yl_sdk_customDialog"
 */
public class MResource {
    public static int getIdByName(Context context, String fullName) {
        String[] parts = fullName.split("\\.");
        // A name with fewer than three dot-separated parts throws here.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
