/*
 * Loads native express ads through the ad SDK at three price tiers and shows the first loaded ad
 * inside a FrameLayout. loadAd picks the tier's unit ID from nativeAdId, requests loadAdsNum ads,
 * stores them in nativeAdList, attaches interaction listeners and renders each one. Load results
 * go through handler as messages 19, 20 and 21. Message 20 steps the tier down from high to medium
 * to low, 19 reports the final fetch failure, and 21 shows the ad unless preloading and then
 * reports success. The tryAgain counter is shared across these steps, and outcomes are passed to
 * the AppNativeAdListener the caller sets.
 */
package com.melsalor.cloudphone.bytead.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melsalor.cloudphone.bytead.config.AdType;
import com.melsalor.cloudphone.bytead.config.PriceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppAdNativeAdManager {

    public static final String TAG = "AppAdNativeAdManager";


    private static final int LIST_ITEM_COUNT = 3;
    private FrameLayout mAdContainerView;
    private Activity mContext;

    /**
     * Holds the ads from the latest non-empty load result, and the whole list is replaced each
     * time; the showNativeAd overloads read element 0 or only test that the list is non-empty.
     */
    private List<TTNativeExpressAd> nativeAdList = new ArrayList<>();


    private AppNativeAdListener appNativeAdListener;
    int num = 0;
    /**
     * When mIsPreloading is true, message 21 reports success without putting the ad into the
     * container.
     */
    private boolean mIsPreloading, autoReUpdate = true;
    private Activity mActivity;
    /**
     * A value of 1 for mIsUseSingleMediation makes a load error report at once through message 19
     * instead of falling back to lower tiers; loadAdsNum is the count passed to setAdCount and
     * starts at 1.
     */
    private int mIsUseSingleMediation, loadAdsNum = 1;
    private TTAdNative mTTAdNative;
    /**
     * Built as AdType.NATIVE + "__" + tier on each load and passed as the first argument of the
     * listener callbacks.
     */
    private String adTypeAndPriceType = "";//PriceType
    private int styleCode = 0;
    private String adErrorMsg = "";
    /**
     * tryAgain counts fallback steps: 1 means the medium tier is being tried, 2 the low tier, 3
     * sends the final failure, and 4 marks a finished cycle so the next high-tier load resets it
     * to 0.
     */
    int tryAgain = 0, loadAdSuccessNum = 0, loadAdFailsNum = 0;
    long requestId = new Date().getTime();
    /**
     * isPlayFinished and upDAteNativeAd decide whether the container overload of loadAd reuses the
     * cached ads and whether upDAteNativeAd() reloads.
     */
    boolean isPlayFinished = true, upDAteNativeAd = false;
    String AD_UNIT_ID = "", networkName="";


    /**
     * Expected to hold three unit IDs in the order high, medium, low, as read by getAdIdInfo.
     */
    public String[] nativeAdId;


    /**
     * The ad loader is created from the AdManager singleton with this activity, which is kept as
     * mContext; the activity used for later loads and display is the separate mActivity set by
     * loadAd.
     */
    public AppAdNativeAdManager(Activity context) {
        Log.d(TAG, "adMobAds   mAdView 实例化");

        this.mContext = context;

        mTTAdNative = AdManager.getInstance().getAdManager().createAdNative(mContext);

    }


    public int getLoadAdsNum() {
        return loadAdsNum;
    }

    public void setLoadAdsNum(int loadAdsNum) {
        this.loadAdsNum = loadAdsNum;
    }

    public List<TTNativeExpressAd> getNativeAdList() {
        return nativeAdList;
    }

    public void setNativeAdList(List<TTNativeExpressAd> nativeAdList) {
        this.nativeAdList = nativeAdList;
    }

    public String[] getNativeAdId() {
        return nativeAdId;
    }

    public void setNativeAdId(String[] nativeAdId) {
        this.nativeAdId = nativeAdId;
    }

    public boolean ismIsPreloading() {
        return mIsPreloading;
    }

    public void setmIsPreloading(boolean mIsPreloading) {
        this.mIsPreloading = mIsPreloading;
    }

    public int getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public boolean isUpDAteNativeAd() {
        return upDAteNativeAd;
    }

    public void setUpDAteNativeAd(boolean upDAteNativeAd) {
        this.upDAteNativeAd = upDAteNativeAd;
    }

    public boolean isAutoReUpdate() {
        return autoReUpdate;
    }

    public void setAutoReUpdate(boolean autoReUpdate) {
        this.autoReUpdate = autoReUpdate;
    }

    public boolean isPlayFinished() {
        return isPlayFinished;
    }

    public void setPlayFinished(boolean playFinished) {
        isPlayFinished = playFinished;
    }


    public int getmIsUseSingleMediation() {
        return mIsUseSingleMediation;
    }

    public void setmIsUseSingleMediation(int mIsUseSingleMediation) {
        this.mIsUseSingleMediation = mIsUseSingleMediation;
    }

    public AppAdNativeAdManager.AppNativeAdListener getAppNativeAdListener() {
        return appNativeAdListener;
    }

    /**
     * Returns this so the listener can be set in a chained call right after construction.
     */
    public AppAdNativeAdManager setAppNativeAdListener(AppAdNativeAdManager.AppNativeAdListener appNativeAdListener) {
        this.appNativeAdListener = appNativeAdListener;
        return this;
    }

    /**
     * Only clears the container stored by the container overload of loadAd, and does nothing if
     * that overload was never called.
     */
    public void removeNativeAd() throws Throwable {
        if (mAdContainerView != null) {
            mAdContainerView.removeAllViews();
        }
    }

    /**
     * Loads and renders ads but, on success, neither posts message 21 nor destroys earlier ads, so
     * the caller must show the ad with a showNativeAd overload that takes a container. A load
     * error still enters the handler fallback, which continues with the container overload.
     */
    public void loadAd(String[] adId, int viewStyle, Activity mActivity, PriceType priceType, int mIsUseSingleMediation) throws Throwable {
        this.styleCode = viewStyle;
        this.nativeAdId = adId;
        this.mActivity = mActivity;
        this.mIsUseSingleMediation = mIsUseSingleMediation;
        this.adErrorMsg = "";
        adTypeAndPriceType = AdType.NATIVE + "__" + priceType.priceType;
        loadAdSuccessNum = 0;
        loadAdFailsNum = 0;
        num = 0;
        AD_UNIT_ID = getAdIdInfo(priceType);
        Log.d(TAG, "adMobAds  拉取广告 loadAd adType " + AdType.NATIVE
                + " PriceType  " + priceType.priceType + " AD_UNIT_ID " + AD_UNIT_ID);

        // tryAgain is reset only when a new high-tier cycle starts after a finished one. Medium
        // and low retries keep their count so the fallback advances. Example: after a success
        // tryAgain is 4, and the next high-tier load sets it to 0.
        if (tryAgain > 2 && PriceType.H.priceType.equals(priceType.priceType)) {
            tryAgain = 0;
        }
        requestId = new Date().getTime();

        // Cleared before the request, so showNativeAd finds no ad until the new result arrives.
        if (nativeAdList != null && nativeAdList.size() > 0) {
            nativeAdList.clear();
            Log.d(TAG, "清空历史广告");
        }



        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD_UNIT_ID)
                .setExpressViewAcceptedSize(350, 350)
                .setAdCount(loadAdsNum)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adErrorMsg = " code: " + code + " " + message;


                // The message is posted with a 100 ms delay and is handled on the handler's looper
                // thread, not inside the SDK callback.
                Message msg = new Message();
                msg.obj = code;
                if (AppAdNativeAdManager.this.mIsUseSingleMediation == 1) {//不使用梯度瀑布流
                    msg.what = 19;
                    handler.sendMessageDelayed(msg, 100);
                } else {
                    msg.what = 20;
                    handler.sendMessageDelayed(msg, 100);

                }


            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads != null && ads.size() > 0 ) {

                    // The new ads replace the list, and bindAdListener then renders each of them.
                    nativeAdList.clear();
                    nativeAdList.addAll(ads);

                    bindAdListener(ads);

                }else{
                    // An empty or null result is treated as no fill and reported directly, without
                    // stepping down to a lower tier.
                    if(appNativeAdListener != null){
                        appNativeAdListener.fetchAdError(adTypeAndPriceType, adTypeAndPriceType + "广告无填充", networkName);

                    }
                }

            }
        });

    }


    /**
     * Forwards each ad's click, render failure and render success to appNativeAdListener, using
     * the current adTypeAndPriceType. A Throwable from any ad ends the loop, so the ads after it
     * get no listener and no render call.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        nativeAdList.size();

        try{
            for (TTNativeExpressAd ad : ads) {
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (appNativeAdListener != null) {
                            appNativeAdListener.userOnClickAd(adTypeAndPriceType, networkName);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (appNativeAdListener != null) {
                            appNativeAdListener.showAdMobError(adTypeAndPriceType, msg+ " " + code);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (appNativeAdListener != null) {
                            appNativeAdListener.showAdMobSuccess(adTypeAndPriceType, networkName);
                        }
                    }
                });
                // The listener is attached before render() so that the render outcome reaches
                // onRenderSuccess or onRenderFail.
                ad.render();
            }
        }catch (Throwable e){

        }

    }


    /**
     * Stores the container that message 21 and showNativeAd(Activity) draw into. This is the
     * overload that the tier fallback and upDAteNativeAd() call.
     */
    public void loadAd(String[] adId, int viewStyle, FrameLayout mAdContainerView,
                       Activity mActivity, PriceType priceType, int mIsUseSingleMediation) throws Throwable {
        this.styleCode = viewStyle;
        this.nativeAdId = adId;
        this.mAdContainerView = mAdContainerView;
        this.mActivity = mActivity;
        this.mIsUseSingleMediation = mIsUseSingleMediation;
        this.adErrorMsg = "";
        adTypeAndPriceType = AdType.NATIVE + "__" + priceType.priceType;
        loadAdSuccessNum = 0;
        loadAdFailsNum = 0;
        num = 0;
        AD_UNIT_ID = getAdIdInfo(priceType);
        Log.d(TAG, "adMobAds  拉取广告 loadAd adType " + AdType.NATIVE
                + " PriceType  " + priceType.priceType + " AD_UNIT_ID " + AD_UNIT_ID);

        if (tryAgain > 2 && PriceType.H.priceType.equals(priceType.priceType)) {
            tryAgain = 0;
        }
        requestId = new Date().getTime();


        // Because && binds tighter than ||, this reads as (the list is non-empty and
        // upDAteNativeAd is false) or isPlayFinished is false. When it is true, no request is made
        // and message 21 shows the cached first ad. Example: one cached ad with upDAteNativeAd
        // false means the ad is reused. Fallback retries also pass through this check.
        if (nativeAdList != null && nativeAdList.size()  >= 1
                && !upDAteNativeAd || !isPlayFinished) {
            Log.i(TAG, "adMobAds == native onAdFailedToLoad  已经填充  adType " + AdType.NATIVE   + " PriceType  " + priceType.priceType + " adErrorMsg  " + adErrorMsg + " networkName " + networkName);
            handler.sendEmptyMessage(21);
        } else {

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AD_UNIT_ID)
                    .setExpressViewAcceptedSize(320, 0)
                    .setAdCount(loadAdsNum)
                    .build();

            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    adErrorMsg = " code: " + code + " " + message;

                    Message msg = new Message();
                    msg.obj = code;
                    if (AppAdNativeAdManager.this.mIsUseSingleMediation == 1) {//不使用梯度瀑布流
                        msg.what = 19;
                        handler.sendMessageDelayed(msg, 100);
                    } else {
                        msg.what = 20;
                        handler.sendMessageDelayed(msg, 100);

                    }


                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if(ads != null && ads.size() > 0) {

                        // Earlier ads are destroyed before the list is replaced, so their views
                        // should no longer be on screen.
                        for (TTNativeExpressAd oldAd : nativeAdList) {
                            oldAd.destroy();
                        }
                        nativeAdList.clear();
                        nativeAdList.addAll(ads);


                        bindAdListener(ads);
                        // Message 21 is posted at once, while each ad's render result arrives
                        // separately through the listener from bindAdListener.
                        handler.sendEmptyMessage(21);

                    }else{
                        if(appNativeAdListener != null){
                            appNativeAdListener.fetchAdError(adTypeAndPriceType, adTypeAndPriceType + "广告无填充", networkName);

                        }
                    }

                }
            });
        }
    }

    /**
     * Needs at least three IDs. Tier H maps to index 0, M to 1 and L to 2, trimmed, and any other
     * case returns an empty string. Example: {" a ", "b", "c"} with M gives "b", while a
     * two-element array gives "". A Throwable, such as from a null element, also yields "".
     */
    public String getAdIdInfo(PriceType priceType) {
        String unitId = "";
        try {
            if (nativeAdId == null || nativeAdId.length < 3) {
                return unitId;
            }
            if (PriceType.H.priceType.equals(priceType.priceType)) {
                unitId = nativeAdId[0].trim();

            } else if (PriceType.M.priceType.equals(priceType.priceType)) {
                unitId = nativeAdId[1].trim();

            } else if (PriceType.L.priceType.equals(priceType.priceType)) {
                unitId = nativeAdId[2].trim();

            }
        }catch (Throwable e){

        }
        return unitId;
    }


    /**
     * Acts only when upDAteNativeAd and isPlayFinished are both true. With both true the cache
     * check in the container loadAd is false, so a fresh high-tier request is always made, and
     * tryAgain is set to 0 so the fallback starts over.
     */
    public void upDAteNativeAd() {
        Log.i(TAG, "adMobAds == native 手动刷新 upDAteNativeAd  isPlayFinished  " + isPlayFinished + " " + AdType.NATIVE + " networkName " + networkName);
        if (upDAteNativeAd
                && isPlayFinished) { //已经显示完
            tryAgain = 0;
            try {
                loadAd(nativeAdId, styleCode, mAdContainerView, mActivity, PriceType.H, mIsUseSingleMediation);

            }catch (Throwable e){

            }
            return;
        }
    }

    /**
     * Replaces the stored container's content with the first ad's view. A Throwable, such as a
     * NullPointerException when no container was stored, is reported with the exception text as
     * the second argument.
     */
    public void showNativeAd(Activity activity) {

        if (nativeAdList != null && nativeAdList.size() > 0) {

            try {
                View expressAdView = nativeAdList.get(0).getExpressAdView();

                mAdContainerView.removeAllViews();
                mAdContainerView.addView(expressAdView);
            }catch (Throwable e){
                if (appNativeAdListener != null) {
                    appNativeAdListener.showAdMobError(adTypeAndPriceType, String.valueOf(e));
                }
            }


        } else {
            Log.e(TAG, "adMobAds == native showNativeAd  " + "Ad did not load  " + "PriceType " + PriceType.H);
            if (appNativeAdListener != null) {
                appNativeAdListener.showAdMobError(adTypeAndPriceType, networkName);
            }
        }
    }

    /**
     * Draws into the container given here instead of the stored one; activity and styleCode are
     * not read.
     */
    public void showNativeAd(Activity activity, FrameLayout mAdContainerView, int styleCode) {

        if (nativeAdList != null && nativeAdList.size() > 0) {

            try {
                View expressAdView = nativeAdList.get(0).getExpressAdView();

                mAdContainerView.removeAllViews();
                mAdContainerView.addView(expressAdView);
            }catch (Throwable e){
                if (appNativeAdListener != null) {
                    appNativeAdListener.showAdMobError(adTypeAndPriceType, networkName);
                }
            }


        } else {
            Log.e(TAG, "adMobAds == native showNativeAd  " + "Ad did not load  " + "PriceType " + PriceType.H);
            if (appNativeAdListener != null) {
                appNativeAdListener.showAdMobError(adTypeAndPriceType, networkName);
            }
        }
    }

    /**
     * Shows the given ad rather than element 0, yet it still requires nativeAdList to be non-empty
     * and otherwise reports an error.
     */
    public void showNativeAd(Activity activity, FrameLayout mAdContainerView, int styleCode, TTNativeExpressAd view) {

        if (nativeAdList != null && nativeAdList.size() > 0) {

            try {
                View expressAdView = view.getExpressAdView();

                mAdContainerView.removeAllViews();
                mAdContainerView.addView(expressAdView);
            }catch (Throwable e){
                if (appNativeAdListener != null) {
                    appNativeAdListener.showAdMobError(adTypeAndPriceType, networkName);
                }
            }


        } else {
            Log.e(TAG, "adMobAds == native showNativeAd  " + "Ad did not load  " + "PriceType " + PriceType.H);
            if (appNativeAdListener != null) {
                appNativeAdListener.showAdMobError(adTypeAndPriceType, networkName);
            }
        }
    }



    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * the manager must be created on a looper thread. All load outcomes are then handled on that
     * thread.
     */
    Handler handler = new Handler() {


        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {


                // Reports the last stored error text and sets tryAgain to 4, so the next high-tier
                // load starts a new cycle.
                case 19://重试结束后上报拉取失败
                    Log.d(TAG, "adMobAds 第三次拉取失败结果");
                    if (appNativeAdListener != null) {
                        appNativeAdListener.fetchAdError(adTypeAndPriceType, adTypeAndPriceType + adErrorMsg, networkName);
                    }
                    tryAgain = 4;
                    break;

                // Trace: high fails with tryAgain 0, so it becomes 1 and medium loads. Medium
                // fails, so it becomes 2 and low loads. Low fails, so it becomes 3 and message 19
                // is posted after 100 ms.
                case 20://拉取失败 依次重试中价、低价广告
                    try {
                        ((Integer) msg.obj).intValue();
                    } catch (Throwable e) {
                    }
                    tryAgain++;
                    if (tryAgain == 1) {//重试中价广告
                        Log.d(TAG, "adMobAds load ad  重试第一次 拉取中价广告 tryAgain  "
                                + tryAgain + " AdType " + AdType.NATIVE
                                + " PriceType" + PriceType.M
                                + " tryAgain  " + tryAgain + " mIsUseSingleMediation " + mIsUseSingleMediation);
                        try {
                            loadAd(nativeAdId, styleCode, mAdContainerView, mActivity, PriceType.M, mIsUseSingleMediation);
                        }catch (Throwable e){

                        }
                    } else if (tryAgain == 2) {//重试低价广告
                        Log.d(TAG, "adMobAds load ad  重试第二次 拉取中价广告 tryAgain  "
                                + tryAgain + " AdType " + AdType.NATIVE
                                + " PriceType" + PriceType.L
                                + " tryAgain  " + tryAgain + " mIsUseSingleMediation " + mIsUseSingleMediation);
                        try {
                            loadAd(nativeAdId, styleCode, mAdContainerView, mActivity, PriceType.L, mIsUseSingleMediation);
                        }catch (Throwable e){

                        }
                    } else {
                        handler.sendEmptyMessageDelayed(19, 100);
                    }
                    break;


                // Shows the first ad in the stored container unless preloading, reports success
                // with the preloading flag, and sets tryAgain to 4.
                case 21:    //填充广告
                    if (mIsPreloading) {
                        Log.d(TAG, "adMobAds ==21 预加载原生广告成功  tryAgain " + tryAgain
                                + " mIsPreloading " + mIsPreloading + " mIsUseSingleMediation " + mIsUseSingleMediation);
                    } else {
                        Log.d(TAG, "adMobAds ==21 原生告拉取成功  tryAgain " + tryAgain
                                + " mIsPreloading " + mIsPreloading + " mIsUseSingleMediation " + mIsUseSingleMediation);
                    }
                    if (!mIsPreloading) {
                        showNativeAd(mActivity);
                    }

                    if (appNativeAdListener != null) {
                        appNativeAdListener.fetchAdSuccess(adTypeAndPriceType, networkName, mIsPreloading);
                    }
                    tryAgain = 4;
                    break;

                case 22://广告点击

                    if (appNativeAdListener != null) {
                        appNativeAdListener.userOnClickAd(adTypeAndPriceType, networkName);
                    }
                    break;
                default:
                    break;

            }

        }
    };


    /**
     * 暂停自动刷新功能
     */
    public void stopAutoRefresh() {

    }

    /**
     * 开始自动刷新功能
     */
    public void startAutoRefresh() {

    }

    /**
     * 销毁广告
     */
    public void destroyNativeAd() {

    }


    /**
     * 自定义广告事件回调接口
     */
    public interface AppNativeAdListener {
        /**
         * Called from message 21, where mIsPreloading tells whether the ad was put on screen.
         */
        void fetchAdSuccess(String adTypeAndPriceType, String networkName, boolean mIsPreloading);

        /**
         * Called on an empty load result and after message 19; the second argument is the
         * type-and-price string followed by the reason.
         */
        void fetchAdError(String s, String fetchAdError, String networkName);

        void showAdMobSuccess(String adTypeAndPriceType, String networkName);//广告展示成功

        /**
         * The second argument varies: the render message and code, an exception's text, or
         * networkName.
         */
        void showAdMobError(String adTypeAndPriceType, String error);//广告展示失败

        void userOnClickAd(String adTypeAndPriceType, String networkName);//广告点击事件

        void closeAd(String adTypeAndPriceType, String networkName);//广告关闭事件


        void onPaidEvent(String mAdUnitId, String priceValue, Bundle loadedAdapterResponseInfo, String adSourceName);//收益

    }


}
