/*
 * Turns a dialog window into a small draggable floating button over the activity. The window is
 * shrunk to a 64dp square placed from the top-left by lp.x and lp.y, and its decor view receives
 * every touch. A press records the start point, each move shifts the window by the finger's
 * travel, and a release at the exact press point counts as a click that calls the
 * MyOnClickListener. The window is not focusable, so the activity behind it keeps key input.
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

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.listener.MyOnClickListener;
import com.melsalor.cloudphone.utils.SizeUtils;

public class FloatingBtnDialog extends Dialog implements View.OnTouchListener{

    public Context mContext;

    /**
     * Window offset in pixels from the top-left corner, starting at (10, 300); it adds up across
     * drags, but only within this instance.
     */
    private int viewX = 10;
    private int viewY = 300;
    /**
     * Last raw touch position, updated on every move so that each step adds only the new delta.
     */
    private int x;
    private int y;
    /**
     * Raw position of the press, unchanged until the next press, used on release to tell a click
     * from a drag.
     */
    private int downX;
    private int downY;
    public FloatingBtnDialog dialog;
    private Window win;
    private WindowManager.LayoutParams lp;


    public MyOnClickListener getMyOnClickListener() {
        return myOnClickListener;
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public MyOnClickListener myOnClickListener;

    public FloatingBtnDialog(Context ct) {
        super(ct, R.style.UpdateDialog2);
        this.mContext = ct;
        initView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                Log.i("hc", "onTouch:ACTION_DOWN ");
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // Example: last position (100, 500) and now (130, 520) give a delta of (30, 20),
                // which moves the window from (10, 300) to (40, 320).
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
                Log.i("hc", "onTouch:ACTION_MOVE ");
                break;
            }
            case MotionEvent.ACTION_UP: {
                int up_x = (int) event.getRawX();
                int up_y = (int) event.getRawY();
                // Only an exact pixel match counts as a click, so a one-pixel slip between press
                // and release is treated as a drag.
                if(downX==up_x&&downY==up_y){//点击事件
                    Log.i("hc", "onTouch:onClick ");
                    if(myOnClickListener!=null){
                        myOnClickListener.myOnClick();
                    }
                }
                Log.i("hc", "onTouch:ACTION_UP ");

                break;
            }
        }
        //可在下方直接调用 setOnTouchListener 设置的点击事件
        //如果return true,则消费了事件，也就是说，只有这里的ontoch里有处理，
        // 被点击的view不能在自己的点击事件处理，否则不会产生点击事件
        return false;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_floating_dialog, null);
        dialog = this ;
        //设置内容区域
        setContentView(view);
        //设置点击外部区域是否可取消弹窗
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        win = this.getWindow();
        //设置布局的宽高
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        View decorView = win.getDecorView();
        decorView.setOnTouchListener(this);
        lp = win.getAttributes();
        // Top-left gravity overrides the bottom gravity set above and makes lp.x and lp.y offsets
        // from the corner.
        lp.gravity=Gravity.LEFT|Gravity.TOP;
        lp.x=viewX;
        lp.y=viewY;
        //禁止窗口获取焦点
        lp.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The flags were assigned, not OR-ed, so FLAG_NOT_FOCUSABLE is now the only window flag;
        // setAttributes applies it together with the gravity and offset.
        win.setAttributes(lp);

        // This runs last, so the 64dp square replaces the full-width size set earlier.
        win.setLayout(SizeUtils.dp2Px(mContext,64.0F),SizeUtils.dp2Px(mContext,64.0F));
        win.setBackgroundDrawableResource(R.mipmap.base_button_network_wifi1);
    }
}
