// Stand-in for the Douyin union SDK's sign-in result (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.account;

public class UserInfoResult {
    public int code;
    public String message;
    public UserInfo data;

    public UserInfoResult(int code, String message, UserInfo data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
