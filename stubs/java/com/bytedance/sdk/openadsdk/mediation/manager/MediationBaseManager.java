// Stand-in for the ad SDK's mediation manager of a loaded ad (outside SDK, no registry serves it).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    MediationAdEcpmInfo getShowEcpm();
}
