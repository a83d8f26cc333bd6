/*
 * Shows a title and message with up to two buttons and a close icon, anchored to the bottom at
 * full width. Each tap only reaches the listener the caller sets, so no button closes the dialog
 * by itself. Back press and an outside touch do cancel it. Labels and button visibility are set
 * through chained setters, which work as soon as the constructor has bound the views.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class CommonMsgDialog extends Dialog {
    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    /**
     * Has no built-in action; the icon closes the dialog only if the listener given to
     * setCloseDialog calls dismiss().
     */
    ImageView iv_close;
    Context mContext;

    public CommonMsgDialog setTitleText(String str) {
        tv_title.setText(str);
        return this;
    }

    public CommonMsgDialog setLeftBtnOnClickListener(View.OnClickListener listener) {
        tv_left_btn.setOnClickListener(listener);
        return this;
    }

    public CommonMsgDialog setRightBtnOnClickListener(View.OnClickListener listener) {
        tv_right_btn.setOnClickListener(listener);
        return this;
    }

    public CommonMsgDialog setCloseDialog(View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);
        return this;
    }

    public CommonMsgDialog setDialogBackground(Drawable drawable) {
        return this;
    }

    public CommonMsgDialog setMsgText(String str) {
        tv_msg.setText(str);
        return this;
    }

    public CommonMsgDialog setLeftBtnText(String str) {
        tv_left_btn.setText(str);
        return this;
    }

    public CommonMsgDialog setRightBtnText(String str) {
        tv_right_btn.setText(str);
        return this;
    }

    /**
     * false uses GONE, so a one-button dialog is built by hiding the other button. For example,
     * setVisibilityForLift(false) leaves only the right button visible.
     */
    public CommonMsgDialog setVisibilityForRight(boolean bol) {
        if (bol) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }


    public CommonMsgDialog setVisibilityForLift(boolean bol) {
        if (bol) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonMsgDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_common_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        setContentView(view);
        // A cancel this way runs none of the button or close listeners. A caller that must react
        // to every way of closing should also set an OnCancelListener or OnDismissListener on the
        // dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
