/*
 * Shows a small upload-progress window that floats at the top-start corner of the screen and can
 * be dragged with a finger. initView places the window through its LayoutParams, and onTouch moves
 * it by rewriting the same params as the raw touch position changes, so viewX and viewY hold the
 * current offset. setProgress drives a circular progress view on a 0 to 100 scale.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.MyCircleProgress;

public class FloatingFileUploadDialog extends Dialog implements View.OnTouchListener {
    /**
     * Set to this in initView; onTouch calls show() through it after each move.
     */
    public FloatingFileUploadDialog dialog;
    private Window win;
    /**
     * Last raw touch point in screen pixels, updated on every event so each move is measured from
     * the previous event, not from the down point.
     */
    private int x, y;
    /**
     * Window offset in pixels from the top-start corner, starting at (10, 300) and accumulated by
     * onTouch.
     */
    private int viewX = 10;
    private int viewY = 300;
    private WindowManager.LayoutParams lp;
    public Context mContext;
    private MyCircleProgress progressBar;
    private double progress;

    public double getProgress() {
        return progress;
    }

    /**
     * The maximum is reset to 100 on every call, so the value is a percentage: setProgress(45)
     * fills 45 of 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.SetMax(100);
        progressBar.SetCurrent(progress);
    }


    public FloatingFileUploadDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog2);

        mContext = context;

        initView();
    }

    private void initView() {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.file_upload_dialog, null);

        dialog = this;
        setContentView(dialogView);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        win = this.getWindow();
        // The listener is on the decor view, so a drag that starts anywhere on the dialog surface
        // moves the window.
        win.getDecorView().setOnTouchListener(this);
        lp = win.getAttributes();
        // With START|TOP gravity, lp.x and lp.y are offsets from the start and top edges, which is
        // what the drag arithmetic below assumes.
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.x = viewX;
        lp.y = viewY;
        // The window does not take input focus; because this is an assignment and not an OR, any
        // other flags already in lp are cleared.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        win.setAttributes(lp);
        progressBar = (MyCircleProgress) dialogView.findViewById(R.id.progressBar);
    }

    // Lets the user drag the floating window around the screen
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Baseline for the first ACTION_MOVE delta.
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                Log.i("hc", "onTouch:" + "ACTION_DOWN ");
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // For example, a down at (100, 500) followed by a move to (130, 480) gives movedX
                // 30 and movedY -20, shifting the window from (10, 300) to (40, 280).
                int movedX = nowX - x;
                int movedY = nowY - y;
                x = nowX;
                y = nowY;
                viewX = viewX + movedX;
                viewY = viewY + movedY;

                lp.x = viewX;
                lp.y = viewY;
                win.setAttributes(lp);
                dialog.show();
                Log.i("hc", "onTouch:" + "ACTION_MOVE ");
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning false does not consume the event, so the view's own touch handling still runs.
        return false;
    }
}
