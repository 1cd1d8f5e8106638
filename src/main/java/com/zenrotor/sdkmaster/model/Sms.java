/*
 * Phone number and code; NetworkApi.send reads only the mobile, while loginm flattens both fields
 * through Gson.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 手机验证码参数
 */
public class Sms {
    private String mobile;
    private String smscode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
