/*
 * Stores one device transfer entry. The String fields are read through optString, time is a boxed
 * Long that stays null when absent, and status is a primitive int that defaults to 0.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 云手机转移记录：status 为 1 时转移成功，time 为剩余时长（秒）
 */
public class DevicesTransferRecord extends BasePersonalBean {

    private String mobileId;
    private String toUserPhone;
    private Long time;
    /**
     * A status that was never set reads as 0, so it never looks like the success value 1.
     */
    private int status;
    private String updateTime;

    public String getMobileId() {
        return optString(mobileId);
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getToUserPhone() {
        return optString(toUserPhone);
    }

    public void setToUserPhone(String toUserPhone) {
        this.toUserPhone = toUserPhone;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return optString(updateTime);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
