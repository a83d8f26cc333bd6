// Stand-in for NetEase one-click login's login-page listener (com.netease.nis.quicklogin.listener.LoginListener).
package com.netease.nis.quicklogin.listener;

import android.widget.Button;
import android.widget.TextView;

public interface LoginListener {
    boolean onDisagreePrivacy(TextView privacyTv, Button loginBtn);
}
