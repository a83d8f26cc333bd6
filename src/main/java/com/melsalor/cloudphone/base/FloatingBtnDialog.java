/*
 * A small dialog window acts as a draggable floating button. The constructor inflates the layout,
 * pins the window to the top-start corner at a pixel offset, sizes it to 50dp square and registers
 * itself as touch listener on the decor view. onTouch works in raw screen coordinates. DOWN
 * records the press point. MOVE adds the distance moved since the last event to the stored offset
 * and reapplies the window attributes. UP calls the click listener only when the release point
 * equals the press point. The fields lp, win, viewX and viewY are shared between setup and
 * onTouch.
 */
package com.melsalor.cloudphone.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SizeUtils;

public class FloatingBtnDialog extends Dialog implements View.OnTouchListener {
    public Context mContext;
    /**
     * Self-reference set in initView; onTouch uses it to call show after each move.
     */
    public FloatingBtnDialog dialog;
    View view;
    private WindowManager.LayoutParams lp;
    private int x;
    private int y;
    /**
     * Press point kept apart from x/y, which change on every MOVE, so UP can compare against where
     * the gesture began.
     */
    private int downX;
    private int downY;
    /**
     * Window offset in pixels from the top-start corner, starting at (10, 300) and moved as the
     * user drags.
     */
    private int viewX = 10;
    private int viewY = 300;
    private Window win;

    public MyOnClickListener getMyOnClickListener() {
        return myOnClickListener;
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public MyOnClickListener myOnClickListener;

    public FloatingBtnDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    private void initView() {
        if (view == null)
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_floating_dialog, null);

        dialog = this;
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        win = this.getWindow();
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.getDecorView().setOnTouchListener(this);
        lp = win.getAttributes();
        // With TOP|START gravity, lp.x and lp.y are distances from the top-left corner, so the
        // starting 10 and 300 place the window 10px right and 300px down.
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.x = viewX;
        lp.y = viewY;
        // Assigning rather than OR-ing replaces all existing window flags. FLAG_NOT_FOCUSABLE
        // keeps key input going to the window behind the button.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        win.setAttributes(lp);
        // Both sides are 50dp turned into pixels by SizeUtils.dp2Px, giving a square button.
        win.setLayout(SizeUtils.dp2Px(mContext, 50.0F), SizeUtils.dp2Px(mContext, 50.0F));

        win.setBackgroundDrawableResource(R.mipmap.icon_out_floating_menu);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                LogUtils.e("onTouch:ACTION_DOWN ");
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // Delta since the previous event, not since the press. Example: last x 100, now
                // 112, gives movedX 12, so viewX goes from 10 to 22.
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
                LogUtils.e("onTouch:ACTION_MOVE ");
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getRawX();
                int upY = (int) event.getRawY();
                // 按下与抬起位置相同时视为点击
                if (downX == upX && downY == upY) {
                    LogUtils.e("onTouch:onClick ");
                    if (myOnClickListener != null) {
                        myOnClickListener.myOnClick();
                    }
                }
                LogUtils.e("onTouch:ACTION_UP ");
                break;
            default:
                break;
        }
        // The return value comes from Dialog's own onTouchEvent rather than a fixed true or false.
        return super.onTouchEvent(event);
    }
}
