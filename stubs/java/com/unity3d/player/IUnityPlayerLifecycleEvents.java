// Stand-in for the Unity engine's player lifecycle interface (outside SDK, no registry serves it).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
