// Stand-in for com.hjq.bar.TitleBar (getActivity's TitleBar library, jitpack-only).
// The app only names it as the return type of getTitleBar(); it is a plain FrameLayout so layouts
// can inflate it.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TitleBar extends FrameLayout {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
