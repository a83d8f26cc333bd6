/*
 * Adds only the two inflation constructors, which delegate unchanged, so this name in a layout
 * gives the shared list's behaviour.
 */
package com.melsalor.cloudphone.personal.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横向列表，与 ui.wgt.HorizontalListView 相同（个人版布局使用这个类名）
 */
public class HorizontalListView extends com.melsalor.cloudphone.ui.wgt.HorizontalListView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
