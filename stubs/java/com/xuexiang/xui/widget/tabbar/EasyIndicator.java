// Stand-in for com.xuexiang.xui.widget.tabbar.EasyIndicator (xuexiangjys' XUI framework, jitpack-only).
// A horizontal row of tabs; the screens that fill it are not in the build yet, so only the view
// itself is here, for the layouts to inflate.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EasyIndicator extends LinearLayout {

    public EasyIndicator(Context context) {
        super(context);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
