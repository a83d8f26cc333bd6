package com.melsalor.cloudphone.personal.bean;

/**
 * 让个人版首页切到第 index 个页面，与 bean.ShowIndexTabEvent 相同
 */
public class ShowIndexTabEvent extends com.melsalor.cloudphone.bean.ShowIndexTabEvent {

    public ShowIndexTabEvent(int index) {
        super(index);
    }
}
