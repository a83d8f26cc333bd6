/*
 * Declares an empty class with no fields or methods.
 */
package com.melsalor.cloudphone.base;

public class BaiduTokenInfo {
}
