package com.melsalor.cloudphone.personal.bean;

/**
 * 下单时选中的时长，与 bean.UsageDurationSelected 相同（个人版页面使用这个类名）
 */
public class UsageDurationSelected extends com.melsalor.cloudphone.bean.UsageDurationSelected {
}
