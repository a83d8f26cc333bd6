/*
 * A title bar made of a left back area, a centre title and two right-hand text items plus a right
 * icon, inflated from a layout into this LinearLayout. The attribute constructors first read XML
 * attributes into fields and then inflate the layout and apply those fields to the child views. A
 * null string, a colour of 0 or an icon of -1 means "not set", so the layout's own defaults stay.
 * After construction, the public setters and click hooks work directly on the inflated child
 * views.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class ToolBar extends LinearLayout {

    private int leftTxtColor;
    private int rightTxtColor;
    private int rightTwoTxtColor;
    private int midTxtColor;
    /**
     * Resource ids of the left and right icons; -1 marks that no icon was given.
     */
    private int leftIcon;
    private int rightIcon;
    private String leftTxt;
    private String midTxt;
    private String rightTxt;
    private String rightTwoTxt;
    private boolean isVisibleLeft;
    private boolean isVisibleDivider;

    /**
     * Because inflate is called with this as the root and attaches to it, this reference is the
     * ToolBar itself rather than a separate child.
     */
    private View mToolBar;
    private ImageView mLeftIv;
    private TextView mLeftTv;
    private TextView mMidTxt;
    private ImageView mRightIv;
    private TextView mRightTxt;
    private TextView mRightTwoTxt;
    private View mDividerLine;
    private RelativeLayout toolbarBack;

    public ToolBar(Context context) {
        super(context);
    }

    /**
     * init must run before initView, because initView reads the fields that init fills from the
     * attributes.
     */
    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initView(context);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initView(context);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.toolBar);

        // The numbers are positions within the R.styleable.toolBar array; getString returns null
        // for an absent attribute, which initView treats as unset.
        midTxt = array.getString(3);
        rightTxt = array.getString(9);
        rightTwoTxt = array.getString(8);
        // The left area is shown unless the attribute turns it off, while the divider is hidden
        // unless turned on.
        isVisibleLeft = array.getBoolean(11, true);
        // Colours default to 0, so a colour of exactly 0 given in XML is treated the same as no
        // colour and never applied.
        rightTxtColor = array.getColor(6, 0);
        rightTwoTxtColor = array.getColor(7, 0);
        midTxtColor = array.getColor(4, 0);
        leftTxtColor = array.getColor(1, 0);
        isVisibleDivider = array.getBoolean(10, false);

        leftTxt = array.getString(2);
        leftIcon = array.getResourceId(0, -1);
        rightIcon = array.getResourceId(5, -1);

        // The TypedArray must be recycled once every value has been copied out; it must not be
        // read after this.
        array.recycle();
    }

    private void initView(Context context) {
        mToolBar = LayoutInflater.from(context).inflate(R.layout.toolbar_title, this);
        toolbarBack = mToolBar.findViewById(R.id.toolbar_back);
        mLeftIv = mToolBar.findViewById(R.id.iv_left);
        mLeftTv = mToolBar.findViewById(R.id.tv_left);
        mRightIv = mToolBar.findViewById(R.id.iv_right);
        mMidTxt = mToolBar.findViewById(R.id.toolbar_title);
        mRightTxt = mToolBar.findViewById(R.id.tv_right);
        mRightTwoTxt = mToolBar.findViewById(R.id.tv_right_two);
        mDividerLine = mToolBar.findViewById(R.id.v_line);
        // Visibility is set on the whole back container, so the icon and the left text are hidden
        // together.
        toolbarBack.setVisibility(isVisibleLeft ? VISIBLE : GONE);
        // Left text replaces the icon: the icon is hidden and the text view shown.
        if(leftTxt != null){
            mLeftIv.setVisibility(GONE);
            mLeftTv.setVisibility(VISIBLE);
            mLeftTv.setText(leftTxt);
        }
        // 判断取出属性的值
        if (leftIcon != -1) {
            // The image is set even when left text has hidden the icon, so it shows only if the
            // icon is made visible later.
            mLeftIv.setImageResource(leftIcon);
        }
        if (midTxt != null) {
            mMidTxt.setText(midTxt);
        }
        if (rightTxt != null) {
            mRightTxt.setText(rightTxt);
        }
        if (rightTxtColor != 0) {
            mRightTxt.setTextColor(rightTxtColor);
        }
        if (rightTwoTxt != null) {
            mRightTwoTxt.setText(rightTwoTxt);
        }
        if (rightTwoTxtColor != 0) {
            mRightTwoTxt.setTextColor(rightTwoTxtColor);
        }
        if (midTxtColor != 0) {
            mMidTxt.setTextColor(midTxtColor);
        }
        if (leftTxtColor != 0) {
            mLeftTv.setTextColor(leftTxtColor);
        }
        // The right icon is made visible only when one was given; otherwise it keeps the layout's
        // visibility.
        if (rightIcon != -1) {
            mRightIv.setVisibility(VISIBLE);
            mRightIv.setImageResource(rightIcon);
        }
        if(isVisibleDivider){
            mDividerLine.setVisibility(VISIBLE);
        }else {
            mDividerLine.setVisibility(GONE);
        }
    }
    /**
     * color is a colour resource id that is resolved here, not a packed ARGB value; it colours the
     * whole ToolBar because mToolBar is this view.
     */
    public void setToolBarColor(int color) {
        mToolBar.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Toggles only the icon, not the back container or the left text, so the container can still
     * take clicks.
     */
    public void setLeftVisible(boolean isVisible) {
        mLeftIv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightVisible(boolean isVisible) {
        mRightIv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setLeftIv(int resId) {
        mLeftIv.setImageResource(resId);
    }

    public void setRightIv(int resId) {
        mRightIv.setImageResource(resId);
    }

    public void setMidTxt(int resId) {
        mMidTxt.setText(resId);
    }
    public void setMidTxt(String resStr) {
        mMidTxt.setText(resStr);
    }
    public TextView getmMidTxt(){
        return mMidTxt;
    }
    public void setRightTxt(String resStr) {
        mRightTxt.setText(resStr);
    }
    /**
     * Switches the right text to a normal face at 14 sp (the unit setTextSize(float) uses) and
     * hides the right icon.
     */
    public void setRightStyle(){
        mRightTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRightIv.setVisibility(GONE);
        mRightTxt.setTextSize(14);
    }
    public String getRightTxt() throws Throwable {
       return mRightTxt.getText().toString();
    }
    public void setRightTwoTxt(String resStr) {
        mRightTwoTxt.setText(resStr);
    }
    /**
     * This also hides mRightIv, the same right icon that setRightStyle hides.
     */
    public void setRightTwoStyle(){
        mRightTwoTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRightIv.setVisibility(GONE);
        mRightTwoTxt.setTextSize(14);
    }
    public String getRightTwoTxt() throws Throwable {
        return mRightTwoTxt.getText().toString();
    }
    /**
     * The listener goes on the back container, so a tap on either the left icon or the left text
     * triggers it.
     */
    public void setLeftIvClick(OnClickListener onClickListener){
        toolbarBack.setOnClickListener(onClickListener);
    }
    public void setRightIvClick(OnClickListener onClickListener){
        mRightIv.setOnClickListener(onClickListener);
    }
    public void setRightTxtClick(OnClickListener onClickListener){
        mRightTxt.setOnClickListener(onClickListener);
    }
    public void setRightTwoTxtClick(OnClickListener onClickListener){
        mRightTwoTxt.setOnClickListener(onClickListener);
    }

    /**
     * Puts the drawable at the right end of the title at its intrinsic size and clears any other
     * compound drawables.
     */
    public void setTitleRightIcon(int resId) {
        Drawable moreCloud = getResources()
                .getDrawable(resId);
        mMidTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, moreCloud, null);
    }

}
