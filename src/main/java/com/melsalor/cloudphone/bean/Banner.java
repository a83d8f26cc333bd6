package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A banner. linkUrl is a web address, a page name such as "FriendShareActivity", or a goods or
 * article id.
 */
public class Banner implements Serializable {

    private String imgUrl;
    private String imgTitle;
    private String linkUrl;
    private String remark;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
