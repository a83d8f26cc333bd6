/*
 * Holds one payment record: order and payment ids, goods id, name and prices, amount paid, status,
 * time and an activity activation code. Most getters pass through BasePersonalBean helpers, so
 * missing strings read as "" and missing prices or amounts read as NaN rather than 0 or null.
 */
package com.melsalor.cloudphone.personal.bean;

public class CloudPhonePayLog extends BasePersonalBean {

    /**
     * 支付时间
     */
    private String payTime;

    /**
     * 订单编号
     */
    private String orderId;

    /**
     * 商品id
     */
    private int goodsId;

    /**
     * 支付流水号
     */
    private String paymentId;

    /**
     * 商品单价
     */
    private Double goodsPrice;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 支付金额
     */
    private Double paymentAmount;

    /**
     * 支付状态
     */
    private String paymentStatus;

    /**
     * 商品销售单价
     */
    private Double goodsSalePrice;

    /**
     * 活动激活码
     */
    private String activityActivationCode;

    public Double getGoodsSalePrice() {
        // Returns NaN, not null or 0, when no sale price was set; check with Double.isNaN before
        // formatting or summing.
        return optDouble(goodsSalePrice);
    }

    public String getPayTime() {
        return optString(payTime);
    }

    public String getOrderId() {
        return optString(orderId);
    }

    public int getGoodsId() {
        // goodsId is a primitive int, so it defaults to 0 and optInteger always returns it
        // unchanged.
        return optInteger(goodsId);
    }

    public String getPaymentId() {
        return optString(paymentId);
    }

    public Double getGoodsPrice() {
        return optDouble(goodsPrice);
    }

    public String getGoodsName() {
        return optString(goodsName);
    }

    public Double getPaymentAmount() {
        // An unset amount gives NaN, so adding it to a running total turns the whole total into
        // NaN.
        return optDouble(paymentAmount);
    }

    public String getPaymentStatus() {
        return optString(paymentStatus);
    }

    public void setGoodsSalePrice(Double goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getActivityActivationCode() {
        // Unlike the other string getters, this returns the raw field, so it can be null or the
        // text "null".
        return activityActivationCode;
    }

    public void setActivityActivationCode(String activityActivationCode) {
        this.activityActivationCode = activityActivationCode;
    }
}
