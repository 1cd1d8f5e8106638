// Stand-in for the Unity engine's multi-window helper (outside SDK, no registry serves it).
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    private static boolean savedMultiWindowMode;

    // The game is built without the resizable-window option, so the player pauses in onPause.
    public static boolean getAllowResizableWindow(Activity activity) {
        return false;
    }

    public static void saveMultiWindowMode(Activity activity) {
        savedMultiWindowMode = activity.isInMultiWindowMode();
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !savedMultiWindowMode && activity.isInMultiWindowMode();
    }
}
