/*
 * Carries the signed-in user's phone number, nickname and icon value as plain Serializable
 * strings. Nothing is validated or derived, and each field stays null until its setter runs.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * The signed-in user.
 */
public class UserInfo implements Serializable {

    private String userPhone;
    private String nickName;
    private String userIcon;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
