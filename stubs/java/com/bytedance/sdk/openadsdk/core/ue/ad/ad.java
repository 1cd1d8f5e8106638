// Stand-in for an ad SDK internal response handler (outside SDK, no registry serves it): hands the response on to the callback.
package com.bytedance.sdk.openadsdk.core.ue.ad;

import com.bytedance.sdk.component.mw.l;

public class ad {

    public interface a_2 {
        void ad(l response);
    }

    protected void ad(l response, a_2 callback) {
        if (callback != null) {
            callback.ad(response);
        }
    }

    protected void ad() {
    }
}
