/*
 * Wraps a single UserShareInfo whose three totals are boxed Integers that stay null when the
 * source lacks them, so arithmetic on them needs a null check first.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 邀请奖励的兑换情况：总时长、已兑换和剩余时长（小时）
 */
public class RedemptionRecord extends BasePersonalBean {

    /**
     * Null until set, and the getter returns it without a check.
     */
    private UserShareInfo userShareInfo;

    public UserShareInfo getUserShareInfo() {
        return userShareInfo;
    }

    public void setUserShareInfo(UserShareInfo userShareInfo) {
        this.userShareInfo = userShareInfo;
    }

    /**
     * Each total is stored on its own, and nothing here makes useTime plus saveTime equal
     * totalTime.
     */
    public static class UserShareInfo extends BasePersonalBean {

        private Integer totalTime;
        private Integer useTime;
        private Integer saveTime;

        public Integer getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(Integer totalTime) {
            this.totalTime = totalTime;
        }

        public Integer getUseTime() {
            return useTime;
        }

        public void setUseTime(Integer useTime) {
            this.useTime = useTime;
        }

        public Integer getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(Integer saveTime) {
            this.saveTime = saveTime;
        }
    }
}
