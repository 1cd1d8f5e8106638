// Stand-in for the Douyin union SDK's account-change callback (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.account;

public interface ILogoutCallback {
    void onLogout();
}
