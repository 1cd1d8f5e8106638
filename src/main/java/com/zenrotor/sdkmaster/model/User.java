/*
 * Login reply whose public fields Gson fills by name; the nested auth_info, float_point and notice
 * stay null when absent.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 登录用户信息（服务端返回）
 */
public class User {
    public String mem_id;
    public String uid;
    public String uuid;
    public String user_token;
    public String cp_user_token;
    public String password;
    public String fast_login_token;
    public String openid;
    public String url;//实名页面地址
    public String isShowFloat;
    public InnerAuthInfo auth_info;
    public FloatInfo float_point;
    public Notice notice;
}
