/*
 * Callback with one method that FloatingBtnDialog calls when a press is released where it began.
 */
package com.melsalor.cloudphone.base;

public interface MyOnClickListener {
    void myOnClick();
}
