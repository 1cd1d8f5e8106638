// Stand-in for an ad SDK internal play tracker (outside SDK, no registry serves it): keeps the values it is given in public fields.
package com.bytedance.sdk.openadsdk.core.z;

public class lf {
    public final boolean ready;
    public final long n;
    public long da, dx, j, wo, fm;

    public lf(boolean ready, long n) {
        this.ready = ready;
        this.n = n;
    }

    public boolean ue() {
        return ready;
    }

    public void da(long value) {
        da = value;
    }

    public void dx(long value) {
        dx = value;
    }

    public long n() {
        return n;
    }

    // j(long) stores the span; j() reads the time that wo(long) stored.
    public void j(long value) {
        j = value;
    }

    public long j() {
        return wo;
    }

    public void wo(long value) {
        wo = value;
    }

    public void fm(long value) {
        fm = value;
    }
}
