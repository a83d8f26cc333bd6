/*
 * Presents a centred invite popup holding a QR code image and two text actions, copy invite code
 * and save poster. initView, called from the constructor, inflates the layout and binds the four
 * views. Callers supply the bitmap and listeners through setters that return the dialog for
 * chaining, and can fetch the background container through its getter. Back presses and outside
 * taps dismiss it.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

/**
 * 邀请好友
 */
public class InviteFriendsDialog extends Dialog {

    LinearLayout ll_invite_friends_bg = null;

    //二维码图片
    ImageView iv_qrcode = null;

    //复制邀请码
    TextView tv_copy_invite_code = null;

    //保存海报
    TextView tv_save_poster = null;

    Context mContext;

    public InviteFriendsDialog(Context mContext) {
        super(mContext,  R.style.UpdateDialog2);
        this.mContext = mContext;
        initView();
    }

    /*
     * Description: 二维码图标
     */
    public InviteFriendsDialog setQrCodeBitmap(Bitmap bitmap){
        // The bitmap is handed to the ImageView as is; creating and sizing the QR image is up to
        // the caller.
        iv_qrcode.setImageBitmap(bitmap);
        return this;
    }

    /*
     * Description: 复制邀请码
     */
    public InviteFriendsDialog setCopyInviteCodeOnClickListener(View.OnClickListener listener){
        tv_copy_invite_code.setOnClickListener(listener);
        return this;
    }

    /*
     * Description: 保存海报
     */
    public InviteFriendsDialog setSavePosterOnClickListener(View.OnClickListener listener){
        tv_save_poster.setOnClickListener(listener);
        return this;
    }

    /*
     * Description: 获取邀请好友背景
     */
    public LinearLayout geInviteFriendsBg(){
        // Returns the container bound in initView, giving callers direct access to that view after
        // construction.
        return ll_invite_friends_bg;
    }


    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_invite_friends_dialog,null);

        ll_invite_friends_bg = view.findViewById(R.id.ll_invite_friends_bg);
        iv_qrcode = view.findViewById(R.id.iv_qrcode);
        tv_copy_invite_code = view.findViewById(R.id.tv_copy_invite_code);
        tv_save_poster = view.findViewById(R.id.tv_save_poster);

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // Both dimensions are -2 (WRAP_CONTENT), so this popup is only as wide as its content,
        // unlike the full-width dialogs in this package.
        dialogWindow.setLayout(-2, -2);
    }
}
