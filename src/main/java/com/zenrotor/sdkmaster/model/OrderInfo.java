/*
 * Pre-order reply read through getters only; NetworkApi.payPage in turn takes an order id and a
 * pay token as its parameters.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 预下单结果
 */
public class OrderInfo {
    private String order_id;
    private String pay_token;
    private String sdk_param;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_token() {
        return pay_token;
    }

    public String getSdk_param() {
        return sdk_param;
    }
}
