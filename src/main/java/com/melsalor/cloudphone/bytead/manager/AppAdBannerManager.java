/*
 * Loads one template banner ad through TTAdNative into a FrameLayout supplied by the caller, and
 * reports load, render, click and error events to an AppBannerAdListener. loadAd stores the
 * container, activity, unit ID and size, then requests a single ad. When it arrives, loadAd
 * destroys any earlier ad, binds the interaction and dislike listeners, and starts rendering; the
 * rendered view goes into the container only in onRenderSuccess. Load results pass through a
 * Handler bound to the creating thread: message 21 reports success, 19 reports failure, and 20
 * reloads with the stored parameters while tryAgain counts attempts. The constructor depends on
 * the AdManager singleton, which supplies the SDK manager.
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
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melsalor.cloudphone.bytead.config.AdType;
import com.melsalor.cloudphone.bytead.view.DislikeDialog;

import java.util.Date;
import java.util.List;

public class AppAdBannerManager {
    public static final String TAG = "AppAdBannerManager";
    /**
     * Created once in the constructor and reused by every loadAd and reload.
     */
    private TTAdNative mTTAdNative;

    /**
     * Set to AdType.BANNER.adType on each load and used as the placement label in every listener
     * callback.
     */
    private String adTypeAndPriceType = "";
    /**
     * Cleared on each load and filled in onError; message 19 appends it to the label, for example
     * the banner label followed by " code:… message:…".
     */
    private String adErrorMsg = "";
    /**
     * Retry counter: message 20 raises it to 1 or 2 to reload, and 3 or more ends in failure; both
     * final results set it to 4. Because loadAd resets values above 2, the next load starts fresh
     * while reloads at 1 or 2 keep their count. Trace: 0, message 20 gives 1 and a reload, 20
     * again gives 2 and a reload, then 3 sends 19, which sets 4.
     */
    int tryAgain = 0;
    /**
     * Taken just before render() so the render callbacks can log how many milliseconds rendering
     * took.
     */
    private long startTime = 0;
    /**
     * Reset to zero at the start of each loadAd together with the failure count below.
     */
    int loadAdSuccessNum = 0;  //请求广告成功次数
    int loadAdFailsNum = 0; //请求广告失败次数
    /**
     * Millisecond timestamp, taken again at the start of each load so that every request gets its
     * own value.
     */
    long requestId = new Date().getTime();//本次计费次数的唯一标识
    /**
     * Passed as the network name in every listener callback; nothing in this class assigns it
     * beyond its initial value.
     */
    String networkName = "";  //广告提供者
    private AppAdBannerManager.AppBannerAdListener appBannerAdListener;

    /***
     * 横幅广告 监听器
     * @return
     */
    public AppBannerAdListener getAppBannerAdListener() {
        return appBannerAdListener;
    }

    public void setAppBannerAdListener(AppBannerAdListener appInterstitialAdListener) {
        this.appBannerAdListener = appInterstitialAdListener;
    }

    /**
     * The constructor's Activity, used only to create TTAdNative.
     */
    private Activity mContext;
    /**
     * The Activity passed to the latest loadAd, used for the dislike dialog and callback; it can
     * differ from mContext.
     */
    private Activity mActivity;
    /**
     * The ad now on display; it is destroyed before a newly loaded ad takes its place.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Null until the first loadAd, so removeBannerAd throws before then; that is why the callers
     * wrap it in try/catch.
     */
    private FrameLayout mAdContainerView;
    /**
     * Unit ID and sizes are kept so that message 20 can repeat the exact same request.
     */
    private String AD_UNIT_ID = "";
    private int expressViewWidth;
    private int expressViewHeight;

    /**
     * Clears every child of the container, not only the banner this class added.
     */
    public void removeBannerAd() throws Throwable {
        mAdContainerView.removeAllViews();
    }

    public AppAdBannerManager(Activity mActivity) {
        this.mContext = mActivity;
        // Requires AdManager's singleton and TTAdSdk to be reachable at construction time.
        mTTAdNative = AdManager.getInstance().getAdManager().createAdNative(mContext);
        Log.d(TAG, "adMobAds   mAdView 实例化");
    }

    /***
     * 加载横幅广告
     */
    public void loadAd(FrameLayout mContainer, Activity mActivity, String AdUnitId, int mExpressViewWidth, int mExpressViewHeight) throws Throwable {
        // Parameters are stored before the request so that the async callbacks and Handler reloads
        // read this load's values.
        mAdContainerView = mContainer;
        this.mActivity = mActivity;
        this.expressViewWidth = mExpressViewWidth;
        this.expressViewHeight = mExpressViewHeight;
        this.AD_UNIT_ID = AdUnitId;
        adErrorMsg = "";

        //广告类型
        adTypeAndPriceType = AdType.BANNER.adType;

        loadAdSuccessNum = 0;
        loadAdFailsNum = 0;
        // A finished previous load leaves tryAgain at 4, so it is reset to 0 here, while reloads
        // at 1 or 2 keep counting.
        if (tryAgain > 2) {
            tryAgain = 0;
        }
        //本次计费次数的唯一标识
        requestId = new Date().getTime();

        // Requests a single ad of the given template size, so only the first list element is ever
        // used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdUnitId) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(mExpressViewWidth, mExpressViewHeight) //期望模板广告view的size
                .build();
        //请求横幅模板广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the old banner is removed as well, leaving the container empty
                // before failure is reported.
                try {
                    removeBannerAd();
                } catch (Throwable e) {

                }
                // Kept in the field so message 19 can include the SDK code and message in
                // fetchAdError.
                adErrorMsg = " code:" + code + " message:" + message;
                //广告加载失败
                handler.sendEmptyMessageDelayed(19, 100);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result counts as failure; adErrorMsg stays as loadAd cleared it,
                // so only the label is reported.
                if (ads == null || ads.size() == 0) {
                    //广告加载失败
                    handler.sendEmptyMessageDelayed(19, 100);
                    return;
                }
                // Destroying the previous ad before replacing the reference releases it; otherwise
                // it would no longer be reachable.
                if (nativeExpressAd != null) {
                    nativeExpressAd.destroy();
                }
                // Only the first element is taken, matching setAdCount(1).
                nativeExpressAd = ads.get(0);
                //设置轮播的时间间隔
                nativeExpressAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render() so that the render callbacks are not missed.
                bindAdListener(nativeExpressAd);
                startTime = System.currentTimeMillis();
                // Rendering is asynchronous; the view arrives in onRenderSuccess, or the error in
                // onRenderFail.
                nativeExpressAd.render();
                // Success is posted one second later whatever the render outcome, so
                // fetchAdSuccess can arrive before or after the render callbacks.
                handler.sendEmptyMessageDelayed(21, 1000); //广告加载成功
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Clicks are forwarded here directly; they do not pass through Handler message 22.
                if (appBannerAdListener != null) {
                    appBannerAdListener.userOnClickAd(adTypeAndPriceType, networkName);
                }
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the time from render() to failure; the container is left as it was.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                if (appBannerAdListener != null) {
                    appBannerAdListener.showAdMobError(adTypeAndPriceType, networkName);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Logs the elapsed render time in milliseconds, measured from startTime.
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                if (appBannerAdListener != null) {
                    appBannerAdListener.showAdMobSuccess(adTypeAndPriceType, networkName);
                }

                try {
                    // The container is cleared first, so it holds only the new banner view.
                    removeBannerAd();
                } catch (Throwable e) {
                }
                mAdContainerView.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only download-type ads get a download listener, and every callback in it is empty.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢处理逻辑
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // bindAdListener always passes false, so the default dislike callback is the branch that
        // runs.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // A custom dialog needs at least one filter word, so without any nothing is bound.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            // Built on mActivity, the Activity from the most recent loadAd.
            final DislikeDialog dislikeDialog = new DislikeDialog(mActivity, dislikeInfo);

            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    try {
                        removeBannerAd();
                    } catch (Throwable e) {
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a dislike reason removes the banner from the container; cancelling
                    // or showing does nothing.
                    try {
                        removeBannerAd();
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    /**
     * 开始自动轮播
     */
    public void startAutoRefresh() {
    }

    /**
     * 结束自动轮播
     */
    public void stopAutoRefresh() {
    }

    /***
     * 回调监听器
     */
    public interface AppBannerAdListener {

        /***
         * @param adTypeAndPriceType
         *        广告类型+价格区间   例如： NativeAd-02
         */
        void fetchAdSuccess(String adTypeAndPriceType, String adNetworkName);

        /***
         * 广告加载失败
         * @param adTypeAndPriceType  //展示的广告位
         *                            例如： NativeAd-02
         * @param fetchAdErrorMsg
         */
        void fetchAdError(String adTypeAndPriceType, String fetchAdErrorMsg, String adNetworkName);

        /***
         * 广告加载成功 展示失败
         * @param adTypeAndPriceType   //展示的广告位
         *                             例如： NativeAd-02
         */
        void showAdMobError(String adTypeAndPriceType, String adNetworkName);

        /***
         * 广告展示成功
         * @param adTypeAndPriceType //展示的广告位
         *                           例如： NativeAd-02
         */
        void showAdMobSuccess(String adTypeAndPriceType, String adNetworkName);

        /***
         * 广告关闭
         * @param adTypeAndPriceType //展示的广告位
         *                           例如： NativeAd-02
         */
        void closeAd(String adTypeAndPriceType, String adNetworkName);

        /***
         * 广告用户点击
         * @param adTypeAndPriceType //展示的广告位
         *                           例如： NativeAd-02
         */
        void userOnClickAd(String adTypeAndPriceType, String adNetworkName);

        /***
         *  广告获取 成本
         * @param paidEvent
         * @param adType
         * @param adUnitId
         * @param networkName
         */
        void onPaidEvent(String paidEvent, String adType, Bundle adUnitId, String networkName);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, and
     * the delayed messages defer listener calls to that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Final failure: report to the listener, then set tryAgain to 4 so the next loadAd
                // starts counting from zero.
                case 19://广告加载失败 返回结果
                    Log.d(TAG, "adMobAds 第三次拉取失败结果");
                    if (appBannerAdListener != null) {
                        //加载失败
                        appBannerAdListener.fetchAdError(adTypeAndPriceType, adTypeAndPriceType + adErrorMsg, networkName);
                    }
                    tryAgain = 4;
                    break;
                case 20://重新拉取广告
                    int mPosition = 0;
                    try {
                        // The cast failure is caught, so a missing or non-Integer obj leaves the
                        // position at 0.
                        mPosition = ((Integer) msg.obj).intValue();
                    } catch (Throwable e) {

                    }
                    tryAgain++;
                    // Attempts 1 and 2 reload with the stored parameters; if loadAd throws,
                    // failure is posted immediately.
                    if (tryAgain == 1) {//第一次 重新拉取广告
                        try {
                            loadAd(mAdContainerView, mActivity, AD_UNIT_ID, expressViewWidth, expressViewHeight);
                        } catch (Throwable e) {
                            handler.sendEmptyMessageDelayed(19, 100);
                        }
                    } else if (tryAgain == 2) {//第二次拉取广告
                        try {
                            loadAd(mAdContainerView, mActivity, AD_UNIT_ID, expressViewWidth, expressViewHeight);
                        } catch (Throwable e) {
                            handler.sendEmptyMessageDelayed(19, 100);
                        }
                    } else {
                        // A third or later attempt gives up and reports failure through message
                        // 19.
                        handler.sendEmptyMessageDelayed(19, 100);
                    }
                    break;
                case 21://广告加载成功 返回结果
                    Log.d(TAG, "adMobAds ==21广告拉取成功 " + " tryAgain " + tryAgain);
                    if (appBannerAdListener != null) {
                        //加载成功
                        appBannerAdListener.fetchAdSuccess(adTypeAndPriceType, networkName);
                    }
                    // Marks the load finished so a later loadAd resets the retry count.
                    tryAgain = 4;
                    break;
                case 22:
                    // Click reports sent as message 22 reach the same listener method as direct
                    // clicks.
                    if (appBannerAdListener != null) {
                        //用户点击
                        appBannerAdListener.userOnClickAd(adTypeAndPriceType, networkName);
                    }
                    break;
            }
        }
    };
}
