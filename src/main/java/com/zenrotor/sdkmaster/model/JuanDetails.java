/*
 * Read-only coupon entry with getters only, so its fields can only come from Gson filling it from
 * the server reply.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 优惠券
 */
public class JuanDetails {
    private int id;
    private String title;
    private float price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getPrice() {
        return price;
    }
}
