/*
 * Relays events from the cloud play SDK's callback to the VideoPlayActivity it was built with,
 * checking the activity reference before each call. Most events pass straight through with their
 * arguments. Connect failures and disconnects both go to the activity's onDisconnected. Play info,
 * first-frame and video-size events are only logged, and reconnecting is ignored.
 */
package com.melsalor.cloudphone.baidu;

import android.util.Log;

import com.nortetec.commonplaysdk.BgsSdkCallback;

class MyPlaySdkCallback extends BgsSdkCallback {

    private static final String TAG = "MyPlaySdkCallback";
    /**
     * Public and mutable; setting it to null turns every forwarding method below into a no-op
     * instead of a crash.
     */
    public VideoPlayActivity videoPlayActivity;
    public MyPlaySdkCallback(VideoPlayActivity videoPlayActivity){
        this.videoPlayActivity = videoPlayActivity;
    }

    @Override
    public void onInitSuccess() {
        // Any exception the activity throws while handling init success is swallowed here, unlike
        // the other forwarders, which let it reach the SDK.
        try {
            if (null!=videoPlayActivity){

                videoPlayActivity.onInitSuccess();
            }
        }catch (Exception e){

        }


    }

    @Override
    public void onControlVideo(int width, int height) {
        if (null!=videoPlayActivity){

            videoPlayActivity.onControlVideo(width, height);
        }
    }

    @Override
    public void onInitFail(int i, String s) {
        if (null!=videoPlayActivity){
            videoPlayActivity.onInitFail(i,s);
        }
    }

    @Override
    public void onConnectSuccess() {

        if (null!=videoPlayActivity){
            videoPlayActivity.onConnectSuccess();
        }
    }

    @Override
    public void onConnectFail(int i, String s) {
        if (videoPlayActivity!=null){
            // A failed connect is reported through the same activity path as a disconnect,
            // carrying the SDK's code and message.
            videoPlayActivity.onDisconnected(i,s);
        }
    }

    @Override
    public void onStopped() {
        if (null!=videoPlayActivity){
            videoPlayActivity.onStopped();
        }
    }

    @Override
    public void onDisconnected(int i) {
        Log.d(TAG, "onDisconnected i = " + i);
        if (null!=videoPlayActivity){
            // The SDK supplies only a code here, so the fixed text "onDisconnected" fills the
            // activity's message argument.
            videoPlayActivity.onDisconnected(i,"onDisconnected");
        }
    }

    @Override
    public void onReconnecting(int i) {

    }

    @Override
    public void onScreenRotation(int rotation) {
        // The base handler runs before the activity sees the rotation.
        super.onScreenRotation(rotation);
        Log.d(TAG, "onScreenRotation rotation = " + rotation);
        if (null!=videoPlayActivity){
            videoPlayActivity.onScreenRotation(rotation);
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
        if (null!=videoPlayActivity){
            videoPlayActivity.onRequestPermission(s);
        }
    }
}
