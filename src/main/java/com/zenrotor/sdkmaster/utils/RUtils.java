/*
 * Looks up resource ids in the app's own package by entry name, with one method per resource type,
 * all going through getIdentifier.
 */
package com.zenrotor.sdkmaster.utils;

import android.content.Context;

/**
 * 按名称查资源id (不依赖生成的R类)
 */
public class RUtils {
    private static int get(Context context, String name, String type) {
        // Gives 0 when no resource of that name and type exists, so a mistyped name produces no
        // exception here.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int layout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int id(Context context, String name) {
        return get(context, name, "id");
    }

    public static int drawable(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int style(Context context, String name) {
        return get(context, name, "style");
    }
}
