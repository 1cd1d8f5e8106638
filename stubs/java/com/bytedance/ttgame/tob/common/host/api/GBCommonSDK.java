// Stand-in for the Douyin union sign-in and billing SDK (outside SDK, no registry serves it): a stand-in account signs in; pay is unpaid unless a test says paid.
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.optional.union.api.IUnionService;
import com.bytedance.ttgame.tob.optional.union.api.account.IAccountCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.ILogoutCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.UserInfo;
import com.bytedance.ttgame.tob.optional.union.api.account.UserInfoResult;
import com.bytedance.ttgame.tob.optional.union.api.pay.IPayCallback;
import com.bytedance.ttgame.tob.optional.union.api.pay.PayInfo;
import com.bytedance.ttgame.tob.optional.union.api.pay.PayResult;

import java.util.UUID;

public class GBCommonSDK {
    private static final String TAG = "GBCommonSDK";
    private static ILogoutCallback logoutCallback;
    private static boolean paid;

    private static final IUnionService SERVICE = new IUnionService() {
        @Override
        public void setLogoutCallback(ILogoutCallback callback) {
            logoutCallback = callback;
        }

        @Override
        public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
            UserInfo user = new UserInfo(UUID.randomUUID().toString(), new UserInfo.ExtraData(10001L, "抖音用户", ""));
            callback.onSuccess(new UserInfoResult(0, "登录成功", user));
        }

        @Override
        public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
            callback.onSuccess(new UserInfoResult(0, "退出成功", null));
        }

        @Override
        public void pay(Activity activity, PayInfo payInfo, IPayCallback<PayResult> callback) {
            Log.i(TAG, "pay " + payInfo + " paid " + paid);
            if (paid) {
                callback.onSuccess(new PayResult(0, "支付成功"));
            } else {
                callback.onFailed(new PayResult(-1, "未支付"));
            }
        }

        @Override
        public String getRiskControlInfo() {
            return "{\"model\":\"" + Build.MODEL + "\"}";
        }
    };

    public static void init(Context context, InitCallback callback) {
        Log.i(TAG, "init");
        callback.onSuccess();
    }

    public static Object getService(Class<?> type) {
        return type == IUnionService.class ? SERVICE : null;
    }

    public static void setGameActivity(Activity activity) {
        Log.i(TAG, "setGameActivity " + activity.getClass().getName());
    }

    // Test hook: later pays answer paid (true) or unpaid (false, the default).
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    // Test hook: the account is signed out from the SDK's side; the kept logout callback hears it.
    public static void fireLogoutForTest() {
        if (logoutCallback != null) {
            logoutCallback.onLogout();
        }
    }
}
