// Stand-in for com.stx.xhb.androidx.entity.BaseBannerInfo (xiaohaibin's XBanner, jitpack-only).
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
