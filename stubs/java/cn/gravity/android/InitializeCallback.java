// Stand-in for the Gravity Engine analytics SDK's initialize callback (outside SDK, no registry serves it).
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onSuccess(JSONObject distinctProperties, JSONObject deviceProperties);

    void onFailed(String errorMsg, JSONObject originalOpenIDData);
}
