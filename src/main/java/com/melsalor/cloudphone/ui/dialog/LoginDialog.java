/*
 * Builds a centered, full-width dialog with a title, a message, a close icon and two text buttons,
 * all inflated once in the constructor from layout_login_dialog. Callers fill in text and attach
 * click listeners before calling show(), and each setter returns the same instance so the calls
 * can be chained. None of the setters dismisses the dialog, so a listener that should close it
 * must call dismiss() itself. Back press and touches outside still cancel it.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class LoginDialog extends Dialog {
    /**
     * Kept so initView can inflate the layout with the same context that was passed to the Dialog
     * constructor.
     */
    Context mContext;
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn;
    ImageView iv_close;
    public LoginDialog setTitleText(String titleText) {
        this.tv_title.setText(titleText);
        return this;
    }

    public LoginDialog setDialogBackground(Drawable drawable) {
        return this;
    }

    public LoginDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public LoginDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public LoginDialog setCloseDialog(View.OnClickListener onClickListener) {
        this.iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public LoginDialog setMsgText(String msg) {
        this.tv_msg.setText(msg);
        return this;
    }
    /**
     * This CharSequence overload lets styled text such as a Spanned keep its spans; a plain String
     * argument resolves to the overload above instead.
     */
    public LoginDialog setMsgText(CharSequence msg) {
        this.tv_msg.setText(msg);
        return this;
    }

    /**
     * Exposes the message view so callers can change it in ways the setters don't cover.
     */
    public TextView getTv_msg() {
        return tv_msg;
    }
    public LoginDialog setLeftBtnText(String text) {
        this.tv_left_btn.setText(text);
        return this;
    }

    public LoginDialog setRightBtnText(String text) {
        this.tv_right_btn.setText(text);
        return this;
    }

    public LoginDialog setVisibilityForRight(boolean visibilityForRight) {
        if(visibilityForRight){
            tv_right_btn.setVisibility(View.VISIBLE);
        }else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * GONE rather than INVISIBLE takes the left button out of the layout entirely, so it occupies
     * no space while hidden.
     */
    public LoginDialog setVisibilityForLift(boolean visibilityForLift) {
        if(visibilityForLift){
            tv_left_btn.setVisibility(View.VISIBLE);
        }else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }


    public LoginDialog(Context context) {
        // initView runs inside the constructor, so every view field is already bound by the time
        // any setter is first called.
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; the window size set at the end of this method decides the dialog's width and
        // height instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_login_dialog, null);
        tv_title=view.findViewById(R.id.tv_title);
        tv_msg=view.findViewById(R.id.tv_msg);
        tv_left_btn=view.findViewById(R.id.tv_left_btn);
        tv_right_btn=view.findViewById(R.id.tv_right_btn);
        iv_close=view.findViewById(R.id.iv_close);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Full screen width with a height that grows only as tall as the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
