/*
 * Third-party login parameters that NetworkApi.loginOauth flattens through Gson, so each field
 * name becomes a form key exactly as written.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 第三方登录参数
 */
public class Oauth {
    /**
     * type and expires_date are primitives and are therefore always sent, as 0 when unset, whereas
     * the String fields are dropped while null.
     */
    private int type;
    private String union_id;
    private String open_id;
    private String access_token;
    private String nickname;
    private String head_img;
    /**
     * A plain int: any value outside the int range cannot be held here.
     */
    private int expires_date;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getExpires_date() {
        return expires_date;
    }

    public void setExpires_date(int expires_date) {
        this.expires_date = expires_date;
    }
}
