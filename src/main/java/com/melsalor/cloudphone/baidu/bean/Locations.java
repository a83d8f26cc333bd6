package com.melsalor.cloudphone.baidu.bean;

/**
 * Same bean as bean.Locations.
 */
public class Locations extends com.melsalor.cloudphone.bean.Locations {
}
