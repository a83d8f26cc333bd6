package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One activation code, with the cloud phone it is applied to when renewing.
 * instanceCode stays null for a new phone.
 */
public class ActivationCode implements Serializable {

    private String activationCode;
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
