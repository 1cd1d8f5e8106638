// Stand-in for the Unity engine's player view (outside SDK, no registry serves it): an empty view; messages to the game are logged.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    /**
     * The events listener is dropped, so onUnityPlayerUnloaded and onUnityPlayerQuitted are never
     * called, unlike Unity, which calls them.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("UnitySendMessage", obj + "/" + method + " " + msg);
    }

    public void newIntent(Intent intent) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration config) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    // No game runs here, so no input event is consumed.
    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
