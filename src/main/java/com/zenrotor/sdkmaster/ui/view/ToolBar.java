/*
 * Inflates a floating-ball layout and attaches it to the left middle of the activity's content
 * view. Tapping the ball toggles the user-center item; tapping that item hides it and notifies the
 * listener. show and recycle add and remove the same root view, and the two dot setters toggle the
 * badge views inside it.
 */
package com.zenrotor.sdkmaster.ui.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrotor.sdkmaster.utils.RUtils;

/**
 * 悬浮球：点击展开用户中心菜单，红点提示未读消息与优惠券
 */
public class ToolBar {
    private final Activity activity;
    private final View root;
    private final View menu;
    private OnToolBarUserCenterListener listener;

    public interface OnToolBarUserCenterListener {
        void onUserCenter();
    }

    /**
     * type is only logged.
     */
    public ToolBar(Activity activity, int type) {
        Log.d("ToolBar", "type=" + type);
        this.activity = activity;
        // Inflated with no parent so that show can attach it later.
        root = LayoutInflater.from(activity).inflate(RUtils.layout(activity, "yl_float"), null);
        menu = find("yl_float_user_center");
        find("yl_float_ball").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: VISIBLE becomes GONE, and any other state becomes VISIBLE.
                menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
                // The listener may be unset; the menu still collapses.
                if (listener != null)
                    listener.onUserCenter();
            }
        });
    }

    private View find(String name) {
        return root.findViewById(RUtils.id(activity, name));
    }

    public void setOnToolBarUserCenterListener(OnToolBarUserCenterListener listener) {
        this.listener = listener;
    }

    public void show() {
        // This guard makes show idempotent: adding a view that already has a parent would throw,
        // so a root already attached anywhere is left as it is.
        if (root.getParent() != null)
            return;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(root, lp);
    }

    public void collapse() {
        menu.setVisibility(View.GONE);
    }

    public void setWSIMTips(boolean show) {
        find("yl_float_msg_dot").setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCpTips(boolean show) {
        find("yl_float_cp_dot").setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Detaches the root from whatever parent holds it and does nothing when it is not shown, so
     * show can attach it again later.
     */
    public void recycle() {
        if (root.getParent() != null)
            ((ViewGroup) root.getParent()).removeView(root);
    }
}
