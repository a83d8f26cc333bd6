/*
 * Shows a small floating window near the bottom-left corner of the screen, with a close icon and a
 * try image whose click handlers the caller supplies through chainable setters. Nothing in the
 * class moves the window, so it stays at its initial offsets. The setters can be called as soon as
 * the constructor returns, because initView has already bound both images.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;

public class FreeTryDialog extends Dialog {
    public FreeTryDialog dialog;
    private Window win;
    private int viewX = 10;
    private int viewY = 300;
    private WindowManager.LayoutParams lp;
    public Context mContext;
    private ImageView iv_free_close;
    private ImageView iv_free_try;

    public FreeTryDialog setCloseOnClickListener(View.OnClickListener onClickListener) {
        iv_free_close.setOnClickListener(onClickListener);
        return this;
    }

    public FreeTryDialog setTryOnClickListener(View.OnClickListener onClickListener) {
        iv_free_try.setOnClickListener(onClickListener);
        return this;
    }

    public FreeTryDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog2);

        mContext = context;

        initView();
    }

    private void initView() {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.free_try_dialog, null);

        dialog = this;
        setContentView(dialogView);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        win = this.getWindow();
        lp = win.getAttributes();
        // With LEFT|BOTTOM gravity, lp.x = 10 is measured from the left edge and lp.y = 300 lifts
        // the window 300 px above the bottom edge.
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.x = viewX;
        lp.y = viewY;
        // The window does not take input focus; the assignment replaces any other flags already in
        // lp.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        win.setAttributes(lp);

        iv_free_close = dialogView.findViewById(R.id.iv_free_close);
        iv_free_try = dialogView.findViewById(R.id.iv_free_try);
    }
}
