// Stand-in for com.hjq.toast.config.IToastStyle (getActivity's ToastUtils library, jitpack-only).
// The style builds the toast's view; the text goes into it (the view itself when it is a TextView,
// else its child with id android.R.id.message).
package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {

    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0;
    }

    default float getVerticalMargin() {
        return 0;
    }
}
