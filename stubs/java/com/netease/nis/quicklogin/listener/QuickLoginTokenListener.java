// Stand-in for NetEase one-click login's token listener (com.netease.nis.quicklogin.listener.QuickLoginTokenListener).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String yToken, String accessToken);

    void onGetTokenError(String yToken, int code, String msg);
}
