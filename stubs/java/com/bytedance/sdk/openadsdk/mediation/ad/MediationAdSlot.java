// Stand-in for the ad SDK's mediation request options (outside SDK, no registry serves it); the stand-in reads only the reward.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private String rewardName;
    private int rewardAmount;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        /**
         * In this stub, setExtraObject, setMuted, setVolume, setUseSurfaceView, setBidNotify and
         * setScenarioId only return the builder and drop their values, so the built slot carries
         * just the reward name and amount; the SDK's builder keeps these options in the slot it
         * builds.
         */
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setScenarioId(String scenarioId) {
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
