/*
 * Shows a centered input dialog for a device name, with a title, an OK button, a close icon and
 * one text field. Views are bound in the constructor, so the chainable setters and getters work
 * before show(). OK and close run only the caller's listeners, and the caller reads the typed text
 * with getEditTextDeviceName.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;

public class DeviceNameDialog extends Dialog {

    Context mContext;
    TextView tv_title;
    TextView tv_ok;

    ImageView iv_close;

    EditText et_device_name;

    public DeviceNameDialog setTitleText(String string){
        tv_title.setText(string);
        return this;
    }

    public DeviceNameDialog setOkOnClickListener(View.OnClickListener onClickListener){
        tv_ok.setOnClickListener(onClickListener);
        return this;
    }

    public DeviceNameDialog setCloseDialog(View.OnClickListener onClickListener){
        iv_close.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Returns the field's current text as typed, with no trimming, so leading and trailing spaces
     * are kept and an untouched field gives an empty string.
     */
    public String getEditTextDeviceName(){
        return et_device_name.getText().toString();
    }

    /**
     * Exposes the raw field so the caller can set a hint, initial text or input limits directly.
     */
    public EditText getEditTextDevice(){
        return et_device_name;
    }

    public DeviceNameDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog2);

        mContext = context;

        initView();
    }

    private void initView() {

        // A null parent drops the layout root's params; the window size is set by setLayout at the
        // end of initView.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_device_name_dialog,null);

        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_ok = dialogView.findViewById(R.id.tv_ok);
        et_device_name = dialogView.findViewById(R.id.et_device_name);
        iv_close = dialogView.findViewById(R.id.iv_close);



        setContentView(dialogView);

        setCancelable(true);

        setCanceledOnTouchOutside(true);

        getWindow().setGravity(Gravity.CENTER);

        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), centered by the gravity set just
        // above.
        getWindow().setLayout(-1,-2);
    }


}
