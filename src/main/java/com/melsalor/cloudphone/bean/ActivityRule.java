/*
 * Mutable data holder for an activity rule. It has private fields and a public getter and setter
 * for each one, with no validation or derived values. Unset fields keep Java defaults: 0 for
 * numbers, null for strings.
 */
package com.melsalor.cloudphone.bean;

public class ActivityRule {

    private String activityDesc;
    /**
     * The four *Person counts are long, while price, rate, number and duration below are int.
     */
    private long onePerson;
    private long twoPerson;
    private String actitityType;
    private long threePerson;
    private String actitityName;
    /**
     * Timestamps are held as plain text; no parsing, format check or start-before-end ordering
     * happens here.
     */
    private String createTime;
    private long fourPerson;
    private String actitityStartTime;
    private String actitityEndTime;
    private int activationDuration;
    /**
     * An int, so no fractional value can be stored.
     */
    private int actitityPrice;
    private int id;
    private int actitityNum;
    private int activityRate;
    /**
     * Any int is accepted; no set of allowed values is enforced here.
     */
    private int showStatus;
    private String updateTime;
    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getTwoPerson() {
        return twoPerson;
    }

    public void setTwoPerson(long twoPerson) {
        this.twoPerson = twoPerson;
    }

    public String getActitityName() {
        return actitityName;
    }

    public void setActitityName(String actitityName) {
        this.actitityName = actitityName;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public long getOnePerson() {
        return onePerson;
    }

    public void setOnePerson(long onePerson) {
        this.onePerson = onePerson;
    }

    public int getActitityNum() {
        return actitityNum;
    }

    public void setActitityNum(int actitityNum) {
        this.actitityNum = actitityNum;
    }

    public int getActivationDuration() {
        return activationDuration;
    }

    public void setActivationDuration(int activationDuration) {
        this.activationDuration = activationDuration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getThreePerson() {
        return threePerson;
    }

    public void setThreePerson(long threePerson) {
        this.threePerson = threePerson;
    }

    public String getActitityEndTime() {
        return actitityEndTime;
    }

    public void setActitityEndTime(String actitityEndTime) {
        this.actitityEndTime = actitityEndTime;
    }

    public String getActitityType() {
        return actitityType;
    }

    public void setActitityType(String actitityType) {
        this.actitityType = actitityType;
    }

    public int getActitityPrice() {
        return actitityPrice;
    }

    public void setActitityPrice(int actitityPrice) {
        this.actitityPrice = actitityPrice;
    }

    public String getActitityStartTime() {
        return actitityStartTime;
    }

    public void setActitityStartTime(String actitityStartTime) {
        this.actitityStartTime = actitityStartTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityRate() {
        return activityRate;
    }

    public void setActivityRate(int activityRate) {
        this.activityRate = activityRate;
    }

    public long getFourPerson() {
        return fourPerson;
    }

    public void setFourPerson(long fourPerson) {
        this.fourPerson = fourPerson;
    }
}
