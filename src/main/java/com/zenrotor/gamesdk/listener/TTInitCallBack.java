/*
 * Ad SDK start result, as relayed by GMAdManagerHolder.init.
 */
package com.zenrotor.gamesdk.listener;

public interface TTInitCallBack {
    void initSuccess();

    void initFail(int code, String msg);
}
