/*
 * Singleton that loads and shows one rewarded video ad at a time through the TTAdSdk mediation
 * layer. A loadAdWithCallback overload first stores the activity and load listener and picks the
 * ad unit. It then builds the AdSlot in initAdLoader and starts the request in loadAd; the load
 * callbacks keep the ad and set mLoadSuccess. showRewardAd checks that flag and the mediation
 * readiness, reloading and reporting a video error if either fails. Otherwise it attaches a
 * listener that forwards each event to the caller and reports it through EventManager. mActivity,
 * mAdUnitId and mOrientation are shared state, so a load must precede any show.
 */
package com.zenrotor.sdkmaster.GROMore;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.zenrotor.gamesdk.listener.OnGMAdLoadRewardListener;
import com.zenrotor.gamesdk.listener.OnGMAdRewardListener;
import com.zenrotor.sdkmaster.event.EventManager;
import com.zenrotor.sdkmaster.https.BaseServerCallback;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;
import com.zenrotor.sdkmaster.utils.TToast;

/**
 * Description : 激励模板广告
 */
public class GroMoreADManager {
    private Activity mActivity;
    private boolean mIsLoadedAndShow;
    /**
     * Set true by onRewardVideoAdLoad or by the cached callback that carries the ad. Cleared on a
     * load error, when showRewardAd finds the ad not ready, and after each show.
     */
    private boolean mLoadSuccess;
    /**
     * Only mAdUnitVerticalId has an initial value. It is the fallback unit when a load gets an
     * empty slot id and is overwritten by each non-empty id, while mAdUnitId stays null until the
     * first load.
     */
    private String mAdUnitId, mAdUnitVerticalId = "AD_UNIT_ID_PLACEHOLDER";
    private int mOrientation;
    private String mExtra;
    private TTRewardVideoAd mTTRewardVideoAd;//激励视频广告实例
    private TTAdNative adNativeLoader;
    private AdSlot adSlot;
    private TTRewardVideoAd.RewardAdInteractionListener mTTRewardedAdListener;
    private OnGMAdLoadRewardListener onGMAdLoadRewardListener;
    private OnGMAdRewardListener onGMAdRewardListener;
    private String errorMessage;
    /**
     * When true, the onAdShow callback immediately starts loading the next ad with the same unit,
     * extra and orientation.
     */
    public boolean isAutoLoadAd=false;
    public boolean isShowError=false;

    //获取当前应用方向
    private int getAppOrientation() {

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return TTAdConstant.VERTICAL;
        } else {
            return TTAdConstant.HORIZONTAL;
        }
    }

    /**
     * 单例模式
     */
    public static GroMoreADManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 静态内部类单例模式中实例由内部类创建，由于 JVM 在加载外部类的过程中,
     * 是不会加载静态内部类的, 只有内部类的属性/方法被调用时才会被加载, 并初始化其静态属性
     */
    private static class SingletonHolder {
        private static final GroMoreADManager instance = new GroMoreADManager();
    }

    /**
     * 暴露获取的激励视频广告实例
     */
    public TTRewardVideoAd getTTRewardVideoAd() {
        return mTTRewardVideoAd;
    }

    /**
     * 穿山甲激励视频广告
     */
    public void initAdLoader(String adUnit, String extra, int orientation) {
        // Needs mActivity and mAdUnitId set beforehand, which both loadAdWithCallback overloads
        // do. The slot's code id comes from mAdUnitId, and extra is used as the user id, the media
        // extra and each per-network extra object. Each call replaces the loader and the slot.
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(mActivity);
        //创建广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setAdCount(1)//请求广告数量
                .setUserID(extra)//用户id
                .setOrientation(orientation)//广告方向
                .setMediaExtra(extra)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("key_baidu_appsid", extra)
                        .setExtraObject("key_baidu_show_dialog_on_skip", true)
                        .setExtraObject("key_baidu_use_reward_countdown", false)
                        .setExtraObject("mintegral", extra)
                        .setExtraObject("sigmob", extra)
                        .setExtraObject("gdt", extra)
                        .setExtraObject("ks", extra)
                        .setExtraObject("pangle", extra)
                        .setExtraObject("gromoreExtra", extra)
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setUseSurfaceView(false)
                        .setBidNotify(true)
                        .setScenarioId("scenarioid")
                        .setRewardName("rewardname")
                        .setRewardAmount(500)
                        .build())
                .build();
    }

    /**
     * 加载激励视频广告
     */
    private void loadAd() {
        // Must follow initAdLoader, since it uses the adNativeLoader and adSlot built there. Every
        // callback calls onGMAdLoadRewardListener without a null check, so a load listener must
        // have been given.
        adNativeLoader.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onGMAdLoadRewardListener.onError(code, message);
                mLoadSuccess = false;
                // Kept so that a later showRewardAd without a loaded ad can include the reason in
                // its toast.
                errorMessage = message;
                isShowError=false;
                Log.i("loadRewardVideoAd", "onError: code == " + code + "error == " + message);
            }

            @Override
            public void onRewardVideoCached() {
                isShowError=false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Both this callback and the cached callback below store the ad and set
                // mLoadSuccess, so either one is enough for showRewardAd to proceed.
                mTTRewardVideoAd = ad;
                onGMAdLoadRewardListener.onRewardVideoAdLoad();
                mLoadSuccess = true;
                isShowError=false;
                Log.i("loadRewardVideoAd", "onRewardVideoAdLoad: "+mLoadSuccess);

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                mTTRewardVideoAd = ad;
                onGMAdLoadRewardListener.onRewardVideoCached();
                mLoadSuccess = true;
                isShowError=false;
            }
        });
    }

    private void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        Log.d("logEcpmInfo", "EcpmInfo: \n" +
                "SdkName: " + ecpm.getSdkName() + 
                ",\nCustomSdkName:" + ecpm.getCustomSdkName() +
                ",\nSlotId:" + ecpm.getSlotId() + 
                ",\nEcpm:" + ecpm.getEcpm() + 
                ",\nReqBiddingType:" + ecpm.getReqBiddingType() + 
                ",\nErrorMsg:" + ecpm.getErrorMsg() +  
                ",\nRequestId:" + ecpm.getRequestId() + 
                ",\nRitType:" + ecpm.getRitType() + 
                ",\nAbTestId:" + ecpm.getAbTestId() +
                ",\nScenarioId:" + ecpm.getScenarioId() +
                ",\nSegmentId:" + ecpm.getSegmentId() +
                ",\nChannel:" + ecpm.getChannel() +
                ",\nSubChannel:" + ecpm.getSubChannel() +
                ",\nCustomData:" + ecpm.getCustomData());
        // The show is reported to the gravity engine only once InnerSdkManager says it is
        // initialized; an ECPM that cannot be parsed is reported as 0.
        if (InnerSdkManager.getInstance().isInitGravityEngine()) {
            float ecpm_float = parseEcpm(ecpm);
            InnerSdkManager.getInstance().getGravityEngineSDKInstance().
                    trackAdShowEvent("gromore", "placement_id", ecpm.getSlotId(), "reward", ecpm.getSdkName(),
                            ecpm_float);
        }
    }
    /**
     * 解析 MediationAdEcpmInfo 中的 ECPM 值（String 转 float）
     * @param ecpmInfo 广告展示回调返回的 ECPM 信息对象
     * @return 解析后的 Float 类型 ECPM 值，无效时返回 0.0f
     */
    public static float parseEcpm(MediationAdEcpmInfo ecpmInfo) {
        // Example: an ECPM of " 12.5 " is trimmed and returns 12.5f. Null info, a null ECPM, or
        // text such as "n/a" returns 0f; the last case logs the error first.
        if (ecpmInfo == null || ecpmInfo.getEcpm() == null) {
            return 0f;
        }
        try {
            // 去除前后空格后转换
            String ecpmStr = ecpmInfo.getEcpm().trim();
            return Float.parseFloat(ecpmStr);
        } catch (NumberFormatException e) {
            // 日志提示：String 转 Float 格式异常
            Log.e("AdError", "ECPM格式异常：" + ecpmInfo.getEcpm(), e);
            return 0f;
        }
    }


    private void printShowInfo(MediationBaseManager mediationManager) {
        Log.d( "printShowInfo", "printShowInfo");
        // The parameter value is replaced by the current ad's mediation manager, so the show ECPM
        // always comes from mTTRewardVideoAd, which must be non-null here.
        mediationManager = mTTRewardVideoAd.getMediationManager();
        Log.d( "printShowInfo", "mediationBaseManager:" +mediationManager);
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            Log.d( "printShowInfo", "showEcpm:" +showEcpm);
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
            }
        }
    }

    /**
     * 广告事件上报工具函数
     */
    private void reportAdEvent(boolean rewarded, int reward_amount, String name, String event_type) {
        // Example: rewarded true, amount 500 and name "coin" give "reward:true amount:500
        // rewardName:coin".
        String result = "reward:" + rewarded + " amount:" + reward_amount + " rewardName:" + name;
        // Ends the event of the given type that showRewardAd started before showing the ad; the
        // callback only logs the server result.
        EventManager.getInstance().endEvent(event_type, true, result, new BaseServerCallback() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e("ad_rewarded fail code=" + code + " msg=" + error);
            }

            @Override
            public void onSuccess(Object result, String message) {
                LogUtils.e("ad_rewarded message=" + message);
            }
        });
    }

    /**
     * 展示穿山甲 激励视频广告
     */
    private void showTTAd() {
        // A null ad makes the show call throw.
        mTTRewardVideoAd.showRewardVideoAd(mActivity);
    }


    /**
     * 加载广告
     *
     */
    public void loadAdWithCallback(Activity mActivity, String adSlotId, String extra, OnGMAdLoadRewardListener onGMAdLoadRewardListener) {
        this.mActivity = mActivity;
        this.onGMAdLoadRewardListener = onGMAdLoadRewardListener;

        // An empty id reuses the last non-empty id, or the placeholder if none was given yet; for
        // example, "123" followed by "" loads unit "123". A null id throws here.
        if (adSlotId.isEmpty()) {

            mAdUnitId = mAdUnitVerticalId;
        } else {
            mAdUnitId = adSlotId;
            mAdUnitVerticalId = adSlotId;
        }
        mOrientation = InnerSdkManager.getInstance().getScreenOrientation();
        // Must run after mActivity and mAdUnitId are set above, because initAdLoader reads both;
        // mExtra is stored only after the request starts.
        initAdLoader(adSlotId, extra, mOrientation);
        loadAd();
        mExtra = extra;

    }

    /**
     * 加载广告，自定义方向
     *
     * @param orientation 1表示竖屏， 2表示横屏
     */
    public void loadAdWithCallback(Activity mActivity, String adSlotId, String extra, int orientation, OnGMAdLoadRewardListener onGMAdLoadRewardListener) {
        this.mActivity = mActivity;
        this.onGMAdLoadRewardListener = onGMAdLoadRewardListener;
        // Same flow as the other overload, but the orientation comes from the caller. showRewardAd
        // uses this form to reload with the stored activity, unit, extra and orientation.
        if (adSlotId.isEmpty()) {
            mAdUnitId = mAdUnitVerticalId;
        } else {
            mAdUnitId = adSlotId;
            mAdUnitVerticalId = adSlotId;
        }
        mOrientation = orientation;
        initAdLoader(adSlotId, extra, mOrientation);
        loadAd();
        mExtra = extra;

    }




    /**
     * 展示广告
     */
    public void showRewardAd(OnGMAdRewardListener onGMAdRewardListener, String extra) {
        isShowError=true;
        mExtra = extra;
        // Without a loaded ad, the call starts a new load with the stored values, reports a video
        // error to the caller and shows a toast with the last load error instead of showing
        // anything.
        if (!mLoadSuccess) {
            loadAdWithCallback(mActivity, mAdUnitId, extra, mOrientation, onGMAdLoadRewardListener);
            onGMAdRewardListener.onVideoError();
            TToast.show(mActivity,"广告未加载成功！\n errorMsg: "+errorMessage);
            return;
        }
        // A loaded ad whose mediation manager is not ready is dropped the same way: the success
        // flag is cleared, a reload starts and the caller gets a video error.
        if (mTTRewardVideoAd == null ||  !mTTRewardVideoAd.getMediationManager().isReady()) {
            TToast.show(mActivity, "当前广告不满足show的条件，请稍后重试");
            mLoadSuccess=false;
            loadAdWithCallback(mActivity, mAdUnitId, mExtra, mOrientation, onGMAdLoadRewardListener);
            onGMAdRewardListener.onVideoError();
            return;
        }

        // The interaction listener is attached before the show, so every event reaches both the
        // caller's listener and EventManager.
        getTTRewardVideoAd().setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                onGMAdRewardListener.onAdShow();
                Log.d("printShowInfo", "onAdShow");
                printShowInfo(mTTRewardVideoAd.getMediationManager());
                reportAdEvent(false, 1, "onAdShow", EventManager.EVENT_AD_SHOW);
                if(isAutoLoadAd){
                    // Starts loading the next ad while this one is showing, replacing the loader
                    // and the slot.
                    loadAdWithCallback(mActivity, mAdUnitId, extra,mOrientation, onGMAdLoadRewardListener);
                }

            }

            @Override
            public void onAdVideoBarClick() {
                onGMAdRewardListener.onAdVideoBarClick();
                reportAdEvent(false, 1, "onAdVideoBarClick", EventManager.EVENT_AD_CLICK);
            }

            @Override
            public void onAdClose() {
                onGMAdRewardListener.onAdClose();
                reportAdEvent(false, 1, "onAdClose", EventManager.EVENT_AD_CLOSE);
            }

            @Override
            public void onVideoComplete() {
                onGMAdRewardListener.onVideoComplete();
                reportAdEvent(true, 1, "onVideoComplete", EventManager.EVENT_AD_COMPLETE);
            }

            @Override
            public void onVideoError() {
                onGMAdRewardListener.onVideoError();
            }

            @Override
            public void onSkippedVideo() {
                onGMAdRewardListener.onSkippedVideo();

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                onGMAdRewardListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                reportAdEvent(rewardVerify, rewardAmount, rewardName, EventManager.EVENT_AD_REWARDED);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                onGMAdRewardListener.onRewardArrived(isRewardValid, rewardType, extraInfo);
                // The amount is read from extraInfo under REWARD_EXTRA_KEY_REWARD_AMOUNT. Both
                // this callback and onRewardVerify end the rewarded event type.
                reportAdEvent(isRewardValid, extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT), "", EventManager.EVENT_AD_REWARDED);
            }
        });
        //启动事件
        EventManager.getInstance().startEvent(EventManager.EVENT_AD_SHOW, null);
        // With the show event started just above, each of the five event types is ended by
        // reportAdEvent in its matching callback; video errors and skips end none of them.
        EventManager.getInstance().startEvent(EventManager.EVENT_AD_CLICK, null);
        EventManager.getInstance().startEvent(EventManager.EVENT_AD_CLOSE, null);
        EventManager.getInstance().startEvent(EventManager.EVENT_AD_REWARDED, null);
        EventManager.getInstance().startEvent(EventManager.EVENT_AD_COMPLETE, null);
        showTTAd();
        // Cleared right after the show call, so a second showRewardAd without a new load takes the
        // not-loaded path.
        mLoadSuccess = false;
    }




}
