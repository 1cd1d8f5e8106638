// Stand-in for the Douyin union SDK's pay callback (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.pay;

public interface IPayCallback<T> {
    void onSuccess(T data);

    void onFailed(T data);
}
