/*
 * Prints a transcript of one session for a person to read and asserts nothing. After each call it
 * lets pending work finish, prints only the Unity messages added since the previous call, and
 * drains the queued started Intents. That way each block of output follows the call that caused
 * it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;

import com.example.sdkserver.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): Robolectric hosts the game activity in place of a phone and Unity. It runs the SDK
 * server stand-in on loopback, launches the manifest's launcher activity, calls the bridge methods named
 * in the system property "calls" (separated by ";", each "name" or "name:argument"), lets the main looper run
 * and prints each message sent to Unity and each screen the SDK opened. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        SdkServer server = Host.startServer();
        UnityPlayerActivity activity = Host.launch();
        int printed = 0;
        // Without the property, only ylInit runs. Splitting at the first colon lets an argument
        // contain colons, as JSON does: "ylPay:{\"a\":1}" calls ylPay with {"a":1}. The name is
        // trimmed; the argument is not.
        for (String call : System.getProperty("calls", "ylInit").split(";")) {
            int colon = call.indexOf(':');
            System.out.println("> " + call.trim());
            if (colon < 0) {
                Host.call(activity, call.trim());
            } else {
                Host.call(activity, call.substring(0, colon).trim(), call.substring(colon + 1));
            }
            Host.settle();
            for (String message : Host.unityMessages().subList(printed, Host.unityMessages().size())) {
                System.out.println("Unity <- " + message);
            }
            printed = Host.unityMessages().size();
            for (Intent intent = Host.nextStarted(); intent != null; intent = Host.nextStarted()) {
                System.out.println("screen: " + (intent.getComponent() == null ? "" : intent.getComponent().getClassName())
                        + (intent.getAction() == null ? "" : " (" + intent.getAction() + ")"));
            }
        }
        Activity top = activity.isFinishing() ? null : activity;
        System.out.println("activity: " + (top == null ? "finished" : top.getClass().getName()));
        server.stop();
    }
}
