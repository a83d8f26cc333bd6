/*
 * Builds a centred, full-width dialog from the username layout, with chainable setters for the
 * title, the confirm button's click handler and the close icon's click handler, plus getters for
 * the entered name. Views are looked up once in the constructor, so every setter and getter works
 * right after construction.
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

import java.util.Objects;

public class UserNameDialog extends Dialog {
    Context mContext;
    TextView tv_title,tv_ok;
    ImageView iv_close;
    EditText et_username;

    public UserNameDialog setTitleText(String title){
        tv_title.setText(title);
        return this;
    }
    public UserNameDialog setOkOnClickListener(View.OnClickListener onClickListener){
        tv_ok.setOnClickListener(onClickListener);
        return this;
    }
    public UserNameDialog setCloseDialog(View.OnClickListener onClickListener){
        iv_close.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Reads the field's current text on each call, so call it from the confirm listener to get
     * what the user typed.
     */
    public String getEditTextUserName() {
        return et_username.getText().toString();
    }
    public EditText getUserNameEditText(){
        return et_username;
    }
    /**
     * initView runs before the constructor returns, which is what lets the builder-style setters
     * be chained on a new instance.
     */
    public UserNameDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext=context;
        initView();
    }

    private void initView(){
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // layout set below decides the size.
        View v= LayoutInflater.from(mContext).inflate(R.layout.layout_username_dialog, null);
        tv_title=v.findViewById(R.id.tv_title);
        tv_ok=v.findViewById(R.id.tv_ok);
        et_username=v.findViewById(R.id.et_user_name);
        iv_close=v.findViewById(R.id.iv_close);
        setContentView(v);
        // Back press and a tap outside both cancel the dialog, independent of the close icon's
        // listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        // Full screen width with height wrapped to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
