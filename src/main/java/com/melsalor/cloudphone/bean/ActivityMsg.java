/*
 * Record of a sharing user's phone, an invitation code, a creation time and an hour count.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One reward of the friend-share activity. hour is filled in by the app from the activity rule.
 */
public class ActivityMsg implements Serializable {

    private String shareUserPhone;
    /**
     * The field name is used as it stands, and the getter and setter use the same spelling.
     */
    private String invatitionCode;
    private String createTime;
    /**
     * An int, so it is 0 until set and holds whole hours only.
     */
    private int hour;

    public String getShareUserPhone() {
        return shareUserPhone;
    }

    public void setShareUserPhone(String shareUserPhone) {
        this.shareUserPhone = shareUserPhone;
    }

    public String getInvatitionCode() {
        return invatitionCode;
    }

    public void setInvatitionCode(String invatitionCode) {
        this.invatitionCode = invatitionCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
