/*
 * Order-status reply from NetworkApi.queryOrder and dyQueryOrder, read through getters only. Field
 * names mix camelCase and snake_case, and Gson matches them to reply keys exactly as written, so
 * renaming a field makes it read as null or 0.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 订单查询结果，status 为 "2" 表示已支付
 */
public class QueryOrder {
    private String status;
    private String cpStatus;
    /**
     * Primitive float, so a missing key reads as 0.0 rather than null.
     */
    private float realAmount;
    private String productName;
    private String productId;
    private String payway;
    private String mem_id;
    private String mg_mem_id;
    private String role_id;
    private String role_name;
    private String orderId;
    private String cp_order_id;

    public String getStatus() {
        return status;
    }

    public String getCpStatus() {
        return cpStatus;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayway() {
        return payway;
    }

    public String getMem_id() {
        return mem_id;
    }

    public String getMg_mem_id() {
        return mg_mem_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }
}
