// Stand-in for com.stx.xhb.androidx.entity.SimpleBannerInfo (xiaohaibin's XBanner, jitpack-only).
// A banner entry with an image and no title.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
