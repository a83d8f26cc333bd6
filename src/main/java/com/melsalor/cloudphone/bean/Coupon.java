package com.melsalor.cloudphone.bean;

/**
 * Coupon as the coupon list returns it; all fields come from CouponInfo.
 */
public class Coupon extends CouponInfo {
}
