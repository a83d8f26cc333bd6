// Stand-in for NetEase one-click login's login-page lifecycle callbacks
// (com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks).
package com.netease.nis.quicklogin.listener;

import android.app.Activity;

public interface ActivityLifecycleCallbacks {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
