/*
 * Builds a centred, full-width message dialog with a title, a message, left and right text
 * buttons, a close icon and a logo, all looked up once in the constructor. Each setter writes
 * straight into one of those views and returns the dialog so calls can be chained before show();
 * setLogoIcn is the one exception. Neither back nor an outside tap dismisses it, so whatever
 * closes it must come from the listeners the caller attaches.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.util.Objects;

/**
 * <p><b>描述：</b>  common 弹窗</p>
 *
 */
public class AppUpdateMsgDialog extends Dialog {
    /**
     * Held so initView, which runs from the constructor, can inflate the layout with the caller's
     * context.
     */
    Context mContext;
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn;
    ImageView iv_closure;
    LinearLayout ll_view;
    ImageView iv_logo;

    public AppUpdateMsgDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;
    }

    public AppUpdateMsgDialog setDialogBackground(Drawable background) {
        // Any error from setBackground is swallowed, which leaves the layout's own background and
        // still returns this so the chain continues.
        try {
            ll_view.setBackground(background);
        } catch (Throwable ignored) {
        }
        return this;
    }

    public AppUpdateMsgDialog setLeftBtnOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        tv_left_btn.setOnClickListener(leftBtnOnClickListener);
        return this;
    }

    public AppUpdateMsgDialog setClosureBtnOnClickListener(View.OnClickListener closureBtnOnClickListener) {
        iv_closure.setOnClickListener(closureBtnOnClickListener);
        return this;
    }

    public AppUpdateMsgDialog setRightBtnOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        tv_right_btn.setOnClickListener(leftBtnOnClickListener);
        return this;
    }


    public AppUpdateMsgDialog setMsgText(String msg) {
        tv_msg.setText(msg);
        return this;
    }


    public AppUpdateMsgDialog setLeftBtnText(String msg) {
        tv_left_btn.setText(msg);
        return this;
    }

    public AppUpdateMsgDialog setRightBtnText(String msg) {
        tv_right_btn.setText(msg);
        return this;
    }

    /**
     * True shows the button and false uses GONE, so a hidden button also gives up its space in the
     * layout.
     */
    public AppUpdateMsgDialog setVisibilityForRight(boolean f) {
        if (f) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateMsgDialog setVisibilityForLift(boolean f) {
        if (f) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateMsgDialog setVisibilityForClosure(boolean f) {
        if (f) {
            iv_closure.setVisibility(View.VISIBLE);
        } else {
            iv_closure.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateMsgDialog setVisibilityLogo(boolean f) {
        if (f) {
            iv_logo.setVisibility(View.VISIBLE);
        } else {
            iv_logo.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Returns nothing, so it ends a chain. The drawable is applied only when ValueUtils.isNotEmpty
     * accepts it; otherwise the logo from the layout stays.
     */
    public void setLogoIcn(Drawable logoDraw) {
        if (ValueUtils.isNotEmpty(logoDraw)) {
            iv_logo.setImageDrawable(logoDraw);
        }
    }

    /**
     * initView fills every view field here, so each setter can be used as soon as the constructor
     * returns.
     */
    public AppUpdateMsgDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_app_updatecommon_msg_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        iv_closure = view.findViewById(R.id.iv_closure);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        ll_view = view.findViewById(R.id.ll_view);
        iv_logo = view.findViewById(R.id.iv_logo);
        setContentView(view);
        // Neither back nor an outside tap closes the dialog, so a listener set through the button
        // or close setters has to call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // requireNonNull fails early with a NullPointerException if the dialog has no window. The
        // next line then reuses getWindow() without checking it again.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
