// Stand-in for the Douyin union SDK's account callback (outside SDK, no registry serves it).
package com.bytedance.ttgame.tob.optional.union.api.account;

public interface IAccountCallback<T> {
    void onSuccess(T data);

    void onFailed(T data);
}
