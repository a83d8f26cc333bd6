/*
 * Record of one authorisation event; every value is a string except time.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One authorisation record. type is "2" for a grant and "3" for a cancel; time is in hours.
 */
public class AuthRecord implements Serializable {

    /**
     * An int, so it holds whole hours only and is 0 when unset.
     */
    private int time;
    /**
     * Compared as a String, so "2" and the number 2 do not match.
     */
    private String type;
    /**
     * Phone numbers are strings, so leading zeros and signs are kept.
     */
    private String cancelUserPhone;
    private String createTime;
    private String mobileId;
    private String toUserPhone;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCancelUserPhone() {
        return cancelUserPhone;
    }

    public void setCancelUserPhone(String cancelUserPhone) {
        this.cancelUserPhone = cancelUserPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getToUserPhone() {
        return toUserPhone;
    }

    public void setToUserPhone(String toUserPhone) {
        this.toUserPhone = toUserPhone;
    }
}
