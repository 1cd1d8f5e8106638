/*
 * Covers SDK start-up through ylInit against the loopback server. It checks the version message,
 * the startUp request and the init report, the login screen, retries while the server is
 * unreachable, native init with a missing APP_ID, and crash-log upload. Counts of requests and log
 * lines are taken before each action, so earlier tests in the run do not matter. Tests that change
 * shared settings (the config URL, the manifest meta-data, the default exception handler) put them
 * back in finally blocks.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.sdkserver.SdkServer;
import com.game.sdk.SdkNativeApi;
import com.game.sdk.so.NativeListener;
import com.game.sdk.so.SdkNativeConfig;
import com.zenrotor.gamesdk.HuoUnionApplicationExceptionHandler;
import com.zenrotor.sdkjar.util.local.LocalApi;
import com.zenrotor.sdkmaster.ui.activity.MasterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private static final SdkServer server = Host.startServer();

    @Test
    public void ylInitSendsVersionStartsUpAndOpensLogin() {
        UnityPlayerActivity game = Host.launch();
        int startUps = server.received("startUp").size();
        int ttReports = initReports();
        Host.call(game, "ylInit");
        // This is checked without waiting, so the OnYLInit message must be sent during the ylInit
        // call itself.
        assertEquals("OnYLInit|{\"versionCode\":107,\"versionName\":\"1.0.7\"}", Host.lastMessage("OnYLInit"));
        assertEquals("com.xdw.hs.login", Host.open(MasterActivity.class).getIntent().getAction());
        // Exactly one startUp request must have arrived by the time the login screen has been
        // opened.
        assertEquals(startUps + 1, server.received("startUp").size());
        assertTrue(Host.await(() -> initReports() > ttReports));
        // The extra two seconds would expose a duplicate, so exactly one ttReport of type 1 must
        // arrive.
        Host.settle();
        assertEquals(ttReports + 1, initReports());
    }

    @Test
    public void initFailureRetriesUntilServerAnswers() throws Exception {
        String url = SdkNativeConfig.config_url;
        // Binding port 0 takes a free port, and leaving the try block closes the socket, so
        // connections to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            SdkNativeConfig.config_url = "127.0.0.1:" + closed.getLocalPort();
        }
        try {
            UnityPlayerActivity game = Host.launch();
            Host.call(game, "ylInit");
            // Three counted error lines show that init has failed and been retried repeatedly.
            assertTrue(Host.await(() -> initErrors() >= 3));
            // Drains every started intent; none may carry the login action while the server is
            // unreachable.
            for (Intent i = Host.nextStarted(); i != null; i = Host.nextStarted()) {
                assertFalse("com.xdw.hs.login".equals(i.getAction()));
            }
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointing at
            // the closed port.
            SdkNativeConfig.config_url = url;
        }
        // The retry still running picks the server up again and the login opens.
        assertEquals("com.xdw.hs.login", Host.open(MasterActivity.class).getIntent().getAction());
    }

    @Test
    public void missingMetaDataFailsNativeInit() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's metaData bundle is changed in place, and a copy is kept to restore it.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        Bundle saved = new Bundle(metaData);
        metaData.remove(SdkNativeConfig.APP_ID);
        List<String> failures = new ArrayList<>();
        try {
            // The list is checked right after this returns with no wait, so the listener must be
            // called before init returns.
            SdkNativeApi.init(app, 2, false, new NativeListener() {
                @Override
                public void onFail(int code, String msg) {
                    failures.add(msg);
                }

                @Override
                public void onSuccess() {
                    failures.add("success");
                }
            });
        } finally {
            // putAll brings the removed APP_ID back from the copy.
            metaData.putAll(saved);
        }
        // Exactly one failure message and no success call are expected.
        assertEquals(List.of("APP_ID 未配置"), failures);
    }

    @Test
    public void crashLogUploadedAtFirstInitOfDayOnly() {
        UnityPlayerActivity game = Host.launch();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // A recording handler is installed first, so the SDK's handler has something to pass
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            // init installs the SDK's handler. The crash is passed to it directly rather than
            // thrown, and it must reach the recording handler unchanged.
            HuoUnionApplicationExceptionHandler.getInstance().init();
            Throwable crash = new IllegalStateException("first crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), handedOn);
            int uploads = server.received("uploadErrorLog").size();
            Host.call(game, "ylInit");
            // The first ylInit after a crash must upload the log with the crash message in its
            // content field, and the local log must then be emptied.
            assertTrue(Host.await(() -> server.received("uploadErrorLog").size() > uploads));
            assertTrue(server.received("uploadErrorLog").get(uploads).get("content").contains("first crash"));
            assertTrue(Host.await(() -> LocalApi.getInstance().getUncaughtExceptionLog().isEmpty()));

            // A second crash comes before the next ylInit. That init does run, as its startUp
            // shows, but on the same day no second upload follows and the log stays stored.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error("second crash"));
            int startUps = server.received("startUp").size();
            Host.call(game, "ylInit");
            assertTrue(Host.await(() -> server.received("startUp").size() > startUps));
            Host.settle();
            assertEquals(uploads + 1, server.received("uploadErrorLog").size());
            assertTrue(LocalApi.getInstance().getUncaughtExceptionLog().contains("second crash"));
        } finally {
            // Puts back the JVM-wide default handler so later tests run with their usual one.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private static int initReports() {
        // Only ttReport requests whose type field is "1" are counted.
        return (int) server.received("ttReport").stream().filter(f -> "1".equals(f.get("type"))).count();
    }

    private static int initErrors() {
        return (int) ShadowLog.getLogsForTag("UnityPlayerActivity").stream().filter(l -> l.msg.equals("s-1")).count();
    }
}
