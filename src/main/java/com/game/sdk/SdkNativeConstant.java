/*
 * Process-wide mutable strings, empty until SdkNativeApi.init succeeds; init keeps HS_AGENT and
 * HS_AGENT_Fa when they are already non-empty.
 */
package com.game.sdk;

/**
 * 运行时配置, 由 SdkNativeApi.init 填入
 */
public class SdkNativeConstant {
    public static String BASE_URL = "";
    public static String APP_ID = "";
    public static String CLIENT_ID = "";
    public static String APP_KEY = "";
    public static String CLIENT_KEY = "";
    public static String HS_AGENT = "";
    public static String HS_AGENT_Fa = "";
    public static String PROJECT_CODE = "";
}
