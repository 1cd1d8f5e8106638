/*
 * Init result with no detail: success or failure.
 */
package com.zenrotor.gamesdk.listener;

public interface TencentRichAuthInitCallback {
    void onTencentInitSuccess();

    void onTencentInitFailure();
}
