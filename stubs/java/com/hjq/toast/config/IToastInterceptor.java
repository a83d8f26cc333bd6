// Stand-in for com.hjq.toast.config.IToastInterceptor (getActivity's ToastUtils library, jitpack-only).
// Returning true from intercept stops the toast.
package com.hjq.toast.config;

public interface IToastInterceptor {

    boolean intercept(CharSequence text);
}
