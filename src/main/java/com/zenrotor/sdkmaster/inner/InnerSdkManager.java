/*
 * Runs a game SDK session as a process-wide singleton: start-up, login, logout, payment, role
 * reporting, an in-app update download and a floating toolbar, and it forwards register, purchase
 * and lifecycle events to whichever attribution SDKs the game has started. Start-up runs
 * initYLSdk, then initYLSDK, then an OAID lookup, then initSDKWithOAID and masterInit, then
 * nativeInit, and ends with either initDYSdk or startUp, which finally calls onInitSuccess or
 * onInitError. Most methods need mActivity, which initYLSdk, initGDTSDK or initHeadlineSDK must
 * set first. Login and pay are gated by isInit and initSuccess, and event forwarding is gated by
 * the isInitX flags. Server work goes through NetworkApi callbacks, and listener calls are posted
 * to the main looper.
 */
package com.zenrotor.sdkmaster.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;
import cn.gravity.android.oaid.OaidHelper;

import com.baidu.mobads.action.BaiduAction;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.game.WhalerGameHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.optional.union.api.IUnionService;
import com.bytedance.ttgame.tob.optional.union.api.account.IAccountCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.ILogoutCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.UserInfo;
import com.bytedance.ttgame.tob.optional.union.api.account.UserInfoResult;
import com.bytedance.ttgame.tob.optional.union.api.pay.IPayCallback;
import com.bytedance.ttgame.tob.optional.union.api.pay.PayInfo;
import com.bytedance.ttgame.tob.optional.union.api.pay.PayResult;
import com.game.sdk.SdkNativeApi;
import com.game.sdk.SdkNativeConstant;
import com.game.sdk.db.LoginControl;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.so.NativeListener;
import com.game.sdk.so.SdkNative;
import com.game.sdk.so.SdkNativeConfig;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.zenrotor.gamesdk.HuoApplication;
import com.zenrotor.gamesdk.HuoUnionApplicationExceptionHandler;
import com.zenrotor.gamesdk.SdkConfig;
import com.zenrotor.gamesdk.listener.OnCheckUserOrderListener;
import com.zenrotor.gamesdk.listener.OnDialogListener;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.listener.TencentRichAuthInitCallback;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PangolinSDKVideo;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.sdkjar.util.DialogUtils;
import com.zenrotor.sdkjar.util.OrderIdManager;
import com.zenrotor.sdkjar.util.YLDialogManager;
import com.zenrotor.sdkjar.util.local.LocalApi;
import com.zenrotor.sdkmaster.GROMore.RewardVideoActivity;
import com.zenrotor.sdkmaster.SdkConstant;
import com.zenrotor.sdkmaster.event.EventManager;
import com.zenrotor.sdkmaster.event.ReloadEvent;
import com.zenrotor.sdkmaster.https.BaseServerCallback;
import com.zenrotor.sdkmaster.https.LogServerCallback;
import com.zenrotor.sdkmaster.https.NetworkApi;
import com.zenrotor.sdkmaster.model.FloatInfo;
import com.zenrotor.sdkmaster.model.ZenroTorStartUp;
import com.zenrotor.sdkmaster.model.InnerAuthInfo;
import com.zenrotor.sdkmaster.model.JuanDetails;
import com.zenrotor.sdkmaster.model.JuanList;
import com.zenrotor.sdkmaster.model.Mem;
import com.zenrotor.sdkmaster.model.Notice;
import com.zenrotor.sdkmaster.model.Oauth;
import com.zenrotor.sdkmaster.model.Order;
import com.zenrotor.sdkmaster.model.OrderInfo;
import com.zenrotor.sdkmaster.model.PayPageResultBean;
import com.zenrotor.sdkmaster.model.QueryOrder;
import com.zenrotor.sdkmaster.model.QueryOrderInfo;
import com.zenrotor.sdkmaster.model.Sms;
import com.zenrotor.sdkmaster.model.UpInfo;
import com.zenrotor.sdkmaster.model.User;
import com.zenrotor.sdkmaster.ui.activity.FloatMenuWebActivity;
import com.zenrotor.sdkmaster.ui.activity.MasterActivity;
import com.zenrotor.sdkmaster.ui.activity.SelectShareTypeActivity;
import com.zenrotor.sdkmaster.ui.view.ToolBar;
import com.zenrotor.sdkmaster.utils.DialogSDKUpdateUtil;
import com.zenrotor.sdkmaster.utils.Logger;
import com.zenrotor.sdkmaster.utils.PhoneInfoMap;
import com.zenrotor.sdkmaster.utils.TencentRichAuth;
import com.zenrotor.sdkmaster.utils.UnionSDKUtils;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the toolbar's user-center listener so that showFloatView can register this singleton
 * and receive onUserCenter taps.
 */
public class InnerSdkManager implements ToolBar.OnToolBarUserCenterListener {
    private Activity mActivity;
    /**
     * Runs update and download messages on the main looper. Payload-free messages read the shared
     * fields progress and desc, which the download thread and startUp write. runMainThread also
     * posts here, and recycle clears this handler's queue.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_UPDATE:
                    //有更新，弹窗展示出手动升级的窗口
                    String durl = (String) msg.obj;
                    // startUp sets content from the server's update info just before it sends
                    // SDK_UPDATE. When that text is empty, a fixed default description is shown
                    // instead.
                    if (!TextUtils.isEmpty(content)){
                        desc = content;
                    }else{
                        desc = "修复重要更新，维护游戏稳定！";
                    }
                    DialogSDKUpdateUtil.showDialog(mActivity, desc, new DialogSDKUpdateUtil.OnDownListener() {
                        @Override
                        public void down() {
                            //去下载安装包
                            downloadAPK(durl);
                        }
                    });
                    break;
                case SDK_DOWN_PROGRESS:
                    // The message has no payload, so the dialog shows whatever value progress
                    // holds when the message is handled. That may be newer than the value that was
                    // current when the message was sent.
                    DialogSDKUpdateUtil.setProgress(progress);
                    break;
                case SDK_DOWN_SUCCESS:
                    Logger.e("down", "success");
                    DialogSDKUpdateUtil.dismissDialog();
                    // installApk opens the same files-dir path that downloadAPK writes to, so the
                    // two paths must stay in step.
                    installApk(mActivity);
                    break;
                case SDK_DOWN_FAIL:
                    Logger.e("down", "fail");
                    DialogSDKUpdateUtil.dismissDialog();
                    Toast.makeText(mActivity, "更新失败，下次更新", Toast.LENGTH_SHORT).show();
                    break;
                case SDK_DOWN_ALL_SIZE:
                    // arg1 holds the total byte count, which is kept in allNeedUpdateSize.
                    allNeedUpdateSize = msg.arg1;
                    Logger.e("down", "all size:" + allNeedUpdateSize);
                    break;

                case SDK_DOWN_UPDATE_DESC:
                    desc = (String) msg.obj;
                    break;
            }
        }
    };

    String username;
    private String uid;
    /**
     * The last logged-in user. auth, notifyGameLoginResult, loginSuccess and showRed all read it
     * directly, so a login must finish before any of them runs.
     */
    private User user;//登陆用户信息
    private OnLoginListener onLoginListener;//登录回调函数,简单封装
    private OnLogoutListener onLogoutListener;//登出回调函数,简单封装
    private OnPaymentListener paymentListener;//支付回调函数
    private SubmitRoleInfoCallBack submitRoleInfoCallBack;
    private OnInitSdkListener onInitSdkListener;//初始化回调函数
    private GravityEngineSDK gravityEngineSDKInstance;
    private FloatInfo floatInfo;//悬浮球信息
    private Notice notice;      //公告信息
    private ToolBar toolBar;//悬浮球
    private String vs = "1.0.7";//版本号
    /**
     * Set false by loginSuccess and by loginCancel.
     */
    private boolean login_show = false;//登录界面已打开
    private boolean isInitGravityEngine;
    public String zfbData = "";

    /**
     * Set only by onInitSuccess (true) and onInitError (false). It gates showLogin and ends the
     * polling in initCheckRunnable.
     */
    private boolean isInit = false;//是否初始化完成
    /**
     * These static timestamps throttle showPay and showLogin. A call that comes within 300 ms of
     * the previous attempt is rejected.
     */
    private static long prePayTime = 0;
    private static long preLogin = 0;
    private static boolean paying = false;//是否正在支付中
    private static boolean isLoadOK = false;

    /**
     * The isInitX flags are set when the matching init method runs and are never cleared in this
     * class. Each one decides whether that SDK receives login, pay, role and lifecycle events.
     */
    private boolean isInitHeadline;//头条是否已初始化
    private boolean isInitKuaiShou;//快手是否已初始化
    private boolean isInitGDT;//腾讯广点通是否已初始化
    private boolean isInitBaidu;//百度是否已初始化
    private String tt_appid = "";//头条appId
    public boolean toDown = false;//是否正在下载
    private int allNeedUpdateSize = 0;//更新总size,单位byte
    private int lengths = 0;
    private int screenOrientation;//横竖屏设置

    /**
     * Copied from the start-up response's hb_time.
     */
    public static int heart_time;//心跳间隔

    public boolean isShowActLogin = false;//是否展示渠道账户

    /**
     * Logout type codes passed to OnLogoutListener. Type 3 clears login locally without calling
     * the server. Type 2 reopens the login screen after a successful logout.
     */
    public static final int TYPE_NORMAL_LOGOUT = 1;
    public static final int TYPE_SWITCH_ACCOUNT = 2;
    public static final int TYPE_TOKEN_INVALID = 3;

    /**
     * The mem_id of the last login reported to the game. paymentSuccess sends it with the type "4"
     * tt_report.
     */
    private String mas_memid;
    /**
     * Stamped when init succeeds. setRole reports now minus this as online time; for example, a
     * role submitted 90000 ms after init reports 90000.
     */
    private long loginTime = 0L;

    public FloatInfo getFloatInfo() {
        return floatInfo;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFloatInfo(FloatInfo floatInfo) {
        this.floatInfo = floatInfo;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
    /**
     * Cleared by logoutSuccess. It is copied into LogincallBack by notifyGameLoginResult and into
     * RoleInfo by setRole when it is not null.
     */
    public String getDdm() {
        return ddm;
    }

    public void setDdm(String ddm) {
        this.ddm = ddm;
    }

    private String ddm;

    /**
     * Values of Message.what handled by mainHandler.
     */
    public static final int SDK_UPDATE = 1001;
    public static final int SDK_DOWN_PROGRESS = 1002;
    public static final int SDK_DOWN_SUCCESS = 1003;
    public static final int SDK_DOWN_FAIL = 1004;
    public static final int SDK_DOWN_ALL_SIZE = 1005;
    public static final int SDK_DOWN_UPDATE_DESC = 1006;
    private String desc;
    /**
     * Download percentage written by the download thread and read by the SDK_DOWN_PROGRESS case.
     */
    private int progress = 0;

    //存放下载文件的路径(应用私有目录下，其他应用无法替换)，这样放更新的文件清晰
    private static final String savePath = "updateAPK/";
    //新版本存放的名字
    private static final String saveFileName = savePath + "app_sdjtest.apk";

    /**
     * Initialises OrderIdManager with the context. When checkOrder is true, showPay records each
     * cp_order_id to order_id pair so that checkUserCPOrder can resolve it later.
     */
    public void setCheckOrder(Context context, boolean checkOrder) {
        OrderIdManager.getInstance().init(context);
        isCheckOrder = checkOrder;
    }


    private  boolean isCheckOrder = false;



    /**
     * sdk升級安装-安装app   私有目录 files/updateAPK/app_sdjtest.apk，经FileProvider交给安装界面
     */
    public static void installApk(Context context) {
        //打开系统安装界面
        try {
            // The file is resolved under getFilesDir(), so the FileProvider with authority
            // packageName + ".fileprovider" must be declared with a path covering files/updateAPK.
            // Otherwise getUriForFile throws, and the exception is only printed.
            File file = new File(context.getFilesDir(), saveFileName);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because context may not be an Activity. The URI grant lets the
            // package installer read the private file.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update description text, set by startUp from the up_info content before SDK_UPDATE is sent.
     */
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 下载文件
     *
     * @param durl
     */
    public void downloadAPK(final String durl) {
        // The download runs on its own thread because network I/O is not allowed on the main
        // thread. All UI work is handed back through mainHandler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(durl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 5 seconds. A timeout throws and ends in
                    // SDK_DOWN_FAIL.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    // Any response other than 200 sends SDK_DOWN_FAIL, and nothing is written.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        int length = conn.getContentLength();
                        InputStream is = conn.getInputStream();
                        // Creates the single updateAPK directory level under getFilesDir().
                        // FileOutputStream below would fail if this directory were missing.
                        File file = new File(mActivity.getFilesDir(), savePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        // Opening the stream truncates any earlier download at the same path.
                        File apkFile = new File(mActivity.getFilesDir(), saveFileName);
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        try {
                            int count = 0;
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int numread = is.read(buffer);
                                count += numread;
                                // The percentage is bytes so far over Content-Length. For example,
                                // 512000 bytes read of 1024000 gives 50.
                                progress = (int) (((float) count / length) * 100);
                                // 更新进度
                                mainHandler.sendEmptyMessage(SDK_DOWN_PROGRESS);
                                // read returns -1 at end of stream. Success is sent and the loop
                                // stops without writing that pass's buffer.
                                if (numread <= 0) {
                                    // 下载完成通知安装
                                    mainHandler.sendEmptyMessage(SDK_DOWN_SUCCESS);
                                    break;
                                }
                                // 写入文件
                                fos.write(buffer, 0, numread);
                            }
                        } finally {
                            // Both streams are closed even when a write throws. The exception then
                            // reaches the outer catch, which reports failure.
                            fos.close();
                            is.close();
                        }
                    } else {
                        mainHandler.sendEmptyMessage(SDK_DOWN_FAIL);
                    }
                } catch (Exception e) {
                    mainHandler.sendEmptyMessage(SDK_DOWN_FAIL);
                    e.printStackTrace();
                }
            }
        }).start();//线程开始
    }

    /**
     * Holds "username,pwd" joined by a comma.
     */
    String masterUP;

    public void setMasterUP(String username, String pwd) {
        masterUP = username + "," + pwd;
    }
    public String getMasterUP() {
        // With no value set, a fixed placeholder pair is returned instead of null.
        if (TextUtils.isEmpty(masterUP)){
            return "user,pwd";
        }

        return masterUP;
    }


    /**
     * The holder class is initialised on the first getInstance call. Class initialisation runs
     * once, so every caller shares the same instance.
     */
    public static class SingletonHolder {
        public static final InnerSdkManager instance = new InnerSdkManager();
    }

    public static InnerSdkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Written only by the initialize callbacks in initGravityEngineSDK. It gates trackPayEvent and
     * trackRegisterEvent.
     */
    private void setInitGravityEngine(boolean initGravityEngine){
        this.isInitGravityEngine = initGravityEngine;
    }

    public boolean isInitGravityEngine(){
        return this.isInitGravityEngine;
    }

    public GravityEngineSDK getGravityEngineSDKInstance() {
        return gravityEngineSDKInstance;
    }

    public OnInitSdkListener getOnInitSdkListener() {
        return onInitSdkListener;
    }

    /**
     * The openid from the DYXXB server login. showPay passes it to dyPreorder.
     */
    private String mDyOpenId;

    /**
     * 东游SDK初始化
     *
     * @param activity
     * @param secondSoInit
     */
    public void initDYSdk(Activity activity, boolean secondSoInit, OnInitSdkListener onInitSdkListener) {
        // After GBCommonSDK starts, this continues like nativeInit would: startUp when isNormal,
        // otherwise it reports success at once. It then registers a logout hook and the game
        // activity. The hook calls onLogoutListener directly, so addLogoutListener must have run
        // before the union SDK logs out.
        GBCommonSDK.init(activity, new InitCallback() {
            public void onFailed(int code, String message) {
                onInitError(code + "", message);
            }

            public void onSuccess() {
                if (isNormal) {
                    startUp(secondSoInit);
                } else {
                    onInitSuccess("200", "初始化成功！");
                }
                //注册账号信息变化的回调
                IUnionService service = (IUnionService) GBCommonSDK.getService(IUnionService.class);
                service.setLogoutCallback(new ILogoutCallback() {
                    public void onLogout() {
                        Log.d("isDYXXB", "setLogoutCallback");
                        onLogoutListener.logoutSuccess(TYPE_NORMAL_LOGOUT, "200", "退出成功");
                    }
                });

                GBCommonSDK.setGameActivity(activity);
            }
        });
    }

    /**
     * 登录
     */
    private void dy_xxbLogin() {
        // Turns the union SDK's user into an Oauth of type 10, using the same userId for both
        // union_id and open_id. It then goes through THLogin and thirdSdkloginSuccess, which skip
        // the real-name check done by auth.
        IUnionService unionService = (IUnionService) GBCommonSDK.getService(IUnionService.class);
        unionService.login(mActivity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult userInfoResult) {
                Log.d("GBCommonSDK", "userInfoResult.message:" + userInfoResult.message);
                UserInfo userInfo = userInfoResult.data;
                Oauth oauth = new Oauth();
                oauth.setType(10);
                oauth.setUnion_id(userInfo.getExtraData().getUserId() + "");
                oauth.setOpen_id(userInfo.getExtraData().getUserId() + "");
                oauth.setAccess_token(userInfo.getToken());
                oauth.setNickname(userInfo.getExtraData().getNickname());
                oauth.setHead_img(userInfo.getExtraData().getAvatarUrl());
                // Expiry is current epoch seconds plus 259200 (three days), cast to int. If now is
                // T seconds, the stored expiry is T + 259200.
                oauth.setExpires_date((int) ((System.currentTimeMillis() / 1000) + (60 * 60 * 24) * 3L));
                InnerSdkManager.getInstance().THLogin(oauth, new BaseServerCallback<User>() {
                    @Override
                    protected void onError(int code, String msg) {
                        InnerSdkManager.getInstance().loginError(false, code, msg);
                    }

                    @Override
                    public void onSuccess(User data, String msg) {
                        mDyOpenId = data.openid;
                        // The display name stored with the local login record is a fixed string,
                        // not the union SDK nickname.
                        InnerSdkManager.getInstance().thirdSdkloginSuccess("dy用户", data.password, data.fast_login_token, data, new BaseServerCallback() {
                            @Override
                            public void onSuccess(Object data, String msg) {
                                SdkConfig.HAS_CHANGE_ACCOUNT = false;
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(UserInfoResult userInfoResult) {
                InnerSdkManager.getInstance().loginError(false, userInfoResult.code, userInfoResult.message);
            }
        });
    }

    /**
     * 支付
     *
     * @param activity
     * @param orderInfo 预下单结果
     * @param order     订单信息
     */
    private void dy_xxbPay(final Activity activity, OrderInfo orderInfo, final Order order) {
        // Builds the union SDK payment from the server preorder (order id and sdk_param) and the
        // game's order. When the SDK reports success, the order is checked again on the server
        // before the game is told.
        PayInfo payInfo = new PayInfo();
        final String orderId=orderInfo.getOrder_id();
        payInfo.setCpOrderId(orderId);
        // product_price is passed as the cent amount after an int cast, so any fractional part is
        // dropped.
        payInfo.setAmountInCent((int) order.getProduct_price());
        payInfo.setProductId(order.getProduct_id());
        payInfo.setProductName(order.getProduct_name());
        payInfo.setSdkParam(orderInfo.getSdk_param());
        IUnionService unionService = (IUnionService) GBCommonSDK.getService(IUnionService.class);
        unionService.pay(activity, payInfo, new IPayCallback<PayResult>() {
            @Override
            public void onSuccess(PayResult data) {
                Log.d("dy_xxbPay", "onSuccess");
                // The union SDK's success is not passed on directly. dyQueryOrder must return
                // status "2" before paymentSuccess runs, and any other status becomes paymentError
                // with -1.
                NetworkApi.getInstance().dyQueryOrder(orderId).enqueue(new BaseServerCallback<QueryOrder>() {
                    @Override
                    protected void onError(int code, String msg) {
                        LogUtils.e("dyQueryOrder fail code=" + code + " msg=" + msg);
                        InnerSdkManager.getInstance().paymentError(code, msg, order.getProduct_price());
                    }

                    @Override
                    public void onSuccess(QueryOrder data, String msg) {
                        Log.d("dyQueryOrder", "onSuccess");
                        if (null != data) {
                            if ("2".equals(data.getStatus())) {
                                // cpStatus only picks which success message is used. Both branches
                                // report success with the server's real amount.
                                if ("2".equals(data.getCpStatus())) {
                                    InnerSdkManager.getInstance().paymentSuccess("支付成功", data.getRealAmount(), data,orderId);
                                } else {
                                    InnerSdkManager.getInstance().paymentSuccess("支付成功，等待处理", data.getRealAmount(), data,orderId);
                                }
                            } else {
                                InnerSdkManager.getInstance().paymentError(-1, msg, data.getRealAmount());
                            }
                        } else {
                            InnerSdkManager.getInstance().paymentError(-1, msg, order.getProduct_price());
                        }
                    }
                });

            }

            @Override
            public void onFailed(PayResult data) {
                InnerSdkManager.getInstance().paymentError(data.getSdkCode(), data.getSdkMessage(), order.getProduct_price());
            }
        });
    }

    /**
     * 主动执行初始化
     */
    public void masterInit() {
        // Installs the uncaught-exception handler before native init. The false flag marks the
        // first pass, and startUp may start a second pass with true.
        HuoUnionApplicationExceptionHandler.getInstance().init();
        nativeInit(false);
    }

    private void nativeInit(boolean isDyInitCall) {
        // Opens EVENT_INIT, which onInitSuccess or onInitError closes.
        EventManager.getInstance().startEvent(EventManager.EVENT_INIT, null);
        SdkNativeApi.init(mActivity.getApplicationContext(), 2,isDyInitCall, new NativeListener() {
            @Override
            public void onFail(int code, final String msg) {
                // Failure clears initSuccess, so checkCallOk(true) rejects logout, pay and setRole
                // afterwards.
                initSuccess = false;
                runUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onInitError(String.valueOf(code), msg);
                    }
                });

            }

            @Override
            public void onSuccess() {
                // The result is posted to the main looper through mHandler before branching to
                // initDYSdk or startUp.
                runUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (UnionSDKUtils.isDYXXB(mActivity)) {
                            //东游接入走这里
                            initDYSdk(mActivity, isDyInitCall, onInitSdkListener);
                        } else {
                            if (isNormal) {
                                startUp(isDyInitCall);
                            } else {
                                onInitSuccess("200", "初始化成功！");
                            }
                        }
                    }
                });

            }
        });

    }

    private void startUp(final boolean secondSoInit) {
        // The open count returned by SdkNative.addInstallOpenCnt goes to the start-up request.
        int installOpenCnt = SdkNative.addInstallOpenCnt(mActivity);
        NetworkApi.getInstance().startUp(installOpenCnt).enqueue(new BaseServerCallback<ZenroTorStartUp>() {
            @Override
            public void onError(int code, String msg) {
                onInitError("" + code, msg);
            }

            @Override
            public void onSuccess(ZenroTorStartUp data, String msg) {
                if (null != data) {
                    heart_time = data.getHb_time();
                    // Start-up data is kept in static SdkConstant fields for later requests and
                    // login screens.
                    SdkConstant.userToken = data.getUser_token();
                    SdkConstant.thirdLoginInfoList = data.getOauth_list();
                    SdkConstant.isTTClientReport = data.isTtClientReport();
                    UpInfo upInfo = data.getUp_info();
                    //服务端要求切换时，重置安装信息并再次初始化
                    if (2 == data.getToggle() && !secondSoInit) {
                        SdkNative.resetInstall(mActivity);
                        nativeInit(true);
                        return;//再次初始化会自行处理更新并回调结果
                    }
                    // With up_status 1 and a URL, only the update dialog is shown. onInitSuccess
                    // is not called, so isInit stays false and showLogin keeps refusing.
                    if (upInfo != null && 1 == upInfo.getUp_status()) {
                        if (!TextUtils.isEmpty(upInfo.getUrl())) {
                            setContent(upInfo.getContent());
                            Message message = mainHandler.obtainMessage();
                            message.what = SDK_UPDATE;
                            message.obj = upInfo.getUrl();
                            mainHandler.sendMessage(message);
                        }
                    } else {
                        // The first-init check is read before updateLastInitTime, so it compares
                        // against the previous init time rather than the one just written.
                        boolean firstInitToday = LocalApi.getInstance().isFirstInitToday();
                        LocalApi.getInstance().updateLastInitTime();
                        if (firstInitToday) {
                            stateDailyLog();
                        }
                        // This is the only place initSuccess becomes true. The isNormal == false
                        // paths report success without it, so checkCallOk(true) still fails there.
                        initSuccess = true;
                        onInitSuccess("200", "初始化成功！");
                    }
                } else {
                    onInitError("-1", "初始化失败");
                }
            }
        });
    }

    /**
     * 每天首次初始化时上传崩溃日志
     */
    private static void stateDailyLog() {
        // Reads the stored crash log on a worker thread and returns early if there is none.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String exceptionLog = LocalApi.getInstance().getUncaughtExceptionLog();
                if (TextUtils.isEmpty(exceptionLog)) {
                    return;
                }
                NetworkApi.getInstance().uploadErrorLog(exceptionLog).enqueue(new LogServerCallback() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The log is cleared only after a successful upload, so a failed upload is
                        // tried again on the next day's first init.
                        LocalApi.getInstance().clearExceptionLog();
                    }
                });
            }
        }).start();
    }

    public void onInitError(final String code, final String msg) {
        runMainThread(new Runnable() {
            @Override
            public void run() {
                // Clears initializing so that initYLSDK can be called again after a failure.
                // onInitSdkListener must already be set, which initYLSDK does.
                initializing = false;
                isInit = false;
                EventManager.getInstance().endEvent(EventManager.EVENT_INIT, false, new StringBuffer("code=").append(code).append("msg=").append(msg).toString());
                onInitSdkListener.initError(code, msg);
            }
        });
    }

    public void onInitSuccess(final String code, final String msg) {
        runMainThread(new Runnable() {
            @Override
            public void run() {
                // Starts the online-time clock that setRole measures against.
                loginTime = System.currentTimeMillis();
                initializing = false;
                isInit = true;
                EventManager.getInstance().endEvent(EventManager.EVENT_INIT, true, msg);
                onInitSdkListener.initSuccess(code, msg);
            }
        });
    }

    public void initYLSdk(Activity activity, final OnInitSdkListener initSdkListener) {
        // Later methods use this activity for intents, toasts and SDK calls.
        mActivity = activity;
        // isTencent returns "-1" for non-Tencent builds, which skip TencentRichAuth and start at
        // once.
        if (UnionSDKUtils.isTencent(activity).equals("-1")) {//非腾讯渠道直接初始化
            initYLSDK(activity, initSdkListener);
        } else {
            // The one-element array is a mutable flag the callbacks can change. It limits the
            // failure path to a single retry, one second later.
            final boolean[] success = {false};
            TencentRichAuth.tencentRichAuthInit(activity, new TencentRichAuthInitCallback() {
                @Override
                public void onTencentInitSuccess() {
                    initYLSDK(activity, initSdkListener);
                    // This delayed task only writes a log line. Init has already been started on
                    // the line above.
                    mHandler.postDelayed(() -> {Log.d("initYL", "initYLSDK");},1000);
                }

                @Override
                public void onTencentInitFailure() {
                    if (!success[0]) {
                        success[0] = true;
                        mHandler.postDelayed(() -> {initYLSDK(activity, initSdkListener);},1000);
                    }
                }
            });
        }
    }

    private void initYLSDK(Activity activity, final OnInitSdkListener initSdkListener) {
        // These two calls run before the initializing guard, so they repeat on every call, even
        // one that is rejected as a duplicate.
        initApplicationAction(activity);
        subpackageChannel(activity);
        Log.i("print", "InnerSdkManager initsdk");
        // A call made while init is still in progress returns here. initializing is cleared by
        // onInitSuccess or onInitError.
        if (initializing) {
            System.out.println("ddm_huosu_sdk 已在初始化防止重复调用");
            return;
        }
        initializing = true;
        //设置init监听
        onInitSdkListener = initSdkListener;
        //快手激活上报
        if (isInitKuaiShou) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    TurboAgent.onAppActive();
                }
            });
        }
        //获取oaid,获取失败时采用保底逻辑
        DeviceID.getOAID(activity, new IGetter() {
            @Override
            public void onOAIDGetComplete(String s) {
                initSDKWithOAID(s, true);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                String message;
                if (null != error.getMessage()) {
                    message = error.getMessage();
                } else {
                    message = "获取失败！";
                }
                initSDKWithOAID(message, false);
            }
        });

    }

    //使用oaid的初始化
    private void initSDKWithOAID(String oaid, boolean oaidReady) {
        // Stores the value where OaidHelper and HuoApplication can read it. The OAIDProxy in
        // initKuaiShouSDK reads HuoApplication.getOaid lazily, so it sees this value.
        OaidHelper.setOaid(mActivity, oaid);
        HuoApplication.setOaid(oaid);
        PhoneInfoMap.getInstance().getPhoneInfo();
        //主动调用初始化
        masterInit();
        //初始化Gravity sdk
        String gravityId = UnionSDKUtils.isYLGravity(mActivity);

        if (!gravityId.equals("-1")) {
            String uid;
            if (oaidReady) {//优先使用oaid
                uid = oaid;
            } else {
                //兜底服务
                uid = getPersistentUID(mActivity);
            }
            // subChannel is the HumeSDK channel if subpackageChannel found one, otherwise the
            // default "toutiao".
            initGravityEngineSDK(mActivity, gravityId, uid, "user", subChannel);
        }
    }

    private String generateMD5(String input) {
        try {
            // Returns the lowercase hex of the MD5 digest, 32 characters for the 16-byte hash.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes(StandardCharsets.UTF_8));

            // 将字节数组转换为十六进制字符串
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                String hex = Integer.toHexString(0xFF & b);
                // toHexString drops leading zeros, so a byte of 0x0A gives "a" and is padded to
                // "0a". This keeps every byte at two characters.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // 处理算法不存在的异常
            return Integer.toHexString(input.hashCode());
        }
    }

    // 生成兜底UID
    private String generateFallbackUID(Context context) {
        // 尝试获取设备固有信息（可选）
        String deviceInfo = "";
        try {
            // Device fields are read inside a try block, because Build.SERIAL access can throw
            // SecurityException on newer platforms.
            deviceInfo = Build.SERIAL + Build.BOARD + Build.BRAND;
        } catch (SecurityException e) {
            Log.e("DeviceInfo", "无法获取设备信息", e);
        }

        // 组合随机UUID和设备信息
        String combined = deviceInfo + UUID.randomUUID().toString();
        // Keeps the first 16 of the 32 hex characters.
        return generateMD5(combined).substring(0, 16); // 取前16位
    }

    // 持久化存储UID（避免每次生成新UID）
    private String getPersistentUID(Context context) {
        // Generated once and stored in the "DeviceID" preferences under "gravity_uid". Later calls
        // return the stored value. apply() writes to disk asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("DeviceID", Context.MODE_PRIVATE);
        String uid = prefs.getString("gravity_uid", null);

        if (uid == null) {
            uid = generateFallbackUID(context);
            prefs.edit().putString("gravity_uid", uid).apply();
        }
        return uid;
    }


    private void subpackageChannel(Activity activity) {
        String game_id = "";
        // Reads the HumeSDK channel. When it is present, it sets the static agent strings and the
        // subChannel used by Gravity.
        String subChannel = HumeSDK.getChannel(activity);//分包渠道号
        String version = HumeSDK.getVersion();//HumeSDK版本号
        if (subChannel != null && !subChannel.isEmpty()) {
            game_id = SdkNative.getMetaDataByName(activity, SdkNativeConfig.APP_ID);
            SdkNativeConstant.HS_AGENT_Fa = subChannel;
            this.subChannel = subChannel;
            if (game_id.isEmpty()) game_id = "";
            // For example, game_id "100" and channel "abc" give "toutiao_100abc".
            SdkNativeConstant.HS_AGENT = "toutiao_" + game_id + subChannel;
            Log.i("game_id game_id = ", game_id);
            Log.i("SdkNativeHS_AGENT = ", SdkNativeConstant.HS_AGENT);
            Log.i("hume_channel = ", subChannel);
            Log.i("hume_version = ", version);
        }
    }

    private void initApplicationAction(final Activity activity) {
    }

    private boolean initializing = false;

    /**
     * When false, showLogin does nothing and init skips startUp, reporting success directly.
     */
    private boolean isNormal = true;

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    private void initGravityEngineSDK(Activity activity, String token, String accountUid, String accountType, String channel) {
        if (activity == null) {
            return;
        }
        // Starts the SDK with the Gravity token, then initializes it with the account uid. Only
        // the callback result decides isInitGravityEngine.
        gravityEngineSDKInstance = GravityEngineSDK.setupAndStart(GEConfig.getInstance(activity, token));
        Log.d("GravityEngineSDKInit", "initializeChannel " + channel);
        gravityEngineSDKInstance.initialize(token, accountUid, accountType, channel, new InitializeCallback() {
            @Override
            public void onSuccess(JSONObject distinctProperties, JSONObject deviceProperties) {
                setInitGravityEngine(true);
                Log.d("GravityEngineSDKInit", "initialize success");
            }

            @Override
            public void onFailed(String errorMsg, JSONObject originalOpenIDData) {
                Log.d("GravityEngineSDKInit", "initialize failed " + errorMsg);
                setInitGravityEngine(false);
            }
        }, false);
    }

    public void releaseGravityEngineSDK() {
        // Drops the reference only. isInitGravityEngine is not reset here.
        if (gravityEngineSDKInstance != null) {
            gravityEngineSDKInstance = null;
        }
    }

    @Override
    public void onUserCenter() {
        Log.e("ZZZ", "inner-----点击用户中心！！！");
        // Opens the float web page. forbid_back_close is passed so the web activity can tell how
        // the back key should be handled.
        String url = NetworkApi.getInstance().getFloatApi();
        Log.d("点击用户中心", "点击用户中心");
        Intent intent = new Intent(mActivity, FloatMenuWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("forbid_back_close", true);//禁止用户点击返回键时处理悬浮球显示
        mActivity.startActivity(intent);
    }

    /**
     * 用户登录
     * <p>
     * 登录监听
     */
    public void addLoginListener(OnLoginListener listener) {
        onLoginListener = listener;
    }

    /**
     * 添加注销监听
     */
    public void addLogoutListener(OnLogoutListener onLogoutListener) {
        this.onLogoutListener = onLogoutListener;
    }

    /**
     * 展示渠道账户登录入口
     */
    public void showActLogin() {
        isShowActLogin = true;
    }

    /**
     * 拉起登录(activity)
     * 拉起登陆UI，显然要通过activity来显示出来
     */
    public void showLogin() {
        // Does nothing when isNormal is false. Before init completes, it only shows a toast.
        if (!isNormal)
            return;
        if (isInit) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    // preLogin is updated even when a call is rejected, so rapid taps keep being
                    // rejected. With taps at 0, 200, 450 and 800 ms, only the first and last get
                    // through.
                    if (System.currentTimeMillis() - preLogin <= 300) {
                        preLogin = System.currentTimeMillis();
                        Toast.makeText(mActivity, "操作太频繁，请稍后再试！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    preLogin = System.currentTimeMillis();
                    //东游接入走这里
                    if (UnionSDKUtils.isDYXXB(mActivity)) {
                        dy_xxbLogin();
                        return;
                    }

                    Intent intent = new Intent(mActivity, MasterActivity.class);
                    intent.setAction("com.xdw.hs.login");
                    intent.putExtra("com.xdw.hs.logout", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Skips opening the login screen when the current activity was itself started
                    // with the login action, so the screen is not stacked twice.
                    if (mActivity.getIntent() == null || !"com.xdw.hs.login".equals(mActivity.getIntent().getAction())) {
                        mActivity.startActivity(intent);
                    }

                }
            });
        } else {
            Toast.makeText(getAppContext(), "初始化尚未完成，请稍后再试！", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 用户登出
     * 退出登录，内部为直接退出登录并关闭悬浮球
     */
    public void logout() {
        // checkCallOk(true) throws when there is no activity, and returns false with a toast when
        // init did not succeed.
        if (!checkCallOk(true))
            return;
        EventManager.getInstance().startEvent(EventManager.EVENT_LOGOUT, null);
        SdkConfig.HAS_CAN_FLAG = false;
        // Normal logout goes through the server request in logoutExecute.
        logoutExecute(TYPE_NORMAL_LOGOUT);
    }

    /**
     * 注销失败
     */
    public void logoutError(final int type, final String code, final String msg) {
        if (null != onLogoutListener) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    // The toolbar is removed on the failure path too, before the game is told.
                    removeFloatView();
                    onLogoutListener.logoutError(type, code, msg);
                }
            });
        }
    }

    /**
     * 注销成功
     *
     * @param type 注销类型 1 普通注销 2 切换账户 3 token无效
     * @param code
     * @param msg
     */
    public void logoutSuccess(final int type, final String code, final String msg) {
        // Nothing happens, not even removal of the toolbar, if no logout listener is registered.
        if (null != onLogoutListener) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    removeFloatView();
                    // Clears ddm and the AppLog user id so that the next login starts clean.
                    ddm = null;
                    AppLog.setUserUniqueID(null);
                    onLogoutListener.logoutSuccess(type, code, msg);
                    // A switch-account logout reopens the login screen with the logout extra set
                    // to true.
                    if (type == TYPE_SWITCH_ACCOUNT) {
                        Intent intent = new Intent(mActivity, MasterActivity.class);
                        intent.setAction("com.xdw.hs.login");
                        intent.putExtra("com.xdw.hs.logout", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    }

    public void initGroMoreVideo(final PangolinSDKVideo pangolinSDKVideo){
        runMainThread(new Runnable(){

            @Override
            public void run() {
                // Opens the reward video screen with the caller's extra, using request code 100.
                Intent intent = new Intent(mActivity, RewardVideoActivity.class);
                intent.putExtra("extra",pangolinSDKVideo.getExtra());
                mActivity.startActivityForResult(intent,100);
            }
        });
    }

    /**
     * 初始化广点通 sdk
     *
     * @param activity        游戏的activity
     * @param userActionSetID 转化跟踪 ID
     * @param secretKey       API 密钥
     * @param apiVersion      未使用
     * @param channelId       渠道Id
     */
    public void initGDTSDK(Activity activity,String userActionSetID, String secretKey, String apiVersion, String channelId){
        runMainThread(new Runnable() {
            @Override
            public void run() {
                // Replaces mActivity, and sets isInitGDT so that later login, pay, role and resume
                // events are sent to GDTAction.
                mActivity = activity;
                GDTAction.init(activity, userActionSetID, secretKey, ChannelType.CHANNEL_TENCENT, channelId);
                isInitGDT = true;
                GDTAction.start();
            }
        });
    }

    public void initKuaiShouSDK(Activity context, String appId, String appName, String appChannel){
        runMainThread(new Runnable() {
            @Override
            public void run() {
                // The OAID is supplied through a proxy that reads HuoApplication.getOaid on each
                // request, so an OAID set later by initSDKWithOAID is still used.
                TurboAgent.init(
                        TurboConfig
                                .TurboConfigBuilder
                                .create(context)
                                .setAppId(appId)
                                .setAppName(appName)
                                .setAppChannel(appChannel)
                                .setOAIDProxy(new OAIDProxy() { // 通过设置 OAIDProxy 来给 SDK 提供 OAID
                                    @Override
                                    public String getOAID() {
                                        return HuoApplication.getOaid();
                                    }
                                })
                                .setEnableDebug(true)
                                .build());
                Log.i("TurboAgent initsdk", HuoApplication.getOaid());
                // Only after this flag is set do initYLSDK, loginSuccess, paymentSuccess, setRole
                // and the lifecycle methods send Kuaishou events.
                isInitKuaiShou = true;
            }
        });
    }

    public void initToponVideo(final PangolinSDKVideo pangolinSDKVideo){
        runMainThread(new Runnable(){

            @Override
            public void run() {
            }
        });
    }

    public void initPangolinSD_video(final PangolinSDKVideo pangolinSDKVideo) {
        runMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * 初始化头条sdk
     * @param activity 游戏activity
     * @param appId 头条后台申请的appId
     * @param extra 未使用
     * @param is_release 未使用
     */
    public void initHeadlineSDK(Activity activity, String appId, String extra,boolean is_release) {
        runMainThread(new Runnable() {
            @Override
            public void run() {
                // Records the activity and app id, starts BDConvert, and then begins polling so
                // the init report is sent once init has completed.
                mActivity = activity;
                tt_appid = appId;
                BDConvert.INSTANCE.init(activity, activity);
                isInitHeadline = true;
                // 启动初始化完成检测
                startInitCheck();
            }
        });
    }

    public void iniBaiduSDK(Context context,long apiId,String channel){
            // Runs on the calling thread, unlike the other attribution init methods. The interval
            // and privacy values are passed to BaiduAction unchanged.
            BaiduAction.setPrintLog(true);
            BaiduAction.init(context, apiId, channel);
            BaiduAction.setActivateInterval(context, 7);
            BaiduAction.setPrivacyStatus(1);
            isInitBaidu = true;
            runMainThread(new Runnable() {
                @Override
                public void run() {

                }
            });
    }

    /**
     * Reposts itself every 1000 ms on mHandler until isInit is true. It then sends one tt_report
     * of type "1" with an empty mem id and stops.
     */
    private final Runnable initCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (isInit) {
                // 初始化完成后上报事件
                tt_report("", "1", "", 0.0f);
                isCheckingInit = false; // 直接设置为false，不需要调用stopInitCheck
            } else {
                // 未完成则继续检测
                mHandler.postDelayed(this, 1000); // 每秒检测一次
            }
        }
    };

    private boolean isCheckingInit = false; // 检测状态标识

    /**
     * 启动初始化完成检测
     */
    public void startInitCheck() {
        // The flag stops a second call from posting another copy of the polling loop.
        if (!isCheckingInit) {
            isCheckingInit = true;
            mHandler.post(initCheckRunnable);
        }
    }

    /**
     * 停止初始化完成检测
     */
    public void stopInitCheck() {
        isCheckingInit = false;
        // Clears the flag and removes any pending poll.
        mHandler.removeCallbacks(initCheckRunnable);
    }

    public void setCustomAttribute(HashMap<String, Object> customAttribute) {
        // Header info is forwarded to AppLog only after initHeadlineSDK has run.
        if (isInitHeadline) {
            AppLog.setHeaderInfo(customAttribute);
        }
    }




    public Context getAppContext() {
        // Requires mActivity to be set.
        return mActivity.getApplicationContext();
    }

    /**
     * 执行登出操作
     *
     * @param type 登出类型
     */
    public void logoutExecute(final int type) {

        // Resets the login-screen flag before either logout path.
        loginCancel();
        // TYPE_TOKEN_INVALID skips the server call, because the token can no longer be used for
        // it.
        if (type == TYPE_TOKEN_INVALID) {//token无效，本地操作退出登录
            LoginControl.clearLogin();
            logoutSuccess(type, "200", "退出成功");
        } else {
            //发送请求，通知服务器退出登录
            NetworkApi.getInstance().logout().enqueue(new BaseServerCallback<Notice>() {
                @Override
                public void onError(int code, String msg) {
                    logoutError(type, "" + code, msg);
                    EventManager.getInstance().endEvent(EventManager.EVENT_LOGOUT, false, "code=" + code + "_msg=" + msg);
                }

                @Override
                public void onSuccess(Notice data, String msg) {
                    // Local login data, the toolbar and uid are cleared only after the server
                    // confirms the logout.
                    LoginControl.clearLogin();
                    removeFloatView();
                    getInstance().setUid("");//退出成功之后，把UID置空
                    //东游接入走这里
                    if (UnionSDKUtils.isDYXXB(mActivity)) {
                        IUnionService service = (IUnionService) GBCommonSDK.getService(IUnionService.class);
                        service.logout(mActivity, new IAccountCallback<UserInfoResult>() {
                            @Override
                            public void onSuccess(UserInfoResult userInfoResult) {
                                Log.d("isDYXXB", "logout onSuccess:");
                                logoutSuccess(type, "200", "退出成功");
                            }

                            @Override
                            public void onFailed(UserInfoResult userInfoResult) {
                                Log.d("isDYXXB", "logout onFailed:" + userInfoResult.message);
                                logoutError(type, "200", userInfoResult.message);
                            }
                        });
                    } else {
                        logoutSuccess(type, "200", "退出成功");
                    }


                    // EVENT_LOGOUT is recorded as a success as soon as the server call succeeds.
                    // The union SDK logout result arrives later and does not change it.
                    EventManager.getInstance().endEvent(EventManager.EVENT_LOGOUT, true, null);
                }
            });
        }
    }

    public void paymentError(final int code, final String msg, final float money) {
        // The pay dialog is dismissed even when no payment listener is registered.
        YLDialogManager.getInstance().dismissDialog();
        if (null != paymentListener) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    paymentListener.paymentError(new PaymentErrorMsg(code, msg, money));
                }
            });
        }
    }

    public void paymentSuccess(final String str, final float money, final QueryOrder data,final String orderId) {
        Log.d("paymentSuccess", "支付成功？？");
        // Each started attribution SDK gets its own purchase event. data must not be null when any
        // flag is set, and every caller in this class checks it before calling.
        if (isInitHeadline) {
            //支付事件上报
            final String product_name = data.getProductName();
            final String product_id = data.getProductId();
            final String payway = data.getPayway();
            final float real_money = data.getRealAmount();

            runMainThread(new Runnable() {
                @Override
                public void run() {
                    // The amount is the real amount cast to int, so 6.5 becomes 6. The tt_report
                    // of type "4" includes the last mem_id and the order id.
                    ConvertReportHelper.onEventPurchase("gift", product_name, product_id, 1, payway, "¥", true, (int) real_money);
                    InnerSdkManager.getInstance().tt_report(mas_memid,"4",orderId,real_money);
                }
            });
        }
        if (isInitKuaiShou) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    // Kuaishou receives the caller's money argument, not the server's real amount.
                    TurboAgent.onPay((int) money);
                }
            });
        }
        if (isInitGDT) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    // GDT receives cents, so a real amount of 6.0 becomes 600.
                    ActionUtils.onPurchase("", data.getProductName(), data.getProductId(), 1, data.getPayway(),"CNY", (int)(data.getRealAmount() * 100), true);
                }
            });
        }

        if (isInitBaidu) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject params = new JSONObject();
                    // Baidu receives whole units truncated from the real amount, so 6.9 becomes 6.
                    int purchase_money = (int) data.getRealAmount();
                    try {
                        params.put("purchase_money", purchase_money);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaiduAction.logAction("PURCHASE", params);
                }
            });
        }
        if(isInitGravityEngine){
            Log.d("paymentSuccess","tt_report: orderId = "+orderId);
            String product_name = data.getProductName();
            String product_id = data.getProductId();
            String payway = data.getPayway();
            // For example, a real amount of 12.5 becomes 1250 cents.
            int real_money = (int) (data.getRealAmount() * 100);//转换为分
            gravityEngineSDKInstance.trackPayEvent(real_money, "CNY", orderId, product_name, payway);
        }


        if (null != paymentListener) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    paymentListener.paymentSuccess(new PaymentCallbackInfo(str, money));
                }
            });
        }
        // The dialog is dismissed after the listener task is posted, and on the calling thread.
        YLDialogManager.getInstance().dismissDialog();
    }

    public void submitFail(final String msg) {
        // These relay the upRole result to the callback saved by setRole(RoleInfo, ...). With no
        // callback saved, the result is dropped.
        if (null != submitRoleInfoCallBack) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    submitRoleInfoCallBack.submitFail(msg);
                }
            });
        }
    }

    public void submitSuccess() {
        if (null != submitRoleInfoCallBack) {
            runMainThread(new Runnable() {
                @Override
                public void run() {
                    submitRoleInfoCallBack.submitSuccess();
                }
            });
        }
    }


    /**
     * 手动调用fast_tryPlay
     * @param baseServerCallback
     */
    public void fasterTryPlay(final BaseServerCallback<User> baseServerCallback){
        // The caller's callback goes straight to the request, so no login bookkeeping runs here.
        NetworkApi.getInstance().reGone().enqueue(baseServerCallback);
    }

    /**
     * 分享按钮show 跳转到分享页面
     *
     * @param str
     */
    public void share(final String str) {
        runMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, SelectShareTypeActivity.class);
                intent.putExtra("msgText", str);
                mActivity.startActivity(intent);
            }
        });
    }


    /**
     * 公共函数，第三方sdk登录成功以后的统一处理
     */
    public void THLogin(final Oauth oauth, final BaseServerCallback baseServerCallback) {
        // These login entry points open EVENT_LOGIN. notifyGameLoginResult closes it on success
        // and loginError on failure. send opens no event.
        EventManager.getInstance().startEvent(EventManager.EVENT_LOGIN, null);
        NetworkApi.getInstance().loginOauth(oauth).enqueue(baseServerCallback);
    }

    public void MTLogin(Mem mem, final BaseServerCallback baseServerCallback) {
        EventManager.getInstance().startEvent(EventManager.EVENT_LOGIN, null);
        NetworkApi.getInstance().login(mem).enqueue(baseServerCallback);
    }

    public void loginwithPhonecode(Sms sms, final BaseServerCallback baseServerCallback) {
        EventManager.getInstance().startEvent(EventManager.EVENT_LOGIN, null);
        NetworkApi.getInstance().loginm(sms).enqueue(baseServerCallback);
    }
    public void send(Sms sms, final BaseServerCallback baseServerCallback) {
        NetworkApi.getInstance().send(sms).enqueue(baseServerCallback);
    }

    public void checkUserCPOrder(String cpOrderId, final OnCheckUserOrderListener paymentListener) {
        // Needs setCheckOrder(true) before the payment, because showPay records the mapping only
        // then. A missing mapping reports failure at once.
        String orderId = OrderIdManager.getInstance().getOrderId(cpOrderId);
        if (orderId != null) {
            // 找到了对应的orderId
            Log.d("Payment", "Found order ID: " + orderId);
            getInstance().queryOrder(orderId, new BaseServerCallback<QueryOrder>() {

                @Override
                protected void onError(int code, String msg) {

                    paymentListener.paymentError("支付失败", -1);

                }

                @Override
                public void onSuccess(QueryOrder data, String msg) {
                    if (null != data) {
                        // Only status "2" counts as paid. Any other status, a null body or a
                        // request error gives "支付失败" with -1.
                        if ("2".equals(data.getStatus())) {
                            QueryOrderInfo queryOrderInfo = new QueryOrderInfo();
                            String uuid = data.getMem_id();
                            String mem_id = data.getMg_mem_id();
                            String role_id = data.getRole_id();
                            String roleName = data.getRole_name();
                            String orderId = data.getOrderId();
                            String cp_order_id = data.getCp_order_id();
                            String status = data.getStatus();
                            String productId = data.getProductId();
                            String productName = data.getProductName();
                            float realAmount = data.getRealAmount();
                            queryOrderInfo.setRole_id(role_id);
                            queryOrderInfo.setRole_name(roleName);
                            // uuid comes from getMem_id and mem_id from getMg_mem_id, following
                            // the server field names as given.
                            queryOrderInfo.setUuid(uuid);
                            queryOrderInfo.setMem_id(mem_id);
                            queryOrderInfo.setOrderId(orderId);
                            queryOrderInfo.setCp_order_id(cp_order_id);
                            queryOrderInfo.setStatus(status);
                            queryOrderInfo.setProductId(productId);
                            queryOrderInfo.setProductName(productName);
                            queryOrderInfo.setRealAmount(realAmount);
                            paymentListener.paymentSuccess(queryOrderInfo);
                        } else {
                            paymentListener.paymentError("支付失败", -1);
                        }
                    } else {
                        paymentListener.paymentError("支付失败", -1);
                    }

                }
            });
        } else {
            // 没有找到对应的orderId
            Log.e("Payment", "Order ID not found");
            paymentListener.paymentError("支付失败，订单不存在", -1);
        }
    }


    public void checkUserOrder(String orderId, OnCheckUserOrderListener paymentListener) {
        // Same check as checkUserCPOrder, but it takes the server order id directly, so no stored
        // mapping is needed.
        getInstance().queryOrder(orderId, new BaseServerCallback<QueryOrder>() {

            @Override
            protected void onError(int code, String msg) {

                paymentListener.paymentError("支付失败", -1);

            }

            @Override
            public void onSuccess(QueryOrder data, String msg) {
                if (null != data) {
                    if ("2".equals(data.getStatus())) {
                        QueryOrderInfo queryOrderInfo = new QueryOrderInfo();
                        String uuid = data.getMem_id();
                        String mem_id = data.getMg_mem_id();
                        String role_id = data.getRole_id();
                        String roleName = data.getRole_name();
                        String orderId = data.getOrderId();
                        String cp_order_id = data.getCp_order_id();
                        String status = data.getStatus();
                        String productId = data.getProductId();
                        String productName = data.getProductName();
                        float realAmount = data.getRealAmount();
                        queryOrderInfo.setRole_id(role_id);
                        queryOrderInfo.setRole_name(roleName);
                        queryOrderInfo.setUuid(uuid);
                        queryOrderInfo.setMem_id(mem_id);
                        queryOrderInfo.setOrderId(orderId);
                        queryOrderInfo.setCp_order_id(cp_order_id);
                        queryOrderInfo.setStatus(status);
                        queryOrderInfo.setProductId(productId);
                        queryOrderInfo.setProductName(productName);
                        queryOrderInfo.setRealAmount(realAmount);
                        paymentListener.paymentSuccess(queryOrderInfo);
                    } else {
                        paymentListener.paymentError("支付失败", -1);
                    }
                } else {
                    paymentListener.paymentError("支付失败", -1);
                }

            }
        });
    }

    /**
     * Set true only by startUp on a normal success and false by a native init failure. checkCallOk
     * reads it.
     */
    private boolean initSuccess = false;

    /**
     * 公共函数，第三方sdk登录成功以后的统一处理
     */

    public void thirdSdkloginSuccess(String username, String password, String ft, User user, final BaseServerCallback baseServerCallback) {

        this.user = user;
        // The token is saved for LoginControl and SdkConstant before anything else, so later
        // requests are authorised as the new user.
        LoginControl.saveUserToken(this.user.user_token);
        SdkConstant.userToken = this.user.user_token;
        //判断用户名是否为空，不为空则保存登录信息到本地
        if (!TextUtils.isEmpty(username)) {
            // An existing entry for the same name is deleted and saved again, so the stored
            // password and fast-login token are replaced.
            boolean hasLoginSuccess = UserLoginInfodao.getInstance(Utils.getApp()).findUserLoginInfoByName(username);
            if (!hasLoginSuccess) {
                UserLoginInfodao.getInstance(Utils.getApp()).saveUserLoginInfo(username, password, ft);

            } else {
                UserLoginInfodao.getInstance(Utils.getApp()).deleteUserLoginByName(username);
                UserLoginInfodao.getInstance(Utils.getApp()).saveUserLoginInfo(username, password, ft);
            }
        }
        setUsername(username);
        setFloatInfo(user.float_point);//设置悬浮球信息
        setNotice(user.notice);//设置公告相关信息

        // Unlike sdkloginSuccess, this path goes straight to the game without the real-name check
        // in auth.
        notifyGameLoginResult(baseServerCallback);//登录成功后向游戏方通知结果
    }

    /**
     * 登录成功以后的统一处理，需要时进入实名流程
     */
    public void sdkloginSuccess(String username, String password, String ft, User user, final BaseServerCallback baseServerCallback) {
        this.user = user;
        LoginControl.saveUserToken(user.user_token);
        SdkConstant.userToken = user.user_token;
        //判断用户名是否为空，不为空则保存登录信息到本地
        if (!TextUtils.isEmpty(username)) {
            boolean hasLoginSuccess = UserLoginInfodao.getInstance(Utils.getApp()).findUserLoginInfoByName(username);
            if (!hasLoginSuccess) {
                UserLoginInfodao.getInstance(Utils.getApp()).saveUserLoginInfo(username, password, ft);
            } else {
                //存储变化不生效,则先删除在添加
                UserLoginInfodao.getInstance(Utils.getApp()).deleteUserLoginByName(username);
                UserLoginInfodao.getInstance(Utils.getApp()).saveUserLoginInfo(username, password, ft);
            }
        }
        setUsername(username);
        setFloatInfo(user.float_point);//设置悬浮球信息
        setNotice(user.notice);//设置公告相关信息
        // Depending on auth_info, either opens the real-name web page or tells the game about the
        // login.
        auth(baseServerCallback);//判断是否进入实名流程
    }

    /**
     * 实名信息更新后通知游戏登录结果
     */
    public void sdkloginSuccess(InnerAuthInfo auth_info, BaseServerCallback baseServerCallback) {
        // Requires an earlier login to have set user. This stores the new auth info and finishes
        // the notice to the game that auth postponed.
        user.auth_info = auth_info;
        notifyGameLoginResult(baseServerCallback);
    }

    /**
     * 选择账号登录成功
     */
    public void selectAccountLoginSuccess(String mem_id, String user_token, BaseServerCallback baseServerCallback) {
        LogUtils.d("selectAccountLogin_before_mem_id", this.user.mem_id);
        // Changes the account on the existing user object and keeps the rest of its data. The
        // token is then saved and auth runs again.
        this.user.mem_id = mem_id;
        this.user.user_token = user_token;
        LogUtils.d("selectAccountLogin_after_mem_id", mem_id);
        LoginControl.saveUserToken(this.user.user_token);
        SdkConstant.userToken = this.user.user_token;
        auth(baseServerCallback);
    }

    /**
     * 简单判断是否是实名用户,实名则直接登录,否则则进去实名流程
     */
    private void auth(BaseServerCallback baseServerCallback) {


        //先判断是否是实名认证用户
        if (user.auth_info != null && !TextUtils.isEmpty(user.url) && user.auth_info.getStatus() != 2) {//非实名用户,去实名流程
            Intent intent = new Intent(mActivity, FloatMenuWebActivity.class);
            intent.putExtra("url", user.url);
            intent.putExtra("forbid_back_close", true);
            mActivity.startActivity(intent);
            baseServerCallback.onSuccess(null, null);
        } else {
            notifyGameLoginResult(baseServerCallback);//登录成功后向游戏方通知结果
        }
    }

    /**
     * 登录成功后向游戏方通知登录结果，需要时显示悬浮球
     */
    private void notifyGameLoginResult(BaseServerCallback baseServerCallback) {
        // Builds the game-facing result from user and also records mem_id for later purchase
        // reports.
        LogincallBack logincallBack = new LogincallBack(user.mem_id, user.uid, user.cp_user_token);
        logincallBack.ddm = getInstance().getDdm();
        logincallBack.uuid = user.uuid;
        mas_memid = user.mem_id;
        InnerAuthInfo authInfo = user.auth_info;
        if (authInfo != null) {
            // isAuthentication is true only for status 2. The other auth fields are copied as they
            // are.
            logincallBack.authInfo.isAuthentication = authInfo.getStatus() == 2;
            logincallBack.authInfo.realname = user.auth_info.getRealName();
            logincallBack.authInfo.idNumber = user.auth_info.getId_card();
            logincallBack.authInfo.birthday = user.auth_info.getBirthday();
        }
        loginSuccess(logincallBack);
        // Closes EVENT_LOGIN with a JSON of mem_id and token, and passes the caller's callback
        // along.
        EventManager.getInstance().endEvent(EventManager.EVENT_LOGIN, true,
                new Gson().toJson(new Mem(user.mem_id, user.user_token)), baseServerCallback);
        String isShowFloat = user.isShowFloat;
        // The toolbar appears only when the server sends the exact string "true".
        if (isShowFloat != null && isShowFloat.equals("true")) {
            sdkShowFloatView();
        }
    }

    /**
     * 登录失败  取消登录
     */
    public void loginError(boolean cancel, final int code, final String msg) {


        // Closes EVENT_LOGIN as failed with the code and message, then tells the game on the main
        // thread. onLoginListener must be registered.
        SdkConfig.HAS_CAN_FLAG = false;

        StringBuffer sb = new StringBuffer();
        sb.append("code=").append(code).append("msg=").append(msg);
        EventManager.getInstance().endEvent(EventManager.EVENT_LOGIN, false, sb.toString());
        runMainThread(new Runnable() {
            @Override
            public void run() {
                LoginErrorMsg loginErrorMsg = new LoginErrorMsg(code, msg);
                onLoginListener.loginError(loginErrorMsg);

                // A cancelled login reopens the login screen in logout mode and removes the
                // toolbar.
                if (cancel) {
                    /**打开Action为com.xdw.hs.login的Activity*/
                    Intent intent = new Intent(mActivity, MasterActivity.class);
                    intent.setAction("com.xdw.hs.login");
                    intent.putExtra("com.xdw.hs.logout", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);

                    removeFloatView();
                }
            }
        });
    }

    /**
     * 登录成功后上报各渠道事件，并在防沉迷校验后通知游戏方
     */
    public void loginSuccess(final LogincallBack logincallBack) {
        login_show = false;
        runMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ttClientReport", "ttClientReport:" + SdkConstant.isTTClientReport);

                // Register events go to every SDK that has started. AppLog and GDT are given
                // mem_id as the user id.
                if (isInitHeadline) {
                    AppLog.setUserUniqueID(logincallBack.mem_id);//传的就是mem_id
                    ConvertReportHelper.onEventRegister("wechat", true);
                    tt_report(logincallBack.mem_id, "3", "", 0);
                }

                if (isInitKuaiShou) {
                    TurboAgent.onRegister();
                }
                if (isInitGDT) {
                    GDTAction.setUserUniqueId(logincallBack.mem_id);
                    GDTAction.logAction("REGISTER");
                    ActionUtils.onRegister("andsdk", true);
                }

                if (isInitBaidu) {
                    BaiduAction.logAction("REGISTER");
                }
                if(isInitGravityEngine) {
                    gravityEngineSDKInstance.trackRegisterEvent();
                }
                SdkConfig.HAS_CHANGE_AC = true;
            }
        });


        // The game's loginSuccess is held back until the anti-addiction check passes. is_ok 0
        // opens the anti page instead, and the game is not told of the login.
        NetworkApi.getInstance().checkAnti(user.uuid).enqueue(new BaseServerCallback() {
            @Override
            protected void onError(int code, String msg) {
                Log.i("checkAnti is_ok", "checkAnti onError msg" + msg);
                getInstance().loginError(false, 400, msg);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                String strJson = new Gson().toJson(data);
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    Log.i("checkAnti jsonObject", String.valueOf(jsonObject));
                    Log.i("checkAnti msg", jsonObject.getString("msg"));
                    Log.i("checkAnti msg", "message " + msg);
                    int is_ok = jsonObject.getInt("is_ok");
                    // antiMsg is stored before the delayed branch runs, so the anti page can read
                    // it.
                    getInstance().antiMsg = jsonObject.getString("msg");
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (is_ok == 0) {
                                // Passes this manager's uid field, not the uid in logincallBack.
                                InnerSdkManager.getInstance().anti(mActivity, uid);
                            } else {
                                onLoginListener.loginSuccess(logincallBack);
                            }
                        }
                    }, 100);
                    Log.i("checkAnti is_ok", "onSuccess: " + jsonObject.getInt("is_ok"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without is_ok or msg is reported as login error 400.
                    getInstance().loginError(false, 400, "返回数据错误");
                }

            }
        });


    }

    /**
     * 支付
     *
     * @param customPayParam 订单信息
     * @param payListener  支付返回
     */
    public void showPay(final CustomPayParam customPayParam, final OnPaymentListener payListener) {
        // Saves the listener that paymentSuccess and paymentError later call, then hands the
        // parameters to the JSON overload on the main thread.
        paymentListener = payListener;
        runMainThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                showPay(mActivity, gson.toJson(customPayParam));
            }
        });
    }

    /**
     * 检查是否可调用接口
     *
     * @param checkInit 是否同时检查初始化是否成功
     */
    private boolean checkCallOk(boolean checkInit) {
        Activity activity = this.mActivity;
        // A missing activity throws, instead of returning false, because none of the calls can
        // show UI without it.
        if (activity == null) {
            throw new RuntimeException("请在调用initSdk方法后调用此方法！");
        }
        if (checkInit && !initSuccess) {
            Toast.makeText(activity, "初始化失败，请重新打开应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 验证支付参数
     *
     * @param cppay 支付参数
     * @return true 参数正确 false 参数错误
     */
    private boolean checkPayParams(CustomPayParam cppay) {
        // Checks run in order: network, login, then each field. Only the first failure shows a
        // toast.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mActivity, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!LoginControl.isLogin()) {
            Toast.makeText(mActivity, "请先登录！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (cppay == null) {
            Toast.makeText(mActivity, "参数错误！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cppay.getCp_order_id() == null) {
            Toast.makeText(mActivity, "订单号不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A price of exactly 0 is rejected.
        if (cppay.getProduct_price() == 0) {
            Toast.makeText(mActivity, "商品价格不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        float price = cppay.getProduct_price();

        float price1 = price * 100;
        float fraction = price1 - (int) price1;
        if (fraction > 0) {
            LogUtils.d("checkPayParams", "价格不合理，多于两位小数,已经去掉");
            cppay.setProduct_price(price);
        }
        if (cppay.getProduct_id() == null) {
            Toast.makeText(mActivity, "商品id不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cppay.getProduct_name() == null) {
            Toast.makeText(mActivity, "商品名称不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Missing optional fields get defaults: currency CNY, description equal to the product
        // name, and ext set to a single space.
        if (TextUtils.isEmpty(cppay.getCurrency())) {
            cppay.setCurrency("CNY");
        }
        if (TextUtils.isEmpty(cppay.getProduct_desc())) {
            cppay.setProduct_desc(cppay.getProduct_name());
        }

        if (cppay.getExt() == null)
            cppay.setExt(" ");
        return true;
    }

    /**
     * 验证角色参数
     *
     * @param roleInfo 角色信息
     * @return true 参数正确 false 参数错误
     */
    private boolean checkRoleInfoParam(RoleInfo roleInfo) {
        // Required fields are checked only for null. A level below 0 is rejected, so level 0
        // passes.
        if (roleInfo == null) {
            Toast.makeText(mActivity, "角色信息不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (roleInfo.getServer_id() == null) {
            Toast.makeText(mActivity, "游戏服务器id不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (roleInfo.getServer_name() == null) {
            Toast.makeText(mActivity, "游戏服务器名称不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (roleInfo.getRole_id() == null) {
            Toast.makeText(mActivity, "玩家角色id不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (roleInfo.getRole_name() == null) {
            Toast.makeText(mActivity, "玩家角色名称不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (roleInfo.getRole_level() < 0) {
            Toast.makeText(mActivity, "玩家角色等级不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void payPage(String order_id, String pay_token, final float price) {
        // Gets the pay page data for the preorder. A non-zero cp_id means a coupon applies, and
        // its details are fetched before the page opens. Otherwise the page opens titled "sdk"
        // with a zero coupon amount.
        NetworkApi.getInstance().payPage(order_id, pay_token).enqueue(new BaseServerCallback<PayPageResultBean>() {
            @Override
            protected void onError(int code, String msg) {
                LogUtils.e("preorder fail code=" + code + " msg=" + msg);
                paymentError(code, msg, price);
            }

            @Override
            public void onSuccess(final PayPageResultBean data, String msg) {
                int cp_id = data.getCp_id();
                if (cp_id != 0) {
                    getPayTiDetails(cp_id, data);
                } else {
                    pay(mActivity, data.getProduct_name(), data, "sdk", 0, 0);
                }
            }
        });
    }

    public void openUcenter() {
        runMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }



    /**
     * 打开支付页面
     *
     * @param productName 商品名称
     * @param data     支付页面数据
     * @param couponTitle 优惠券标题
     * @param money    优惠券金额
     * @param couponId 优惠券id
     */
    private void pay(final Context context, String productName, final PayPageResultBean data, final String couponTitle, final float money, final int couponId) {
        Intent intent = new Intent(context, MasterActivity.class);
        // MasterActivity reads these extras when started with the pay action.
        intent.putExtra("data",data);
        intent.putExtra("product_name",productName);
        intent.putExtra("title",couponTitle);
        intent.putExtra("price",money);
        intent.putExtra("cp_id",couponId);
        intent.setAction("com.xdw.hs.pay");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Skips opening the screen when the current activity already shows the pay action, so the
        // screen is not stacked twice.
        if (mActivity.getIntent() == null || !"com.xdw.hs.pay".equals(mActivity.getIntent().getAction())) {
            Log.d("zenrotor", "============222" +intent);
            context.startActivity(intent);
        } else {
            Log.d("zenrotor", "============111");
        }
    }

    private void getPayTiDetails(final int cp_id, final PayPageResultBean data) {
        NetworkApi.getInstance().queryJuanDetails().enqueue(new BaseServerCallback<JuanList>() {
            @Override
            public void onSuccess(JuanList couponList, String msg) {
                // Opens the pay page for each coupon in the list whose id matches cp_id. If none
                // matches, no page opens and neither payment callback fires.
                for (JuanDetails coupon : couponList.getList()) {
                    if (cp_id == coupon.getId()) {
                        String couponTitle = coupon.getTitle();
                        float money = coupon.getPrice();
                        pay(mActivity, data.getProduct_name(), data, couponTitle, money, cp_id);
                    }
                }

            }
        });
    }

    public void anti(Context context, String uid) {
        Intent intent = new Intent(context, MasterActivity.class);
        intent.putExtra("uid", uid);
        intent.setAction("com.xdw.hs.anti");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The anti screen opens after a 500 ms delay on mainHandler. recycle's clearing of that
        // handler cancels it if it has not run yet.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("float", "show");
                context.startActivity(intent);
            }
        }, 500);
        Log.d("mActivity", "mActivity.getIntent()" + mActivity.getIntent());
    }

    /**
     * Application接口
     */
    public void onPause() {
        // Lifecycle pause is forwarded only to SDKs that have started.
        if (isInitHeadline) {
            AppLog.onPause(mActivity);
        }
        if (isInitKuaiShou) {
            TurboAgent.onPagePause(mActivity);
        }

    }


    /**
     * 支付
     *
     * @param activity
     * @param paramJson 所有的参数信息
     */

    public void showPay(final Activity activity, final String paramJson) {
        // Same 300 ms throttle as showLogin. Timestamps from rejected calls also extend the wait.
        if (System.currentTimeMillis() - prePayTime <= 300) {
            prePayTime = System.currentTimeMillis();
            Toast.makeText(activity, "操作太频繁，请稍后再试！", Toast.LENGTH_LONG).show();
            return;
        }
        prePayTime = System.currentTimeMillis();
        paying = true;
        Gson gson = new Gson();
        CustomPayParam cppay = null;
        try {
            // Malformed JSON leaves cppay null. checkPayParams then rejects it, and the raw JSON
            // is returned in the error message.
            cppay = gson.fromJson(paramJson, CustomPayParam.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (!checkPayParams(cppay)) {
            paymentError(-1, "参数错误：" + paramJson, 0);
            return;
        }
        if (!checkCallOk(true)) {
            paymentError(-1, "支付调用失败", cppay.getProduct_price());
            return;
        }
        final Order mOrder = new Order();
        mOrder.setCp_order_id(cppay.getCp_order_id());
        mOrder.setCurrency(cppay.getCurrency());
        mOrder.setProduct_price(cppay.getProduct_price());
        mOrder.setProduct_id(cppay.getProduct_id());
        mOrder.setProduct_name(cppay.getProduct_name());
        mOrder.setProduct_desc(cppay.getProduct_desc());
        mOrder.setExt(cppay.getExt());
        // EVENT_PAY is opened with the raw JSON before the preorder request.
        EventManager.getInstance().startEvent(EventManager.EVENT_PAY, paramJson);
        //东游接入走这里
        if (UnionSDKUtils.isDYXXB(mActivity)) {
            IUnionService service = (IUnionService) GBCommonSDK.getService(IUnionService.class);
            String riskControlInfo = service.getRiskControlInfo();
            NetworkApi.getInstance().dyPreorder(mOrder,cppay.getRole(),riskControlInfo, mDyOpenId)
                    .enqueue(new BaseServerCallback<OrderInfo>(){
                        @Override
                        protected void onError(int code, String msg) {
                            LogUtils.e("preorder fail code=" + code + " msg=" + msg);
                            paymentError(code, msg, mOrder.getProduct_price());
                        }

                        @Override
                        public void onSuccess(OrderInfo data, String msg) {

                            dy_xxbPay(mActivity, data, mOrder);

                        }
                    });
        } else {
            NetworkApi.getInstance().preorder(mOrder, cppay.getRole()).enqueue(new BaseServerCallback<OrderInfo>() {
                @Override
                protected void onError(int code, String msg) {
                    LogUtils.e("preorder fail code=" + code + " msg=" + msg);
                    paymentError(code, msg, mOrder.getProduct_price());
                }


                @Override
                public void onSuccess(OrderInfo data, String msg) {
                    //支付操作
                    payPage(data.getOrder_id(), data.getPay_token(), mOrder.getProduct_price());

                    // The mapping for checkUserCPOrder is saved only after a successful preorder,
                    // and only when setCheckOrder(true) was called.
                    if (isCheckOrder) {
                        OrderIdManager.getInstance().saveOrderMapping(mOrder.getCp_order_id(), data.getOrder_id());
                    }
                }
            });
        }

    }

    /**
     * 释放资源后退出进程
     */
    public void recycle() {
        // Releases resources in order, dropping pending mainHandler work such as download messages
        // and delayed float or anti tasks. System.exit(0) then ends the whole process, so nothing
        // after it runs.
        releaseGravityEngineSDK();
        mainHandler.removeCallbacksAndMessages(null);//移除全部
        removeFloatView();
        DialogUtils.onDestroy();
        System.exit(0);
    }

    public void removeFloatView() {
        // Without an activity, the toolbar is left as it is.
        if (mActivity == null)
            return;
        if (toolBar != null) {
            toolBar.recycle();
            toolBar = null;
        }
    }

    /**
     * 热加载
     */
    public void reload() {
        runMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs the normal logout first, then removes the toolbar and posts ReloadEvent to
                // EventBus subscribers.
                getInstance().logout();
                removeFloatView();
                EventBus.getDefault().post(new ReloadEvent());
            }
        });
    }

    /**
     * 得到Activity
     *
     * @return Activity
     */
    public Activity getActivity() {
        return mActivity;
    }

    public void loginCancel() {
        System.out.println("ddm_huosu_sdk 用户取消登录");
        login_show = false;

    }

    public void reportAdEvent() {
        // Only the headline SDK is told that the ad finished.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("adShow", "finish");
        if (isInitHeadline) {
            WhalerGameHelper.adShowEnd("激励视频", "", "", "success", properties);
        }
    }

    public void exitGame() {
    }

    public void getoaid(String oaid) {
    }

    public void runMainThread(Runnable task) {
        // runMainThread and runUiThread both post to the main looper but use different handlers.
        // recycle clears only mainHandler's queue.
        mainHandler.post(task);
    }


    public void runUiThread(Runnable task) {
        mHandler.post(task);
    }


    public String antiMsg = "";

    /**
     * Used as the Gravity channel unless subpackageChannel finds a HumeSDK channel.
     */
    private String subChannel = "toutiao";
    /**
     * Reads the advertising id with a blocking call, so it must run on a worker thread, as this
     * Thread does. It then continues init. An IOException passes its text with oaidReady false,
     * and a null result stops init.
     */
    private Thread getIdentifierThread = new Thread() {


        @Override
        public void run() {//需要在子线程调用
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient
                        .getAdvertisingIdInfo(mActivity);
                if (adInfo != null) {
                    String aid = adInfo.getId();

                    initSDKWithOAID(aid, true);

                    Log.i("TAG", "getAdvertisingIdInfo id=" + adInfo.getId()
                            + ", isLimitAdTrackingEnabled=" + adInfo.isLimitAdTrackingEnabled());
                }
            } catch (IOException e) {
                initSDKWithOAID(e.toString(), false);
                Log.i("TAG", "getAdvertisingIdInfo Exception: " + e.toString());
            }
        }

    };

    private int floatInitX;
    private int floatInitY;

    public void setFloatInitXY(int x, int y) {
        floatInitX = x;
        floatInitY = y;
    }

    public void onResume() {
        // Collapses the toolbar when the game resumes, then forwards resume events to the started
        // SDKs.
        if (toolBar != null) {
            toolBar.collapse();
        }
        if (isInitHeadline) {
            AppLog.onResume(mActivity);
        }
        if (isInitKuaiShou) {
            TurboAgent.onPageResume(mActivity);
        }
        if (isInitGDT) {
            GDTAction.logAction("START_APP");
        }
    }

    /**
     * Private, so the only instance is the one in SingletonHolder.
     */
    private InnerSdkManager() {

    }

    public void sdkShowFloatView() {
        // Waits 500 ms on mainHandler before showing the toolbar.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("float", "show");
                showFloatView();
            }
        }, 500);
    }

    public void showFloatView() {
        if (mActivity == null)
            return;
        // An existing toolbar is recycled before a new one is made, so only one is ever attached.
        if (toolBar != null) {
            toolBar.recycle();
            toolBar = null;
        }
        toolBar = new ToolBar(mActivity,1);
        toolBar.setOnToolBarUserCenterListener(this);

        toolBar.show();

        showRed();
    }

    public void showRed() {

        // Reads user.uuid, so a login must have happened first. The unread request runs first and
        // the coupon request after it. A count above 0 in msg turns each badge on; for example,
        // "3" shows the badge and "0" hides it. Errors leave the badges as they are.
        String uuid = user.uuid;
        InnerSdkManager.getInstance().get_unread(uuid, new BaseServerCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (toolBar != null) {
                    if (Integer.parseInt(msg) > 0)
                        toolBar.setWSIMTips(true);
                    else toolBar.setWSIMTips(false);
                }
                InnerSdkManager.getInstance().get_uncoupon(uuid, new BaseServerCallback() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (toolBar != null) {
                            if (Integer.parseInt(msg) > 0) toolBar.setCpTips(true);
                            else toolBar.setCpTips(false);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                });
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });

    }

    private void get_unread(String uuid, BaseServerCallback baseServerCallback) {
        NetworkApi.getInstance().get_unread(uuid).enqueue(baseServerCallback);
    }

    private void get_uncoupon(String uuid, BaseServerCallback baseServerCallback) {
        NetworkApi.getInstance().get_uncoupon(uuid).enqueue(baseServerCallback);
    }

    public void showExitDialog(Activity activity, String msg, OnDialogListener listener) {
        DialogUtils.showExitDialog(activity, msg, listener);
    }

    /**
     * The result is only logged. The report type is "1" for init, "3" for login and "4" for
     * payment, as used in this class.
     */
    public void tt_report(String memId, String type, String orderId, float money) {
        NetworkApi.getInstance().ttReport(memId, type, orderId, money).enqueue(new BaseServerCallback() {
            @Override
            protected void onError(int code, String msg) {
                Log.d("tt_report", String.valueOf(code) + msg);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                Log.d("tt_report", msg);
            }
        });
    }

    /**
     * Field initializers run when the singleton is constructed, so this handler exists before any
     * method posts to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void queryOrder(String order_id, BaseServerCallback<QueryOrder> baseServerCallback){
        NetworkApi.getInstance().queryOrder(order_id).enqueue(baseServerCallback);
    }

    /**
     * ac must be an Activity, because it is cast and finished on both success and error. The
     * caller's money is reported, not the server's real amount.
     */
    public void queryOrder(final Context ac, final String order_id, final float money, final String msg) {
        getInstance().queryOrder(order_id, new BaseServerCallback<QueryOrder>() {

            @Override
            public void onSuccess(QueryOrder data, String message) {
                Log.d("zenrotor2", "===============查询支付结果===data=" + data + "==msg==" + message);
                if (null != data) {
                    if ("2".equals(data.getStatus())) {
                        if ("2".equals(data.getCpStatus())) {
                            getInstance().paymentSuccess("支付成功", money, data,order_id);
                        } else {
                            getInstance().paymentSuccess("支付成功，等待处理", money, data,order_id);
                        }
                    } else {
                        getInstance().paymentError(-1, msg, money);
                    }
                } else {
                    getInstance().paymentError(-1, msg, money);
                }

                ((Activity) ac).finish();
            }

            @Override
            protected void onError(int code, String message) {
                getInstance().paymentError(-1, message, money);
                ((Activity) ac).finish();
            }
        });
    }

    public void showBingPhoneView() {
        String url = NetworkApi.getInstance().getFloatApi();
        Log.d("点击用户中心", "点击用户中心");
        Intent intent = new Intent(mActivity, FloatMenuWebActivity.class);
        url += "#/me/security";
        // Appends the security route fragment to the float page URL.
        intent.putExtra("url", url);
        intent.putExtra("forbid_back_close", true);
        mActivity.startActivity(intent);
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack submitRoleInfoCallBack) {
        // Saves the callback for submitSuccess and submitFail. On the main thread it adds ddm when
        // one is set, then sends the role through the JSON overload.
        this.submitRoleInfoCallBack = submitRoleInfoCallBack;
        runMainThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                if (InnerSdkManager.getInstance().getDdm() != null) {
                    roleInfo.setDdm(InnerSdkManager.getInstance().getDdm());
                    InnerSdkManager.getInstance().setRole(gson.toJson(roleInfo));
                } else {
                    InnerSdkManager.getInstance().setRole(gson.toJson(roleInfo));
                }
            }
        });
    }

    /**
     * 提交角色信息
     *
     * @param roleInfoJson 角色json信息
     */
    public void setRole(String roleInfoJson) {
        if (!checkCallOk(true))
            return;
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mActivity, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        RoleInfo roleInfo = null;
        try {
            roleInfo = gson.fromJson(roleInfoJson, RoleInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Online time is milliseconds since init succeeded. The role JSON is kept in SdkConstant
        // for later use.
        roleInfo.setOnlineTime(System.currentTimeMillis() - loginTime);
        SdkConstant.GAME_ROLE_INFO_JSON = gson.toJson(roleInfo);
        final RoleInfo finalRole = roleInfo;
        NetworkApi.getInstance().upRole(roleInfo).enqueue(new BaseServerCallback() {
            @Override
            public void onError(int code, String msg) {
                submitFail(msg);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                submitSuccess();
                // After a successful upload, event 2 is reported as role creation and event 3 as
                // level up. GDT also maps event 7 to TUTORIAL_FINISH, and other events send
                // nothing.
                if (isInitKuaiShou) {
                    if (finalRole.getEvent() == 2) {
                        TurboAgent.onGameCreateRole(finalRole.getRole_name());
                    } else if (finalRole.getEvent() == 3) {
                        TurboAgent.onGameUpgradeRole(finalRole.getRole_level());
                    }
                }
                if (isInitBaidu) {
                    if (finalRole.getEvent() == 2) {
                        BaiduAction.logAction("CREATE_ROLE");
                    } else if (finalRole.getEvent() == 3) {
                        BaiduAction.logAction("UPGRADE");
                    }
                }
                if (isInitGDT) {
                    if (finalRole.getEvent() == 2) {
                        ActionUtils.onCreateRole(finalRole.getRole_name());
                    } else if (finalRole.getEvent() == 3) {
                        ActionUtils.onUpdateLevel(finalRole.getRole_level());
                    } else if (finalRole.getEvent() == 7) {
                        GDTAction.logAction("TUTORIAL_FINISH");
                    }
                }
                Log.i("finalRole.getEvent()11", "" + finalRole.getEvent());
            }
        });
    }
}
