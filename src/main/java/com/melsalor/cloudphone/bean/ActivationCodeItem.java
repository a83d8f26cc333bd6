/*
 * Wraps one activation code string. The constructor requires it, and the setter can replace it
 * later.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One entry of a batch activation request body.
 */
public class ActivationCodeItem implements Serializable {

    private String activationCode;

    public ActivationCodeItem(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
