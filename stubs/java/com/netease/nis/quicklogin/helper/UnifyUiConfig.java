// Stand-in for NetEase one-click login's login-page settings (com.netease.nis.quicklogin.helper.UnifyUiConfig).
// The stand-in never opens a login page; the builder only keeps each setting under its name.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.CustomViewListener;
import com.netease.nis.quicklogin.listener.LoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifyUiConfig {

    private final Map<String, Object> settings;
    private final List<View> customViews;

    private UnifyUiConfig(Builder builder) {
        this.settings = new HashMap<>(builder.settings);
        this.customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {

        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        /**
         * Only the view is kept; viewId, positionType and the listener are dropped, so that
         * listener is never called back, whereas the NetEase library registers it to be told of
         * clicks on the added view.
         */
        public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
            customViews.add(view);
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            settings.put("statusBarColor", statusBarColor);
            return this;
        }

        public Builder setStatusBarDarkColor(boolean statusBarDarkColor) {
            settings.put("statusBarDarkColor", statusBarDarkColor);
            return this;
        }

        public Builder setLogoIconName(String logoIconName) {
            settings.put("logoIconName", logoIconName);
            return this;
        }

        public Builder setLogoIconDrawable(Drawable logoIconDrawable) {
            settings.put("logoIconDrawable", logoIconDrawable);
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            settings.put("logoWidth", logoWidth);
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            settings.put("logoHeight", logoHeight);
            return this;
        }

        public Builder setLogoTopYOffset(int logoTopYOffset) {
            settings.put("logoTopYOffset", logoTopYOffset);
            return this;
        }

        public Builder setHideLogo(boolean hideLogo) {
            settings.put("hideLogo", hideLogo);
            return this;
        }

        public Builder setMaskNumberColor(int maskNumberColor) {
            settings.put("maskNumberColor", maskNumberColor);
            return this;
        }

        public Builder setMaskNumberSize(int maskNumberSize) {
            settings.put("maskNumberSize", maskNumberSize);
            return this;
        }

        public Builder setMaskNumberTopYOffset(int maskNumberTopYOffset) {
            settings.put("maskNumberTopYOffset", maskNumberTopYOffset);
            return this;
        }

        public Builder setSloganSize(int sloganSize) {
            settings.put("sloganSize", sloganSize);
            return this;
        }

        public Builder setSloganColor(int sloganColor) {
            settings.put("sloganColor", sloganColor);
            return this;
        }

        public Builder setSloganTopYOffset(int sloganTopYOffset) {
            settings.put("sloganTopYOffset", sloganTopYOffset);
            return this;
        }

        public Builder setLoginBtnText(String loginBtnText) {
            settings.put("loginBtnText", loginBtnText);
            return this;
        }

        public Builder setLoginBtnTextColor(int loginBtnTextColor) {
            settings.put("loginBtnTextColor", loginBtnTextColor);
            return this;
        }

        public Builder setLoginBtnTextSize(int loginBtnTextSize) {
            settings.put("loginBtnTextSize", loginBtnTextSize);
            return this;
        }

        public Builder setLoginBtnWidth(int loginBtnWidth) {
            settings.put("loginBtnWidth", loginBtnWidth);
            return this;
        }

        public Builder setLoginBtnHeight(int loginBtnHeight) {
            settings.put("loginBtnHeight", loginBtnHeight);
            return this;
        }

        public Builder setLoginBtnBackgroundDrawable(Drawable loginBtnBackgroundDrawable) {
            settings.put("loginBtnBackgroundDrawable", loginBtnBackgroundDrawable);
            return this;
        }

        public Builder setLoginBtnTopYOffset(int loginBtnTopYOffset) {
            settings.put("loginBtnTopYOffset", loginBtnTopYOffset);
            return this;
        }

        public Builder setPrivacyTextColor(int privacyTextColor) {
            settings.put("privacyTextColor", privacyTextColor);
            return this;
        }

        public Builder setPrivacyProtocolColor(int privacyProtocolColor) {
            settings.put("privacyProtocolColor", privacyProtocolColor);
            return this;
        }

        public Builder setPrivacyTopYOffset(int privacyTopYOffset) {
            settings.put("privacyTopYOffset", privacyTopYOffset);
            return this;
        }

        public Builder setPrivacyMarginRight(int privacyMarginRight) {
            settings.put("privacyMarginRight", privacyMarginRight);
            return this;
        }

        public Builder setPrivacyMarginLeft(int privacyMarginLeft) {
            settings.put("privacyMarginLeft", privacyMarginLeft);
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            settings.put("privacyState", privacyState);
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean hidePrivacyCheckBox) {
            settings.put("hidePrivacyCheckBox", hidePrivacyCheckBox);
            return this;
        }

        public Builder setCheckedImageName(String checkedImageName) {
            settings.put("checkedImageName", checkedImageName);
            return this;
        }

        public Builder setUnCheckedImageName(String unCheckedImageName) {
            settings.put("unCheckedImageName", unCheckedImageName);
            return this;
        }

        public Builder setPrivacyTextStart(String privacyTextStart) {
            settings.put("privacyTextStart", privacyTextStart);
            return this;
        }

        public Builder setProtocolText(String protocolText) {
            settings.put("protocolText", protocolText);
            return this;
        }

        public Builder setProtocolLink(String protocolLink) {
            settings.put("protocolLink", protocolLink);
            return this;
        }

        public Builder setProtocolConnect(String protocolConnect) {
            settings.put("protocolConnect", protocolConnect);
            return this;
        }

        public Builder setProtocol2Text(String protocol2Text) {
            settings.put("protocol2Text", protocol2Text);
            return this;
        }

        public Builder setProtocol2Link(String protocol2Link) {
            settings.put("protocol2Link", protocol2Link);
            return this;
        }

        public Builder setBackgroundImage(String backgroundImage) {
            settings.put("backgroundImage", backgroundImage);
            return this;
        }

        public Builder setLoginListener(LoginListener loginListener) {
            settings.put("loginListener", loginListener);
            return this;
        }

        public Builder setClickEventListener(ClickEventListener clickEventListener) {
            settings.put("clickEventListener", clickEventListener);
            return this;
        }

        public Builder setLoadingVisible(boolean loadingVisible) {
            settings.put("loadingVisible", loadingVisible);
            return this;
        }

        public Builder setActivityLifecycleCallbacks(ActivityLifecycleCallbacks activityLifecycleCallbacks) {
            settings.put("activityLifecycleCallbacks", activityLifecycleCallbacks);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
