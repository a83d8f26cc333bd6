/*
 * Shows a first-launch consent panel, or the normal splash, then routes the user to the next
 * screen. When the stored "first_privacy" flag is still true, initData shows the welcome panel
 * whose agreement text has two tappable links. Tapping agree clears the flag and starts the same
 * loading path that later launches take directly. goToLoading polls isInitMain on a background
 * thread; onStart sets that flag, and a 7 s timeout also sets it. goToMain then picks the
 * one-click login, WelcomeActivity or MainActivity, depending on the stored first-use value and
 * the channel.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

/**
 * 启动页
 */
public class SplashActivity extends AppActivity {
    private ToolBar toolBar;
    private LinearLayout ll_layout_splash_msg;
    private LinearLayout ll_layout_welcome_msg;
    private TextView tv_out_app;
    private ImageView iv_select;
    private TextView tv_agreed;

    private LinearLayout ll_fast_line;
    private ImageView iv_fast_line;
    private TextView tv_agreed_user_agreement_msg;
    private TextView tv_user_agreement;

    private LinearLayout ll_layout_splash_msg_douyin;
    private ImageView iv_splash_bt;
    private TextView tv_app_name;
    private ImageView iv_logo;

    /**
     * True until the user taps agree once; it is read from "first_privacy" with true as the
     * default, so a fresh install shows the consent panel.
     */
    private boolean privacy = false;
    /**
     * Stored first-use value; empty means the user has not finished onboarding, which sends
     * goToMain to login or WelcomeActivity.
     */
    private String first = null;
    private String userToken;

    /**
     * Starts empty so initData's string checks have a value; initView replaces it with the
     * application's channel before those checks run.
     */
    private String userChannel = "";

    /**
     * Written on the UI thread in onStart and by the polling thread, and read in the polling loop;
     * volatile makes each write visible to the other thread.
     */
    volatile boolean isInitMain = false;
    /**
     * Start time of the current wait, set by goToLoading and compared against the 7000 ms timeout.
     */
    long timeTag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userChannel = CloudPhoneApplication.getUserChannel();
        StatusBarUtil.setColor(this, getColor(R.color.white), 0);
        privacy = (Boolean) SPTool.getInstance().get("first_privacy", true);
        toolBar = (ToolBar) findViewById(R.id.tool);
        ll_layout_splash_msg = (LinearLayout) findViewById(R.id.ll_layout_splash_msg);
        ll_layout_welcome_msg = (LinearLayout) findViewById(R.id.ll_layout_welcome_msg);
        tv_out_app = (TextView) findViewById(R.id.tv_out_app);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        tv_agreed = (TextView) findViewById(R.id.tv_agreed);

        ll_fast_line = (LinearLayout) findViewById(R.id.ll_fast_line);
        iv_fast_line = (ImageView) findViewById(R.id.iv_fast_line);
        tv_agreed_user_agreement_msg = (TextView) findViewById(R.id.tv_agreed_user_agreement_msg);
        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);

        ll_layout_splash_msg_douyin = (LinearLayout) findViewById(R.id.ll_layout_splash_msg_douyin);
        iv_splash_bt = (ImageView) findViewById(R.id.iv_splash_bt);
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        //渠道定制
        if(userChannel.equals("jianshe")){
            iv_splash_bt.setBackgroundResource(R.mipmap.icon_splash_bt_jianshe);
            tv_app_name.setText(R.string.app_name_jianshe);
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher_jianshe);
        }else {
            iv_splash_bt.setBackgroundResource(R.mipmap.icon_splash_bt);
            tv_app_name.setText(R.string.app_name);
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    protected void iniEvent() {
        tv_out_app.setOnClickListener(v -> {
            finish();
        });
        // Agreeing initialises the SDK first, then persists consent so later launches skip this
        // panel and go straight to loading.
        tv_agreed.setOnClickListener(v -> {
            CloudPhoneApplication.getApplication().initSdk();
            SPTool.getInstance().set("first_privacy", false);
            // Reads the channel again after initSdk, so the panel choice below uses the value
            // current at that point.
            userChannel =CloudPhoneApplication.getUserChannel();
            if(userChannel.equals("douyin")) {
                ll_layout_splash_msg.setVisibility(View.GONE);
                ll_layout_splash_msg_douyin.setVisibility(View.VISIBLE);
            }else {
                ll_layout_splash_msg.setVisibility(View.VISIBLE);
                ll_layout_splash_msg_douyin.setVisibility(View.GONE);
            }
            ll_layout_welcome_msg.setVisibility(View.GONE);
            goToLoading();
        });
    }

    @Override
    protected void initData() {
        // Hidden by default; only the two matched channels below turn it on, each with its own
        // image and background.
        ll_fast_line.setVisibility(View.GONE);
        if (ValueUtils.isStrNotEmpty(userChannel)) {
            if ("wandoujia".endsWith(userChannel)) {
                iv_fast_line.setVisibility(View.VISIBLE);
                iv_fast_line.setImageDrawable(getDrawable(R.mipmap.ic_wandoujia_img));
                ll_fast_line.setBackground(getDrawable(R.color.white));
                ll_fast_line.setVisibility(View.VISIBLE);
            } else if ("360".endsWith(userChannel)) {
                iv_fast_line.setVisibility(View.VISIBLE);
                iv_fast_line.setImageDrawable(getDrawable(R.mipmap.ic_sanliuling_img));
                ll_fast_line.setBackground(getDrawable(R.color.transparent));
                ll_fast_line.setVisibility(View.VISIBLE);
            }
        }
        first = CloudPhoneApplication.getApplication().getFirstUse();
        userToken = CloudPhoneApplication.getUserToken();
        try {
            DeviceUtils.hideSoftKeyboard(SplashActivity.this, toolBar);
        }catch (Throwable throwable){
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // First launch shows the consent panel and waits for tv_agreed; otherwise the splash panel
        // for the channel is shown and loading starts at once.
        if (this.privacy) {
            ll_layout_splash_msg.setVisibility(View.GONE);
            ll_layout_welcome_msg.setVisibility(View.VISIBLE);
            updateWelcomeMsg();
        } else {
            if(userChannel.equals("douyin")) {
                ll_layout_splash_msg.setVisibility(View.GONE);
                ll_layout_splash_msg_douyin.setVisibility(View.VISIBLE);
            }else {
                ll_layout_splash_msg.setVisibility(View.VISIBLE);
                ll_layout_splash_msg_douyin.setVisibility(View.GONE);
            }
            ll_layout_welcome_msg.setVisibility(View.GONE);
            goToLoading();
        }
    }

    private void updateWelcomeMsg() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.agreed_user_agreement_msg_str));

        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color._3C95FF));
        // Both spans and clicks cover fixed character ranges of the string resource, 53–59 and
        // 60–66, so editing that string's text requires moving these offsets too.
        spannableStringBuilder.setSpan(foregroundColorSpan, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color._3C95FF));
        spannableStringBuilder.setSpan(foregroundColorSpan2, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the link targets depend on the channel; the ranges and titles are the same in both
        // branches.
        if(userChannel.equals("jianshe")){
            //设置部分文字点击事件
            ClickableSpan clickableSpan_user = new OnPrivacyClick(Constants.AGREEMENT_USED_URL_GC, getString(R.string.user_agreement_title_str));
            spannableStringBuilder.setSpan(clickableSpan_user, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan_pri = new OnPrivacyClick(Constants.AGREEMENT_SELF_URL_GC, getString(R.string.privacy_policy_title_str));
            spannableStringBuilder.setSpan(clickableSpan_pri, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            //设置部分文字点击事件
            ClickableSpan clickableSpan_user = new OnPrivacyClick(Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str));
            spannableStringBuilder.setSpan(clickableSpan_user, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan_pri = new OnPrivacyClick(Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
            spannableStringBuilder.setSpan(clickableSpan_pri, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setUserAgreementSpannable(spannableStringBuilder);
    }

    public void setUserAgreementSpannable(SpannableStringBuilder spannableString) {
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the links would
        // be coloured but would not respond.
        tv_agreed_user_agreement_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreed_user_agreement_msg.setText(spannableString);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both branches set isInitMain, so once onStart has run the polling thread in goToLoading
        // leaves its loop on the next check.
        if (MainActivity.mainActivity == null) {
            MainActivity.mainActivity = new MainActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MainActivity.cloudPhoneFragment = CloudPhoneFragment.newInstance();
            }
            isInitMain = true;
        } else {
            isInitMain = true;
        }
    }

    /**
     * Same as setUserAgreementSpannable, but applied to tv_user_agreement.
     */
    public void setAgreementSpannable(SpannableStringBuilder spannableString) {
        tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_user_agreement.setText(spannableString);
    }

    private void goToLoading() {
        timeTag = System.currentTimeMillis();
        // Polls once per second off the UI thread. If onStart has already set isInitMain, the loop
        // body never runs and goToMain is posted at once. Otherwise the timeout sets it: the check
        // after the eighth one-second sleep sees more than 7000 ms elapsed.
        new Thread(new Runnable() {
            public void run() {
                while (!isInitMain) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    if (System.currentTimeMillis() - timeTag > 7000) {
                        isInitMain = true;
                    }
                }
                if (isInitMain) {
                    // goToMain starts activities and touches views, so it is posted back to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }
            }
        }).start();
    }

    private void goToMain() {
        if (ValueUtils.isStrEmpty(first)) {
            // A first-time douyin user is marked as onboarded right away and sent to one-click
            // login. Other channels leave the value empty until WelcomeActivity sets it.
            if (userChannel.equals("douyin")) {
                CloudPhoneApplication.getApplication().setFirstUse(Constants.SP_FIRST_USE);
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
            }else {
                try {
                    ActivityOperateManager.getInstance().startActivity(SplashActivity.this, WelcomeActivity.class);
                }catch (Throwable throwable){
                    LogUtils.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        } else {
            //直接进入主页
            try {
                ActivityOperateManager.getInstance().startActivity(SplashActivity.this, MainActivity.class);
            }catch (Throwable throwable){
                LogUtils.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        }
        // Runs on every path, even if the startActivity call threw and was logged, so the splash
        // never stays open after routing.
        finish();
    }

    /**
     * Link span that opens the given URL in the in-app web activity under the given title.
     */
    private class OnPrivacyClick extends ClickableSpan {
        String url;
        String title;

        public OnPrivacyClick(String url, String title) {
            super();
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
            ActivityOperateManager.getInstance().startWebUrlActivity(SplashActivity.this, this.url, this.title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link look: the same blue as the coloured ranges, and no
            // underline.
            ds.setColor(getResources().getColor(R.color._3C95FF));
            ds.setUnderlineText(false); //去除下字符线
        }
    }
}
