package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.sdkserver.SdkServer;
import com.game.sdk.so.SdkNativeConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does Unity's part for the tests and the start: runs the SDK server stand-in on loopback, launches
 * the game activity, calls its bridge methods and reads what it sends back to Unity.
 */
public final class Host {
    private Host() {
    }

    /** Starts the server stand-in and points SdkNativeConfig at it (never at the code's reserved IP). */
    public static SdkServer startServer() {
        SdkServer server = SdkServer.start();
        SdkNativeConfig.schema = "http://";
        SdkNativeConfig.config_pre_url = "";
        SdkNativeConfig.config_url = "127.0.0.1:" + server.port();
        return server;
    }

    public static UnityPlayerActivity launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Calls a bridge method of the activity by name, as Unity does (some are private). */
    public static void call(UnityPlayerActivity activity, String name, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method method = UnityPlayerActivity.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(activity, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, waiting for the server's answers; false on time-out. */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 10_000);
    }

    private static boolean await(BooleanSupplier condition, long millis) {
        long end = System.nanoTime() + Duration.ofMillis(millis).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets queued and delayed work, and the server's answers, run for a second. */
    public static void settle() {
        await(() -> false, 1_000);
    }

    /** The messages sent to Unity so far, as "Type|json". */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            messages.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        }
        return messages;
    }

    /** The last message to Unity of the given type, or null. */
    public static String lastMessage(String type) {
        String found = null;
        for (String message : unityMessages()) {
            if (message.startsWith(type + "|")) {
                found = message;
            }
        }
        return found;
    }

    /** The next activity intent started by the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
