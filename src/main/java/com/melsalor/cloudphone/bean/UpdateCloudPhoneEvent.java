package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Asks the phone list to reload; observers read isShowLoadingDialog directly.
 */
public class UpdateCloudPhoneEvent extends BaseBean implements LiveEvent {

    public boolean isShowLoadingDialog;

    public UpdateCloudPhoneEvent(boolean isShowLoadingDialog) {
        this.isShowLoadingDialog = isShowLoadingDialog;
    }
}
