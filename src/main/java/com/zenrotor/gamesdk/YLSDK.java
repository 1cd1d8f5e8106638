/*
 * Single entry object for the game. Each call is forwarded unchanged to the InnerSdkManager
 * singleton, except order cleanup, which goes to OrderIdManager. onDestroy also closes the exit
 * dialog held by DialogUtils. The class holds no state of its own, so its behaviour and any
 * required call order come from InnerSdkManager.
 */
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.zenrotor.gamesdk.listener.OnCheckUserOrderListener;
import com.zenrotor.gamesdk.listener.OnDialogListener;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.sdkjar.util.DialogUtils;
import com.zenrotor.sdkjar.util.OrderIdManager;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;

/**
 * 面向游戏的SDK入口, 各方法交给 InnerSdkManager 处理
 */
public class YLSDK {
    private static final YLSDK instance = new YLSDK();

    private YLSDK() {
    }

    public static YLSDK getInstance() {
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so YLSDK always talks to whatever
     * InnerSdkManager.getInstance currently returns.
     */
    private InnerSdkManager ism() {
        return InnerSdkManager.getInstance();
    }

    public void initSDK(Activity activity, OnInitSdkListener listener) {
        ism().initYLSdk(activity, listener);
    }

    public void addLoginListener(OnLoginListener listener) {
        ism().addLoginListener(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        ism().addLogoutListener(listener);
    }

    public void setScreenOrientation(int orientation) {
        ism().setScreenOrientation(orientation);
    }

    public void initHeadlineSDK(Activity activity, String appId, String extra, boolean isRelease) {
        ism().initHeadlineSDK(activity, appId, extra, isRelease);
    }

    /**
     * The game-facing names differ from the manager's: openLogin maps to showLogin, openPay to
     * showPay, and uploadRole to setRole.
     */
    public void openLogin() {
        ism().showLogin();
    }

    public void setCheckOrderStatus(Context context, boolean checkOrder) {
        ism().setCheckOrder(context, checkOrder);
    }

    public void openPay(CustomPayParam payParam, OnPaymentListener listener) {
        ism().showPay(payParam, listener);
    }

    public void uploadRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        ism().setRole(roleInfo, callBack);
    }

    public void checkUserCPOrder(String cpOrderId, OnCheckUserOrderListener listener) {
        ism().checkUserCPOrder(cpOrderId, listener);
    }

    /**
     * 订单处理完毕后删除该cp订单的映射
     */
    public void cleanupOldOrders(String cpOrderId) {
        // Deletes the cp order id key from the yl_order_ids preferences; a cp id with no stored
        // mapping changes nothing.
        OrderIdManager.getInstance().removeOrderMapping(cpOrderId);
    }

    public void logout() {
        ism().logout();
    }

    public void showExitDialog(Activity activity, String msg, OnDialogListener listener) {
        ism().showExitDialog(activity, msg, listener);
    }

    public void onPause() {
        ism().onPause();
    }

    public void onResume() {
        ism().onResume();
    }

    /**
     * Removes the floating view and dismisses any exit dialog so that neither outlives the
     * Activity being destroyed.
     */
    public void onDestroy() {
        ism().removeFloatView();
        DialogUtils.onDestroy();
    }
}
