/*
 * Makes a GridView ignore its parent's height limit and measure tall enough for every row, so it
 * can sit inside a scrolling container.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动布局里的 GridView：自身不滚动，高度按全部条目撑开
 */
public class Grid_Item_View extends GridView {

    public Grid_Item_View(Context context) {
        super(context);
    }

    public Grid_Item_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Grid_Item_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry makes GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
