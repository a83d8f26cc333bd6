/*
 * Floats a small pendant image as a non-focusable window pinned near the bottom-left corner.
 * initView sets the content, window position and flags, and callers attach the tap action with
 * setPendantOnClickListener.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;

/**
 * 挂件dialog
 */
public class PendantDialog extends Dialog {
    public PendantDialog dialog;

    private ImageView ivPendant;

    public Context mContext;
    private WindowManager.LayoutParams lp;
    private Window win;
    /**
     * Pixel offsets used by initView. Because gravity is BOTTOM|LEFT, they place the window 10 px
     * in from the left edge and 300 px up from the bottom.
     */
    private int viewX = 10;
    private int viewY = 300;

    public PendantDialog(Context mContext) {
        super(mContext,  R.style.UpdateDialog2);
        this.mContext = mContext;
        initView();
    }

    /*
     * Description: 按钮监听
     */
    public PendantDialog setPendantOnClickListener(View.OnClickListener listener){
        ivPendant.setOnClickListener(listener);
        return this;
    }


    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.pendant_dialog,null);
        dialog = this;
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        win = getWindow();
        lp = win.getAttributes();
        lp.gravity= Gravity.BOTTOM|Gravity.LEFT;
        lp.x = viewX;
        lp.y = viewY;
        // Plain assignment replaces every flag already set on the window with FLAG_NOT_FOCUSABLE
        // alone; that flag keeps the window from taking key focus.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        win.setAttributes(lp);


        ivPendant = view.findViewById(R.id.iv_pendant);
    }
}
