/*
 * Serializable wrapper holding one phone identifier string.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * Request body naming one phone.
 */
public class Mobile implements Serializable {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
