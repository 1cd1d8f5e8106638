/*
 * Times named events and reports each result to the server's events endpoint through NetworkApi.
 * startEvent records the current time and a data string per event type. A later endEvent for the
 * same type sends the result, that data and the elapsed milliseconds. There is one slot per type,
 * so a new startEvent replaces an unfinished one.
 */
package com.zenrotor.sdkmaster.event;

import com.zenrotor.sdkmaster.https.BaseServerCallback;
import com.zenrotor.sdkmaster.https.LogServerCallback;
import com.zenrotor.sdkmaster.https.NetworkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报：startEvent 记下开始时间和数据，endEvent 把结果和耗时报给服务端
 */
public class EventManager {
    public static final String EVENT_INIT = "init";
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_LOGOUT = "logout";
    public static final String EVENT_PAY = "pay";
    public static final String EVENT_AD_SHOW = "ad_show";
    public static final String EVENT_AD_CLICK = "ad_click";
    public static final String EVENT_AD_CLOSE = "ad_close";
    public static final String EVENT_AD_COMPLETE = "ad_complete";
    public static final String EVENT_AD_REWARDED = "ad_rewarded";

    private static final EventManager instance = new EventManager();
    private final Map<String, Long> startTimes = new HashMap<>();
    private final Map<String, String> startData = new HashMap<>();

    public static EventManager getInstance() {
        return instance;
    }

    public synchronized void startEvent(String type, String data) {
        startTimes.put(type, System.currentTimeMillis());
        startData.put(type, data);
    }

    public void endEvent(String type, boolean ok, String result) {
        endEvent(type, ok, result, null);
    }

    public synchronized void endEvent(String type, boolean ok, String result, BaseServerCallback callback) {
        Long start = startTimes.get(type);
        // With no startEvent for this type, the duration is 0 and the data is null. For example, a
        // start at 1000 ms and an end at 1350 ms reports 350.
        long duration = start == null ? 0 : System.currentTimeMillis() - start;
        // Without a caller callback, the reply goes to LogServerCallback.
        NetworkApi.getInstance().events(type, ok, result, startData.get(type), duration)
                .enqueue(callback != null ? callback : new LogServerCallback());
    }
}
