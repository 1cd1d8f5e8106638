/*
 * Startup reply from NetworkApi.startUp, filled by Gson and read through getters.
 */
package com.zenrotor.sdkmaster.model;

import java.util.List;

/**
 * 启动接口返回
 */
public class ZenroTorStartUp {
    /**
     * The int and boolean fields read as 0 or false when the reply omits them, while oauth_list
     * and up_info read as null.
     */
    private int hb_time;
    private String user_token;
    private List<String> oauth_list;
    private boolean ttClientReport;
    private UpInfo up_info;
    private int toggle;

    public int getHb_time() {
        return hb_time;
    }

    public String getUser_token() {
        return user_token;
    }

    public List<String> getOauth_list() {
        return oauth_list;
    }

    public boolean isTtClientReport() {
        return ttClientReport;
    }

    public UpInfo getUp_info() {
        return up_info;
    }

    public int getToggle() {
        return toggle;
    }
}
