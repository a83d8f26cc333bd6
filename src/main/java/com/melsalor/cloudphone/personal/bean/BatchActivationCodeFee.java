/*
 * Plain pair of an activation code and a cloud phone instance code; it does not extend
 * BasePersonalBean, so its getters return null when a field is unset.
 */
package com.melsalor.cloudphone.personal.bean;

public class BatchActivationCodeFee {
    // 激活码/卡密
    private String activationCode;

    // 云机机器码/云机设备号
    private String instanceCode;

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }
}
