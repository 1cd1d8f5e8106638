/*
 * Shows at most one exit confirmation AlertDialog at a time and forwards the button choice to an
 * OnDialogListener. The dialog is kept in a static field so that onDestroy, which YLSDK.onDestroy
 * also calls, can dismiss it.
 */
package com.zenrotor.sdkjar.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenrotor.gamesdk.listener.OnDialogListener;

/**
 * 退出确认对话框
 */
public class DialogUtils {
    private static AlertDialog exitDialog;

    public static void showExitDialog(Activity activity, String msg, final OnDialogListener listener) {
        // Dismisses any earlier dialog first, so repeated calls never stack two dialogs.
        onDestroy();
        exitDialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
        exitDialog.show();
    }

    /**
     * Changes nothing visible when no dialog is showing, and always drops the reference so the
     * dialog's Activity can be released.
     */
    public static void onDestroy() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }
}
