/*
 * Wrapper that Gson fills from the coupon-query reply; list stays null when the reply lacks the
 * key.
 */
package com.zenrotor.sdkmaster.model;

import java.util.List;

/**
 * 优惠券列表
 */
public class JuanList {
    private List<JuanDetails> list;

    public List<JuanDetails> getList() {
        return list;
    }
}
