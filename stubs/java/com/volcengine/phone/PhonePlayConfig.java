// Stand-in for the Volcengine cloud-phone SDK's play settings (com.volcengine.phone.PhonePlayConfig),
// read by the VePhoneEngine stand-in.
package com.volcengine.phone;

import android.view.ViewGroup;

import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

public class PhonePlayConfig {

    String userId;
    String ak;
    String sk;
    String accountId;
    String token;
    ViewGroup container;
    String roundId;
    int videoStreamProfileId;
    String podId;
    String productId;
    boolean enableVibrator;
    boolean enableLocationService;
    boolean enableLocalKeyboard;
    int videoRotationMode;
    int videoRenderMode;
    String locationStrategy;
    int autoRecycleTime;
    String appId;
    IStreamListener streamListener;
    int remoteWidth;
    int remoteHeight;

    public static class Builder {

        private final PhonePlayConfig config = new PhonePlayConfig();

        public Builder userId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder ak(String ak) {
            config.ak = ak;
            return this;
        }

        public Builder sk(String sk) {
            config.sk = sk;
            return this;
        }

        public Builder accountId(String accountId) {
            config.accountId = accountId;
            return this;
        }

        public Builder token(String token) {
            config.token = token;
            return this;
        }

        public Builder container(ViewGroup container) {
            config.container = container;
            return this;
        }

        public Builder roundId(String roundId) {
            config.roundId = roundId;
            return this;
        }

        public Builder videoStreamProfileId(int videoStreamProfileId) {
            config.videoStreamProfileId = videoStreamProfileId;
            return this;
        }

        public Builder podId(String podId) {
            config.podId = podId;
            return this;
        }

        public Builder productId(String productId) {
            config.productId = productId;
            return this;
        }

        public Builder enableVibrator(boolean enableVibrator) {
            config.enableVibrator = enableVibrator;
            return this;
        }

        public Builder enableLocationService(boolean enableLocationService) {
            config.enableLocationService = enableLocationService;
            return this;
        }

        public Builder enableLocalKeyboard(boolean enableLocalKeyboard) {
            config.enableLocalKeyboard = enableLocalKeyboard;
            return this;
        }

        public Builder videoRotationMode(int videoRotationMode) {
            config.videoRotationMode = videoRotationMode;
            return this;
        }

        public Builder videoRenderMode(int videoRenderMode) {
            config.videoRenderMode = videoRenderMode;
            return this;
        }

        public Builder locationStrategy(String locationStrategy) {
            config.locationStrategy = locationStrategy;
            return this;
        }

        public Builder autoRecycleTime(int autoRecycleTime) {
            config.autoRecycleTime = autoRecycleTime;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder streamListener(IStreamListener streamListener) {
            config.streamListener = streamListener;
            return this;
        }

        public Builder remoteWindowSize(int width, int height) {
            config.remoteWidth = width;
            config.remoteHeight = height;
            return this;
        }

        public PhonePlayConfig build() {
            PhonePlayConfig built = new PhonePlayConfig();
            built.userId = config.userId;
            built.ak = config.ak;
            built.sk = config.sk;
            built.accountId = config.accountId;
            built.token = config.token;
            built.container = config.container;
            built.roundId = config.roundId;
            built.videoStreamProfileId = config.videoStreamProfileId;
            built.podId = config.podId;
            built.productId = config.productId;
            built.enableVibrator = config.enableVibrator;
            built.enableLocationService = config.enableLocationService;
            built.enableLocalKeyboard = config.enableLocalKeyboard;
            built.videoRotationMode = config.videoRotationMode;
            built.videoRenderMode = config.videoRenderMode;
            built.locationStrategy = config.locationStrategy;
            built.autoRecycleTime = config.autoRecycleTime;
            built.appId = config.appId;
            built.streamListener = config.streamListener;
            built.remoteWidth = config.remoteWidth;
            built.remoteHeight = config.remoteHeight;
            return built;
        }
    }
}
