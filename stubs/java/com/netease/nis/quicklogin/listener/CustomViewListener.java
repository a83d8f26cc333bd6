// Stand-in for NetEase one-click login's custom-view listener (com.netease.nis.quicklogin.listener.CustomViewListener).
package com.netease.nis.quicklogin.listener;

import android.content.Context;
import android.view.View;

public interface CustomViewListener {
    void onClick(Context context, View view);
}
