/*
 * Builds a centered message dialog with a title, a message, two text buttons and a close icon. All
 * views are inflated and bound in the constructor, so every setter can be chained on the returned
 * instance before show(). The dialog attaches no click handlers of its own, so a button does
 * nothing, not even dismiss, until the caller sets a listener. The back key and taps outside the
 * window cancel it.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;

public class CommonMsgDialog2 extends Dialog {

    Context mContext;
    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    ImageView iv_close;

    public CommonMsgDialog2 setTitleText(String string){
        tv_title.setText(string);
        return this;
    }

    public CommonMsgDialog2 setLeftBtnOnClickListener(View.OnClickListener onClickListener){
        tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public CommonMsgDialog2 setRightBtnOnClickListener(View.OnClickListener onClickListener){
        tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public CommonMsgDialog2 setCloseDialog(View.OnClickListener onClickListener){
        iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public CommonMsgDialog2 setMsgText(String string){
        tv_msg.setText(string);
        return this;
    }

    /**
     * Overload for styled or non-String text; a plain String argument resolves to the String
     * overload, which does the same thing.
     */
    public CommonMsgDialog2 setMsgText(CharSequence string){
        tv_msg.setText(string);
        return this;
    }

    /**
     * Returns the live message view, so any change made through it applies directly to the shown
     * dialog.
     */
    public TextView getTvMsg(){
        return tv_msg;
    }

    public CommonMsgDialog2 setLeftBtnText(String string){
        tv_left_btn.setText(string);
        return this;
    }
    public CommonMsgDialog2 setRightBtnText(String string){
        tv_right_btn.setText(string);
        return this;
    }

    /**
     * true shows the right button; false uses GONE, which removes it from layout instead of
     * leaving an empty gap as INVISIBLE would.
     */
    public CommonMsgDialog2 setVisibilityForRight(boolean state){
        if(state){
            tv_right_btn.setVisibility(View.VISIBLE);
        }else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Same as setVisibilityForRight, but for the left button.
     */
    public CommonMsgDialog2 setVisibilityForLift(boolean state){
        if(state){
            tv_left_btn.setVisibility(View.VISIBLE);
        }else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonMsgDialog2 setDialogBackground(Drawable drawable){
        return this;
    }

    public CommonMsgDialog2(@NonNull Context context) {
        super(context, R.style.UpdateDialog2);

        mContext = context;

        initView();
    }

    private void initView() {

        // With a null parent the root element's own layout params are dropped, so the window size
        // comes only from the setLayout call below.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_common_dialog2,null);

        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_msg = dialogView.findViewById(R.id.tv_msg);
        tv_left_btn = dialogView.findViewById(R.id.tv_left_btn);
        tv_right_btn = dialogView.findViewById(R.id.tv_right_btn);
        iv_close = dialogView.findViewById(R.id.iv_close);



        setContentView(dialogView);

        // Together with the next call, lets both the back key and a tap outside the window cancel
        // the dialog without any caller listener.
        setCancelable(true);

        setCanceledOnTouchOutside(true);

        getWindow().setGravity(Gravity.CENTER);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the window spans the full available width and
        // is only as tall as its content.
        getWindow().setLayout(-1,-2);
    }


}
