// Stand-in for the nortetec cloud-phone player's render view (com.baidu.armvm.api.SdkView).
// No remote screen is drawn: it is a plain placeholder with a solid background.
package com.baidu.armvm.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {

    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }
}
