/*
 * Login result with public fields; uuid and ddm are not set by the constructor and stay null until
 * assigned.
 */
package com.zenrotor.gamesdk.model;

/**
 * 登录成功后回传给游戏的信息
 */
public class LogincallBack {
    public String mem_id;
    public String uid;
    public String user_token;
    public String uuid;
    public String ddm;
    /**
     * Created eagerly, so callers can read the authInfo fields without a null check.
     */
    public AuthInfo authInfo = new AuthInfo();

    public LogincallBack(String mem_id, String uid, String user_token) {
        this.mem_id = mem_id;
        this.uid = uid;
        this.user_token = user_token;
    }

    /**
     * 实名信息
     */
    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
        public String birthday;
    }
}
