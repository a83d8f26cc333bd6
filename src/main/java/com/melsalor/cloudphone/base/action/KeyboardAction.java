/*
 * Default methods show, hide or toggle the soft keyboard through the InputMethodManager taken from
 * the view's context. Each does nothing when the view is null or the service lookup returns null.
 */
package com.melsalor.cloudphone.base.action;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface KeyboardAction {
    /**
     * 显示软键盘
     */
    default void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // SHOW_FORCED asks that the keyboard stay open until it is explicitly hidden.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    /**
     * 隐藏软键盘
     */
    default void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // Uses the view's window token, so the view must be attached to a window. HIDE_NOT_ALWAYS
        // asks to hide unless the keyboard was shown with SHOW_FORCED, which is the flag
        // showKeyboard passes.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换键盘显示与隐藏状态
     */
    default void toggleSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // Both flags are 0. The view serves only to reach the service and must be non-null.
        inputManager.toggleSoftInput(0, 0);
    }
}
