/*
 * One activity serves three screens chosen by the intent action: pay, the anti-addiction notice,
 * or login for any other action. Login buttons build Mem or Sms parameters and pass them to
 * InnerSdkManager with a shared callback that reports the login and then finishes. The pay screen
 * reads a PayPageResultBean from the intent and asks InnerSdkManager to query the order. Back
 * reports a cancel for the login and pay actions before finishing.
 */
package com.zenrotor.sdkmaster.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrotor.sdkjar.util.YLDialogManager;
import com.zenrotor.sdkmaster.https.BaseServerCallback;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;
import com.zenrotor.sdkmaster.model.Mem;
import com.zenrotor.sdkmaster.model.PayPageResultBean;
import com.zenrotor.sdkmaster.model.Sms;
import com.zenrotor.sdkmaster.model.User;
import com.zenrotor.sdkmaster.utils.RUtils;

/**
 * 登录、支付、防沉迷提示页面，按 action 区分
 */
public class MasterActivity extends Activity {
    private static final String TAG = "MasterActivity";
    /**
     * Kept so onBackPressed knows which screen is showing.
     */
    private String action;
    /**
     * Set only by initPay; read when paying and on Back.
     */
    private PayPageResultBean data;
    /**
     * Set only by initLogin; the login and send-code callbacks write server error messages into
     * it.
     */
    private TextView loginMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getAction();
        Log.d(TAG, "action=" + action);
        // Any action other than the pay and anti strings, including a null action, falls through
        // to login.
        if ("com.xdw.hs.pay".equals(action)) {
            initPay();
        } else if ("com.xdw.hs.anti".equals(action)) {
            initAnti();
        } else {
            initLogin();
        }
    }

    /**
     * Looks up a view by resource name through RUtils, within the layout already set by
     * setContentView.
     */
    private View view(String name) {
        return findViewById(RUtils.id(this, name));
    }

    /**
     * Casts to EditText, so the name must refer to a text field.
     */
    private String text(String name) {
        return ((EditText) view(name)).getText().toString();
    }

    private void initLogin() {
        setContentView(RUtils.layout(this, "yl_login"));
        loginMsg = (TextView) view("yl_login_msg");
        view("yl_login_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = text("yl_account");
                final String password = text("yl_password");
                Mem mem = new Mem();
                mem.setUsername(name);
                mem.setPassword(password);
                // Name and password are captured in the callback so they can be reported along
                // with the server's User.
                InnerSdkManager.getInstance().MTLogin(mem, loginCallback(name, password));
            }
        });
        view("yl_send_code").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sms sms = new Sms();
                sms.setMobile(text("yl_mobile"));
                InnerSdkManager.getInstance().send(sms, new BaseServerCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        Log.d(TAG, "send code: " + msg);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        loginMsg.setText(msg);
                    }
                });
            }
        });
        view("yl_phone_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = text("yl_mobile");
                Sms sms = new Sms();
                sms.setMobile(mobile);
                sms.setSmscode(text("yl_code"));
                // Phone login reports the mobile number as the name, with an empty password.
                InnerSdkManager.getInstance().loginwithPhonecode(sms, loginCallback(mobile, ""));
            }
        });
        view("yl_try_play").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick play has no typed credentials to pass on.
                InnerSdkManager.getInstance().fasterTryPlay(loginCallback(null, null));
            }
        });
    }

    /**
     * name 为 null 时 (快速试玩) 用服务端返回的 mem_id 与 password
     */
    private BaseServerCallback<User> loginCallback(final String name, final String password) {
        return new BaseServerCallback<User>() {
            @Override
            public void onSuccess(User user, String msg) {
                // The choice depends on name alone: when name is null, the password argument is
                // ignored too. Example: quick play gives n = user.mem_id and p = user.password;
                // phone login gives n = the mobile number and p = "".
                String n = name == null ? user.mem_id : name;
                String p = name == null ? user.password : password;
                // The screen closes after the report whether it succeeds or fails; only a failed
                // login keeps it open, with the message shown.
                InnerSdkManager.getInstance().sdkloginSuccess(n, p, user.fast_login_token, user, new BaseServerCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        finish();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        Log.e(TAG, "login report: " + code + " " + msg);
                        finish();
                    }
                });
            }

            @Override
            protected void onError(int code, String msg) {
                Log.e(TAG, "login error: " + code + " " + msg);
                loginMsg.setText(msg);
            }
        };
    }

    private void initPay() {
        setContentView(RUtils.layout(this, "yl_pay"));
        // The order data arrives as a Serializable extra, while the product name, coupon id, title
        // and coupon price come as separate extras.
        data = (PayPageResultBean) getIntent().getSerializableExtra("data");
        ((TextView) view("yl_pay_product")).setText(getIntent().getStringExtra("product_name"));
        ((TextView) view("yl_pay_price")).setText("￥" + data.getPrice());
        // The coupon row is shown only when the cp_id extra is non-zero; e.g. title "A" with price
        // 5.0f shows as A -￥5.0.
        if (getIntent().getIntExtra("cp_id", 0) != 0) {
            TextView coupon = (TextView) view("yl_pay_coupon");
            coupon.setText(getIntent().getStringExtra("title") + " -￥" + getIntent().getFloatExtra("price", 0));
            coupon.setVisibility(View.VISIBLE);
        }
        view("yl_pay_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown here and is not dismissed anywhere in this class.
                YLDialogManager.getInstance().showDialog(MasterActivity.this);
                // The price passed is the pay page's own price, not the coupon extra.
                InnerSdkManager.getInstance().queryOrder(MasterActivity.this, data.getOrder_id(), data.getPrice(), "支付失败");
            }
        });
    }

    private void initAnti() {
        setContentView(RUtils.layout(this, "yl_anti"));
        ((TextView) view("yl_anti_msg")).setText(InnerSdkManager.getInstance().antiMsg);
        view("yl_anti_ok").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A cancel is reported only for the exact login action, so a login screen opened with
        // another action just closes; the pay screen reports error -1 together with the page
        // price.
        if ("com.xdw.hs.login".equals(action)) {
            InnerSdkManager.getInstance().loginCancel();
        } else if ("com.xdw.hs.pay".equals(action)) {
            InnerSdkManager.getInstance().paymentError(-1, "取消支付", data.getPrice());
        }
        finish();
    }
}
