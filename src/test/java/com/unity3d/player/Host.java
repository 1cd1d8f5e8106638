/*
 * Every helper is static and keeps no state of its own. Configuration goes into SdkNativeConfig's
 * static fields, while messages, started intents and views are read back from Robolectric's
 * shadows. Waiting is done by idling the main looper in 50 ms steps while real time passes for the
 * server's thread. After any action whose result comes from the server, a test calls await or
 * settle.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.sdkserver.SdkServer;
import com.game.sdk.so.SdkNativeConfig;
import com.zenrotor.sdkmaster.ui.activity.MasterActivity;
import com.zenrotor.sdkmaster.utils.RUtils;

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
        // These fields are static and shared by the whole run, so the most recently started server
        // is the one the SDK reaches.
        SdkNativeConfig.schema = "http://";
        SdkNativeConfig.config_pre_url = "";
        SdkNativeConfig.config_url = "127.0.0.1:" + server.port();
        return server;
    }

    public static UnityPlayerActivity launch() {
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views exist when this returns.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Opens the screen of the next started intent of that class (consuming the ones before it). */
    public static <T extends android.app.Activity> T open(Class<T> type) {
        // A one-element array is used because the lambda can only capture effectively final
        // locals.
        Intent[] found = new Intent[1];
        // Each poll drains the started intents until one names the class; intents for other
        // screens are dropped along the way.
        await(() -> {
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // await gives false after 20 seconds; that becomes an assertion failure naming the class.
        if (found[0] == null) {
            throw new AssertionError("not started: " + type.getName());
        }
        // The screen is built from the found intent, so its getIntent returns that intent and its
        // extras.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * The id must name a TextView or a subclass such as an EditText, or the cast throws
     * ClassCastException.
     */
    public static void type(android.app.Activity screen, String id, String text) {
        ((TextView) screen.findViewById(RUtils.id(screen, id))).setText(text);
    }

    public static void click(android.app.Activity screen, String id) {
        // The view is found by its resource entry name through RUtils, so the string must match
        // the layout's id name.
        screen.findViewById(RUtils.id(screen, id)).performClick();
    }

    /**
     * ylInit, then an account login on the login screen the SDK opens; returns that screen. The SDK opens no
     * login screen within 300 ms (real time) of the last, so this first waits that long.
     */
    public static MasterActivity login(UnityPlayerActivity game, String name, String password) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        call(game, "ylInit");
        MasterActivity screen = open(MasterActivity.class);
        type(screen, "yl_account", name);
        type(screen, "yl_password", password);
        click(screen, "yl_login_btn");
        // The wait's result is ignored. This returns on any login message, successful or not, and
        // also after 20 seconds with none.
        await(() -> lastMessage("OnYLLoginResult") != null);
        return screen;
    }

    /** Calls a bridge method of the activity by name, as Unity does (some are private). */
    public static void call(UnityPlayerActivity activity, String name, String... args) {
        try {
            // Every parameter type is String, so only a method taking exactly args.length strings
            // is found. Any other signature gives NoSuchMethodException.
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
        return await(condition, 20_000);
    }

    private static boolean await(BooleanSupplier condition, long millis) {
        // The deadline is measured in wall-clock time, not on the looper's clock.
        long end = System.nanoTime() + Duration.ofMillis(millis).toNanos();
        while (System.nanoTime() < end) {
            // idleFor moves the main looper's clock forward 50 ms and runs everything due,
            // including delayed posts. The condition is checked only after that, so even a
            // condition that already holds costs one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short real sleep lets the server and background threads make progress
                // between steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and reports a time-out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets queued and delayed work, and the server's answers, run for two seconds. */
    public static void settle() {
        // The condition never holds, so this always runs the full two seconds.
        await(() -> false, 2_000);
    }

    /** The messages sent to Unity so far, as "Type|json". */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            // Each logged line is cut after its first space. A line with no space stays whole,
            // because indexOf gives -1 and substring(0) keeps everything.
            messages.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        }
        return messages;
    }

    /** The last message to Unity of the given type, or null. */
    public static String lastMessage(String type) {
        String found = null;
        for (String message : unityMessages()) {
            // The bar is part of the prefix, so a type does not match a longer type that merely
            // starts with it; the loop keeps the last match.
            if (message.startsWith(type + "|")) {
                found = message;
            }
        }
        return found;
    }

    /** The next activity intent started by the app, or null. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
