/*
 * Serializable choice for an order: a goods id, a duration id and a quantity.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * The duration picked for an order.
 */
public class UsageDurationSelected implements Serializable {

    /**
     * Boxed Integers like those in UsageDuration, so values copy across without unboxing, and a
     * null copies through unchanged.
     */
    private Integer goodsId;
    private Integer durationId;
    /**
     * A primitive int, so an unset quantity reads as 0.
     */
    private int goodsNum;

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

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
