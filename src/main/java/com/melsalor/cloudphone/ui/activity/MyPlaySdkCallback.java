/*
 * Passes BgsSdkCallback events on to the VideoPlayActivity given to the constructor, checking for
 * null before each call so the public field can be cleared to stop forwarding. Connect failures
 * and disconnects both arrive at the activity's onDisconnected. Reconnecting is ignored, and play
 * info, first-frame and video-size events are only logged.
 */
package com.melsalor.cloudphone.ui.activity;

import android.util.Log;

import com.nortetec.commonplaysdk.BgsSdkCallback;

class MyPlaySdkCallback extends BgsSdkCallback {

    private static final String TAG = "MyPlaySdkCallback";

    public VideoPlayActivity videoPlayActivity;

    public MyPlaySdkCallback(VideoPlayActivity videoPlayActivity) {
        this.videoPlayActivity = videoPlayActivity;
    }

    @Override
    public void onInitSuccess() {
        if (null != videoPlayActivity) {
            videoPlayActivity.onInitSuccess();
        }
    }

    @Override
    public void onControlVideo(int i, int i1) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onControlVideo(i, i1);
        }
    }

    @Override
    public void onInitFail(int i, String s) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onInitFail(i, s);
        }
    }

    @Override
    public void onConnectSuccess() {
        if (null != videoPlayActivity) {
            videoPlayActivity.onConnectSuccess();
        }
    }

    @Override
    public void onConnectFail(int i, String s) {
        if (null != videoPlayActivity) {
            // A connect failure is reported as a disconnect, with the SDK's code and message.
            videoPlayActivity.onDisconnected(i, s);
        }
    }

    @Override
    public void onStopped() {
        if (null != videoPlayActivity) {
            videoPlayActivity.onStopped();
        }
    }

    @Override
    public void onReconnecting(int i) {
    }

    @Override
    public void onDisconnected(int i) {
        Log.d(TAG, "onDisconnected i = " + i);
        if (null != videoPlayActivity) {
            // The SDK supplies only a code here, so the literal "onDisconnected" is sent as the
            // message.
            videoPlayActivity.onDisconnected(i, "onDisconnected");
        }
    }

    @Override
    public void onPlayInfo(String s) {
        Log.d(TAG, "onPlayInfo s = " + s);
    }

    @Override
    public void onRenderedFirstFrame(int i, int i1) {
        Log.d(TAG, "onRenderedFirstFrame i = " + i + ", i1 = " + i1);
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        Log.d(TAG, "onVideoSizeChanged i = " + i + ", i1 = " + i1);
    }

    @Override
    public void onRequestPermission(String s) {
        if (null != videoPlayActivity) {
            videoPlayActivity.onRequestPermission(s);
        }
    }
}
