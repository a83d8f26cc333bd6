/*
 * Shows a full-screen splash ad before opening the main screen, or goes straight to the main
 * screen for two listed user channels. initData picks the path. loadSplashAd either reuses an ad
 * already cached on the open-ad manager or requests a new one, and on a successful render it
 * stores the ad in that shared manager field and calls showAds. Load failure, render failure,
 * closing the ad and closing the splash card all end in goNetFunction, which updates the manager,
 * starts MainActivity and finishes this activity. The manager's mSplashAd is set when an ad
 * renders and cleared when it closes, so a shown ad is never reused.
 */
package com.melsalor.cloudphone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bytead.manager.AdManager;
import com.melsalor.cloudphone.bytead.util.SplashCardManager;
import com.melsalor.cloudphone.bytead.util.UIUtils;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 闪屏广告页面
 */
public class SplashAdsActivity extends AppActivity {

    /**
     * Container that showAds passes to the ad so the splash view is drawn inside it.
     */
    private FrameLayout mSplashSplashContainer;
    private TTAdNative mTTAdNative;
    private boolean mIsSplashClickEye = false;
    /**
     * Timeout handed to the SDK's loadSplashAd request.
     */
    private final static int AD_TIME_OUT = 5000;
    private ToolBar toolBar;
    /**
     * Set true when an ad renders and false when loading or rendering fails.
     */
    public boolean isLoadOpenAds = false;//false表示未加载到广告，true表示已经加载到广告


    @Override
    protected int getLayoutId() {
        //初始化导航栏的颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color._cedef3), 0);
        // The layout must hold splash_container_half_size and tool, because initView looks both up
        // by id.
        return R.layout.activity_splash_ads;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSplashSplashContainer = findViewById(R.id.splash_container_half_size);
        toolBar = findViewById(R.id.tool);
    }

    @Override
    protected void initData() {
        try {
            // Hiding the keyboard is guarded so that a failure is only logged and the splash flow
            // still goes on.
            DeviceUtils.hideSoftKeyboard(this,toolBar);
        } catch (Throwable ex) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(ex));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        //百度和OPPO渠道不展示开屏广告，直接进入主页
        String mAppChannel = CloudPhoneApplication.getApplication().getUserChannel();
        // equals is called on the channel itself, so getUserChannel must return a non-null value
        // here.
        if(mAppChannel.equals("baidu") || mAppChannel.equals("OPPO")){
            try {
                // These channels skip the ad entirely, and finish removes the splash screen from
                // the back stack.
                ActivityOperateManager.getInstance().startActivity(SplashAdsActivity.this, MainActivity.class);
                this.finish();
            }catch (Throwable e){
            }
        }else{
            // Only the first configured open-ad id is used.
            String mAppOpenAdsID = CloudPhoneApplication.getApplication().openAdId[0];
            loadSplashAd(mAppOpenAdsID);
        }
    }

    /**
     * 加载开屏广告
     *
     * @param codeId
     */
    private void loadSplashAd(String codeId) {
        // The width is taken once in dp for the express template size and once in px for the image
        // size.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int realWidth = UIUtils.getScreenWidthInPx(this);
        int screenHeight = UIUtils.getScreenHeight(this);

        // The factor 10f / 10 is 1, so the whole screen height is used: if px2dip returns 800, the
        // accepted height stays 800.
        float expressViewHeight = UIUtils.px2dip(this, screenHeight)
                * 10f / 10;
        // In the same way, a 2400 px screen height gives an image height of 2400.
        int imageHeight = (int) (screenHeight * 10 / 10f);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(realWidth,imageHeight )
                .build();
        // One listener is built up front and attached on both paths, the cached ad and the freshly
        // rendered one.
        final CSJSplashAd.SplashAdListener listener = new SplashAdListener(this, mIsSplashClickEye);
        // An ad already loaded and cached on the open-ad manager is shown at once, with no new
        // request.
        if (ValueUtils.isNotEmpty(AdManager.getInstance().getOpenManager().mSplashAd)) {   //直接加载开屏广告
            showAds(listener);
        } else {
            mTTAdNative = AdManager.getInstance().getOpenManager().mTTAdNative;
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess() {
                    LogTool.d("onSplashLoadSuccess ");
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    LogTool.d("onSplashLoadFail  " + error.getMsg());
                    isLoadOpenAds = false;
                    // A failed load sends the user straight on to the main screen.
                    goNetFunction();
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                    LogTool.d("onSplashRenderSuccess ");
                    isLoadOpenAds = true;//true已经加载到了广告
                    // The ad must be cached first, because showAds reads it from the manager and
                    // not from a parameter.
                    AdManager.getInstance().getOpenManager().mSplashAd = csjSplashAd;
                    showAds(listener);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                    LogTool.d("onSplashRenderFail ");
                    isLoadOpenAds = false;
                    goNetFunction();
                }
            }, AD_TIME_OUT);
        }
    }

    /**
     * Requires the manager's mSplashAd to be non-null, since every step dereferences it.
     */
    private void showAds(CSJSplashAd.SplashAdListener listener) {
        //展示广告，并传入广告展示的容器
        AdManager.getInstance().getOpenManager().mSplashAd.showSplashView(mSplashSplashContainer);

        //设置广告互动监听回调
        AdManager.getInstance().getOpenManager().mSplashAd.setSplashAdListener(listener);

        //下载类广告，设置下载监听
        if (AdManager.getInstance().getOpenManager().mSplashAd.getInteractionType() == 4) {
            SplashDownloadListener downloadListener = new SplashDownloadListener();
            AdManager.getInstance().getOpenManager().mSplashAd.setDownloadListener(downloadListener);
        }
        // The card manager gets the activity, the ad and its view. Its onClose callback leaves the
        // screen the same way the ad listener's close does.
        SplashCardManager.getInstance().init(getActivity(), AdManager.getInstance().getOpenManager().mSplashAd, AdManager.getInstance().getOpenManager().mSplashAd.getSplashView(), new SplashCardManager.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onClose() {
                // Clearing the cache stops the check in loadSplashAd from showing this
                // already-used ad again.
                AdManager.getInstance().getOpenManager().mSplashAd = null;
                goNetFunction();
            }
        });
    }

    /**
     * All exits from the splash screen go through here.
     */
    private void goNetFunction() {
        IsFastUseApp();
    }

    @Override
    protected void iniEvent() {

    }

    @Override
    public TitleBar getTitleBar() {
        // No title bar is used on this screen.
        return null;
    }

    //------------------------------------------------------------
    private void IsFastUseApp() {
        new Date().getTime();
        try {
            // Before leaving, the manager is flagged as preloading and its listener is dropped. A
            // failure here is ignored, so navigation still happens.
            AdManager.getInstance().getOpenManager().setmIsPreloading(true);
            AdManager.getInstance().getOpenManager().setAppOpenManagerListener(null);
        } catch (Throwable e) {

        }
        // A zero transition animation makes the jump to the main screen instant.
        this.overridePendingTransition(0, 0);
        try {
            // If starting MainActivity throws, the error is swallowed and the splash activity
            // stays open.
            ActivityOperateManager.getInstance().startActivity(SplashAdsActivity.this, MainActivity.class);
            this.finish();
        } catch (Throwable e) {

        }
    }

    public class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * Makes sure the "downloading" message is logged only once per listener, however many
         * progress callbacks arrive.
         */
        private boolean hasShow = false;

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                LogTool.d("下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LogTool.d("下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LogTool.d("下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LogTool.d("下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LogTool.d("安装完成...");
        }
    }

    public class SplashAdListener implements CSJSplashAd.SplashAdListener {
        /**
         * A weak reference means the listener, which is held through the cached ad, does not keep
         * the activity alive.
         */
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity activity, boolean isSplashClickEye) {
            mContextRef = new WeakReference<>(activity);
            mIsSplashClickEye = isSplashClickEye;
        }

        @Override
        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            LogTool.d("onAdShow");
            showToast(mContextRef.get(), "开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            LogTool.d("onAdClicked");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            // Close types 1, 2 and 3 (skip pressed, countdown ended, click-through) each get their
            // own message; any other value gets none.
            if (closeType == 1) {
                showToast(mContextRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showToast(mContextRef.get(), "点击跳转");
            }
            // Every close type clears the cached ad and leaves for the main screen.
            AdManager.getInstance().getOpenManager().mSplashAd = null;
            goNetFunction();
        }

        private void showToast(Context context, String msg) {
            if (context != null) {
                if (TextUtils.isEmpty(msg))
                    return;
            }
        }
    }

}
