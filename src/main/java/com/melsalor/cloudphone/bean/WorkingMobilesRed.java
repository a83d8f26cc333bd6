/*
 * Holds the result of activating a batch of codes: how many succeeded, how many failed, and a list
 * pairing each activation code with its message. Fields are filled only by setters, so voList is
 * null until set. Nothing here checks that the two counts add up to the list size.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of an activation: counts and one message per code.
 */
public class WorkingMobilesRed implements Serializable {

    private int totalSuccess;
    private int totalFalse;
    private List<VoListBean> voList;

    public int getTotalSuccess() {
        return totalSuccess;
    }

    public void setTotalSuccess(int totalSuccess) {
        this.totalSuccess = totalSuccess;
    }

    public int getTotalFalse() {
        return totalFalse;
    }

    public void setTotalFalse(int totalFalse) {
        this.totalFalse = totalFalse;
    }

    public List<VoListBean> getVoList() {
        return voList;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }

    public static class VoListBean implements Serializable {

        private String activationCode;
        private String msg;

        public String getActivationCode() {
            return activationCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
