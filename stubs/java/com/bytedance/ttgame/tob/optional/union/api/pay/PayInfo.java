// Stand-in for the Douyin union SDK's pay request (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.pay;

public class PayInfo {
    private String cpOrderId, productId, productName, sdkParam;
    private int amountInCent;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmountInCent(int amountInCent) {
        this.amountInCent = amountInCent;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSdkParam(String sdkParam) {
        this.sdkParam = sdkParam;
    }

    @Override
    public String toString() {
        return cpOrderId + " " + amountInCent + " " + productId + " " + productName + " " + sdkParam;
    }
}
