// Stand-in for the Gravity Engine analytics SDK (outside SDK, no registry serves it): logs each call; initialize succeeds.
package cn.gravity.android;

import android.util.Log;

import org.json.JSONObject;

public class GravityEngineSDK {
    private static final String TAG = "GravityEngineSDK";

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        Log.i(TAG, "setupAndStart " + config.token);
        return new GravityEngineSDK();
    }

    public void initialize(String token, String accountUid, String accountType, String channel, InitializeCallback callback, boolean debug) {
        Log.i(TAG, "initialize " + token + " " + accountUid + " " + accountType + " " + channel + " " + debug);
        // Calls onSuccess at once with empty objects; the real SDK registers with its server first
        // and can report onFailed.
        callback.onSuccess(new JSONObject(), new JSONObject());
    }

    public void trackAdShowEvent(String adUnionType, String adPlacementIdType, String adPlacementId, String adType, String adSourceType, float ecpm) {
        Log.i(TAG, "trackAdShowEvent " + adUnionType + " " + adPlacementIdType + " " + adPlacementId + " " + adType + " " + adSourceType + " " + ecpm);
    }

    public void trackPayEvent(int amount, String currency, String orderId, String productName, String payway) {
        Log.i(TAG, "trackPayEvent " + amount + " " + currency + " " + orderId + " " + productName + " " + payway);
    }

    public void trackRegisterEvent() {
        Log.i(TAG, "trackRegisterEvent");
    }
}
