/*
 * Playback callbacks for a rewarded video ad, covering showing and clicks, then completion, skip
 * or error, then reward verification and reward arrival with their details.
 */
package com.zenrotor.gamesdk.listener;

import android.os.Bundle;

public interface OnGMAdRewardListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
}
