/*
 * Stores a string mapping from a cp order id to another order id in the yl_order_ids
 * SharedPreferences file, which survives restarts. Saving the same cp id again overwrites the
 * earlier mapping. Writes use apply, so they reach disk asynchronously.
 */
package com.zenrotor.sdkjar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * cp订单号 -> SDK订单号 的映射, 保存在 SharedPreferences
 */
public class OrderIdManager {
    private static final OrderIdManager instance = new OrderIdManager();
    private Context context;

    public static OrderIdManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        // Before init is called, it falls back to Utils.getApp, which HuoApplication initialises.
        return (context != null ? context : Utils.getApp()).getSharedPreferences("yl_order_ids", Context.MODE_PRIVATE);
    }

    public void saveOrderMapping(String cpOrderId, String orderId) {
        prefs().edit().putString(cpOrderId, orderId).apply();
    }

    public String getOrderId(String cpOrderId) {
        return prefs().getString(cpOrderId, null);
    }

    public void removeOrderMapping(String cpOrderId) {
        prefs().edit().remove(cpOrderId).apply();
    }
}
