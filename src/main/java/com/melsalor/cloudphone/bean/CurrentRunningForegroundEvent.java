package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted when the app comes to the foreground (true) or goes to the background (false).
 */
public class CurrentRunningForegroundEvent extends BaseBean implements LiveEvent {

    private boolean currentRunningForeground;

    public CurrentRunningForegroundEvent(boolean currentRunningForeground) {
        this.currentRunningForeground = currentRunningForeground;
    }

    public boolean isCurrentRunningForeground() {
        return currentRunningForeground;
    }
}
