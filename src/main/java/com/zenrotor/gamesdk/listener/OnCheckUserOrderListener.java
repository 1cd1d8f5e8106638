/*
 * Result of checkUserCPOrder: the queried order on success, or a message and a code.
 */
package com.zenrotor.gamesdk.listener;

import com.zenrotor.sdkmaster.model.QueryOrderInfo;

public interface OnCheckUserOrderListener {
    void paymentSuccess(QueryOrderInfo queryOrderInfo);

    void paymentError(String msg, int code);
}
