/*
 * Holds the current user token only in a static field, so it is lost when the process ends.
 * isLogin treats both null and empty as logged out.
 */
package com.game.sdk.db;

import android.text.TextUtils;

/**
 * 当前登录用户的 token (内存中)
 */
public class LoginControl {
    private static String userToken;

    public static void saveUserToken(String token) {
        userToken = token;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void clearLogin() {
        userToken = null;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(userToken);
    }
}
