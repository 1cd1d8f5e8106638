// Stand-in for an ad SDK internal network response (outside SDK, no registry serves it): carries its video play record.
package com.bytedance.sdk.component.mw;

public class l {
    private final f record;

    public l(f record) {
        this.record = record;
    }

    public f kk() {
        return record;
    }
}
