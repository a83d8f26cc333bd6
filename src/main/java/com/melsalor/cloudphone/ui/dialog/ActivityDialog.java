/*
 * Shows a centred image in a dialog that its own close icon dismisses, while a tap on the image
 * goes to the caller's listener. Back press cancels the dialog, but an outside touch does not. The
 * dialog sets no picture itself; the caller loads one into the view returned by getActivityBg.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;

public class ActivityDialog extends Dialog {
    private Context mContext;
    private ImageView iv_close_dialog;
    private ImageView iv_activity_bg;

    public ActivityDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    public ActivityDialog setActivityClickListener(View.OnClickListener listener){
        iv_activity_bg.setOnClickListener(listener);
        return this;
    }

    public ImageView getActivityBg(){
        return iv_activity_bg;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_activity_dialog, null);
        iv_activity_bg = view.findViewById(R.id.iv_activity_bg);
        iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close icon is wired here, inside the dialog, so callers do not need to supply a
        // close listener.
        iv_close_dialog.setOnClickListener(v -> {
            dismiss();
        });
    }


}
