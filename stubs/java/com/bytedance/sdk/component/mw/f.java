// Stand-in for an ad SDK internal video play record (outside SDK, no registry serves it): start and end times.
package com.bytedance.sdk.component.mw;

public class f {
    private final long start, end;

    public f(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long ad() {
        return start;
    }

    public long a() {
        return end;
    }
}
