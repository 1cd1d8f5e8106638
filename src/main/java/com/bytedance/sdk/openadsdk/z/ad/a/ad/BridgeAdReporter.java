/*
 * Sends four kinds of report through a Bridge: each method fills an a_2 argument holder by index,
 * then calls the bridge with its own fixed numeric id and Void as the result type.
 */
package com.bytedance.sdk.openadsdk.z.ad.a.ad;

import com.bykv.ad.ad.ad.ad.a_2;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.eu.a.a.eu;

public class BridgeAdReporter {
    private final Bridge bridge;

    public BridgeAdReporter(Bridge bridge) {
        if (bridge == null) {
            // A null bridge is replaced by a_2.a, so the reporting methods call a_2.a instead.
            bridge = a_2.a;
        }
        this.bridge = bridge;
    }

    public void reportError(int errorCode, String errorMsg) {
        a_2 args = a_2.ad(2);
        args.ad(0, errorCode);
        args.ad(1, errorMsg);

        bridge.call(124101, args.a(), Void.class);
    }

    public void reportStart(eu downloaderStatus) {
        a_2 args = a_2.ad(1);
        args.ad(0, downloaderStatus);

        bridge.call(124102, args.a(), Void.class);
    }

    public void reportStop(){
        a_2 args = a_2.ad(0);
        bridge.call(124104, args.a(), Void.class);
    }

    public void reportEnd(eu downloaderStatus) {
        a_2 args = a_2.ad(1);
        args.ad(0, downloaderStatus);

        bridge.call(124103, args.a(), Void.class);
    }
}
