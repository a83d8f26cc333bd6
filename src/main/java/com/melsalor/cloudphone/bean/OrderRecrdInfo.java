/*
 * Serializable detail of one order: ids, type and pay status as strings, a boxed amount, an int
 * count, creation and expiry times as text, and a nested GoodsInfoVoBean for the goods bought.
 * Every field is a plain get/set pair with no checks, so any parsing or null handling is left to
 * callers.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One order in detail. orderType is "mobile" for a new phone and "renew" for a renewal;
 * time is when an unpaid order expires, as "yyyy-MM-dd HH:mm:ss".
 */
public class OrderRecrdInfo implements Serializable {

    private String orderId;
    /**
     * Compared as text, so values other than the two in the class comment pass through unchanged.
     */
    private String orderType;
    private String payStatus;
    /**
     * A boxed Double that may be null; unboxing it then throws NullPointerException.
     */
    private Double orderAmount;
    /**
     * A primitive int, so an unset count reads as 0.
     */
    private int orderNum;
    private String createTime;
    /**
     * Stored unparsed; a value not in the documented pattern is kept as given, and only the
     * reader's parse would fail.
     */
    private String time;
    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
    private GoodsInfoVoBean goodsInfoVo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public GoodsInfoVoBean getGoodsInfoVo() {
        return goodsInfoVo;
    }

    public void setGoodsInfoVo(GoodsInfoVoBean goodsInfoVo) {
        this.goodsInfoVo = goodsInfoVo;
    }

    /**
     * Nested serializable description of the ordered goods: id, title, type name, type title and
     * price.
     */
    public static class GoodsInfoVoBean implements Serializable {

        /**
         * A boxed Integer that may be null, unlike the int count on the outer order.
         */
        private Integer id;
        private String title;
        private String typeName;
        private String typeTitle;
        /**
         * A boxed Double that may be null; nothing here relates it to the outer orderAmount.
         */
        private Double goodsPrice;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public void setTypeTitle(String typeTitle) {
            this.typeTitle = typeTitle;
        }

        public Double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(Double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
