/*
 * Places a 50dp FloatButton inside a vertical LinearLayout that init adds to the window manager as
 * an application window at the top-left corner. Moving a finger on the button updates mStartX and
 * mStartY, and updatePosition then moves the whole window so the button centres on that point.
 * showBox, hideBox and removeBox act on the same layout and window manager, so init must run
 * first. Separately, a touch on this view itself drags it within its parent and reports a short
 * tap to a click listener.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melsalor.cloudphone.utils.SizeUtils;
import com.melsalor.cloudphone.utils.ToastIos;

public class FloatBox  extends View {

    /**
     * Shared by initWindowBox, updatePosition and removeBox; windowParams holds the window
     * position that updatePosition rewrites.
     */
    WindowManager mWindowManager;
    WindowManager.LayoutParams windowParams;
    LinearLayout mFloatLayout;
    FloatButton floatView;
    String TAG ="FloatBox";
    /**
     * Last accepted raw screen position of the finger; starts at the screen origin and is not
     * reset when a new touch begins.
     */
    float mStartX = 0;
    float mStartY = 0;
    public FloatBox(Context context) {
        super(context);
    }

    public FloatBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No constructor calls this, so the owner must call it before showBox, hideBox or removeBox,
     * which use mFloatLayout and mWindowManager.
     */
    protected void init(Context context) {
        initWindowBox(context);

    }
    /**
     * Builds the same layout and button as initWindowBox without adding them to any window.
     */
    private void initViewBox(Context context) {
        mFloatLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFloatLayout.setLayoutParams(params);
        mFloatLayout.setOrientation(LinearLayout.VERTICAL);
        floatView = new FloatButton(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(SizeUtils.dp2Px(context,50), SizeUtils.dp2Px(context,50));
        floatView.setLayoutParams(buttonParams);
        mFloatLayout.addView(floatView);
    }

    private void initWindowBox(Context context) {
        windowParams = new WindowManager.LayoutParams();


        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window behind this one.
        windowParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, windowParams.x and y are offsets from the screen's top-left
        // corner, matching the raw coordinates used in updatePosition.
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFloatLayout.setLayoutParams(params);
        mFloatLayout.setOrientation(LinearLayout.VERTICAL);

        windowParams.token = mFloatLayout.getWindowToken();

        mWindowManager.addView(mFloatLayout, windowParams);
        floatView = new FloatButton(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(SizeUtils.dp2Px(context,50), SizeUtils.dp2Px(context,50));
        floatView.setLayoutParams(buttonParams);
        mFloatLayout.addView(floatView);
        // Measuring with no constraints fills in the button's measured size now, which
        // updatePosition needs to centre the window.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Log.i(TAG, "Width/2--->" + floatView.getMeasuredWidth() / 2);
        Log.i(TAG, "Height/2--->" + floatView.getMeasuredHeight() / 2);
        // 设置监听浮动窗口的触摸移动
        floatView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                System.out.println("onTouch ");

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        // A coordinate is only taken when it has moved more than 30 px from the
                        // stored one, so the window follows in steps: with mStartX at 100, a
                        // finger at 120 changes nothing and one at 135 sets mStartX to 135.
                        if (Math.abs(event.getRawX() - mStartX) > 30) {
                            mStartX = event.getRawX();
                        }
                        if (Math.abs(event.getRawY() - mStartY) > 30) {
                            mStartY = event.getRawY();
                        }
                        updatePosition();
                        break;

                }

                // Returning false passes the event on to FloatButton.onTouchEvent, which consumes
                // it, so later events of the gesture still arrive here.
                return false;
            }
        });

        floatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastIos.getInstance().show("floatView onclick");
            }
        });


    }

    private void updatePosition() {

        // Centres the button on the finger: with mStartX 300 and a measured width of 150, x
        // becomes 300 - 75 = 225.
        windowParams.x = (int) (mStartX - floatView.getMeasuredWidth() / 2);
        windowParams.y = (int) (mStartY - floatView.getMeasuredHeight() / 2);
        Log.i(TAG, "x--->" + windowParams.x);
        Log.i(TAG, "y--->" + windowParams.y);
        mWindowManager.updateViewLayout(mFloatLayout, windowParams);
    }

    public void showBox() {

        // Only the layout's visibility changes; the window stays added.
        mFloatLayout.setVisibility(View.VISIBLE);
    }

    public void hideBox() {

        mFloatLayout.setVisibility(View.GONE);
    }

    public void removeBox() {

        // After this the layout is no longer in the window manager.
        mWindowManager.removeView(mFloatLayout);
    }

    private FloatButton.MyOnClickListener myOnClickListener;
    private int lastX;
    private int lastY;
    /**
     * fastX and fastY hold where the gesture began, lastX and lastY where the last move ended.
     */
    private int fastX;
    private int fastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw screen coordinates, so the deltas are not skewed by this view moving under the
        // finger.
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
                // Only the last move position is compared with the start, and a gesture within 20
                // px on both axes counts as a tap: down at (100, 100) and last move at (112, 95)
                // gives 12 and 5.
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

        // Consuming every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Takes FloatButton's listener type; it is called from onTouchEvent on a tap.
     */
    public void setMyOnClickListener(FloatButton.MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }


    //自定义点击事件的接口
    public interface MyOnClickListener {
        public void myOnClick();
    }
}
