/*
 * Load stages of a rewarded video ad: failure with a code, loaded, and cached.
 */
package com.zenrotor.gamesdk.listener;

public interface OnGMAdLoadRewardListener {
    void onError(int code, String message);

    void onRewardVideoAdLoad();

    void onRewardVideoCached();
}
