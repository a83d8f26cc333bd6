/*
 * Asks the user to confirm or cancel, with a title, message and button labels set by the caller,
 * in a centred full-width dialog. Both buttons only forward the tap to the listener the caller
 * registers; neither closes the dialog by itself, so those listeners must call dismiss(). Views
 * are bound in the constructor, and each setter returns the dialog so calls can be chained before
 * show().
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class AuthTransferDialog extends Dialog {
    TextView tv_title;
    TextView tv_msg;
    TextView tv_cancel;
    TextView tv_ok;
    Context mContext;

    public AuthTransferDialog setTitleText(String str) {
        tv_title.setText(str);
        return this;
    }

    public AuthTransferDialog setCancelOnClickListener(View.OnClickListener listener) {
        tv_cancel.setOnClickListener(listener);
        return this;
    }

    public AuthTransferDialog setOkOnClickListener(View.OnClickListener listener) {
        tv_ok.setOnClickListener(listener);
        return this;
    }

    public AuthTransferDialog setMsgText(String str) {
        tv_msg.setText(str);
        return this;
    }

    public AuthTransferDialog setDialogBackground(Drawable drawable) {
        return this;
    }

    public AuthTransferDialog setCancelText(String str) {
        tv_cancel.setText(str);
        return this;
    }

    public AuthTransferDialog setOkText(String str) {
        tv_ok.setText(str);
        return this;
    }

    public AuthTransferDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_transfer_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_ok = view.findViewById(R.id.tv_ok);
        setContentView(view);
        // A cancel by back press or outside touch does not go through tv_cancel, so the listener
        // given to setCancelOnClickListener does not run in that case.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
