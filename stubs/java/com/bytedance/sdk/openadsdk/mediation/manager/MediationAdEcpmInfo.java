// Stand-in for the ad SDK's ECPM info of a shown ad (outside SDK, no registry serves it).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName, slotId, ecpm;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * From here down, each getter gives a fixed empty string or zero in this stub, whatever ad was
     * shown, while the SDK's info object reports the values for that ad.
     */
    public String getCustomSdkName() {
        return "";
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return "";
    }

    public String getRitType() {
        return "";
    }

    public String getAbTestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }

    public String getSegmentId() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public String getCustomData() {
        return "";
    }
}
