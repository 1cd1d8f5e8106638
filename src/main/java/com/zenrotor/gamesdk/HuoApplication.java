/*
 * Initialises utilcode Utils at process start so that Utils.getApp works for LocalApi and
 * OrderIdManager; also holds a static oaid value.
 */
package com.zenrotor.gamesdk;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class HuoApplication extends Application {
    private static String oaid;

    public static void setOaid(String value) {
        oaid = value;
    }

    public static String getOaid() {
        return oaid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
