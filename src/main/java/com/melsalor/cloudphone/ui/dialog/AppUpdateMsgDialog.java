/*
 * Shows a centered, full-width message dialog with a title, a message, an optional logo, a close
 * icon and two text buttons, all inflated from one layout in the constructor. Callers chain the
 * setters on a new instance to fill in text, toggle parts and attach click listeners, then call
 * show(). The views exist from construction, so the setters work before or after show. The dialog
 * ignores back press and outside touches, so it closes only when code calls dismiss, usually from
 * one of the attached listeners.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.ValueUtils;

public class AppUpdateMsgDialog extends Dialog {
    Context mContext;
    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    ImageView iv_closure;
    LinearLayout ll_view;

    ImageView iv_logo;

    public AppUpdateMsgDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;

    }

    /**
     * Any Throwable from setBackground is swallowed, which leaves the old background in place, and
     * the dialog is still returned so a chain keeps going.
     */
    public AppUpdateMsgDialog setDialogBackground(Drawable drawable){
        try {
            ll_view.setBackground(drawable);
        }catch (Throwable throwable){}
        return this;
    }

    /**
     * The listener replaces any earlier one on the left button; a click does not dismiss the
     * dialog unless the listener calls dismiss itself.
     */
    public AppUpdateMsgDialog setLeftBtnOnClickListener(View.OnClickListener listener) {
        tv_left_btn.setOnClickListener(listener);
        return this;
    }


    public AppUpdateMsgDialog setClosureBtnOnClickListener(View.OnClickListener listener) {
        iv_closure.setOnClickListener(listener);
        return this;
    }

    public AppUpdateMsgDialog setRightBtnOnClickListener(View.OnClickListener listener) {
        tv_right_btn.setOnClickListener(listener);
        return this;
    }




    public AppUpdateMsgDialog setMsgText(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public AppUpdateMsgDialog setLeftBtnText(String LeftBtnText) {
        tv_left_btn.setText(LeftBtnText);
        return this;
    }

    public AppUpdateMsgDialog setRightBtnText(String RightBtnText) {
        tv_right_btn.setText(RightBtnText);
        return this;
    }

    /**
     * GONE takes the button out of the layout so it uses no space, unlike INVISIBLE, which only
     * hides it.
     */
    public AppUpdateMsgDialog setVisibilityForRight(boolean isVisibility) {
        if (isVisibility) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateMsgDialog setVisibilityForLift(boolean isVisibility) {
        if (isVisibility) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateMsgDialog setVisibilityForClosure(boolean isVisibility) {
        if (isVisibility) {
            iv_closure.setVisibility(View.VISIBLE);
        } else {
            iv_closure.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateMsgDialog setVisibilityLogo(boolean isVisibility) {
        if (isVisibility) {
            iv_logo.setVisibility(View.VISIBLE);
        } else {
            iv_logo.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Returns void, so it has to be the last call in a chain; the image changes only when
     * ValueUtils.isNotEmpty accepts the drawable, otherwise the current image stays.
     */
    public void setLogoIcn(Drawable drawable) {
        if (ValueUtils.isNotEmpty(drawable)) {
            iv_logo.setImageDrawable(drawable);
        }
    }

    public AppUpdateMsgDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the root's own layout params are dropped and the window size
        // set at the end decides the width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_app_updatecommon_msg_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_closure = (ImageView) view.findViewById(R.id.iv_closure);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
        ll_view = (LinearLayout) view.findViewById(R.id.ll_view);

        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);


        //设置内容区域
        setContentView(view);
        //设置点击外部区域是否可取消弹窗
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置布局的宽高
        getWindow().setGravity(Gravity.CENTER);
        // Together with the centered gravity, the dialog spans the window width and is only as
        // tall as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
