/*
 * Holds SDK settings as public static, non-final strings, so any code can overwrite them at
 * runtime. The lower-case fields carry concrete values: a project code, host parts, a backup IP, a
 * URL scheme and a web socket host. Every upper-case field except RSA_CUSTOM_PUBLIC_KEY holds its
 * own name as its value; that one holds a key in encoded text form.
 */
package com.game.sdk.so;

public class SdkNativeConfig {

    public static String config_project_code = "401";//项目Id
    public static String config_url = "sdk-host.example";//接口url地址
    public static String config_pre_url = "api.";
    public static String config_ip = "203.0.113.10";//预留备用ip

    /**
     * Stored as the string "1", not as a number.
     */
    public static String config_use_url_type = "1";
    public static String config_suffix_url = "/";//后缀访问的接口
    /**
     * app 信息
     **/
    public static String appPackageName = "com.example.gameapp";//包名
    public static String APP_ID = "APP_ID";
    public static String APP_KEY = "APP_KEY";
    public static String APP_PACKAGENAME = "APP_PACKAGENAME";
    public static String CLIENT_ID = "CLIENT_ID";
    public static String CLIENT_KEY = "CLIENT_KEY";
    public static String PROJECT_CODE = "PROJECT_CODE";
    public static String USE_URL_TYPE = "USE_URL_TYPE";
    public static String BASE_IP = "BASE_IP";
    public static String BASE_SUFFIX_URL = "BASE_SUFFIX_URL";
    public static String BASE_URL = "BASE_URL";
    public static String RSA_CUSTOM_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcNzoa/CD6KUk9buKMFYRRwHo2CYZERn74QoTbQCMyHkVOc4axKtMYihByx5lwXdyktbWkXznxTeINZWM/SzqWOkQaBq2R/w9dzfQ9FMiVieRWpT4qzz3VSLsPIZANEfx9EK8PWT/rOFEpuB4URNQkIwtvtQQtsROxC+/s6jP7LQIDAQAB";
    public static String RSA_PUBLIC_KEY = "RSA_PUBLIC_KEY";

    public static String HS_AGENT = "HS_AGENT";

    public static String YL_GRAVITY = "YL_GRAVITY";
    public static String DY_XXB = "DY_XXB";
    public static String TENCENT_APPID = "TENCENT_APPID";

    public static String schema = "https://";
    public static String webSocket = "ws.sdk-host.example";
    public static String ALIYUN_KEY = "ALIYUN_KEY";
}
