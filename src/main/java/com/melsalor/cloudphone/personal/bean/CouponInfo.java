/*
 * Holds one coupon's data: name, type, activation code, usage state, amount, owner id, expiry,
 * create and update times, scope, channel and batch, plus a separate expirationTimeStr. Every
 * field except couponName has package access, so code in this package can read the raw values.
 * Through the getters, missing strings read as "" and a missing amount reads as NaN. couponName
 * alone is returned unchanged and may be null.
 */
package com.melsalor.cloudphone.personal.bean;

public class CouponInfo extends BasePersonalBean {
    /**
     * 优惠券名称
     */
    private String couponName;

    /**
     * 优惠券 优惠券类型
     */
    String couponType;
    /**
     * 优惠券 优惠券激活码
     */
    String couponCode;
    /**
     * 优惠券 优惠券使用状态
     */
    String usedState;

    /**
     * 优惠券 优惠券金额
     */
    Double couponAmount;
    /**
     * 优惠券 优惠券所属用户id
     */
    String userId;
    /**
     * 优惠券 优惠券过期时间
     */
    String expirationTime;

    /**
     * 优惠券 创建时间
     */
    String createTime;

    /**
     * 优惠券 优惠券更新时间
     */
    String updateTime;

    /**
     * 优惠券 优惠券可用范围
     */
    String usedScope;

    /**
     * 优惠券 优惠券使用渠道
     */
    String usedChannel;

    /**
     * 优惠券 批次
     */
    String couponBatch;

    /**
     * Kept apart from expirationTime; neither getter derives one from the other, so each must be
     * set on its own.
     */
    String expirationTimeStr;

    public String getExpirationTimeStr() {
        return optString(expirationTimeStr);
    }

    public void setExpirationTimeStr(String expirationTimeStr) {
        this.expirationTimeStr = expirationTimeStr;
    }

    public String getCouponName() {
        // Returns the raw field, so unlike the other getters it can return null.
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
        // A null amount reads as NaN, so a test such as amount > 0 is false for a coupon that has
        // no amount.
        return optDouble(couponAmount);
    }

    public String getUserId() {
        return optString(userId);
    }

    public String getExpirationTime() {
        // Returns the stored text as it is; no date parsing happens here, and a missing value
        // reads as "".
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
