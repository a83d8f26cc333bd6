// Stand-in for the nortetec cloud-phone player's callback (com.nortetec.commonplaysdk.BgsSdkCallback).
// The app extends it; every event has an empty body here.
package com.nortetec.commonplaysdk;

public class BgsSdkCallback {

    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String msg) {
    }

    public void onDisconnected(int code) {
    }

    public void onStopped() {
    }

    public void onPlayInfo(String info) {
    }

    public void onReconnecting(int times) {
    }

    public void onRenderedFirstFrame(int type, int time) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onScreenRotation(int rotation) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onControlVideo(int width, int height) {
    }
}
