// Stand-in for the ad SDK's reward video ad (outside SDK, no registry serves it): showing plays the callbacks of a watched video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    private final AdSlot slot;
    private boolean shown;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager() {
            @Override
            public boolean isReady() {
                return !shown;
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                return new MediationAdEcpmInfo("pangle", slot.codeId, "0");
            }
        };
    }

    public void showRewardVideoAd(Activity activity) {
        shown = true;
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // No video is shown: the callbacks of a fully watched, rewarded video fire in one posted
        // run, whereas the real SDK opens its own ad screen and fires them as the user watches.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MediationAdSlot m = slot.mediationAdSlot;
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, m == null ? 0 : m.getRewardAmount(), m == null ? "" : m.getRewardName(), 0, "");
                Bundle extra = new Bundle();
                extra.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, m == null ? 0 : m.getRewardAmount());
                l.onRewardArrived(true, 0, extra);
                l.onAdClose();
            }
        });
    }
}
