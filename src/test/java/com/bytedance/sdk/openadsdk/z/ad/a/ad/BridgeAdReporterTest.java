/*
 * Checks that BridgeAdReporter turns each report method into a single Bridge.call, with a fixed id
 * and the method's arguments in order. It also checks that a null bridge can be passed in.
 */
package com.bytedance.sdk.openadsdk.z.ad.a.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.eu.a.a.eu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BridgeAdReporterTest {

    @Test
    public void sendsPositionalArgumentsUnderTheirIds() {
        List<Integer> ids = new ArrayList<>();
        List<Object[]> args = new ArrayList<>();
        // The bridge records every id and argument array in call order and answers null.
        BridgeAdReporter reporter = new BridgeAdReporter(new Bridge() {
            @Override
            public <T> T call(int id, Object[] arguments, Class<T> type) {
                ids.add(id);
                args.add(arguments);
                return null;
            }
        });

        reporter.reportError(5, "x");
        reporter.reportStop();

        // The ids must come in the same order as the report calls. A report with no arguments must
        // send an empty array rather than null.
        assertEquals(List.of(124101, 124104), ids);
        assertArrayEquals(new Object[] {5, "x"}, args.get(0));
        assertEquals(0, args.get(1).length);
    }

    @Test
    public void aNullBridgeIsReplaced() {
        // There are no assertions: the test passes only if none of the four calls throws.
        BridgeAdReporter reporter = new BridgeAdReporter(null);

        reporter.reportError(5, "x");
        reporter.reportStart(new eu());
        reporter.reportEnd(new eu());
        reporter.reportStop();
    }
}
