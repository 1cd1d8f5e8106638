/*
 * Plain order request from the game, holding product fields, price, the game's own cp order id,
 * free-form ext, currency and an optional RoleInfo. Field names use snake_case, so serialising
 * with Gson without naming rules emits keys identical to the field names, such as cp_order_id.
 */
package com.zenrotor.gamesdk.model;

/**
 * 游戏下单参数, 由Gson序列化后交给支付流程
 */
public class CustomPayParam {
    private String product_id;
    private String product_name;
    private String product_desc;
    /**
     * Price is a float, so an amount such as 0.1 is stored as the nearest binary value,
     * 0.100000001; YLSDK passes it on unchanged.
     */
    private float product_price;
    private String cp_order_id;
    private String ext;
    private String currency;
    /**
     * The nested role is serialised as an object inside the order, not flattened into it.
     */
    private RoleInfo role;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public float getProduct_price() {
        return product_price;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public RoleInfo getRole() {
        return role;
    }

    public void setRole(RoleInfo role) {
        this.role = role;
    }
}
