// Stand-in for NetEase one-click login (com.netease.nis.quicklogin.QuickLogin), which asks the
// carrier for the phone's own number. No carrier stands behind it, so one-click login is
// unavailable: prefetchMobileNumber and onePass fail through the app's listeners (on the main
// thread), and the app falls back to its password and SMS-code login screens.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    /** The stand-in's code for "one-click login is unavailable". */
    public static final int CODE_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "one-click login is unavailable";

    private static QuickLogin instance;

    private String businessId;
    private boolean debugMode;
    private UnifyUiConfig unifyUiConfig;

    public static synchronized QuickLogin getInstance() {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        this.unifyUiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetMobileNumberError(null, UNAVAILABLE));
    }

    public void onePass(QuickLoginTokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenError(null, CODE_UNAVAILABLE, UNAVAILABLE));
    }

    /** No login page of its own is ever opened, so there is nothing to close. */
    public void quitActivity() {
    }
}
