/*
 * Account login parameters; NetworkApi.login flattens the non-null fields into form keys spelled
 * exactly as declared.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 账号登录参数
 */
public class Mem {
    private String mem_id;
    private String user_token;
    private String username;
    private String password;

    public Mem() {
    }

    /**
     * Sets only the id and token; username and password stay null and are left out of the form.
     */
    public Mem(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
