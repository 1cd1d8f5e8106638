/*
 * Installs itself as the process default uncaught-exception handler and keeps whatever handler was
 * there before. On a crash it writes the stack trace through LocalApi, then passes the exception
 * on to that earlier handler, so the platform's normal crash handling still runs.
 */
package com.zenrotor.gamesdk;

import android.util.Log;

import com.zenrotor.sdkjar.util.local.LocalApi;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理: 保存堆栈, 次日首次初始化时上传, 然后交给原处理器
 */
public class HuoUnionApplicationExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final HuoUnionApplicationExceptionHandler instance = new HuoUnionApplicationExceptionHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static HuoUnionApplicationExceptionHandler getInstance() {
        return instance;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not record this object as the previous handler, or uncaughtException
        // would call itself endlessly.
        if (current == this) {
            return;
        }
        defaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LocalApi.getInstance().saveUncaughtExceptionLog(writer.toString());
        } catch (Throwable ex) {
            Log.e("HuoUnionException", "save log fail", ex);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
