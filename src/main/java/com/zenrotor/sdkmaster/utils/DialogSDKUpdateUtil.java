/*
 * Keeps one static update dialog built in code, holding a message, a hidden horizontal progress
 * bar and an update button. showDialog first dismisses any previous dialog. The button reveals the
 * bar and calls the listener, after which setProgress moves the bar until dismissDialog clears
 * both static references.
 */
package com.zenrotor.sdkmaster.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * SDK 更新对话框: 更新内容, 下载进度, 立即更新按钮
 */
public class DialogSDKUpdateUtil {
    private static AlertDialog dialog;
    private static ProgressBar progressBar;

    public interface OnDownListener {
        void down();
    }

    public static void showDialog(Context context, String content, final OnDownListener listener) {
        dismissDialog();
        // Converts 16dp to pixels; e.g. a density of 2.0 gives 32 px of padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(content);
        layout.addView(message);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values are percentages out of 100, so setProgress(50) fills half the bar.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);
        final Button button = new Button(context);
        button.setText("立即更新");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 对话框保持打开以显示下载进度
                button.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                listener.down();
            }
        });
        layout.addView(button);
        // Not cancelable, so Back and outside taps cannot close it; only dismissDialog does.
        dialog = new AlertDialog.Builder(context).setTitle("发现新版本").setView(layout).setCancelable(false).create();
        dialog.show();
    }

    public static void setProgress(int progress) {
        // Has no effect before any dialog exists or after dismissDialog, since progressBar is null
        // then.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        progressBar = null;
    }
}
