/*
 * Initializes the ad ID configuration and the TTAdSdk, then creates one manager each for
 * interstitial, rewarded, banner, MREC and app-open ads, and holds them on a process-wide instance
 * reached through getInstance(). initAll loads the ad IDs first and then calls initTTAdSdk.
 * initTTAdSdk starts SDK initialization asynchronously and creates the format managers right away,
 * without waiting for the callback. Each manager constructor gets its TTAdNative through
 * getInstance().getAdManager(). Native ad managers live apart from the others, either in one field
 * or in a string-keyed map used by upDAteNativeAd and showNativeAds, and the preload and style
 * methods only delegate to whichever managers have been stored.
 */
package com.melsalor.cloudphone.bytead.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melsalor.cloudphone.bytead.config.AdType;
import com.melsalor.cloudphone.bytead.config.ApplovinAdsIdConfig;
import com.melsalor.cloudphone.bytead.config.PriceType;
import com.melsalor.cloudphone.bytead.config.TTAdConfig;

import java.util.HashMap;

/**
 * 广告管理类
 */

public class AdManager {
    private static final String TAG = "AdManager";
    private static final int ERROR_400 = 0;
    /**
     * Created lazily by getInstance(); every manager in this package reaches the SDK through this
     * one object.
     */
    public static AdManager mInstance;

    private AppInterstitialAdManager interstitialAdManager;
    private AppRewardedAdManager rewardedAdManager;
    private AppAdBannerManager bannerManager;
    private AppAdsMaxMRECManager maxMRECManager;
    private AppOpenManager openManager;
    private AppAdNativeAdManager nativeAdManager;

    //多个NativeAd 广告管理缓存器
    private HashMap<String, AppAdNativeAdManager> nativeAdManagerHashMap = new HashMap<>();


    /**
     * Starts as true; in this class only the getter and setter below read or change it.
     */
    public boolean isCurrentRunningForeground = true;

    public AppAdNativeAdManager getNativeAdManager() {
        return nativeAdManager;
    }

    public boolean isCurrentRunningForeground() {
        return isCurrentRunningForeground;
    }

    public void setCurrentRunningForeground(boolean currentRunningForeground) {
        isCurrentRunningForeground = currentRunningForeground;
    }

    /**
     * Asks TTAdSdk on every call instead of caching, so it reflects whatever state the SDK
     * initialization has reached.
     */
    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Returns a fresh manager without storing it; lookups by key only find it after
     * setNativeAdManagerByKek, and style calls only after setNativeAdManager.
     */
    public AppAdNativeAdManager getNewNativeAdManager(Activity mContext) {
        return new AppAdNativeAdManager(mContext);
    }

    public void setNativeAdManager(AppAdNativeAdManager nativeAdManager) {
        this.nativeAdManager = nativeAdManager;
    }

    public AppAdsMaxMRECManager getMaxMRECManager() {
        return maxMRECManager;
    }

    public void setMaxMRECManager(AppAdsMaxMRECManager maxMRECManager) {
        this.maxMRECManager = maxMRECManager;
    }

    public AppAdBannerManager getBannerManager() {
        return bannerManager;
    }

    public AppOpenManager getOpenManager() {
        return openManager;
    }

    public void setOpenManager(AppOpenManager openManager) {
        this.openManager = openManager;
    }

    public void setBannerManager(AppAdBannerManager bannerManager) {
        this.bannerManager = bannerManager;
    }

    public AppRewardedAdManager getRewardedAdManager() {
        return rewardedAdManager;
    }

    public void setRewardedAdManager(AppRewardedAdManager rewardedAdManager) {
        this.rewardedAdManager = rewardedAdManager;
    }

    /***
     * 广告管理监听器
     */
    private AdManagerListener adManagerListener;

    public AdManagerListener getAdManagerListener() {
        return adManagerListener;
    }

    public AppInterstitialAdManager getInterstitialAdManager() {
        return interstitialAdManager;
    }

    public void setInterstitialAdManager(AppInterstitialAdManager interstitialAdManager) {
        this.interstitialAdManager = interstitialAdManager;
    }

    public void setAdManagerListener(AdManagerListener adManagerListener) {
        this.adManagerListener = adManagerListener;
    }

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing an instance another thread has just created.
     */
    public static AdManager getInstance() {//单例模式
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    /***
     * 初始化管理器  自带id
     * @param mApplication
     * @param mContext
     * @param debug
     * @param sdkKey
     * @return
     */
    public AdManager initAll(Application mApplication, Activity mContext, boolean debug, String sdkKey) {

        //初始化 广告id配置信息
        initAdIdConfig(debug);

        //初始化 拓山云 SDK
        initTTAdSdk(mApplication, mContext, debug, sdkKey, TTAdConfig.TTADAPPNAME);
        // Returns the singleton rather than this; it is the same object when the call was made
        // through getInstance().
        return getInstance();
    }

    /***
     * 初始化管理器  自定义 IdConfig
     * @param mApplication
     * @param mContext
     * @param debug
     * @param sdkKey
     * @return
     */
    public AdManager initAll(Application mApplication, Activity mContext, boolean debug, String sdkKey, String[] mApplovinAdsInter, String[] mApplovinAdsReward, String[] mApplovinAdsBanner, String[] mApplovinAdsMrec, String[] mApplovinAdsOpen, String[] mApplovinAdsMediumNative) {

        //初始化 广告id配置信息
        initAdIdConfig(debug, mApplovinAdsInter, mApplovinAdsReward, mApplovinAdsBanner, mApplovinAdsMrec, mApplovinAdsOpen, mApplovinAdsMediumNative);

        //初始化 拓山云 SDK
        initTTAdSdk(mApplication, mContext, debug, sdkKey, TTAdConfig.TTADAPPNAME);
        // Same result as the other initAll; only the source of the ad IDs differs.
        return getInstance();
    }


    /***
     * 初始化广告ID配置文件
     */
    public void initAdIdConfig(boolean debug) {
        Log.d(TAG, "adsConfig 初始化广告ID配置");
        // Uses the ID table built into ApplovinAdsIdConfig, with debug passed on to it.
        ApplovinAdsIdConfig.getmInstance().initAdId(debug);//采用内部的广告配置
    }

    /***
     * 初始化广告ID配置文件
     * <p>
     * 采用外部的广告配置
     */
    public void initAdIdConfig(boolean debug,
                               String[] mApplovinAdsInter,
                               String[] mApplovinAdsReward,
                               String[] mApplovinAdsBanner,
                               String[] mApplovinAdsMrec,
                               String[] mApplovinAdsOpen,
                               String[] mApplovinAdsMediumNative
    ) {
        Log.d(TAG, "adsConfig 初始化广告ID配置");
        // The six caller-supplied arrays are handed on unchanged in this order: interstitial,
        // rewarded, banner, MREC, open, medium native.
        ApplovinAdsIdConfig.getmInstance().initAdId(debug, mApplovinAdsInter, mApplovinAdsReward, mApplovinAdsBanner, mApplovinAdsMrec, mApplovinAdsOpen, mApplovinAdsMediumNative);//采用外部的广告配置
    }

    /***
     * 获取广告参数ID值
     */
    public String  getAdIdInfo(AdType mSetType, PriceType mPriceType) {
        // Looks up the unit ID for a format and price tier in the table filled by initAdIdConfig,
        // so it needs one of the initAdIdConfig calls first.
        return ApplovinAdsIdConfig.getmInstance().getAdIdInfo(mSetType, mPriceType);
    }

    /**
     * 初始化广告组件
     * @param application   系统的广告
     * @param activity    上下文对象
     * @param isDebug       是否处于 debug 模式
     * @param adKEY         广告key
     * @param adAppName     广告appName
     */
    public void initTTAdSdk(Application application, Activity activity, boolean isDebug, String adKEY, String adAppName) {
        Log.d(TAG, "initTTAdSdk start ");

        // sInit only turns true in the success callback, so a call made before success is
        // reported, or after a failure, starts SDK initialization again.
        if (!sInit) {
            // Initialization runs with the Activity as context and the config from ttBuildConfig,
            // and its result arrives only through the callback below.
            TTAdSdk.init(activity, ttBuildConfig(activity, adKEY, adAppName, isDebug), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    sInit = true;
                    //1 初始化成功
                    Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
                    // Sends isInitSuccess() as a string such as "true"; setAdManagerListener must
                    // have been called before this callback arrives.
                    adManagerListener.onAppLovinSdInitialized(TTAdSdk.isInitSuccess() + "" );
                }

                @Override
                public void fail(int code, String msg) {
                    // Clearing the flag on failure lets the next initTTAdSdk call try
                    // initialization again.
                    sInit = false;
                    //0 初始化失败
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }
            });
        }


        //初始化插屏广告管理器
        createInterstitial(activity);
        //初始化激励视频广告管理器
        createRewardedAd(activity);
        //创建横幅广告管理器
        createBannerAd(activity);
        //创建中长条广告管理器
        createMaxMRECAd(activity);
        //创建开屏广告管理器
        createAdMobOpen(application);
    }


    /**
     * Static, so it is shared by every AdManager and survives replacement of mInstance; it stays
     * false until the SDK reports success.
     */
    private static boolean sInit;

    /**
     * Builds the SDK config: adKey becomes the app ID, direct downloads are allowed only on Wi-Fi
     * and 3G, and multi-process support is turned off.
     */
    private static com.bytedance.sdk.openadsdk.TTAdConfig ttBuildConfig(Context context, String adKey, String adAppName, boolean isDebug) {
        return new com.bytedance.sdk.openadsdk.TTAdConfig.Builder()
                .appId(adKey) //appId 拓山云 申请创建应用 生成的唯一应用ID
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //true=当应用位于后台时，显示下载或者下载完成的通知。
                .debug(isDebug) //是否为Debug模式
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //不支持多进程
                .needClearTaskReset()
                .build();
    }

    /**
     * 预加载激励视频广告
     */
    public void preloadingRewardedAd(PriceType mAdPriceType, int mLoadAdsNum, boolean mIsUseSingleMediation) throws Throwable {
        // The manager is null until initTTAdSdk, createRewardedAd or the setter has run; in that
        // case the request is only logged, not thrown.
        if (rewardedAdManager != null) {//已经初始化过 初始化完直接广告管理器
            Log.d(TAG, "   preloadingRewardedAd   rewardedAdManager  预加载激励视频 ");
            rewardedAdManager.loadRewardedAd(mAdPriceType, mLoadAdsNum, mIsUseSingleMediation);
        } else {
            Log.d(TAG, "   preloadingRewardedAd  error rewardedAdManager  obj is null  预加载激励视频 失败 ");
        }
    }

    /**
     * 预加载插屏广告
     */
    public void preloadingInterstitialAd(PriceType mAdPriceType, int mLoadAdsNum, boolean mIsUseSingleMediation) throws Throwable {

        // As with rewarded ads, a missing manager is logged and the preload request is dropped.
        if (interstitialAdManager != null) {//已经初始化过 初始化完直接广告管理器
            Log.d(TAG, "   preloadingInterstitialAd   interstitialAdManager    预加载插屏广告  priceType  " + mAdPriceType);
            interstitialAdManager.loadAd(mAdPriceType, mLoadAdsNum, mIsUseSingleMediation); //预加载插屏广告
        } else {
            Log.d(TAG, "   preloadingInterstitialAd  error interstitialAdManager  obj is null  预加载插屏广告 失败 ");
        }
    }

    /**
     * 获取内容样式
     *
     * @return
     * @throws Throwable
     */
    public int getNativeStyleCode() throws Throwable {
        // nativeAdManager is set only by createNativeAd or setNativeAdManager, because initTTAdSdk
        // does not create it; without one of them this throws NullPointerException.
        return nativeAdManager.getStyleCode();
    }

    /**
     * 设置内容样式
     *
     * @throws Throwable
     */
    public void setNativeStyleCode(int styleCode) throws Throwable {
        nativeAdManager.setStyleCode(styleCode);
    }

    /**
     * 创建Banner广告管理器
     */
    public void createBannerAd(Activity mContext) {
        // Each call replaces the stored manager; the previous one is not destroyed here.
        bannerManager = new AppAdBannerManager(mContext);
        Log.d(TAG, "  实例化 admob Banner广告管理器");
    }

    /**
     * 创建MREC广告管理器
     */
    public void createMaxMRECAd(Activity mContext) {
        maxMRECManager = new AppAdsMaxMRECManager(mContext);
        Log.d(TAG, "  实例化 admob MREC 广告管理器");
    }

    /**
     * 创建NativeAd 广告管理器
     */
    public void createNativeAd(Application application, Activity mContext) {
        // Replaces the single stored native manager, not the entries in the keyed map.
        nativeAdManager = new AppAdNativeAdManager(mContext);
        Log.d(TAG, "  实例化 admob NativeAd 广告管理器");
    }

    /***
     * 创建AdMobOpen广告管理器
     * @param application
     * @return
     */
    public AppOpenManager createAdMobOpen(Application application) {
        // Built from the Application rather than an Activity, and also returned so callers can
        // keep a reference.
        openManager = new AppOpenManager(application);
        Log.d(TAG, "t3== 例化AdMob 开屏广告");
        return openManager;
    }

    /**
     * 创建奖励视频广告管理器
     */
    public void createRewardedAd(Activity mContext) {
        rewardedAdManager = new AppRewardedAdManager(mContext);
        Log.d(TAG, " 实例化 激励视频广告管理器");
    }

    /**
     * 创建插屏广告
     */
    public void createInterstitial(Activity mContext) {
        interstitialAdManager = new AppInterstitialAdManager(mContext);
        Log.d(TAG, "实例化  插屏广告管理器");
    }


    public void showMediationDebugger(Context context) {
    }

    /*******************************************  信息流广告****************************************************************************************************************/


    /***
     * 刷新激活 多个信息流广告
     */
    public void upDAteNativeAd(String adUnitId, boolean isUpDate, int singleMediation, int loadAdsNum) {
        // Every Throwable is swallowed, so an unknown key or a failing refresh does nothing at
        // all.
        try {
            // The ad unit ID is the map key; null comes back unless setNativeAdManagerByKek stored
            // a manager under it.
            AppAdNativeAdManager mNativeAdManager = getNativeAdManagerByKek(adUnitId);
            if (mNativeAdManager != null) {
                Log.d(TAG, "手动刷新原生广告");
                // Flags are reset before upDAteNativeAd so that the refresh uses these values: not
                // a preload, no automatic re-update, and the given count and mediation mode.
                mNativeAdManager.setUpDAteNativeAd(isUpDate); //重置广告刷新机制
                mNativeAdManager.setAutoReUpdate(false); //重置广告刷新机制
                mNativeAdManager.setmIsPreloading(false); //重置 是否是 预加载 属性
                mNativeAdManager.setLoadAdsNum(loadAdsNum);// 重置 请求广告数量
                mNativeAdManager.setmIsUseSingleMediation(singleMediation);  //设置是否 使用 单一提供者
                mNativeAdManager.upDAteNativeAd();
            }
        } catch (Throwable e) {

        }
    }

    /***
     * 信息流广告对象缓存
     * @param mKry
     * @return
     */
    public AppAdNativeAdManager getNativeAdManagerByKek(String mKry) {
        // HashMap lookup: an unknown key gives null, which the callers here check for.
        return nativeAdManagerHashMap.get(mKry);
    }

    /***
     * 信息流广告对象缓存
     * @param mKry
     */
    public void setNativeAdManagerByKek(String mKry, AppAdNativeAdManager mNativeAdManager) {
        // Storing under an existing key replaces the earlier manager without destroying it.
        nativeAdManagerHashMap.put(mKry, mNativeAdManager);
    }


    /***
     * 获取信息流对象并且展示信息流广告
     * @param mKry
     */
    public void showNativeAds(Activity mContext, String mKry, int index, FrameLayout adsLyt, AppAdNativeAdManager.AppNativeAdListener mAppNativeAdListener) {
        // Any failure while showing is swallowed, so a missing or broken manager leaves the screen
        // unchanged.
        try {
            AppAdNativeAdManager mNativeAdManager = getNativeAdManagerByKek(mKry);
            if (mNativeAdManager != null) {
                // setAppNativeAdListener returns the manager itself, so the listener is attached
                // before showNativeAd runs.
                mNativeAdManager.setAppNativeAdListener(mAppNativeAdListener).showNativeAd(mContext);
            }
        } catch (Throwable e) {

        }
    }


    /**
     * 监听 SDK 初始化 回调
     */
    public interface AdManagerListener {
        /**
         * Receives TTAdSdk.isInitSuccess() as text after a successful SDK initialization.
         */
        void onAppLovinSdInitialized(String msg);
    }

}
