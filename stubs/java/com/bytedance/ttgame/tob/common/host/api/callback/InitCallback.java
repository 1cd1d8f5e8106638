// Stand-in for the Douyin union SDK's init callback (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.common.host.api.callback;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code, String message);
}
