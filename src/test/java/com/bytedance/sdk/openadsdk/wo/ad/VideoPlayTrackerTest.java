/*
 * Exercises VideoPlayTracker with an lf tracker set through setTracker, asserting on the tracker's
 * public fields after each ad call. The two-argument ad takes an l response and a consumer. The
 * no-argument ad works from a time stored earlier through tracker.wo.
 */
package com.bytedance.sdk.openadsdk.wo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.mw.f;
import com.bytedance.sdk.component.mw.l;
import com.bytedance.sdk.openadsdk.core.z.lf;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayTrackerTest {

    @Test
    public void recordsTheResponseTimesAndHandsTheResponseOn() {
        VideoPlayTracker player = new VideoPlayTracker();
        lf tracker = new lf(true, 100);
        player.setTracker(tracker);
        l response = new l(new f(1000, 1600));
        List<l> handed = new ArrayList<>();

        player.ad(response, handed::add);

        assertEquals(600, tracker.j);
        assertEquals(1500, tracker.dx);
        // The consumer must have received that same response object exactly once.
        assertEquals(List.of(response), handed);
    }

    @Test
    public void recordsNothingWithoutARecordOrAReadyTracker() {
        VideoPlayTracker player = new VideoPlayTracker();
        lf ready = new lf(true, 100);
        player.setTracker(ready);
        // The three cases below pass a null consumer, so the test also fails if ad tries to call
        // it in any of them.
        player.ad(new l(null), null);
        lf notReady = new lf(false, 100);
        player.setTracker(notReady);
        player.ad(new l(new f(1000, 1600)), null);
        player.setTracker(null);
        player.ad(new l(new f(1000, 1600)), null);

        assertEquals(0, ready.j + ready.dx + ready.da);
        assertEquals(0, notReady.j + notReady.dx + notReady.da);
    }

    @Test
    public void currentTimeGivesTheGapSinceTheEarlierStoredTime() {
        VideoPlayTracker player = new VideoPlayTracker();
        lf tracker = new lf(true, 100);
        player.setTracker(tracker);
        tracker.wo(1000);
        long before = System.currentTimeMillis();

        player.ad();

        // wo must now hold a time taken during the call, and fm must hold its gap to the earlier
        // value of 1000.
        assertTrue(tracker.wo >= before);
        assertEquals(tracker.wo - 1000, tracker.fm);
    }
}
