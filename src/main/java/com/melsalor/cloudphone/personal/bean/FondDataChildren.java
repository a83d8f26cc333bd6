package com.melsalor.cloudphone.personal.bean;

/**
 * 发现页标签下的频道，与 bean.FondDataChildren 相同（个人版页面使用这个类名）
 */
public class FondDataChildren extends com.melsalor.cloudphone.bean.FondDataChildren {
}
