/*
 * Shows a centred, full-width dialog built from one layout that holds a background image and a
 * close image. Tapping the close image dismisses it, and back also cancels it, but an outside tap
 * does not. Callers attach a click handler to the background through the chained setter, or load
 * an image into it through the getter.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;

import java.util.Objects;

public class ActivityDialog extends Dialog {
    private Context mContext;
    private ImageView iv_activity_bg;
    private ImageView iv_close_dialog;
    public ActivityDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext=context;
        initView();
    }

    public ActivityDialog setActivityClickListener(View.OnClickListener clickListener) {
        iv_activity_bg.setOnClickListener(clickListener);
        return this;
    }

    public ImageView getActivityBg() {
        return iv_activity_bg;
    }

    private void initView() {
        // Inflated with no parent, so the window size set below, not the root's own params,
        // decides the dialog's width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_activity_dialog, null);
        iv_activity_bg=view.findViewById(R.id.iv_activity_bg);
        iv_close_dialog=view.findViewById(R.id.iv_close_dialog);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        iv_close_dialog.setOnClickListener(v -> {
            dismiss();
        });
    }


}
