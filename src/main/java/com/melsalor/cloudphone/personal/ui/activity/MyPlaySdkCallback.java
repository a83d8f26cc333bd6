/*
 * Passes playback SDK events on to the VideoPlayActivity given at construction, and checks that
 * reference for null before each forwarded call. Both connection failures and disconnections reach
 * the activity's onDisconnected. Play-info, first-frame and video-size events are only logged, and
 * reconnecting is ignored. onInitSuccess also swallows any Exception the activity throws.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.util.Log;

import com.nortetec.commonplaysdk.BgsSdkCallback;

class MyPlaySdkCallback extends BgsSdkCallback {
    private static final String TAG = "MyPlaySdkCallback";
    /**
     * This field is public and can be changed; once it is null, events are only logged or dropped.
     */
    public VideoPlayActivity videoPlayActivity;

    public MyPlaySdkCallback(VideoPlayActivity videoPlayActivity) {
        this.videoPlayActivity = videoPlayActivity;
    }

    public void onInitSuccess() {
        try {
            if (null != videoPlayActivity) {
                videoPlayActivity.onInitSuccess();
            }
        } catch (Exception e) {

        }

    }

    public void onControlVideo(int first, int second) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onControlVideo(first, second);
        }
    }

    public void onInitFail(int errorChannel, String errorMsg) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onInitFail(errorChannel, errorMsg);
        }
    }

    public void onConnectSuccess() {
        if (null != videoPlayActivity) {
            videoPlayActivity.onConnectSuccess();
        }
    }

    /**
     * Connect failures reuse the activity's disconnect handler, passing the SDK's channel and
     * message.
     */
    public void onConnectFail(int errorChannel, String errorMsg) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onDisconnected(errorChannel, errorMsg);
        }
    }

    public void onStopped() {
        if (null != videoPlayActivity) {
            videoPlayActivity.onStopped();
        }
    }

    @Override
    public void onDisconnected(int i) {
        Log.d(TAG,"onDisconnected i = " + i);
        if (null != videoPlayActivity) {
            // The SDK's code fills the error-channel slot, and the literal text onDisconnected
            // serves as the message.
            videoPlayActivity.onDisconnected(i,"onDisconnected");
        }
    }

    public void onScreenRotation(int i) {
        // The base implementation runs before the activity is told about the new rotation.
        super.onScreenRotation(i);
        Log.d(TAG,"onScreenRotation rotation = " + i);
        if (null != videoPlayActivity) {
            videoPlayActivity.onScreenRotation(i);
        }
    }

    @Override
    public void onPlayInfo(String s) {
        Log.d(TAG,"onPlayInfo s = " + s);
    }

    @Override
    public void onRenderedFirstFrame(int i, int i1) {
        Log.d(TAG,"onRenderedFirstFrame i = " + i + ", i1 = " + i1);

    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        Log.d(TAG,"onVideoSizeChanged i = " + i + ", i1 = " + i1);
    }

    @Override
    public void onReconnecting(int i) {

    }

    @Override
    public void onRequestPermission(String permission) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onRequestPermission(permission);
        }
    }
}
