/*
 * Adds an order id, a pod id, a unit price, a count, text descriptions, two image paths and a
 * renewal flag to the inherited fields. Every addition is a plain get/set pair with no validation.
 */
package com.melsalor.cloudphone.bean;

import com.melsalor.cloudphone.personal.ui.adapter.PayOrderPersonalInfo;

/**
 * Order parameters handed to the pay page. Adds the new-phone and renewal fields to
 * PayOrderPersonalInfo; xuFei marks a renewal.
 */
public class PayOrderInfo extends PayOrderPersonalInfo {

    /**
     * A boxed Long, so it stays null until set, unlike price and num, which read as 0.
     */
    private Long orderId;
    private String podId;
    /**
     * A primitive double, so an unset price reads 0.0 and cannot be told apart from a set zero.
     */
    private double price;
    /**
     * A primitive int, so an unset count reads 0.
     */
    private int num;
    /**
     * Duration is held as text, not as a number, so nothing here can do arithmetic on it.
     */
    private String duration;
    private String product;
    private String version;
    private String versionImage;
    private String backageImage;
    /**
     * Defaults to false, so an instance describes a new-phone order unless setXuFei(true) is
     * called.
     */
    private boolean xuFei;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionImage() {
        return versionImage;
    }

    public void setVersionImage(String versionImage) {
        this.versionImage = versionImage;
    }

    public String getBackageImage() {
        return backageImage;
    }

    public void setBackageImage(String backageImage) {
        this.backageImage = backageImage;
    }

    public boolean isXuFei() {
        return xuFei;
    }

    public void setXuFei(boolean xuFei) {
        this.xuFei = xuFei;
    }
}
