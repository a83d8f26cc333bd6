/*
 * Base dialog whose window has no title bar and a transparent background, so only the content
 * layout is drawn.
 */
package com.melsalor.cloudphone.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog 技术基类，窗口无标题、背景透明，内容由子类或 Builder 设置
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        // Window features must be requested before content is added, so this call stays in the
        // constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
