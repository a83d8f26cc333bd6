/*
 * Serializable purchasable duration: server fields such as goods and duration ids, names, an
 * activity label, a length, a list price and a sale price, plus coupon fields and a selection
 * flag. Every field is a plain get/set pair, so nothing here ties the prices, the coupon or the
 * selection together. Any total must be worked out by the caller.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A purchasable duration of a goods type. The coupon fields and selected are filled in by the app.
 */
public class UsageDuration implements Serializable {

    /**
     * goodsId and durationId are boxed Integers that may be null; unboxing a null one throws
     * NullPointerException.
     */
    private Integer goodsId;
    private Integer durationId;
    /**
     * A boxed Integer, so null stays distinct from 0.
     */
    private Integer autoPay;
    private String goodsName;
    private String goodsTitle;
    private String activity;
    /**
     * A primitive long, so an unset length reads 0; its unit is not fixed in this class.
     */
    private long usageDuration;
    /**
     * The list price and the sale price are separate boxed Doubles; nothing here computes a
     * discount from them.
     */
    private Double goodsPrice;
    private Double goodsSalePrice;
    /**
     * Null until the app fills them.
     */
    private String couponCode;
    private String couponName;
    /**
     * Null until set, so subtracting it from a price without a check throws NullPointerException
     * on unboxing.
     */
    private Double couponAmount;
    /**
     * A primitive boolean, false until set.
     */
    private boolean selected;

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getDurationId() {
        return durationId;
    }

    public void setDurationId(Integer durationId) {
        this.durationId = durationId;
    }

    public Integer getAutoPay() {
        return autoPay;
    }

    public void setAutoPay(Integer autoPay) {
        this.autoPay = autoPay;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public long getUsageDuration() {
        return usageDuration;
    }

    public void setUsageDuration(long usageDuration) {
        this.usageDuration = usageDuration;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Double getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(Double goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
