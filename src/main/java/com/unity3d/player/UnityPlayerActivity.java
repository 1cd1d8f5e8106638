/*
 * Runs the Unity player as a full-screen Android activity and bridges it to a host game SDK for
 * init, login, payment, role reporting and rewarded ads. Unity calls the public yl* methods with
 * JSON strings; each parses fields, builds SDK model objects and starts an SDK call, and the
 * listeners turn results back into JSON sent to Unity through UnitySendMessageAction. Lifecycle,
 * input and memory events are forwarded to mUnityPlayer, and the SDK also gets pause, resume and
 * destroy. Login starts only from initSuccess, which follows ylInit, and ads are loaded only after
 * ylPreloadAD's ad init succeeds.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.zenrotor.gamesdk.YLSDK;
import com.zenrotor.gamesdk.listener.OnCheckUserOrderListener;
import com.zenrotor.gamesdk.listener.OnDialogListener;
import com.zenrotor.gamesdk.listener.OnGMAdLoadRewardListener;
import com.zenrotor.gamesdk.listener.OnGMAdRewardListener;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.listener.TTInitCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.sdkmaster.GROMore.GMAdManagerHolder;
import com.zenrotor.sdkmaster.GROMore.GroMoreADManager;
import com.zenrotor.sdkmaster.model.QueryOrderInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.utils.Untils;
import com.xuexiang.xupdate.XUpdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player lifecycle events, SDK init, login and logout listeners and the reward-ad
 * listener, so this one instance is handed to UnityPlayer and to the SDK and receives every
 * callback handled below.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents, OnInitSdkListener, OnLoginListener, OnLogoutListener,
        /* 订阅 GM 广告*/
        OnGMAdRewardListener {

    /**
     * Fetched as a singleton in onCreate and set to null in onDestroy; onPause, onResume and
     * onDestroy check it for null, while the other methods expect it to be set.
     */
    private YLSDK sdkManager;
    private String TAG = UnityPlayerActivity.class.getSimpleName();

    // 1.初始化自己穿山甲应用分配的id (必接)
    private String Gromore_AppId = "YOUR_GROMORE_APP_ID";
    /**
     * Slot id passed to loadAd for each rewarded ad request; the app id above goes to the ad SDK
     * init in ylPreloadAD.
     */
    private String Gromore_SlotId = "YOUR_GROMORE_SLOT_ID";
    /**
     * Passed with a fixed channel string to initHeadlineSDK in initSDK.
     */
    private String TT_APPID = "YOUR_TT_APP_ID";

    /**
     * Set by the ad SDK init callback in ylPreloadAD: true on success, false on failure.
     */
    private boolean isAdInitialized = false;

    /**
     * The no-title feature is requested before super.onCreate because Android accepts window
     * features only before content is added; the SDK singleton is fetched here but initialized
     * later from ylInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup activity layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 2.初始化SDK (宿主SDK)
        sdkManager = YLSDK.getInstance();

        // The "unity" extra passes through the overridable hook and is written back, so the player
        // built on the next line reads the possibly changed command line.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // This activity is both the context and the lifecycle listener, so onUnityPlayerUnloaded
        // and onUnityPlayerQuitted are called back here; focus is requested so key events reach
        // the player.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * StringUtils.isEmpty returns true for null as well as an empty string, so neither starts an
     * update check; otherwise an update check is built against the given URL.
     */
    private static void checkUpdate(Context activity, String serverPath, boolean isUnityCall) {
        if (StringUtils.isEmpty(serverPath)) {
            return;
        }

        XUpdate.newBuild(activity).updateUrl(serverPath).update();
    }

    /**
     * On unload the task is sent to the back instead of finishing, so the activity and player stay
     * alive.
     */
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    /**
     * Returns the command line unchanged; a subclass can override it to alter arguments before the
     * player is created in onCreate.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * Created in onCreate; every lifecycle and input forwarder dereferences it, so they rely on
     * onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

    @Override
    protected void onNewIntent(Intent intent) {
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before super.onDestroy, then the SDK is destroyed and the field
        // cleared so the guarded lifecycle calls skip it afterwards.
        mUnityPlayer.destroy();
        super.onDestroy();
        if (sdkManager != null) {
            sdkManager.onDestroy();
            sdkManager = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In resizable-window mode pausing happens here on stop rather than in onPause, so the
        // game keeps running while visible but unfocused beside another app; otherwise onPause
        // handles it and this returns early.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Mirror of onStop: resizable windows resume on start, everything else resumes in
        // onResume.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.resume();
    }


    @Override
    protected void onPause() {
        // 6.1 调用宿主pause
        super.onPause();
        // The current multi-window state is saved before the check so onResume can later tell
        // whether the window has just switched into multi-window mode.
        MultiWindowSupport.saveMultiWindowMode(this);
        // When resizable, both the player pause and the SDK pause are skipped here and left to
        // onStop.
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();

        if (sdkManager != null) {
            sdkManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        // 6.1 调用宿主SDK Resume
        super.onResume();
        // Resumes when the window is not resizable, or when it is and multi-window mode has just
        // turned on; a resizable window with no such change returns early and relies on onStart.
        if (MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this))
            return;
        mUnityPlayer.resume();
        Log.d("onResume", "sdkManager onResume");
        if (sdkManager != null) {
            sdkManager.onResume();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running trim level is treated as low memory by the player; every other
        // level goes to super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, such as a string of characters, go straight to the player; other
        // key events take the normal dispatch path, which reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key, touch and generic motion handlers all inject into the player and return its result as
     * the handled flag, so the activity's default handling does not run for them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Back never finishes directly; it opens the SDK exit dialog and only a confirmation there
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // 6.6 退出游戏需调用宿主SDK提供的退出对话框 (必接用法)
        this.exitAPP("确定要退出游戏吗？");
    }

    /**
     * 处理SDK退出游戏逻辑
     *
     * @param info 提示信息
     */
    private void exitAPP(String info) {
        // 6.6 退出游戏需调用宿主SDK提供的退出对话框 (必接用法)
        sdkManager.showExitDialog(this, info, new OnDialogListener() {
            @Override
            public void onConfirm() {
                // Finishing leads to onDestroy, which tears down the player and the SDK.
                finish();
            }

            @Override
            public void onCancel() {
                // 取消退出, 无需处理
            }
        });
    }

    /**
     * initSDK only starts the asynchronous SDK init, whose result arrives at initSuccess or
     * initError; the version reply is sent to Unity at once without waiting, e.g. OnYLInit with
     * versionCode and versionName keys.
     */
    public void ylInit() {
        Log.d(TAG, "YlInit:");
        // 初始化SDK
        initSDK();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("versionCode", Untils.getVersionCode(this));
            jsonObj.put("versionName", Untils.getVersionName(this));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        UnitySendMessageAction("OnYLInit", jsonObj.toString());
    }

    public void ylLogin() {
        Log.d(TAG, "ylLogin:");
    }

    /**
     * Expects JSON with productId, productName, productDesc, price, orderID, extension, serverId,
     * serverName, roleId, roleName, roleLevel and vip; a missing key throws JSONException, which
     * is caught below, so no payment starts and Unity gets no result.
     */
    public void ylPay(String orderInfo) {
        Log.d(TAG, "ylPay:" + orderInfo);
        try {
            CustomPayParam param = new CustomPayParam();
            JSONObject jsonObject = new JSONObject(orderInfo);
            param.setProduct_id(jsonObject.getString("productId"));
            param.setProduct_name(jsonObject.getString("productName"));
            param.setProduct_desc(jsonObject.getString("productDesc"));
            // The JSON double is narrowed to float, the type the pay parameter takes.
            param.setProduct_price((float) jsonObject.getDouble("price"));
            param.setCp_order_id(jsonObject.getString("orderID"));
            param.setExt(jsonObject.getString("extension"));

            RoleInfo info = new RoleInfo();
            info.setServer_id(jsonObject.getString("serverId"));
            info.setServer_name(jsonObject.getString("serverName"));
            info.setRole_id(jsonObject.getString("roleId"));
            info.setRole_name(jsonObject.getString("roleName"));
            String level = jsonObject.getString("roleLevel");
            String vip = jsonObject.getString("vip");
            // Empty level or vip strings become "1" before parsing, so roleLevel "" gives 1 and
            // "12" gives 12.
            if (level.equals("")) {
                level = "1";
            }
            if (vip.equals("")) {
                vip = "1";
            }
            int roleLevel = Integer.parseInt(level);
            int roleVip = Integer.parseInt(vip);
            info.setRole_level(roleLevel);
            info.setRole_vip(roleVip);
            param.setRole(info);

            // Both outcomes reach Unity as OnYLPayResult carrying cpOrderID and status as the
            // string "true" or "false"; param is captured by the listener to read the order id.
            sdkManager.openPay(param, new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                    Toast.makeText(UnityPlayerActivity.this, "充值成功", Toast.LENGTH_LONG).show();
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("cpOrderID", param.getCp_order_id());
                        jsonObj.put("status", "true");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    UnitySendMessageAction("OnYLPayResult", jsonObj.toString());
                    // 检测成功逻辑
                    sdkManager.cleanupOldOrders(param.getCp_order_id());
                }

                @Override
                public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("cpOrderID", param.getCp_order_id());
                        jsonObj.put("status", "false");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    UnitySendMessageAction("OnYLPayResult", jsonObj.toString());
                    // 检测失败逻辑
                    Toast.makeText(UnityPlayerActivity.this, paymentErrorMsg.msg, Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses snake_case keys (event, server_id, server_name, role_id, role_name, role_level, vip),
     * unlike ylPay's camelCase; any exception, including a missing key or non-numeric number text,
     * returns without uploading.
     */
    public void ylSubmitGameData(String info) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(info);

            // 封装角色数据
            RoleInfo role = new RoleInfo();
            String event = jsonObject.getString("event");
            // An empty event string defaults to "1", in the same way as level and vip below.
            if (event.equals("")) {
                event = "1";
            }
            int eventType = Integer.parseInt(event);
            role.setEvent(eventType);
            role.setServer_id(jsonObject.getString("server_id"));
            role.setServer_name(jsonObject.getString("server_name"));
            role.setRole_id(jsonObject.getString("role_id"));
            role.setRole_name(jsonObject.getString("role_name"));

            String level = jsonObject.getString("role_level");
            String vip = jsonObject.getString("vip");
            if (level.equals("")) {
                level = "1";
            }
            if (vip.equals("")) {
                vip = "1";
            }

            int roleLevel = Integer.parseInt(level);
            int roleVip = Integer.parseInt(vip);
            role.setRole_level(roleLevel);
            role.setRole_vip(roleVip);

            // 提交角色数据
             sdkManager.uploadRole(role, new SubmitRoleInfoCallBack() {
                 @Override
                 public void submitSuccess() {
                     /* 提交角色信息成功 */
                     Log.d(TAG, "submitSuccess");
                 }

                 @Override
                 public void submitFail(String role_id) {
                     /* 提交角色信息失败 */
                     Log.d(TAG, "submitFail:" + role_id);
                 }
             });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Parses the same keys and defaults as ylPay, but only the cp order id from them is passed to
     * the order query.
     */
    public void ylCheckOrder(String orderInfo) {
        Log.d(TAG, "ylCheckOrder:" + orderInfo);
        try {
            CustomPayParam param = new CustomPayParam();
            JSONObject jsonObject = new JSONObject(orderInfo);
            param.setProduct_id(jsonObject.getString("productId"));
            param.setProduct_name(jsonObject.getString("productName"));
            param.setProduct_desc(jsonObject.getString("productDesc"));
            param.setProduct_price((float) jsonObject.getDouble("price"));
            param.setCp_order_id(jsonObject.getString("orderID"));
            param.setExt(jsonObject.getString("extension"));

            RoleInfo info = new RoleInfo();
            info.setServer_id(jsonObject.getString("serverId"));
            info.setServer_name(jsonObject.getString("serverName"));
            info.setRole_id(jsonObject.getString("roleId"));
            info.setRole_name(jsonObject.getString("roleName"));
            String level = jsonObject.getString("roleLevel");
            String vip = jsonObject.getString("vip");
            if (level.equals("")) {
                level = "1";
            }
            if (vip.equals("")) {
                vip = "1";
            }
            int roleLevel = Integer.parseInt(level);
            int roleVip = Integer.parseInt(vip);
            info.setRole_level(roleLevel);
            info.setRole_vip(roleVip);
            param.setRole(info);

            // Results use the same OnYLPayResult type and payload as ylPay, so Unity handles a
            // checked order and a direct payment alike; success also triggers order cleanup.
            sdkManager.checkUserCPOrder(param.getCp_order_id(), new OnCheckUserOrderListener() {
                @Override
                public void paymentSuccess(QueryOrderInfo queryOrderInfo) {
                    Toast.makeText(UnityPlayerActivity.this, "充值成功", Toast.LENGTH_LONG).show();
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("cpOrderID", param.getCp_order_id());
                        jsonObj.put("status", "true");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    UnitySendMessageAction("OnYLPayResult", jsonObj.toString());
                    // 检测成功逻辑
                    sdkManager.cleanupOldOrders(param.getCp_order_id());
                }

                @Override
                public void paymentError(String msg, int code) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("cpOrderID", param.getCp_order_id());
                        jsonObj.put("status", "false");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    UnitySendMessageAction("OnYLPayResult", jsonObj.toString());
                    // 检测失败逻辑
                    Toast.makeText(UnityPlayerActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra field is parsed on the calling thread and a JSON error is rethrown unchecked; ad
     * SDK init then runs on the UI thread and, on success, loads an ad with that extra.
     */
    public void ylPreloadAD(String extraInfo) {
        Log.d(TAG, "ylPreloadAD:" + extraInfo);
        String extra;
        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            // Assigned exactly once or the method throws, so the runnable and callback below can
            // capture it.
            extra = jsonObject.getString("extra");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化GM广告SDK
                GMAdManagerHolder.init(UnityPlayerActivity.this, Gromore_AppId, false, new TTInitCallBack() {
                    @Override
                    public void initSuccess() {
                        isAdInitialized = true;
                        //GM 广告SDK初始化成功,调用预加载广告方法
                        loadAd(extra, extra);
                    }

                    @Override
                    public void initFail(int code, String msg) {
                        isAdInitialized = false;
                    }
                });
            }
        });

    }

    // 4.加载广告
    private void loadAd(String extra, String extra2) {

        // 加载广告 (必接)
        GroMoreADManager.getInstance().loadAdWithCallback(this, Gromore_SlotId, extra, new OnGMAdLoadRewardListener() {

            // Load callbacks only log; the outcome of a rewarded view reaches Unity from the
            // reward listener methods at the end of this class.
            public void onError(int code, String message) {
                Log.d("loadAdWithCallback", "onError:" + code + " error: " + message);
            }

            /**
             * 激励视频广告素材加载完毕，比如视频已经缓存到本地  (必接)
             */
            @Override
            public void onRewardVideoCached() {
                Log.d("loadAdWithCallback", "onRewardVideoCached:");

            }

            public void onRewardVideoAdLoad() {
                Log.d("loadAdWithCallback", "onRewardVideoAdLoad:");
            }

        });

        //　5.是否打开自动加载广告
        GroMoreADManager.getInstance().isAutoLoadAd = true;
    }


    // 7.显示广告
    public void ylShowAd(String extraInfo) {
        // Takes the extra field from JSON the same way as ylPreloadAD and shows the rewarded ad on
        // the UI thread.
        Log.d(TAG, "ylShowAd:" + extraInfo);
        String extra;
        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            extra = jsonObject.getString("extra");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // 切换到主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 展示广告 扩展信息是回调时回传
                GroMoreADManager.getInstance().showRewardAd(UnityPlayerActivity.this, extra);
            }
        });
    }

    /**
     * The logout result arrives at logoutSuccess, which reopens login.
     */
    private void ylLogout() {
        sdkManager.logout();
    }

    /**
     * params is used as the URL itself; it is opened with ACTION_VIEW only when some activity can
     * handle it, otherwise a short toast is shown.
     */
    private void ylApplyUpdate(String params) {
        Log.d(TAG, "ylApplyUpdate:" + params);
        // 用浏览器打开更新地址
        Uri uri = Uri.parse(params);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (intent.resolveActivity(getPackageManager()) != null) { //有打开方式的话才调用打开
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes at once, without the exit dialog that the back key shows.
     */
    private void ylQuitGame() {
        finish();
    }

    /**
     * Every message to Unity goes to the YlKit object's GetMsg method as one string "type|json";
     * adPlayResult("true") sends OnYLAdPlayResult|{"status":"true"}.
     */
    private void UnitySendMessageAction(String type, String msg) {
        UnityPlayer.UnitySendMessage("YlKit", "GetMsg", type + "|" + msg);
    }

    /**
     * Wraps a "true" or "false" status string for Unity's OnYLAdPlayResult handler.
     */
    private void adPlayResult(String result) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("status", result);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        UnitySendMessageAction("OnYLAdPlayResult", jsonObj.toString());
    }


    /**
     * Orientation and the logout listener are set before init starts; the login listener is added
     * after initSDK, and the headline init follows with its own app id.
     */
    private void initSDK() {
        // 5.1 设置横竖屏 (必接)
        sdkManager.setScreenOrientation(1);
        // 接入退出监听接口 (必接)
        sdkManager.addLogoutListener(this);

        sdkManager.initSDK(this, this);
        //添加登录监听
        sdkManager.addLoginListener(this);

        //3.1 头条SDK初始化(非必接)
        sdkManager.initHeadlineSDK(this, TT_APPID, "youlong", false);
    }

    // 6.初始化SDK结果回调(SDK初始化结果回调) (必接)
    // 返回码
    @Override
    public void initSuccess(String code, String msg) {
        // Wrapped in runOnUiThread so login and order checking start on the main thread whatever
        // thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 6.7开启登陆 (必接)
                sdkManager.openLogin();
                // 设置订单验证
                sdkManager.setCheckOrderStatus(UnityPlayerActivity.this, true);
            }
        });

    }

    /**
     * Retries by rerunning initSDK right away, so each failure starts another attempt until
     * initSuccess arrives; the log line runs after the retry has started.
     */
    @Override
    public void initError(String code, String msg) {
        // 初始化失败时重新尝试SDK初始化
        initSDK();
        Log.d(TAG, "s" + code);
    }

    // 8.登录SDK结果回调(返回token等)
    @Override
    public void loginSuccess(LogincallBack callBack) {
        // The payload carries the token, mem_id and uuid from the SDK with loginType "android" and
        // empty code and agentgame.
        Log.d(TAG, "");
        String user_token = callBack.user_token;
        String mem_id = callBack.mem_id;
        String uuid = callBack.uuid;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginType", "android");
            jsonObject.put("code", "");
            jsonObject.put("token", user_token);
            jsonObject.put("mem_id", mem_id);
            jsonObject.put("uuid", uuid);
            jsonObject.put("agentgame", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        UnitySendMessageAction("OnYLLoginResult", jsonObject.toString());
        Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void loginError(LoginErrorMsg loginErrorMsg) {
        // Same keys as loginSuccess but all empty and loginType "loginFailed", so Unity tells the
        // two apart by loginType.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginType", "loginFailed");
            jsonObject.put("code", "");
            jsonObject.put("token", "");
            jsonObject.put("mem_id", "");
            jsonObject.put("uuid", "");
            jsonObject.put("agentgame", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        UnitySendMessageAction("OnYLLoginResult", jsonObject.toString());
        Toast.makeText(this, "登录失败" + loginErrorMsg.msg, Toast.LENGTH_LONG).show();
    }

    // 9.登出SDK回调
    @Override
    public void logoutSuccess(int code, String msg, String msg1) {
        // 登出成功后回到登录流程
        sdkManager.openLogin();
    }


    // 登出失败
    @Override
    public void logoutError(int code, String msg, String msg1) {
        // 不做处理
    }

    @Override
    public void onUnityPlayerQuitted() {
    }


    /**
     * Show, click, close, complete and verify callbacks only log; Unity's ad result comes from the
     * error, skip and reward-arrived callbacks.
     */
    @Override
    public void onAdShow() {
        Log.d("onAdReward", "onAdShow");
        // 广告展示
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("onAdReward", "onAdVideoBarClick");
        // 视频被点击
    }

    @Override
    public void onAdClose() {
        Log.d("onAdReward", "onAdClose");
        // 广告关闭
    }

    @Override
    public void onVideoComplete() {
        Log.d("onAdReward", "onVideoComplete");
        // 视频播放完毕
    }

    @Override
    public void onVideoError() {
        Log.d("onAdReward", "onVideoError");
        // 视频出现错误, 通知游戏奖励失败
        adPlayResult("false");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // 不处理
        Log.d("onAdReward", "onRewardVerify");
    }


    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // 视频广告奖励有效性发放
        Log.d("onAdReward", "onRewardArrived");
        // The reward validity flag maps straight to status "true" or "false".
        adPlayResult(isRewardValid ? "true" : "false");
    }

    @Override
    public void onSkippedVideo() {
        // 跳过小视频
        Log.d("onAdReward", "onSkippedVideo");
        // A skipped video counts as no reward and is reported as "false", as a video error is.
        adPlayResult("false");
    }
}
