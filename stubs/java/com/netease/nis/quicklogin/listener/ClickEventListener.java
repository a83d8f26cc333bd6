// Stand-in for NetEase one-click login's click listener (com.netease.nis.quicklogin.listener.ClickEventListener).
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {
    void onClick(int viewType, int code);
}
