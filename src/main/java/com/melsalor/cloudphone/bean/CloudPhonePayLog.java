/*
 * Holds one payment record for a purchased item, with price, amount, status and timing fields, and
 * serves each one through the BaseBean helpers so that unset values read as defaults: strings as
 * an empty string, prices and amounts as NaN.
 */
package com.melsalor.cloudphone.bean;

public class CloudPhonePayLog extends BaseBean {

    private Double goodsSalePrice;
    private String payTime;
    private String orderId;
    private int goodsId;
    private String paymentId;
    private Double goodsPrice;
    private String goodsName;
    private Double paymentAmount;
    private String paymentStatus;

    public Double getGoodsSalePrice() {
        // A null price goes through optDouble and comes back as NaN boxed into a Double, so this
        // getter never returns null; test with Double.isNaN before doing arithmetic.
        return optDouble(goodsSalePrice);
    }

    public String getPayTime() {
        return optString(payTime);
    }

    public String getOrderId() {
        return optString(orderId);
    }

    public int getGoodsId() {
        // goodsId is a primitive int, so it is autoboxed into optInteger and the fallback never
        // applies; an unset id reads as the field's default 0.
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
}
