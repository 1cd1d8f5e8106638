/*
 * Receives which button of the DialogUtils exit dialog was pressed.
 */
package com.zenrotor.gamesdk.listener;

public interface OnDialogListener {
    void onConfirm();

    void onCancel();
}
