/*
 * Holds one loading dialog at a time. showDialog dismisses any current dialog before showing a new
 * YLDialog for the given context, and dismissDialog clears the reference.
 */
package com.zenrotor.sdkjar.util;

import android.content.Context;

/**
 * 加载中对话框 (YLDialog) 的显示与关闭
 */
public class YLDialogManager {
    private static final YLDialogManager instance = new YLDialogManager();
    private YLDialog dialog;

    public static YLDialogManager getInstance() {
        return instance;
    }

    public void showDialog(Context context) {
        dismissDialog();
        dialog = new YLDialog(context);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
