/*
 * Three public static boolean flags, all false until some caller sets them.
 */
package com.zenrotor.gamesdk;

public class SdkConfig {
    public static boolean HAS_CHANGE_ACCOUNT = false;
    public static boolean HAS_CAN_FLAG = false;
    public static boolean HAS_CHANGE_AC = false;
}
