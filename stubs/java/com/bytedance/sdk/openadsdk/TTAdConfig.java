// Stand-in for the ad SDK's start-up configuration (outside SDK, no registry serves it).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    boolean debug;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
