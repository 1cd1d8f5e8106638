/*
 * Keeps small values in the yl_local SharedPreferences file through Utils.getApp: the day of the
 * last init as yyyyMMdd, and one uncaught exception log. Each new log replaces the previous one
 * rather than appending to it.
 */
package com.zenrotor.sdkjar.util.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地存储: 每日首次初始化日期, 未捕获异常日志
 */
public class LocalApi {
    private static final LocalApi instance = new LocalApi();
    private static final String KEY_INIT_DATE = "last_init_date";
    private static final String KEY_EXCEPTION_LOG = "uncaught_exception_log";

    public static LocalApi getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("yl_local", Context.MODE_PRIVATE);
    }

    private String today() {
        // Locale.US keeps the digits ASCII whatever the device locale; the day boundary follows
        // the default time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis()));
    }

    public boolean isFirstInitToday() {
        // True on first run, since no day is stored yet, and whenever the stored day differs from
        // today.
        return !today().equals(prefs().getString(KEY_INIT_DATE, ""));
    }

    public void updateLastInitTime() {
        prefs().edit().putString(KEY_INIT_DATE, today()).apply();
    }

    public void saveUncaughtExceptionLog(String log) {
        // 进程即将结束, 同步写入
        prefs().edit().putString(KEY_EXCEPTION_LOG, log).commit();
    }

    public String getUncaughtExceptionLog() {
        return prefs().getString(KEY_EXCEPTION_LOG, "");
    }

    public void clearExceptionLog() {
        prefs().edit().remove(KEY_EXCEPTION_LOG).apply();
    }
}
