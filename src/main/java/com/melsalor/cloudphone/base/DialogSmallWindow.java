/*
 * Holds one lazily created instance that manages a single floating button dialog at a time.
 * initDialog first dismisses any showing dialog, then builds a new one, attaches the click
 * listener and shows it.
 */
package com.melsalor.cloudphone.base;

import android.app.Activity;

public class DialogSmallWindow {
    private static DialogSmallWindow instance;

    public static DialogSmallWindow getInstance() {
        if (instance == null) {
            instance = new DialogSmallWindow();
        }
        return instance;
    }

    private FloatingBtnDialog floatingBtnDialog;

    public void dismiss() {
        // Any Throwable from dismissing is swallowed. If dismiss throws, the reference is not
        // cleared, because the null assignment comes after it.
        try {
            if (floatingBtnDialog != null && floatingBtnDialog.isShowing()) {
                floatingBtnDialog.dismiss();
                floatingBtnDialog = null;
            }
        } catch (Throwable e) {
        }
    }

    public void initDialog(Activity contexts, MyOnClickListener myOnClickListener) {
        // Dismissing first keeps an earlier dialog from staying on screen once its reference is
        // replaced.
        dismiss();
        floatingBtnDialog = new FloatingBtnDialog(contexts);
        floatingBtnDialog.setMyOnClickListener(myOnClickListener);
        // The dialog is built and given its listener in any case, but it is shown only when an
        // activity was passed.
        if (contexts != null) {
            floatingBtnDialog.show();
        }
    }
}
