/*
 * Collects activation codes typed into one text field and shows a total supplied by the caller.
 * Taps on the confirm button and the close icon are only forwarded to listeners the caller
 * provides, so neither tap dismisses the dialog by itself. Views are bound in the constructor, so
 * every setter and getter works right after it. Back press or an outside touch cancels the dialog.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

//新批量兑换激活码弹窗
public class ActivationCodeNewBatchDialog extends Dialog {
    TextView tv_title;
    EditText et_activation_code;
    TextView tv_ok;
    ImageView iv_close;
    TextView tv_total;
    Context mContext;

    public ActivationCodeNewBatchDialog setOkOnClickListener(View.OnClickListener listener) {
        tv_ok.setOnClickListener(listener);
        return this;
    }

    public ActivationCodeNewBatchDialog setCloseDialog(View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns the raw text without splitting or trimming it; turning it into separate codes is
     * left to the caller.
     */
    public String getEditTextActivationCodeStr() {
        return et_activation_code.getText().toString();
    }

    /**
     * Exposes the EditText itself so the caller can attach listeners or change its content, which
     * the string getter cannot do.
     */
    public EditText getEditTextActivationCode() {
        return et_activation_code;
    }

    public void setTotal(int total) {
        // setTotal(3) shows "总数:3". Unlike the other setters it returns void, so it cannot be used
        // inside a chain.
        tv_total.setText("总数:" + total);
    }

    public ActivationCodeNewBatchDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_activation_code_new_batch_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_ok = view.findViewById(R.id.tv_ok);
        et_activation_code = view.findViewById(R.id.et_activation_code);
        iv_close = view.findViewById(R.id.iv_close);
        tv_total = view.findViewById(R.id.tv_total);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
