/*
 * Serializable purchase record holding an order id, a status code, an amount, a creation time, a
 * title and a type name, with plain accessors and no checks.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One purchase record. payStatus is "0" to "4".
 */
public class OrderRecord implements Serializable {

    private String orderId;
    /**
     * Kept as a String, so code must compare it against string values such as "0", not ints.
     */
    private String payStatus;
    /**
     * A boxed Double that may be null; unboxing it to double then throws NullPointerException.
     */
    private Double orderAmount;
    /**
     * Held as text and never parsed here.
     */
    private String createTime;
    private String title;
    private String typeName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
}
