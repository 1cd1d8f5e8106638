/*
 * Mutable order record with setters for every field, unlike QueryOrder, which has getters only. It
 * adds uuid and lacks cpStatus, payway and mg_mem_id, so it does not map field-for-field onto a
 * QueryOrder; those values have to be copied one by one or set from elsewhere.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 订单查询结果（交给游戏方）
 */
public class QueryOrderInfo {
    private String role_id;
    private String role_name;
    private String uuid;
    private String mem_id;
    private String orderId;
    private String cp_order_id;
    /**
     * Kept as a String like QueryOrder.status, so checks must compare text with equals rather than
     * compare numbers.
     */
    private String status;
    private String productId;
    private String productName;
    /**
     * Primitive float: 0.0 until set, never null.
     */
    private float realAmount;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }
}
