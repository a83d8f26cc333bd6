/*
 * Mutable data holder for an agent. Private fields are declared beside their accessors, and each
 * has a getter and setter with no checks or conversion. Unset numeric fields stay 0 and strings
 * stay null.
 */
package com.melsalor.cloudphone.bean;

public class Agent {

    private String aliPayAccount;
    /**
     * Money-like totals here are double, so sums and comparisons follow binary floating-point
     * rounding.
     */
    private double cashBack;
    /**
     * Held as a String, not a boolean, so callers compare its text.
     */
    private String isActing;
    private String actingState;

    public String getActingState() {
        return actingState;
    }

    public void setActingState(String actingState) {
        this.actingState = actingState;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    private String userPhone;

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    /**
     * Counts are int; setters accept any value, including negatives.
     */
    private int todayOrderNum;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private int userId;

    public double getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(double todayAmount) {
        this.todayAmount = todayAmount;
    }

    private double todayAmount;

    public int getTodayUserNum() {
        return todayUserNum;
    }

    public void setTodayUserNum(int todayUserNum) {
        this.todayUserNum = todayUserNum;
    }

    private int todayUserNum;

    public int getActingLevelId() {
        return actingLevelId;
    }

    public void setActingLevelId(int actingLevelId) {
        this.actingLevelId = actingLevelId;
    }

    private int actingLevelId;

    public double getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    private double totalCash;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }

    private int totalUserNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public double getCashBack() {
        return cashBack;
    }

    public void setCashBack(double cashBack) {
        this.cashBack = cashBack;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public String getIsActing() {
        return isActing;
    }

    public void setIsActing(String isActing) {
        this.isActing = isActing;
    }

    private String idCard;
}
