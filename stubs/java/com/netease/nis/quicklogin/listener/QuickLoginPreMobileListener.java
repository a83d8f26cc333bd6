// Stand-in for NetEase one-click login's prefetch listener (com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String yToken, String mobileNumber);

    void onGetMobileNumberError(String yToken, String msg);
}
