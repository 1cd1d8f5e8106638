/*
 * Passes timing from each response's record to an attached lf tracker, then lets the superclass
 * handle the response with the same callback. The no-argument ad callback passes values taken from
 * the system clock to the same tracker. Both paths act only when a tracker has been set and its
 * ue() returns true.
 */
package com.bytedance.sdk.openadsdk.wo.ad;

import com.bytedance.sdk.component.mw.f;
import com.bytedance.sdk.component.mw.l;
import com.bytedance.sdk.openadsdk.core.z.lf;

public class VideoPlayTracker extends com.bytedance.sdk.openadsdk.core.ue.ad.ad {
    private lf tracker;

    private void trackResponse(l response) {
        f videoPlayRecord = response.kk();
        if (videoPlayRecord != null) {
            if (isTrackerReady()) {
                trackTimes(videoPlayRecord.ad(), videoPlayRecord.a());
            }
        }
    }

    private boolean isTrackerReady() {
        return tracker != null && tracker.ue();
    }

    private void trackTimes(long startTime, long endTime) {
        tracker.da(endTime);
        // Example: startTime 1000, endTime 1500 and tracker.n() 1200 pass 1500 to da, 300 to dx
        // and 500 to j.
        tracker.dx(endTime - tracker.n());
        tracker.j(endTime - startTime);
    }

    private void trackCurrentTime() {
        if (isTrackerReady()) {
            long currentTime = System.currentTimeMillis();
            tracker.fm(currentTime - tracker.j());
            tracker.wo(currentTime);
        }
    }

    public lf getTracker() {
        return tracker;
    }

    public void setTracker(lf tracker) {
        this.tracker = tracker;
    }

    @Override
    protected void ad(l response, com.bytedance.sdk.openadsdk.core.ue.ad.ad.a_2 callback) {
        trackResponse(response);
        super.ad(response, callback);
    }

    @Override
    protected void ad() {
        trackCurrentTime();
    }
}
