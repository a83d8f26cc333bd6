/*
 * Holds one floating button dialog at a time through a lazily created singleton, and replaces it
 * each time an activity asks for a new one.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Activity;

import com.melsalor.cloudphone.listener.MyOnClickListener;

public class DialogSmallWindow {
    private  static DialogSmallWindow instance ;
    public static DialogSmallWindow getInstance(){
        if(instance==null){
            instance= new DialogSmallWindow();
        }
        return  instance;
    }
    private FloatingBtnDialog floatingBtnDialog;

    /**
     * Errors during dismissal are swallowed, and the reference is cleared only when the dialog was
     * showing.
     */
    public void dismiss(){
        try {
            if(floatingBtnDialog!=null&&floatingBtnDialog.isShowing()){
                floatingBtnDialog.dismiss();
                floatingBtnDialog = null ;
            }
        }catch (Throwable throwable){}
    }

    public void initDialog(Activity activity, MyOnClickListener clickListener){
        dismiss();
        floatingBtnDialog = null ;
        if(floatingBtnDialog==null){
            floatingBtnDialog = new FloatingBtnDialog(activity);
        }
        floatingBtnDialog.setMyOnClickListener(clickListener);
        // The dialog is built even for a finishing activity, but it is shown only when the
        // activity exists and is not finishing.
        if(activity!=null&&!activity.isFinishing()){
            floatingBtnDialog.show();
        }

    }




}
