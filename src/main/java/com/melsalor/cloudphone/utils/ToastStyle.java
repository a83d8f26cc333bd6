/*
 * Supplies the view and position for toasts shown through IToastStyle: a centered white 14sp
 * TextView on a translucent black background with rounded corners.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

/**
 * Toast 样式：深色圆角背景，白色文字，居中显示
 */
public class ToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is 24dp horizontally and 12dp vertically, converted to pixels for this context's
        // screen.
        int horizontal = DipPx.dip2px(context, 24);
        int vertical = DipPx.dip2px(context, 12);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC is 204 of 255, about 80 percent opacity over black, so the screen
        // shows faintly through the toast.
        background.setColor(0xCC000000);
        background.setCornerRadius(DipPx.dip2px(context, 8));
        textView.setBackground(background);
        return textView;
    }

    @Override
    public int getGravity() {
        // Centers the toast on screen as well as its text inside the view.
        return Gravity.CENTER;
    }
}
