/*
 * A loading dialog that shows a message, using a layout and a theme looked up by name at runtime.
 * Both short constructors delegate to the three-argument one with the yl_sdk_customDialog style;
 * the one-argument form passes an empty message. initDialog then sets the content view, fills the
 * message view and adjusts the window. The window is full-screen, transparent and undimmed, and a
 * tap outside does not close it. On API 20 and up, its padding follows the system window insets.
 */
package com.zenrotor.sdkjar.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrotor.sdkmaster.utils.MResource;
import com.zenrotor.sdkmaster.utils.RUtils;

public class YLDialog extends Dialog {
    private TextView messageTv;

    public YLDialog(Context context) {

        this(context, MResource.getIdByName(context, "R.style.yl_sdk_customDialog"), "");
    }

    public YLDialog(Context context, String strMessage) {

        this(context, MResource.getIdByName(context, "R.style.yl_sdk_customDialog"), strMessage);
    }

    public YLDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        initDialog(context, strMessage);
    }

    private void handleWindowInsets() {
        // setOnApplyWindowInsetsListener exists only from API 20 (KITKAT_WATCH), so older devices
        // keep the layout without inset padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                v.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
                // Consuming the insets stops child views from applying the same system bar space a
                // second time.
                return insets.consumeSystemWindowInsets();
            });
        }
    }

    private void initDialog(Context context, String strMessage) {
        setCanceledOnTouchOutside(false);
        setContentView(RUtils.layout(context, "yl_loding_view"));
        messageTv = findViewById(RUtils.id(context, "yl_loding_msg"));
        messageTv.setText(strMessage);
        setupWindowAttributes();
        handleWindowInsets();
    }

    private void setupWindowAttributes() {
        if (getWindow() != null) {
            // The window fills the screen. A transparent background and zero dimAmount leave the
            // screen behind visible and undimmed.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
            getWindow().getAttributes().dimAmount = 0.0f;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
