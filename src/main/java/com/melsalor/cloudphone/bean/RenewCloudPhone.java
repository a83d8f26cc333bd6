/*
 * Serializable entry for one phone on a renewal list: its ids, display names, two image paths, the
 * remaining time and a selection flag, all as plain get/set pairs.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A phone offered for renewal. time is the seconds left.
 */
public class RenewCloudPhone implements Serializable {

    /**
     * podId and productId together name the phone, in the same pair form MobileProductDto uses.
     */
    private String podId;
    private String productId;
    private String name;
    private String goodsTypeName;
    private String androidName;
    private String imagePath;
    private String backageImage;
    /**
     * A boxed Long in seconds that may be null. As a worked example, 90061 breaks down to 86400 +
     * 3600 + 60 + 1, which is 1 day, 1 hour, 1 minute and 1 second.
     */
    private Long time;
    /**
     * A primitive boolean, false until set.
     */
    private boolean select;

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getAndroidName() {
        return androidName;
    }

    public void setAndroidName(String androidName) {
        this.androidName = androidName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBackageImage() {
        return backageImage;
    }

    public void setBackageImage(String backageImage) {
        this.backageImage = backageImage;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Named getSelect rather than isSelect, so code or tools that look for the is-prefix will not
     * find it.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
