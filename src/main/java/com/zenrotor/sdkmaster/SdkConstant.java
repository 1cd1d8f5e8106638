/*
 * Public static runtime values with no initialisers, so they stay null or false until some caller
 * assigns them.
 */
package com.zenrotor.sdkmaster;

import java.util.List;

/**
 * SDK 运行时常量
 */
public class SdkConstant {
    public static String userToken;
    public static List<String> thirdLoginInfoList;
    public static boolean isTTClientReport;
    public static String GAME_ROLE_INFO_JSON;
}
