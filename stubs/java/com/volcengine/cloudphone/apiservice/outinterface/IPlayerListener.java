// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener): the session
// events the VePhoneEngine stand-in reports.
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.Map;

public interface IPlayerListener {
    void onPlaySuccess(String roundId, int videoStreamProfileId);

    void onError(int errorCode, String errorMessage);

    void onWarning(int warningCode, String warningMessage);

    void onNetworkChanged(int type);

    void onServiceInit();

    void onServiceInit(Map<String, Object> extras);

    void onPodExit(int reasonCode, String msg);

    void onNetworkQuality(int quality);
}
