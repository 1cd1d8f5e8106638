// Stand-in for the Douyin union SDK's pay result (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.pay;

public class PayResult {
    private final int sdkCode;
    private final String sdkMessage;

    public PayResult(int sdkCode, String sdkMessage) {
        this.sdkCode = sdkCode;
        this.sdkMessage = sdkMessage;
    }

    public int getSdkCode() {
        return sdkCode;
    }

    public String getSdkMessage() {
        return sdkMessage;
    }
}
