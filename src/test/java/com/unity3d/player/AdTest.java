/*
 * Drives reward-video ads through the game activity's bridge methods. It checks the messages sent
 * to Unity, the events the loopback server receives and the ad loads logged by the load listener.
 * These lists keep growing during the run, so each test takes a count first and looks only at
 * entries past it. The static server field starts the server and points the SDK configuration at
 * it before any test in this class runs.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.example.sdkserver.SdkServer;
import com.zenrotor.gamesdk.model.PangolinSDKVideo;
import com.zenrotor.sdkmaster.GROMore.GroMoreADManager;
import com.zenrotor.sdkmaster.GROMore.RewardVideoActivity;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Reward-video ads from Unity's ylPreloadAD and ylShowAd, and the SDK's reward video screen. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private static final SdkServer server = Host.startServer();
    private static final String EXTRA = "{\"extra\":\"x\"}";
    /**
     * These are the exact strings expected; the status comes as the text "true" or "false", not as
     * a JSON boolean.
     */
    private static final String TRUE = "OnYLAdPlayResult|{\"status\":\"true\"}";
    private static final String FALSE = "OnYLAdPlayResult|{\"status\":\"false\"}";

    @Test
    public void preloadThenShowRewardsAndReportsEvents() {
        UnityPlayerActivity game = preloaded();
        // These counts are taken after the preload, so its messages and events are not counted.
        int from = Host.unityMessages().size();
        int sent = server.received("events").size();

        Host.call(game, "ylShowAd", EXTRA);

        assertTrue(Host.await(() -> !adResults(from).isEmpty()));
        // One show must give exactly one result, and that result must be true.
        assertEquals(List.of(TRUE), adResults(from));
        List<String> wanted = List.of("ad_show", "ad_complete", "ad_rewarded");
        // containsAll ignores the order of the events and any extra event types.
        assertTrue(Host.await(() -> eventTypes(sent).containsAll(wanted)));
    }

    @Test
    public void showBeforeTheNextLoadReportsFalseAndLoadsAgain() {
        UnityPlayerActivity game = preloaded();
        Host.call(game, "ylShowAd", EXTRA);
        int loads = loads();

        // The first show used up the ad; the second comes before any load has answered.
        Host.call(game, "ylShowAd", EXTRA);

        // This is checked without waiting, so the false result must be sent during the refused
        // call itself.
        assertEquals(FALSE, Host.lastMessage("OnYLAdPlayResult"));
        // One load comes from the first ad's onAdShow (auto load), the other from the refused show.
        assertTrue(Host.await(() -> loads() >= loads + 2));
    }

    @Test
    public void parseEcpmReadsTrimmedNumbersAndGivesZeroOtherwise() {
        // Surrounding spaces are trimmed, so " 12.5 " gives 12.5. A delta of 0 makes every
        // comparison exact.
        assertEquals(12.5f, GroMoreADManager.parseEcpm(new MediationAdEcpmInfo("pangle", "s", " 12.5 ")), 0f);
        // Text that does not parse, a null ecpm string and a null info object all give 0 rather
        // than throwing.
        assertEquals(0f, GroMoreADManager.parseEcpm(new MediationAdEcpmInfo("pangle", "s", "abc")), 0f);
        assertEquals(0f, GroMoreADManager.parseEcpm(new MediationAdEcpmInfo("pangle", "s", null)), 0f);
        assertEquals(0f, GroMoreADManager.parseEcpm(null), 0f);
    }

    @Test
    public void initGroMoreVideoOpensTheRewardVideoScreenWithItsSpinner() {
        UnityPlayerActivity game = Host.launch();
        Host.call(game, "ylInit");

        InnerSdkManager.getInstance().initGroMoreVideo(new PangolinSDKVideo("e"));

        // The string given to PangolinSDKVideo must arrive as the screen's "extra" intent value.
        RewardVideoActivity screen = Host.open(RewardVideoActivity.class);
        assertEquals("e", screen.getIntent().getStringExtra("extra"));
        // The latest dialog must be a ProgressDialog that is still showing and carries exactly
        // this message.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在请求！", shadowOf(dialog).getMessage().toString());
    }

    /** A fresh game activity after ylInit (which gives the events their base URL) and a finished preload. */
    private static UnityPlayerActivity preloaded() {
        UnityPlayerActivity game = Host.launch();
        Host.call(game, "ylInit");
        // Counting before the preload means the wait below ends only on a load that arrives after
        // it. A timed-out wait fails the test here rather than in the caller.
        int loads = loads();
        Host.call(game, "ylPreloadAD", EXTRA);
        assertTrue(Host.await(() -> loads() > loads));
        return game;
    }

    /** Ads delivered to the game's load listener so far. */
    private static int loads() {
        // Counts every matching log line so far, so the number only grows; callers compare it with
        // a count taken earlier.
        return (int) ShadowLog.getLogsForTag("loadAdWithCallback").stream()
                .filter(item -> item.msg.startsWith("onRewardVideoAdLoad")).count();
    }

    private static List<String> adResults(int from) {
        List<String> messages = Host.unityMessages();
        // Works on a freshly built list each time. from must not exceed the current message count,
        // or subList throws.
        return messages.subList(from, messages.size()).stream()
                .filter(m -> m.startsWith("OnYLAdPlayResult|")).collect(Collectors.toList());
    }

    private static List<String> eventTypes(int from) {
        List<Map<String, String>> events = server.received("events");
        // Each received event is a map of fields; only its "type" value is kept, in arrival order.
        return events.subList(from, events.size()).stream().map(e -> e.get("type")).collect(Collectors.toList());
    }
}
