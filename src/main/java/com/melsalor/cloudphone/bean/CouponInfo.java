/*
 * Carries one coupon's code, type, amount, usage state and scope, owner and time stamps. Its
 * getters route values through the BaseBean helpers, so a missing string reads as an empty string
 * and a missing amount as NaN, while the setters store whatever they are given, null included.
 */
package com.melsalor.cloudphone.bean;

/**
 * 优惠券
 * */
public class CouponInfo extends BaseBean {

    /**
     * These fields have no access modifier, so other classes in this package can read or write
     * them directly and get the raw value, null included, instead of the defaulted one.
     */
    String couponType;
    String couponCode;
    String usedState;
    Double couponAmount;
    String userId;
    String expirationTime;

    public String getExpirationTimeStr() {
        return optString(expirationTimeStr);
    }

    public void setExpirationTimeStr(String expirationTimeStr) {
        this.expirationTimeStr = expirationTimeStr;
    }

    /**
     * Kept apart from expirationTime; neither setter fills the other, so the two can disagree.
     */
    private String expirationTimeStr;
    String createTime;
    String updateTime;
    String usedScope;
    String usedChannel;
    String couponBatch;
    private String couponName;

    public String getCouponName() {
        // Unlike the other getters, this returns the raw field, so it can be null.
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return optString(couponType);
    }

    public String getCouponCode() {
        return optString(couponCode);
    }

    public String getUsedState() {
        return optString(usedState);
    }

    public Double getCouponAmount() {
        // Example: a coupon with no amount set reads as NaN here, and NaN plus any price is still
        // NaN.
        return optDouble(couponAmount);
    }

    public String getUserId() {
        return optString(userId);
    }

    public String getExpirationTime() {
        return optString(expirationTime);
    }

    public String getCreateTime() {
        return optString(createTime);
    }

    public String getUpdateTime() {
        return optString(updateTime);
    }

    public String getUsedScope() {
        return optString(usedScope);
    }

    public String getUsedChannel() {
        return optString(usedChannel);
    }

    public String getCouponBatch() {
        return optString(couponBatch);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setUsedState(String usedState) {
        this.usedState = usedState;
    }

    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsedScope(String usedScope) {
        this.usedScope = usedScope;
    }

    public void setUsedChannel(String usedChannel) {
        this.usedChannel = usedChannel;
    }

    public void setCouponBatch(String couponBatch) {
        this.couponBatch = couponBatch;
    }
}
