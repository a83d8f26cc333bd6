// Stand-in for the nortetec cloud-phone player (com.nortetec.commonplaysdk.BgsSdk), which streams a
// remote phone into an SdkView. No remote phone is reached: initPhone, startPhone and stopPhone are
// reported through the app's BgsSdkCallback on the main thread as a session that initialised,
// connected and stopped; the SdkView shows its plain placeholder. The control calls are accepted
// (the int-returning ones answer 0). Test hooks: latest() is the player the app made last,
// requestFromRemote plays the remote phone asking for the camera or microphone, and lastKeyCode,
// remoteClipboard, isCameraOpen and token show what reached the remote phone.
package com.nortetec.commonplaysdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.armvm.api.SdkView;
import com.nortetec.base.bean.AVEncodeParamsBean;

import java.util.HashMap;
import java.util.Map;

public class BgsSdk {

    private final Context context;
    private SdkView sdkView;
    private BgsSdkCallback sdkCallback;
    private String padCode;
    private boolean started;
    private boolean paused;
    private boolean useSdkCollectAudio;
    private boolean useSdkCollectVideo;
    private AVEncodeParamsBean avEncodeParams;
    private int lastKeyCode;
    private byte[] remoteClipboard;
    private boolean cameraOpen;
    private String token;

    private static BgsSdk latest;

    public BgsSdk(Context context) {
        this.context = context;
        latest = this;
    }

    /** Test hook: the player the app made last. */
    public static BgsSdk latest() {
        return latest;
    }

    /** Test hook: the remote phone asks for a local device (a permission name, e.g. CAMERA). */
    public void requestFromRemote(String permission) {
        if (sdkCallback != null) {
            sdkCallback.onRequestPermission(permission);
        }
    }

    /** Test hook: the last key code sent. */
    public int lastKeyCode() {
        return lastKeyCode;
    }

    /** Test hook: the last text copied to the remote clipboard. */
    public byte[] remoteClipboard() {
        return remoteClipboard;
    }

    /** Test hook: whether the local camera was opened for the remote phone. */
    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /** Test hook: the token the last start connected with. */
    public String token() {
        return token;
    }

    /** Nothing to load ahead for the stand-in, so the listener hears code 0 at once. */
    public static void preLoad(Application application, HashMap<String, Object> configParam) {
        Object listener = configParam == null ? null : configParam.get("preLoadListener");
        if (listener instanceof PreLoadListener) {
            ((PreLoadListener) listener).onPreLoad(0, "ok");
        }
    }

    public void initPhone(Map<String, Object> params) {
        Object view = params.get("sdkView");
        sdkView = view instanceof SdkView ? (SdkView) view : null;
        Object callback = params.get("sdkCallback");
        sdkCallback = callback instanceof BgsSdkCallback ? (BgsSdkCallback) callback : null;
        Object uuid = params.get("uuid");
        padCode = uuid == null ? null : String.valueOf(uuid);
        if (params.get("useSdkCollectAudio") instanceof Boolean) {
            useSdkCollectAudio = (Boolean) params.get("useSdkCollectAudio");
        }
        if (params.get("useSdkCollectVideo") instanceof Boolean) {
            useSdkCollectVideo = (Boolean) params.get("useSdkCollectVideo");
        }
        BgsSdkCallback callbackNow = sdkCallback;
        post(() -> {
            if (callbackNow != null) {
                callbackNow.onInitSuccess();
            }
        });
    }

    public void startPhone(String token) {
        started = true;
        this.token = token;
        BgsSdkCallback callbackNow = sdkCallback;
        post(() -> {
            if (started && callbackNow != null) {
                callbackNow.onConnectSuccess();
            }
        });
    }

    public void stopPhone() {
        started = false;
        BgsSdkCallback callbackNow = sdkCallback;
        post(() -> {
            if (callbackNow != null) {
                callbackNow.onStopped();
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void audioPauseOrResume(boolean pause) {
    }

    public String getVersion() {
        return "stand-in";
    }

    public String getPadCode() {
        return padCode;
    }

    public void openCamera() {
        cameraOpen = true;
    }

    public void openMic() {
    }

    public void setUseSdkCollectAudio(boolean useSdkCollectAudio) {
        this.useSdkCollectAudio = useSdkCollectAudio;
    }

    public void setUseSdkCollectVideo(boolean useSdkCollectVideo) {
        this.useSdkCollectVideo = useSdkCollectVideo;
    }

    public void setAVEncodeParams(AVEncodeParamsBean bean) {
        this.avEncodeParams = bean;
    }

    public void sendInputString(byte[] text) {
    }

    public void copyToRemote(byte[] text) {
        remoteClipboard = text;
    }

    public int sendAVData(int type, int length, byte[] data) {
        return 0;
    }

    public void setExtraData(int type, String data) {
    }

    public int sendJoystickInput(int a, int b, int c, int d, int e, int f, int g) {
        return 0;
    }

    public int sendTransparentMsgReq(int type, String msg, String extra) {
        return 0;
    }

    public void sendKeyEvent(int action, int keyCode) {
        lastKeyCode = keyCode;
    }

    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                                float verticalAccuracy, float speed, float direction, String timestamp) {
        return 0;
    }

    public int sendSensorData(int type, float[] values) {
        return 0;
    }

    public void setStreamConfig(int width, int height, int bitRate, int frameRate) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
