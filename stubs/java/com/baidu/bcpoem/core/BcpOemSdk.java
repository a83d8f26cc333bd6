// Stand-in for the vendor cloud-phone OEM SDK's entry point (com.baidu.bcpoem.core.BcpOemSdk), a
// private AAR that starts the vendor's own cloud-phone launcher for an authorised merchant. No
// vendor service stands behind it, so bcpOemStart reports an error through the app's callback
// (on the main thread) and nothing is started.
package com.baidu.bcpoem.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BcpOemSdk {

    /** The stand-in's code for "the vendor service is unavailable". */
    public static final int CODE_UNAVAILABLE = -1;

    private static BcpOemSdk instance;

    private boolean privacyAgreed;

    public interface BcpOemCallback {
        void onSuccess();

        void onError(int errorCode, String message);
    }

    public static synchronized BcpOemSdk getInstance() {
        if (instance == null) {
            instance = new BcpOemSdk();
        }
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void agreePrivacy(boolean agree) {
        this.privacyAgreed = agree;
    }

    public void bcpOemStart(Activity activity, String clientId, String merchantId, String authCode,
                            String device, String userId, final BcpOemCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(CODE_UNAVAILABLE, "OEM cloud-phone service is unavailable");
            }
        });
    }
}
