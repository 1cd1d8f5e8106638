/*
 * Pay-page reply from NetworkApi.payPage; it is Serializable so MasterActivity can read it back
 * from the intent extra "data" to show the price and query the order.
 */
package com.zenrotor.sdkmaster.model;

import java.io.Serializable;

/**
 * 支付页面数据，cp_id 不为 0 时为可用优惠券 id
 */
public class PayPageResultBean implements Serializable {
    private String order_id;
    private String product_name;
    private float price;
    private int cp_id;

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public float getPrice() {
        return price;
    }

    public int getCp_id() {
        return cp_id;
    }
}
