/*
 * Record of one used activation code. Every getter returns its field through the inherited
 * optString rather than directly, and the setters store values as given.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 激活码使用记录
 */
public class ActivationCodeRecord extends BasePersonalBean {

    /**
     * All six fields are Strings, so duration and expireTime are not parsed into numbers or dates
     * here.
     */
    private String activationCode;
    private String example;
    private String level;
    private String duration;
    private String state;
    private String expireTime;

    public String getActivationCode() {
        return optString(activationCode);
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getExample() {
        return optString(example);
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getLevel() {
        return optString(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDuration() {
        return optString(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getState() {
        return optString(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpireTime() {
        return optString(expireTime);
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
