/*
 * Shows a bottom-anchored, full-width dialog with two text buttons. The caller sets their text,
 * visibility and click listeners through chained setters, before or after show. The buttons are
 * found in the constructor, and the dialog closes on back press or on a touch outside it.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class StartCloudPhoneDialog extends Dialog {
    Context mContext;
    TextView tv_left_btn;
    TextView tv_right_btn;

    /**
     * Replaces any earlier listener; a click does not dismiss the dialog unless the listener calls
     * dismiss.
     */
    public StartCloudPhoneDialog setLeftBtnOnClickListener(View.OnClickListener listener) {
        tv_left_btn.setOnClickListener(listener);
        return this;
    }

    public StartCloudPhoneDialog setLeftBtnText(String LeftBtnText) {
        tv_left_btn.setText(LeftBtnText);
        return this;
    }

    /**
     * GONE takes the button out of the layout so it uses no space, unlike INVISIBLE.
     */
    public StartCloudPhoneDialog setVisibilityForLift(boolean isVisibility) {
        if (isVisibility) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }
    public StartCloudPhoneDialog setVisibilityForRight(boolean isVisibility) {
        if (isVisibility) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }
    public StartCloudPhoneDialog setRightBtnText(String RightBtnText) {
        tv_right_btn.setText(RightBtnText);
        return this;
    }

    public StartCloudPhoneDialog setRightBtnOnClickListener(View.OnClickListener listener) {
        tv_right_btn.setOnClickListener(listener);
        return this;
    }



    public StartCloudPhoneDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }


    private void initView() {
        // Inflated without a parent, so the root's own layout params are ignored and the window
        // size set below decides the width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_start_cloud_phone_dialog, null);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
        //设置内容区域
        setContentView(view);
        //设置点击外部区域是否可取消弹窗
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置布局的宽高
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Full width, with the height taken from the content, and anchored to the bottom by the
        // gravity on the line above.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
