// Stand-in for the Kuaishou conversion SDK's config (outside SDK, no registry serves it).
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    String appId, appName, appChannel;
    OAIDProxy oaidProxy;
    boolean debug;

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        /**
         * The Context is ignored here, unlike the real builder, which must keep it because
         * TurboAgent.init receives only the config.
         */
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setOAIDProxy(OAIDProxy proxy) {
            config.oaidProxy = proxy;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
