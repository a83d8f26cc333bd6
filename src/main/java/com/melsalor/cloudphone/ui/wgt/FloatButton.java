/*
 * A FrameLayout the user can drag around its parent with a finger, reporting a short tap to a
 * MyOnClickListener. onTouchEvent keeps the gesture's start and latest raw positions in the four
 * int fields. It shifts the view by each move's delta, and on release compares the start with the
 * last move.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FloatButton extends FrameLayout {
    /**
     * May stay null, in which case a tap is ignored.
     */
    private MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public FloatButton(@NonNull Context context) {
        super(context);
    }

    public FloatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private int lastX;
    private int lastY;
    private int fastX;
    private int fastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw screen coordinates keep each delta independent of where the view has already moved.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            {
                lastX = x;
                lastY = y;
                fastX = x;
                fastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                int dx  = x - lastX;
                int dy = y - lastY;
                // layout(l,t,r,b)
                // l  Left position, relative to parent t  Top position, relative to parent r  Right position, relative to parent b  Bottom position, relative to parent
                layout(getLeft()+dx,getTop()+dy,getRight()+dx,getBottom()+dy);

                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
                // Under 20 px on both axes between the down point and the last move counts as a
                // tap; the up position itself is not used.
                int dxx = Math.abs(lastX - fastX);
                int dyy = Math.abs(lastY - fastY);
                //判断是否是点击事件
                if (dxx<20&&dyy<20) {
                    if (myOnClickListener!=null) {
                        myOnClickListener.myOnClick();
                    }
                }
                break;
            default:
                break;
        }

        // Returns true for every action so the view keeps getting the move and up events of the
        // gesture.
        return true;
    }


    //自定义点击事件的接口
    public interface MyOnClickListener {
        /**
         * Called on the tap detected at ACTION_UP.
         */
        public void myOnClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
