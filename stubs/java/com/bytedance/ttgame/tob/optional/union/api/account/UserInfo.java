// Stand-in for the Douyin union SDK's signed-in account (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.account;

public class UserInfo {
    private final String token;
    private final ExtraData extraData;

    public UserInfo(String token, ExtraData extraData) {
        this.token = token;
        this.extraData = extraData;
    }

    public String getToken() {
        return token;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public static class ExtraData {
        private final long userId;
        private final String nickname, avatarUrl;

        public ExtraData(long userId, String nickname, String avatarUrl) {
            this.userId = userId;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
