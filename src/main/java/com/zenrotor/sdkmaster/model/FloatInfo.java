/*
 * Floating-ball icon and target URL, filled by Gson from a server reply.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 悬浮球信息（服务端下发）
 */
public class FloatInfo {
    public String icon;
    public String url;
}
