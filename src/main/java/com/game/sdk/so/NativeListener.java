/*
 * Result callback for SdkNativeApi.init: an error code with a message, or success.
 */
package com.game.sdk.so;

public interface NativeListener {
    void onFail(int code, String msg);

    void onSuccess();
}
