/*
 * Real-name result carried as a plain bean; FloatMenuWebActivity fills it from the web page's
 * bridge call and hands it to InnerSdkManager.sdkloginSuccess, and User carries it as auth_info in
 * the login reply.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 实名信息，status 为 2 表示已实名
 */
public class InnerAuthInfo {
    private int status;
    private String realName;
    private String id_card;
    private String birthday;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
