/*
 * Pairs an invited user's phone with a reward. The phone goes through optString, while rewards is
 * a boxed Integer that stays null until set.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 邀请好友获得的奖励：被邀请人手机号和奖励时长（小时）
 */
public class Award extends BasePersonalBean {

    private String phone;
    private Integer rewards;

    public String getPhone() {
        return optString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getRewards() {
        return rewards;
    }

    public void setRewards(Integer rewards) {
        this.rewards = rewards;
    }
}
