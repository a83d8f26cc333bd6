package com.melsalor.cloudphone.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * One banner image, as the banner view loads it.
 */
public class XBannerInfo extends SimpleBannerInfo {

    private String imgUrl;

    public XBannerInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getXBannerUrl() {
        return imgUrl;
    }
}
