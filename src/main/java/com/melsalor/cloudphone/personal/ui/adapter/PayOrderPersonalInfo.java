/*
 * Holds the inputs of a pay order: coupon, target VM code, goods, duration, auto-pay flag, goods
 * type and name, unit price, device and goods counts, pay and order prices, and a pay-goods type.
 * The String and Integer getters pass their field through optString or optInteger from
 * BasePersonalBean, while the int and double getters return the field unchanged. Every setter
 * stores its argument as given.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import com.melsalor.cloudphone.personal.bean.BasePersonalBean;

/**
 * Despite its package, this is a data holder with no view logic.
 */
public class PayOrderPersonalInfo extends BasePersonalBean {

    private String couponCode;

    public String getCouponCode() {
        return optString(couponCode);
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    private String vmCode;

    public String getVmCode() {
        return optString(vmCode);
    }

    public void setVmCode(String vmCode) {
        this.vmCode = vmCode;
    }

    /**
     * Kept as boxed Integer so they can be unset; reads go through optInteger instead of returning
     * the raw field.
     */
    private Integer goodsId;
    private Integer durationId;
    private Integer autoPay;

    public Integer getGoodsId() {
        return optInteger(goodsId);
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getDurationId() {
        return optInteger(durationId);
    }

    public void setDurationId(Integer durationId) {
        this.durationId = durationId;
    }

    public Integer getAutoPay() {
        return optInteger(autoPay);
    }

    public void setAutoPay(Integer autoPay) {
        this.autoPay = autoPay;
    }

    public String getGoodsType() {
        return optString(goodsType);
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    private String goodsType;

    public double getGoodsSinglePrice() {
        return goodsSinglePrice;
    }

    public void setGoodsSinglePrice(double goodsSinglePrice) {
        this.goodsSinglePrice = goodsSinglePrice;
    }

    /**
     * Primitive, so an order that never sets it reads 0.0.
     */
    private double goodsSinglePrice;

    public String getGoodsName() {
        return optString(goodsName);
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private String goodsName;

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * Counts and prices are primitives and read 0 or 0.0 until set; no getter derives one from
     * another, so callers keep them consistent.
     */
    private int deviceNum;
    private int goodsNum;
    private double payPrice;
    private double orderPrice;

    public int getPayGoodsType() {
        return payGoodsType;
    }

    public void setPayGoodsType(int payGoodsType) {
        this.payGoodsType = payGoodsType;
    }

    /**
     * Starts at 1 rather than 0, so an order that never calls the setter still carries type 1.
     */
    private int payGoodsType=1;

}
