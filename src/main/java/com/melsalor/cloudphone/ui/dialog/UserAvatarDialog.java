/*
 * Offers a bottom sheet with three choices for the avatar: take a photo, pick from the album, or
 * cancel. Only cancel is wired here, to dismiss the dialog. The other two act through listeners
 * the caller supplies, and those listeners must call dismiss() themselves if the dialog should
 * close.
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

public class UserAvatarDialog extends Dialog {
    Context mContext;
    TextView tv_shoot, tv_select_from_album, tv_cancel;


    public UserAvatarDialog setShootOnClickListener(View.OnClickListener onClickListener) {
        this.tv_shoot.setOnClickListener(onClickListener);
        return this;
    }

    public UserAvatarDialog setSelectFromAlbumOnClickListener(View.OnClickListener onClickListener) {
        this.tv_select_from_album.setOnClickListener(onClickListener);
        return this;
    }


    public UserAvatarDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_user_avatar_dialog, null);
        tv_shoot = view.findViewById(R.id.tv_shoot);
        tv_select_from_album = view.findViewById(R.id.tv_select_from_album);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        // Wired inside initView so cancel closes the dialog even when the caller sets no
        // listeners.
        tv_cancel.setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Anchored to the bottom edge at full width, with a height sized to the three options.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
