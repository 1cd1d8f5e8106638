/*
 * Holder of one extra string, set once in the constructor and never changed.
 */
package com.zenrotor.gamesdk.model;

/**
 * 激励视频请求, extra 在奖励回调时回传
 */
public class PangolinSDKVideo {
    private String extra;

    public PangolinSDKVideo(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
