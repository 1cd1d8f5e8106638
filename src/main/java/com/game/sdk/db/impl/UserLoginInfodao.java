/*
 * Keeps one row per account name in a local SQLite table, opened through a single shared helper.
 * getInstance rebuilds the helper when called with a different application context. save replaces
 * any row with the same name, find only reports whether a row exists, and delete removes by name.
 */
package com.game.sdk.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地保存登录过的账号: 用户名, 密码, 快速登录token
 */
public class UserLoginInfodao extends SQLiteOpenHelper {
    private static final String TABLE = "user_login_info";
    private static UserLoginInfodao instance;
    private final Context appContext;

    private UserLoginInfodao(Context context) {
        super(context, "user_login_info.db", null, 1);
        appContext = context;
    }

    /**
     * Synchronized so that two threads cannot build separate helpers. The stored context is always
     * the application one, so no Activity is held.
     */
    public static synchronized UserLoginInfodao getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new UserLoginInfodao(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, which is what lets CONFLICT_REPLACE overwrite an existing
        // account instead of adding a duplicate row.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, password TEXT, fast_login_token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean findUserLoginInfoByName(String name) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, "name=?", new String[]{name}, null, null, null);
        try {
            // True when at least one row matches; the cursor is closed in finally even if
            // moveToFirst throws.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void saveUserLoginInfo(String name, String password, String fastLoginToken) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("password", password);
        values.put("fast_login_token", fastLoginToken);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteUserLoginByName(String name) {
        getWritableDatabase().delete(TABLE, "name=?", new String[]{name});
    }
}
